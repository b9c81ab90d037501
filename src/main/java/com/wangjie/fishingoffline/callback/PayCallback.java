/*
 * Declares the six hooks that payment code calls for purchase success, failure, cancellation, a
 * general purchase event, and the start and end of initialisation; each receives the triggering
 * Message and the running Cocos2dxActivity.
 */
package com.wangjie.fishingoffline.callback;

import android.os.Message;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * 支付回调
 */

public interface PayCallback {

	public void fPay_PurchaseSuccessCallBack(Message args,
			Cocos2dxActivity context);

	public void fPay_PurchaseFailedCallBack(Message args,
			Cocos2dxActivity context);

	public void fPay_PurchaseCallBack(Message args, Cocos2dxActivity context);

	public void fPay_PurchaseCancleCallBack(Message args,
			Cocos2dxActivity context);

	public void fPay_InitFinishedCallBack(Message args, Cocos2dxActivity context);

	public void fPay_InitCallBack(Message args, Cocos2dxActivity context);
}
