/*
 * Posts "OnPurchaseFailed" to the engine through Cocos2dxActivity.SetStringByKey2 with both extra
 * values set to empty strings.
 */
package com.weldeza.buyuzhafantian.egame;

import org.cocos2dx.lib.Cocos2dxActivity;

class EmptyPurchaseFailedRunnable implements Runnable {
    final MyPaySdkCallBack callback;

    EmptyPurchaseFailedRunnable(MyPaySdkCallBack back) {
        this.callback = back;
    }

    @Override
    public void run() {
        Cocos2dxActivity.SetStringByKey2("OnPurchaseFailed", "", "");
    }
}
