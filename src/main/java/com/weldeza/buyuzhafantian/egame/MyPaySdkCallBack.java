/*
 * Pay callbacks driven by the activity handler. fPay_PurchaseCallBack shows the progress dialog,
 * puts the message's b field into the map under toolsAlias and starts EgamePay.pay with a new
 * IapPayListener. That listener's messages come back as the cancel, failure and success callbacks.
 * Each of these posts a runnable to the GL thread and dismisses the progress dialog. The FishingOL
 * casts require the activity to be a FishingOL, and mListener holds only the latest purchase's
 * listener.
 */
package com.weldeza.buyuzhafantian.egame;

import android.os.Message;
import android.widget.Toast;

import cn.egame.terminal.paysdk.EgamePay;

import com.wangjie.fishingoffline.callback.PayCallback;
import com.wangjie.fishingoffline.util.CommonJNITool;
import com.wangjie.fishingoffline.util.Logger;

import app.pay.IapPayListener;
import app.pay.ToastHandler;

import java.util.HashMap;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.t;

public class MyPaySdkCallBack implements PayCallback{

	private static final String TAG = "MyPaySdkCallBack";
	private static IapPayListener mListener=null;
	private static ToastHandler iapHandler = null;
	
	@Override
	public void fPay_InitCallBack(Message msg, Cocos2dxActivity activity) {

	}
	
	@Override
	public void fPay_InitFinishedCallBack(Message msg, Cocos2dxActivity activity) {
        String arg = (String) msg.obj;
        // Goes through the activity's handler to close any progress dialog before showing the
        // result text.
        activity.mHandler.dismissProgressDialog();
        Logger.debug(TAG, "fPay_InitFinishedCallBack");
        Toast.makeText(activity,arg,Toast.LENGTH_SHORT).show();
	}

	@Override
	public void fPay_PurchaseCallBack(Message msg, Cocos2dxActivity activity) {
		((FishingOL)activity).showProgressDialog();
		Logger.debug(TAG, "fishPayCallBack");
		t info = (t) msg.obj;
		HashMap<String,String> toolsMap = new HashMap<String, String>();
		// The key must be "toolsAlias" because IapPayListener.paySuccess reads it back from the
		// same map.
		toolsMap.put("toolsAlias", info.b);
		mListener = new IapPayListener(activity);
		Logger.info(TAG, info.a+"==="+info.b);
		EgamePay.pay(activity, toolsMap, mListener);
	}

	@Override
	public void fPay_PurchaseCancleCallBack(Message msg, Cocos2dxActivity activity) {
		CommonJNITool.getInstance().isShowHud(false);
        t info = (t) msg.obj;
        // Cancel reuses the failed-purchase notifier, passing the message info.
        activity.runOnGLThread(new PurchaseFailedNotifier(this,info));
        ((FishingOL)activity).dismissProgressDialog();
	}
 
	@Override
	public void fPay_PurchaseFailedCallBack(Message msg, Cocos2dxActivity activity) {
		Toast.makeText(activity, "购买未成功,请检查手机卡或者网络,稍后再试", Toast.LENGTH_SHORT).show();
		CommonJNITool.getInstance().isShowHud(false);
        t info = (t) msg.obj;
        activity.runOnGLThread(new PurchaseFailedRunnable(this,info));
        ((FishingOL)activity).dismissProgressDialog();
	}

	public void fPay_PurchaseFailedTip(Message msg, Cocos2dxActivity activity) {
        CommonJNITool.getInstance().isShowHud(false);
        t info = (t) msg.obj;
        activity.runOnGLThread(new EmptyPurchaseFailedRunnable(this));
	}

	@Override
	public void fPay_PurchaseSuccessCallBack(Message msg, Cocos2dxActivity activity) {
		Logger.debug(TAG, "fishPaySuccessCallBack");
		t info = (t) msg.obj;
		// Unlike cancel and failure, success does not call isShowHud(false).
		activity.runOnGLThread(new PurchaseSucceededRunnable(this,info));
		((FishingOL)activity).dismissProgressDialog();
	}

}
