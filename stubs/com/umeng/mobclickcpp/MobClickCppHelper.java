/*
 * Stand-in for the Umeng analytics bridge of Cocos2d-x, an analytics service that is not rebuilt
 * here: it collects nothing.
 */
package com.umeng.mobclickcpp;

import android.content.Context;

public final class MobClickCppHelper {

	private MobClickCppHelper() {
	}

	public static void init(Context context) {
	}
}
