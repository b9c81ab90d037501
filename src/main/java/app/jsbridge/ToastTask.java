/*
 * A TimerTask bound to one toast message; when it runs it answers that message's clientId with
 * NONE_ERROR. A JSONException there is only printed, leaving js unanswered.
 */
package app.jsbridge;

import java.util.TimerTask;

import org.json.JSONException;

/**
 * Answers a toast call once the toast's time is up.
 */
class ToastTask extends TimerTask {

	final JsBridge bridge;
	private final JsMessage message;

	ToastTask(JsBridge bridge, JsMessage message) {
		this.bridge = bridge;
		this.message = message;
	}

	@Override
	public void run() {
		try {
			bridge.sendCallback(message.getClientId(), ErrorCode.NONE_ERROR, false);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
