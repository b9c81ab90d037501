/*
 * Binds one message to the bridge so the routing happens on whichever thread runs it. The func
 * match is exact and case-sensitive, and a null func goes to dispatchCall.
 */
package app.jsbridge;

/**
 * Runs a request on the main thread: a "callback" message goes to js, any other is a call.
 */
class RequestRunnable implements Runnable {

	final JsBridge bridge;
	private final JsMessage message;

	RequestRunnable(JsBridge bridge, JsMessage message) {
		this.bridge = bridge;
		this.message = message;
	}

	@Override
	public void run() {
		if ("callback".equals(message.getFunc())) {
			bridge.sender.handleRequest(message);
		} else {
			bridge.dispatchCall(message);
		}
	}
}
