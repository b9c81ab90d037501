/*
 * When the animation ends, starts DefaultActivity as the next splash and finishes this activity so
 * it leaves the back stack; the other callbacks do nothing.
 */
package com.weldeza.buyuzhafantian.egame;

import android.content.Intent;
import android.view.animation.Animation;

class EGameAnimationListener implements Animation.AnimationListener {
	
	final EGameActivity activity;
	
	EGameAnimationListener(EGameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationStart(Animation animation) {
		
	}

	@Override
	public void onAnimationEnd(Animation animation) {		
		this.activity.startActivity(new Intent(this.activity, DefaultActivity.class));
		this.activity.finish();
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
		
	}
}
