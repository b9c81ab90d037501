/*
 * Turns JSON requests from JavaScript into "call" messages and sends results back through the
 * JsSender. handleJson parses clientId, func, bundleName and param, then hands the message to
 * handleRequest. handleRequest answers an empty func with an INVALID_PARAMETER callback; otherwise
 * it posts a RequestRunnable to the main thread. dispatchCall reacts only to "toast", which shows
 * a Toast and later schedules a ToastTask on a Timer. sendCallback wraps an ErrorCode in a
 * "callback" message that is either sent straight to the sender or routed back through
 * handleRequest.
 */
package app.jsbridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import java.util.Timer;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * JavaScript 与 Java 之间的桥接
 */
public class JsBridge {

	/**
	 * Receives every message bound for JavaScript; sendCallback with sync set hands callbacks to
	 * it directly.
	 */
	JsSender sender;  // java -> js
	private Context context;

	/**
	 * Constructor
	 * @param context
	 * @param sender
	 */
	public JsBridge (Context context, JsSender sender) {
		this.context = context;
		this.sender = sender; 
	}

	/**
	 * Runs the task inline when already on the main looper, otherwise posts it to a new
	 * main-looper Handler; a null task is ignored.
	 */
	private static void runOnUiThread(Runnable runnable) {
		if (runnable != null) {
			if (Looper.getMainLooper() == Looper.myLooper()) {
				runnable.run();
			} else {
				new Handler(Looper.getMainLooper()).post(runnable);
			}
		}
	}

	/**
	 * A null or empty clientId sends nothing. The error field is the enum ordinal, so reordering
	 * ErrorCode changes the numbers JavaScript receives.
	 */
	final void sendCallback(final String clientId, final ErrorCode code, boolean sync) throws JSONException {
		if(!TextUtils.isEmpty(clientId)){
			JSONObject json = new JSONObject();
			json.put("error", code.ordinal());

			JsMessage callbackMessage = new JsMessage("callback");
			callbackMessage.setParam(json);
			callbackMessage.setClientId(clientId);
			if (sync) {
				sender.handleRequest(callbackMessage);
			} else {
				handleRequest(callbackMessage);
			}
		}
	}
	/** 
	 * Dispatches a call coming from js
	 * @param callMessage 
	 * @return 
	 */
	final ErrorCode dispatchCall(JsMessage callMessage) {
		// Returns NONE_ERROR for a null message and for unknown function names alike.
		if ( callMessage != null ) {
			String name = callMessage.getFunc();			
			
			if ("toast".equals(name)) {
				showToast(callMessage);
			}
		} 
		
		return ErrorCode.NONE_ERROR;
	}

	/**
	 * Show toast
	 * @param callMessage
	 */
	private void showToast (JsMessage callMessage) {
		JSONObject paramJson = callMessage.getParam();
		// optString and optInt give "" and 0 for missing keys, so a request without duration gets
		// a short toast.
		String content = paramJson.optString("content");
		int duration = paramJson.optInt("duration");

		int showTime = Toast.LENGTH_SHORT;
		// For example, a duration of 2500 gives LENGTH_LONG and 2499 gives LENGTH_SHORT.
		if (duration >= 2500) {
			showTime = Toast.LENGTH_LONG;
		}

		Toast.makeText(context, content, showTime).show();

		Timer timer = new Timer();
		// The answer waits as long as the toast shows: 3500 ms long, 2000 ms short.
		timer.schedule(new ToastTask(this, callMessage), showTime == Toast.LENGTH_LONG ? 3500 : 2000);
	}
	
	/** 
	 * java -> js  向js发送json
	 * @param message 
	 */
	public void handleRequest(JsMessage message) throws JSONException{
		if (message != null) {            
			// An empty func is not dispatched; the INVALID_PARAMETER callback goes synchronously
			// to the sender.
			if(TextUtils.isEmpty(message.getFunc())){
				sendCallback(message.getClientId(), ErrorCode.INVALID_PARAMETER, true);
			}else{
				runOnUiThread(new RequestRunnable(this, message));
			}
		}
	}
	
	/**
	 *  js -> java
	 * @param json
	 */
	public void handleJson(String json) {
		// Declared outside the try so the catch can still report RUNTIME_ERROR when a later field
		// is missing.
		String clientId = null;
		try {
			JSONObject requestJson = new JSONObject(json);
			// If clientId itself is missing, getString throws while clientId is still null, so no
			// callback is sent; a missing param, func or bundleName does produce a RUNTIME_ERROR
			// callback.
			clientId = requestJson.getString("clientId");
			if(!TextUtils.isEmpty(clientId)){
				JSONObject jsonObject = requestJson.getJSONObject("param");
				String func = requestJson.getString("func");
				String bundleName = requestJson.getString("bundleName");
				
				JsMessage callMessage = new JsMessage("call");
				callMessage.setBundleName(bundleName);
				callMessage.setFunc(func);
				callMessage.setParam(jsonObject);
				callMessage.setClientId(clientId);
				
				handleRequest(callMessage);
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Nested because sendCallback can itself throw JSONException.
			try {
				if (!TextUtils.isEmpty(clientId)) {
					sendCallback(clientId, ErrorCode.RUNTIME_ERROR, true);
				}
			} catch (JSONException ex) {
				ex.printStackTrace();
			}
		}
	}
}
