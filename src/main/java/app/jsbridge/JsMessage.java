/*
 * Mutable carrier for one bridge message: func names the call, clientId ties an answer to its
 * request and param holds the arguments. Only func is set at construction; the other fields start
 * null.
 */
package app.jsbridge;

import org.json.JSONObject;

/**
 * A message between js and java.
 */
public class JsMessage {

	private String func;
	private String bundleName;
	private JSONObject param;
	private String clientId;

	public JsMessage(String func) {
		this.func = func;
	}

	public String getFunc() {
		return func;
	}

	public void setFunc(String func) {
		this.func = func;
	}

	public void setBundleName(String bundleName) {
		this.bundleName = bundleName;
	}

	public JSONObject getParam() {
		return param;
	}

	public void setParam(JSONObject param) {
		this.param = param;
	}

	public String getClientId() {
		return clientId;
	}

	public void setClientId(String clientId) {
		this.clientId = clientId;
	}
}
