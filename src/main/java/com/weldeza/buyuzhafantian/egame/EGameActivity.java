/*
 * First splash screen. After 2000 ms, EGameSplashRunnable messages mHandler, which starts the
 * alpha animation on the Egame image. When the animation ends, EGameAnimationListener opens
 * DefaultActivity and finishes this one.
 */
package com.weldeza.buyuzhafantian.egame;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

public class EGameActivity extends Activity {

	ImageView splashImageView;
	Animation animation;
	
	Handler mHandler = new EGameHandler(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_egame);
		
		splashImageView = (ImageView) findViewById(R.id.egame_iv_splash);
		animation = AnimationUtils.loadAnimation(this, R.anim.splash_alpha_anim);
		animation.setAnimationListener(new EGameAnimationListener(this));
		new Handler().postDelayed(new EGameSplashRunnable(this), 2000);
	}
}
