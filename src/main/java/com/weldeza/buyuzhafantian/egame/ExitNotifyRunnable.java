/*
 * Runs on the GL thread and posts the notification named "Notification_EGame_Exit" through
 * CommonJNITool.
 */
package com.weldeza.buyuzhafantian.egame;

import com.wangjie.fishingoffline.util.CommonJNITool;

class ExitNotifyRunnable implements Runnable {
	
	final ExitListener listener;
	
	ExitNotifyRunnable(ExitListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		CommonJNITool.getInstance().postNotification("Notification_EGame_Exit");
	}
}
