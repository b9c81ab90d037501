/*
 * Splash screen. After 2000 ms, DefaultSplashRunnable messages mHandler, which starts the alpha
 * animation on the splash image. When the animation ends, DefaultAnimationListener opens FishingOL
 * and finishes this activity.
 */
package com.weldeza.buyuzhafantian.egame;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

public class DefaultActivity extends Activity {

	ImageView splashImageView;
	Animation animation;
	
	Handler mHandler = new DefaultActivityHandler(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_splash);
		
		splashImageView = (ImageView) findViewById(R.id.main_iv_splash);
		animation = AnimationUtils.loadAnimation(this, R.anim.splash_alpha_anim);
		animation.setAnimationListener(new DefaultAnimationListener(this));
		// A Handler created with no argument binds to the looper of the thread running onCreate.
		new Handler().postDelayed(new DefaultSplashRunnable(this), 2000);
	}
}
