/*
 * Runnable that reports a successful purchase: it posts "OnPurchaseSucceeded" with payInfo's
 * fields a and b through Cocos2dxActivity.SetStringByKey2, then asks native code through
 * CommonJNITool to show the loading spinner, in that order.
 */
package com.weldeza.buyuzhafantian.egame;

import com.wangjie.fishingoffline.util.CommonJNITool;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.t;

class PurchaseSucceededRunnable implements Runnable {
    final MyPaySdkCallBack callback;
    private final t payInfo;

    PurchaseSucceededRunnable(MyPaySdkCallBack back, t payInfo) {
        this.callback = back;
        this.payInfo = payInfo;
    }

    @Override
    public void run() {
        Cocos2dxActivity.SetStringByKey2("OnPurchaseSucceeded", this.payInfo.a, this.payInfo.b);
        CommonJNITool.getInstance().isShowHud(true);
    }
}
