/*
 * Starts the splash animation on any message, whatever its what. It relies on onCreate having set
 * the image and animation first.
 */
package com.weldeza.buyuzhafantian.egame;

import android.os.Handler;
import android.os.Message;

class DefaultActivityHandler extends Handler {
	
	final DefaultActivity activity;

	DefaultActivityHandler(DefaultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		this.activity.splashImageView.startAnimation(this.activity.animation); 
	}
}
