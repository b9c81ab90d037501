/*
 * Holds the native methods through which Java asks the game engine to hide or show the notice
 * board, toggle the loading spinner, post a named notification and verify an order; one lazily
 * created instance is shared.
 */
package com.wangjie.fishingoffline.util;

/**
 * 业务相关的JNI
 * 
 */
public class CommonJNITool {

	private CommonJNITool() {
	}

	private static CommonJNITool instance = null;

	public static CommonJNITool getInstance() {
		if (instance == null) {
			instance = new CommonJNITool();
		}
		return instance;
	}

	/*----------------------------------公告---------------------------------*/
	/**
	 * 隐藏公告栏
	 */
	public native void hiddenGongggaoBg();

	/**
	 * 设置公告栏显示状态
	 */
	public native void setNoticeShowState(boolean show);

	/*--------------------------------------------------------------*/
	/**
	 * 显示转圈圈
	 */

	public native void isShowHud(boolean flag);

	/**
	 * 发送通知
	 */
	public native void postNotification(String name);

	/*------------------------发放道具----------------------------*/

	public native void verifyOrder(String flag, String payCode, String param);

}
