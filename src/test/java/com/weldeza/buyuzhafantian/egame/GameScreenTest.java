/*
 * Robolectric tests that build FishingOL on a 1280x720 mdpi screen and check what its setup leaves
 * behind: the GL view's EGL config sizes, where the second content child sits, the keep-screen-on
 * flag, the handler type and the order of SDK init calls that GameShadows records. Every test gets
 * a freshly set-up activity after the shared call log is cleared, so positions in
 * GameShadows.calls count from that activity's own start. The other tests drive the message dialog
 * shown by DeviceTool.showMsg, the progress dialog on both the activity and its handler, and the
 * forwarding of activity results.
 */
package com.weldeza.buyuzhafantian.egame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.opengl.GLSurfaceView;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.wangjie.fishingoffline.util.DeviceTool;

import java.lang.reflect.Field;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-mdpi")
public class GameScreenTest {

	/**
	 * Rebuilt before every test, so dialogs and flags never carry over from an earlier test.
	 */
	private FishingOL game;

	@Before
	public void startGame() {
		// The list is static and outlives each test, so without this the exact-list check and the
		// fixed sublist index below would also see entries from earlier tests.
		GameShadows.calls.clear();
		game = Robolectric.buildActivity(FishingOL.class).setup().get();
	}

	/**
	 * Reads a private int size field from the EGL config chooser that the view holds. Because that
	 * field may be declared on a superclass of the chooser, the loop walks up the class chain and
	 * throws NoSuchFieldException if no class in the chain has the field.
	 */
	private static int chooserSize(GLSurfaceView view, String name) throws Exception {
		Field chooser = GLSurfaceView.class.getDeclaredField("mEGLConfigChooser");
		chooser.setAccessible(true);
		// If the view holds no chooser, this is null and getClass fails with a
		// NullPointerException rather than a failed assertion.
		Object value = chooser.get(view);
		for (Class<?> c = value.getClass(); c != null; c = c.getSuperclass()) {
			for (Field f : c.getDeclaredFields()) {
				if (f.getName().equals(name)) {
					f.setAccessible(true);
					return f.getInt(value);
				}
			}
		}
		throw new NoSuchFieldException(name);
	}

	@Test
	public void onCreateBuildsTheGameScreen() throws Exception {
		ViewGroup content = game.findViewById(android.R.id.content);
		GLSurfaceView glView = (GLSurfaceView) content.getChildAt(0);
		// Red, green, depth and stencil sizes are checked; blue and alpha are not.
		assertEquals(5, chooserSize(glView, "mRedSize"));
		assertEquals(6, chooserSize(glView, "mGreenSize"));
		assertEquals(16, chooserSize(glView, "mDepthSize"));
		assertEquals(8, chooserSize(glView, "mStencilSize"));

		// 515x330 design units on 800x480, scaled to 1280x720, 146 scaled units above the middle.
		FrameLayout.LayoutParams web = (FrameLayout.LayoutParams) content.getChildAt(1).getLayoutParams();
		// 515 * 1280 / 800 = 824 wide and 330 * 720 / 480 = 495 high.
		assertEquals(824, web.width);
		assertEquals(495, web.height);
		// 720 / 2 - 146 * 720 / 480 = 360 - 219 = 141.
		assertEquals(141, web.topMargin);
		assertEquals(Gravity.CENTER_HORIZONTAL, web.gravity);

		assertTrue((game.getWindow().getAttributes().flags
				& WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
		// The progress-dialog test relies on this type for its handler calls.
		assertTrue(((Cocos2dxActivity) game).mHandler instanceof MyCocos2dxHandler);
		// Exact order and content: analytics, then social with its descriptor, then pay. Any
		// further call recorded during setup breaks this and also shifts the index used in the
		// progress-dialog test.
		assertEquals(List.of("analytics.init", "social.init|com.umeng.social.share", "pay.init"),
				GameShadows.calls);
	}

	@Test
	public void offlineNoticeShowsTheLatestMessageAndClosesOnItsButton() {
		DeviceTool.showMsg("提示", "网络未连接");
		// Runs any work that showMsg queued on the main looper, so the dialog exists before it is
		// looked up.
		shadowOf(Looper.getMainLooper()).idle();
		Dialog first = ShadowDialog.getLatestDialog();
		assertEquals("提示", ((TextView) first.findViewById(R.id.title_txt)).getText().toString());
		assertEquals("网络未连接", ((TextView) first.findViewById(R.id.content_txt)).getText().toString());

		DeviceTool.showMsg("提示", "再试一次");
		shadowOf(Looper.getMainLooper()).idle();
		Dialog second = ShadowDialog.getLatestDialog();
		// A second message opens a new dialog and closes the first rather than reusing it.
		assertNotSame(first, second);
		assertFalse(first.isShowing());
		second.findViewById(R.id.confirm_btn).performClick();
		assertFalse(second.isShowing());
	}

	@Test
	public void progressDialogIsShownOnceAndHiddenOnDismiss() {
		game.showProgressDialog();
		game.showProgressDialog();
		// getShownDialogs counts every show during the test, so 1 means the second call did not
		// show again.
		assertEquals(1, ShadowDialog.getShownDialogs().size());
		// The fourth entry, right after the three init records, must be isShowHud|false.
		assertEquals(List.of("isShowHud|false"), GameShadows.calls.subList(3, 4));
		game.dismissProgressDialog();
		assertFalse(ShadowDialog.getLatestDialog().isShowing());

		((Cocos2dxActivity) game).mHandler.showProgressDialog();
		((Cocos2dxActivity) game).mHandler.showProgressDialog();
		// The dismissed activity dialog still counts, so 2 means the handler's two calls added
		// exactly one show.
		assertEquals(2, ShadowDialog.getShownDialogs().size());
		((Cocos2dxActivity) game).mHandler.dismissProgressDialog();
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void activityResultReachesTheSocialStandIn() {
		// The request code 7 is arbitrary. Only it reaches the record; the result code and the
		// intent are dropped.
		game.onActivityResult(7, Activity.RESULT_OK, new Intent());
		assertTrue(GameShadows.calls.contains("social.onActivityResult|7"));
	}
}
