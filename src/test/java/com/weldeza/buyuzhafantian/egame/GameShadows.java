/*
 * Robolectric shadows turn each listed engine, native-bridge and SDK entry point into a single
 * append to the shared calls list, as "name|arg|..." strings. Tests then compare that list, or
 * look up one entry in it. The list is synchronized because entries may be added on the GL thread
 * while the test thread reads it, which is why awaitCall polls instead of checking once.
 */
package com.weldeza.buyuzhafantian.egame;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import cn.egame.terminal.paysdk.EgamePay;

import com.umeng.mobclickcpp.MobClickCppHelper;
import com.umeng.social.CCUMSocialController;
import com.wangjie.fishingoffline.util.CommonJNITool;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxEditBoxDialog;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * Shadows that record, in order, what reaches the native game and the analytics, social and pay
 * stand-ins. robolectric.properties applies them to every test.
 */
public final class GameShadows {

	/**
	 * Static, so it lives across tests; GameScreenTest clears it before each one. add, contains
	 * and toString all lock the same list.
	 */
	public static final List<String> calls = Collections.synchronizedList(new ArrayList<String>());

	private GameShadows() {
	}

	/** Waits for a call, which may come from the GL thread. */
	public static void awaitCall(String call) throws InterruptedException {
		// Polls up to 300 times with 10 ms sleeps, about 3 seconds, then fails with the whole list
		// as its message.
		for (int i = 0; i < 300 && !calls.contains(call); i++) {
			Thread.sleep(10);
		}
		assertTrue(calls.toString(), calls.contains(call));
	}

	@Implements(Cocos2dxActivity.class)
	public static class ShadowCocos2dxActivity extends ShadowActivity {
		@Implementation
		protected static void SetStringByKey2(String key, String value1, String value2) {
			// Joins all three arguments, so a null one is recorded as the text "null".
			calls.add(key + "|" + value1 + "|" + value2);
		}
	}

	@Implements(CommonJNITool.class)
	public static class ShadowCommonJNITool {
		/**
		 * Recorded whatever CommonJNITool instance is called.
		 */
		@Implementation
		protected void isShowHud(boolean flag) {
			calls.add("isShowHud|" + flag);
		}

		@Implementation
		protected void postNotification(String name) {
			calls.add("postNotification|" + name);
		}
	}

	@Implements(Cocos2dxEditBoxDialog.class)
	public static class ShadowEditBoxDialog extends ShadowDialog {
		@Implementation
		protected static void nativeSetEditTextDialogResult(byte[] text) {
			// The bytes are decoded as UTF-8; a null array throws here.
			calls.add("editText|" + new String(text, StandardCharsets.UTF_8));
		}
	}

	@Implements(MobClickCppHelper.class)
	public static class ShadowMobClick {
		@Implementation
		protected static void init(Context context) {
			calls.add("analytics.init");
		}
	}

	@Implements(CCUMSocialController.class)
	public static class ShadowSocial {
		@Implementation
		protected static void initSocialSDK(Activity activity, String descriptor) {
			// The descriptor is kept as passed, such as com.umeng.social.share.
			calls.add("social.init|" + descriptor);
		}

		@Implementation
		protected static void onActivityResult(int requestCode, int resultCode, Intent data) {
			// Only the request code is recorded.
			calls.add("social.onActivityResult|" + requestCode);
		}
	}

	@Implements(EgamePay.class)
	public static class ShadowEgamePayInit {
		@Implementation
		protected static void init(Activity activity) {
			calls.add("pay.init");
		}
	}
}
