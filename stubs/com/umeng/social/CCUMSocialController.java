/*
 * Stand-in for the Umeng social (sign-in and share) bridge of Cocos2d-x, a sign-in service that is
 * not rebuilt here: it signs in and shares nothing.
 */
package com.umeng.social;

import android.app.Activity;
import android.content.Intent;

public final class CCUMSocialController {

	private CCUMSocialController() {
	}

	public static void initSocialSDK(Activity activity, String descriptor) {
	}

	public static void onActivityResult(int requestCode, int resultCode, Intent data) {
	}
}
