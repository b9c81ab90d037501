/*
 * When the splash animation ends, starts FishingOL and finishes the splash activity so it leaves
 * the back stack; start and repeat do nothing.
 */
package com.weldeza.buyuzhafantian.egame;

import android.content.Intent;
import android.view.animation.Animation;

class DefaultAnimationListener implements Animation.AnimationListener {
	
	final DefaultActivity activity;
	
	DefaultAnimationListener(DefaultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationStart(Animation animation) {
		
	}

	@Override
	public void onAnimationEnd(Animation animation) {		
		this.activity.startActivity(new Intent(this.activity, FishingOL.class));
		this.activity.finish();
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
		
	}
}
