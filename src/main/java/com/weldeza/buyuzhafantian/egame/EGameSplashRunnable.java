/*
 * Runs after the 2000 ms delay and sends an empty message with what 0 to start the animation.
 */
package com.weldeza.buyuzhafantian.egame;

class EGameSplashRunnable implements Runnable {
	
	final EGameActivity activity;
	
	EGameSplashRunnable(EGameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		this.activity.mHandler.sendEmptyMessage(0);
	}
}
