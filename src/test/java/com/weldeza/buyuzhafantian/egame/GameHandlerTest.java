/*
 * Posts each message the native game sends to the game activity's handler and idles the main
 * looper, then checks the dialog, toast, intent, file or wake lock that results. Calls back into
 * the game are read from GameShadows.calls as strings such as isShowHud|false, and awaitCall is
 * used where a call may arrive later, for example through the GL thread. Pay outcomes come from
 * EgamePay's test answer.
 */
package com.weldeza.buyuzhafantian.egame;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Looper;
import android.os.PowerManager;
import android.text.InputType;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.Toast;

import app.pay.IapPayListener;
import app.pay.ToastHandler;

import cn.egame.terminal.paysdk.EgamePay;

import com.wangjie.fishingoffline.util.AssetCopier;
import com.wangjie.fishingoffline.util.DeviceTool;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.cocos2dx.lib.ActivityMessageHandler;
import org.cocos2dx.lib.AlertDialogInfo;
import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.EditBoxDialogInfo;
import org.cocos2dx.lib.t;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowToast;

/** The messages that the native game sends to the game activity's handler, purchases among them. */
@RunWith(RobolectricTestRunner.class)
public class GameHandlerTest {

	private ActivityController<FishingOL> controller;
	private FishingOL game;
	private ActivityMessageHandler handler;

	@Before
	public void startGame() {
		// setup runs create, start and resume, so onCreate has already built mHandler by the next
		// line.
		controller = Robolectric.buildActivity(FishingOL.class).setup();
		game = controller.get();
		handler = ((Cocos2dxActivity) game).mHandler;
		// calls is static, so clearing it keeps a previous test's records out.
		GameShadows.calls.clear();
	}

	@After
	public void unpaid() {
		// The paid answer is set through a static call, so it goes back to unpaid after every
		// test.
		EgamePay.answerPaidForTest(false);
	}

	private void send(int what, Object obj) {
		handler.obtainMessage(what, obj).sendToTarget();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void alertDialogShowsTitleMessageAndOk() {
		send(ActivityMessageHandler.HANDLER_SHOW_DIALOG, new AlertDialogInfo("标题", "内容"));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("标题", shadowOf(dialog).getTitle().toString());
		assertEquals("内容", shadowOf(dialog).getMessage().toString());
		assertEquals("Ok", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void editBoxHonoursItsSettingsAndHandsTheTextToTheGame() throws Exception {
		// Numeric mode, sensitive flag, return type send, 10 half-width characters at most.
		send(ActivityMessageHandler.HANDLER_SHOW_EDITBOX_DIALOG,
				new EditBoxDialogInfo("昵称", "12", 2, 1, 2, 10));
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		// The EditText is the only focusable view in the dialog's layout, so it holds the focus.
		EditText input = (EditText) dialog.getCurrentFocus();
		assertEquals("12", input.getText().toString());
		// Mode 2 gives a signed number class, and flag 1 adds NO_SUGGESTIONS on top.
		assertEquals(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED
				| InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS, input.getInputType());
		// Masked, because the options also carry IME_FLAG_NO_EXTRACT_UI.
		assertEquals(EditorInfo.IME_ACTION_SEND, input.getImeOptions() & EditorInfo.IME_MASK_ACTION);

		// Cleared first, so the limit is measured on the appended text alone; eleven digits under
		// a limit of 10 keep the first ten.
		input.setText("");
		input.append("12345678901");
		assertEquals("1234567890", input.getText().toString());
		// The test expects message 5 to close the open edit box without an editor action.
		send(5, null);
		assertFalse(dialog.isShowing());

		// Any text, password flag, return type done; a wide character counts whole.
		send(ActivityMessageHandler.HANDLER_SHOW_EDITBOX_DIALOG,
				new EditBoxDialogInfo("密码", "", 0, 0, 1, 4));
		dialog = ShadowDialog.getLatestDialog();
		input = (EditText) dialog.getCurrentFocus();
		// Flag 0 overrides mode 0 entirely, giving a text password type without the multi-line
		// flag.
		assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD,
				input.getInputType());
		input.append("一二三");
		// A limit of 4 admits two wide characters, and a limit of 10 admitted ten digits, so the
		// limit counts half-width units and a wide character takes two.
		assertEquals("一二", input.getText().toString());
		input.onEditorAction(EditorInfo.IME_ACTION_DONE);
		// The text reaches the game from the GL thread, so the test waits for the call instead of
		// checking it at once.
		GameShadows.awaitCall("editText|一二");
		assertFalse(dialog.isShowing());
	}

	@Test
	public void urlOpensAViewIntent() {
		send(ActivityMessageHandler.HANDLER_OPEN_URL_BY_BROWSERVIEW, "http://localhost/news");
		Intent intent = shadowOf(game).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("http://localhost/news", intent.getDataString());
	}

	@Test
	public void resourcePackReplacesTheFilesDir() throws Exception {
		// A stale file that the asset copy is expected to clear out of the files dir.
		File stale = new File(game.getFilesDir(), "old/stale.bin");
		stale.getParentFile().mkdirs();
		assertTrue(stale.createNewFile());
		assertFalse(DeviceTool.getIsInitFileFinish());
		// A package without path.zip: the copy fails and is not recorded as finished.
		assertFalse(new AssetCopier(new ContextWrapper(game) {
			@Override
			public AssetManager getAssets() {
				return new AssetManager();
			}
		}).initFiles());
		assertFalse(DeviceTool.getIsInitFileFinish());

		send(ActivityMessageHandler.HANDLER_COPY_ASSETS, null);
		// Only path.zip remains, so the stale file and its old directory were removed.
		assertEquals(Arrays.asList("path.zip"), Arrays.asList(game.getFilesDir().list()));
		assertArrayEquals(game.getAssets().open("path.zip").readAllBytes(),
				Files.readAllBytes(new File(game.getFilesDir(), "path.zip").toPath()));
		assertTrue(DeviceTool.getIsInitFileFinish());
	}

	@Test
	public void clipboardCopyToastsSuccess() {
		send(ActivityMessageHandler.HANDLER_CLIPBOARDCOPY, "FISH-2048");
		ClipboardManager clip = (ClipboardManager) game.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals("FISH-2048", clip.getPrimaryClip().getItemAt(0).getText().toString());
		assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void phoneCallDialsTheTrimmedNumber() {
		send(ActivityMessageHandler.HANDLER_PHONECALLNUMBER, " 4008008000 ");
		Intent intent = shadowOf(game).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, intent.getAction());
		// ACTION_CALL, not a dial screen, with the surrounding spaces trimmed from the number.
		assertEquals("tel:4008008000", intent.getDataString());
	}

	@Test
	public void keepScreenOnHoldsOneWakeLockUntilTheGameCloses() {
		DeviceTool.sendMsg(ActivityMessageHandler.HANDLER_KEEP_SCREEN_ON);
		shadowOf(Looper.getMainLooper()).idle();
		PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();
		assertTrue(lock.isHeld());
		DeviceTool.sendMsg(ActivityMessageHandler.HANDLER_KEEP_SCREEN_ON);
		shadowOf(Looper.getMainLooper()).idle();
		// A second request keeps the lock already held rather than making a new one.
		assertSame(lock, ShadowPowerManager.getLatestWakeLock());
		controller.destroy();
		assertFalse(lock.isHeld());
	}

	@Test
	public void payInitFinishedClosesTheProgressToastsAndHidesTheHud() {
		// Opens the progress dialog so the init message has one to close.
		handler.showProgressDialog();
		send(ActivityMessageHandler.HANDLER_FISHINGOFFLINE_PAYSDK_INIT_FINISHED, "计费初始化完成");
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertEquals("计费初始化完成", ShadowToast.getTextOfLatestToast());
		// Hiding the HUD is the only call into the game.
		assertEquals(Arrays.asList("isShowHud|false"), GameShadows.calls);
	}

	@Test
	public void toastHandlerToastsLongAndClosesTheProgress() {
		handler.showProgressDialog();
		// The test expects message 10000 carrying text to show it as a long toast and close the
		// progress.
		new ToastHandler(game).obtainMessage(10000, "充值完成").sendToTarget();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("充值完成", ShadowToast.getTextOfLatestToast());
		assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void unpaidPurchaseFailsToTheGame() throws Exception {
		send(ActivityMessageHandler.HANDLER_FISHINGOFFLINE_ON_PURCHASE, new t("1", "gold_100"));
		// The unpaid answer first toasts the error code, then a second message that ends up as the
		// latest toast.
		assertTrue(ShadowToast.showedToast("充值失败,错误码" + EgamePay.ERROR_UNPAID));
		assertEquals("购买未成功,请检查手机卡或者网络,稍后再试", ShadowToast.getTextOfLatestToast());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		// The failure reaches the game with PayStatus -1 and an empty second argument.
		GameShadows.awaitCall("OnPurchaseFailed|{\"PayStatus\":-1}|");
	}

	@Test
	public void paidPurchaseSucceedsToTheGameThreeSecondsLater() throws Exception {
		EgamePay.answerPaidForTest(true);
		send(ActivityMessageHandler.HANDLER_FISHINGOFFLINE_ON_PURCHASE, new t("1", "gold_100"));
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		// At 2900 ms the progress is still open and only the HUD-hide call has happened.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
		assertEquals(List.of("isShowHud|false"), GameShadows.calls);

		// 100 ms more reaches three seconds, when the progress closes and success is reported.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		GameShadows.awaitCall("isShowHud|true");
		// The alias from t.b appears both as GoodId and as the second argument.
		assertTrue(GameShadows.calls.contains("OnPurchaseSucceeded|{\"GoodId\":\"gold_100\","
				+ "\"PayStatus\":1,\"PayCode\":\"000000\",\"ExtraParamsCount\":0}|gold_100"));
	}

	@Test
	public void cancelledPurchaseAndFailedTipFailToTheGame() throws Exception {
		// A cancel reports PayStatus 0, and the alias from the map is not passed on.
		new IapPayListener(game).payCancel(Collections.singletonMap("toolsAlias", "gold_100"));
		shadowOf(Looper.getMainLooper()).idle();
		GameShadows.awaitCall("OnPurchaseFailed|{\"PayStatus\":0}|");

		// With both fields of t empty, both arguments of the failure call are empty too.
		new MyPaySdkCallBack().fPay_PurchaseFailedTip(handler.obtainMessage(0, new t("", "")), game);
		GameShadows.awaitCall("OnPurchaseFailed||");
	}

	@Test
	public void moreGamesAndExitGoThroughThePaySdk() throws Exception {
		send(ActivityMessageHandler.HANDLER_EXTENSION_STRCODE, "EGame_MoreGame");
		assertEquals("更多游戏暂不可用", ShadowToast.getTextOfLatestToast());

		send(ActivityMessageHandler.HANDLER_EXTENSION_STRCODE, "EGame_Exit");
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(game.isFinishing());

		send(ActivityMessageHandler.HANDLER_EXTENSION_STRCODE, "EGame_Exit");
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		GameShadows.awaitCall("postNotification|Notification_EGame_Exit");
		// Exit is the only call into the game; the more-games request and the declined exit made
		// none.
		assertEquals(1, GameShadows.calls.size());
	}
}
