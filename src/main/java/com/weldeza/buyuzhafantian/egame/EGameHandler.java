/*
 * Starts the Egame splash animation on any message; it needs onCreate to have set the image and
 * animation.
 */
package com.weldeza.buyuzhafantian.egame;

import android.os.Handler;
import android.os.Message;

class EGameHandler extends Handler {
	
	final EGameActivity activity;

	EGameHandler(EGameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		this.activity.splashImageView.startAnimation(this.activity.animation);
	}
}
