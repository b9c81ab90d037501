/*
 * Receives the Egame pay SDK's results and forwards each to the activity's mHandler as a Message
 * whose what code names the outcome. The message obj is a t built from a JSON string with
 * PayStatus 0 for cancel, -1 for failure and 1 for success. Failures also show a toast with a
 * reason taken from the error code. Success carries the item alias from the pay parameters and is
 * delivered after a delay.
 */
package app.pay;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import cn.egame.terminal.paysdk.EgamePayListener;

import com.wangjie.fishingoffline.util.Logger;

import java.util.Map;

import org.cocos2dx.lib.ActivityMessageHandler;
import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.t;
import org.json.JSONException;
import org.json.JSONObject;

public class IapPayListener implements EgamePayListener{

	private final String tag = "IAPListener";
	private Cocos2dxActivity activity;
	
	public IapPayListener(Context context) {
		// Throws ClassCastException unless the context is a Cocos2dxActivity.
		this.activity=(Cocos2dxActivity)context;
	}
	private void showPayError(int errorCode){
		Logger.error("IAPOffLineListener_errorCode:", errorCode + "");
		String result = "";
        // Three codes get a specific reason; any other code falls through to the generic text with
        // the number appended, e.g. -207 gives the SMS reason and -1 gives "充值失败,错误码-1".
        switch (errorCode) 
        {
            case -207:
                result = "计费短信发送失败";
                break;
            case -206:
                result = "计费方法调用过快";
                break;
            case -104:
                result = "非电信用户";
                break;
            default:
                break;
        }
        if(TextUtils.isEmpty(result)){
        	result = "充值失败,错误码" + errorCode;
        }else{
        	result = "充值失败,"+result;
        }
        Toast.makeText(activity, result, Toast.LENGTH_SHORT).show();
	}
	
	@Override
	public void payCancel(Map payParams) {
		JSONObject jsonObj=new JSONObject();
		try {
			jsonObj.put("PayStatus", 0);//取消支付
		} catch (Exception e) {
			e.printStackTrace();
		} 
		Message message = new Message();
		message.what = ActivityMessageHandler.HANDLER_FISHINGOFFLINE_ON_PURCHASE_CANCLED;
		// The second argument stays empty because a cancel carries no item alias.
		message.obj = new t(jsonObj.toString(), "");
		activity.mHandler.sendMessage(message);
	}

	@Override
	public void payFailed(Map payParams, int errorCode) {
		Logger.debug("pay", "payFailed:"+errorCode);
		
		// The toast is shown before the failure message is queued.
		showPayError(errorCode);
		JSONObject jsonObj=new JSONObject();
		try {
			jsonObj.put("PayStatus", -1);//充值失败
		} catch (Exception e) {
			e.printStackTrace();
		} 
		Message message = new Message();
		message.what = ActivityMessageHandler.HANDLER_FISHINGOFFLINE_ON_PURCHASE_FAILED;
		message.obj = new t(jsonObj.toString(), "");
		activity.mHandler.sendMessage(message);
	}

	@Override
	public void paySuccess(Map payParams) {
		
		JSONObject jsonObj=new JSONObject();
		try {
			// Read from the map the caller passed to EgamePay.pay; with org.json, a null alias
			// leaves GoodId out.
			jsonObj.put("GoodId", payParams.get("toolsAlias"));
			jsonObj.put("PayStatus", 1);//充值成功
			jsonObj.put("PayCode", "000000");//充值成功
			jsonObj.put("ExtraParamsCount", 0);
		} catch (JSONException e) {
			e.printStackTrace();
		} 

		Logger.debug("pay", "paySuccessRestul:" + jsonObj.toString());
		Message message = new Message();
		message.what = ActivityMessageHandler.HANDLER_FISHINGOFFLINE_ON_PURCHASE_SUCCEEDED;
		// Unlike cancel and failure, the alias is passed as the second argument, cast to String.
		message.obj = new t(jsonObj.toString(), (String)payParams.get("toolsAlias"));
		// Delivered 3000 ms later, while cancel and failure are sent at once.
		activity.mHandler.sendMessageDelayed(message, 3*1000);
	}

}
