/*
 * Runs after the 2000 ms delay and sends an empty message with what 0, which starts the animation.
 */
package com.weldeza.buyuzhafantian.egame;

class DefaultSplashRunnable implements Runnable {
	
	final DefaultActivity activity;
	
	DefaultSplashRunnable(DefaultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		this.activity.mHandler.sendEmptyMessage(0);
	}
}
