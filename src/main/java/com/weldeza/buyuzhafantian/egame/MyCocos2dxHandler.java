/*
 * Cocos message handler that registers a MyPaySdkCallBack as its pay callback when constructed.
 * After the base handling, otherHanleMessage reads msg.obj as a notification name.
 * "EGame_MoreGame" runs MoreGameRunnable on the UI thread, and "EGame_Exit" starts EgamePay.exit
 * with an ExitListener. Any other name is ignored.
 */
package com.weldeza.buyuzhafantian.egame;

import android.os.Message;
import android.text.TextUtils;

import cn.egame.terminal.paysdk.EgamePay;

import com.wangjie.fishingoffline.util.Logger;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.ActivityMessageHandler;

public class MyCocos2dxHandler extends ActivityMessageHandler{

	Cocos2dxActivity activity = null;
	public MyCocos2dxHandler(Cocos2dxActivity activity) {
		super(activity);
		this.activity = activity;
		callBack = new MyPaySdkCallBack();
		this.setFisingPayCallBack(callBack);
		
	}
	/**
	 * Field initializers run before the constructor body whatever their position, so this null
	 * does not overwrite the callback set in the constructor.
	 */
	private MyPaySdkCallBack callBack = null; 
	
	@Override
	public void otherHanleMessage(Message msg) {
		super.otherHanleMessage(msg);
		// Assumes obj is a String or null; any other type throws ClassCastException.
		String notiName = (String) msg.obj;
        if (!TextUtils.isEmpty(notiName)) {
            if (notiName.equals("EGame_MoreGame")) {
                Logger.debug("TAG:otherHanleMessage", "EGame_MoreGame");
                activity.runOnUiThread(new MoreGameRunnable(this));
            } else if (notiName.equals("EGame_Exit")) {
                EgamePay.exit(activity, new ExitListener(this));
            }
        }
	}

}
