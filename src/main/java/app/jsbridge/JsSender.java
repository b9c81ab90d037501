/*
 * One-method sink; RequestRunnable hands it every message whose func is callback.
 */
package app.jsbridge;

/**
 * java -> js: the caller's page receives the messages handed to it.
 */
public interface JsSender {

	void handleRequest(JsMessage message);
}
