/*
 * Does the same as PurchaseFailedNotifier: run posts "OnPurchaseFailed" through
 * Cocos2dxActivity.SetStringByKey2 with payInfo's fields a and b, and the stored callback is not
 * read.
 */
package com.weldeza.buyuzhafantian.egame;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.t;

class PurchaseFailedRunnable implements Runnable {
    final MyPaySdkCallBack callback;
    private final t payInfo;


    PurchaseFailedRunnable(MyPaySdkCallBack back, t payInfo) {
        this.callback = back;
        this.payInfo = payInfo;
    }

    @Override
    public void run() {
        Cocos2dxActivity.SetStringByKey2("OnPurchaseFailed", this.payInfo.a, this.payInfo.b);
    }
}
