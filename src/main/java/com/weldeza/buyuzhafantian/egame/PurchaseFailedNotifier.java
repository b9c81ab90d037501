/*
 * Runnable that posts "OnPurchaseFailed" to the engine through Cocos2dxActivity.SetStringByKey2,
 * passing fields a and b of the payInfo given at construction, so payInfo must not be null when
 * run executes.
 */
package com.weldeza.buyuzhafantian.egame;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.t;

class PurchaseFailedNotifier implements Runnable {
    final MyPaySdkCallBack callback;
    private final t payInfo;

    PurchaseFailedNotifier(MyPaySdkCallBack back, t payInfo) {
        this.callback = back;
        this.payInfo = payInfo;
    }

    @Override
    public void run() {
        Cocos2dxActivity.SetStringByKey2("OnPurchaseFailed", this.payInfo.a, this.payInfo.b);
    }
}
