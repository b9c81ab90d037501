package com.weldeza.buyuzhafantian.egame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;

import app.pay.IapPayListener;

import cn.egame.terminal.paysdk.EgamePay;

import java.time.Duration;
import java.util.Collections;
import java.util.List;

import org.cocos2dx.lib.ActivityMessageHandler;
import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.t;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Purchases, more games and exit, as the native game asks for them. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {

	private FishingOL game;
	private ActivityMessageHandler handler;

	@Before
	public void startGame() {
		game = Robolectric.buildActivity(FishingOL.class).setup().get();
		handler = ((Cocos2dxActivity) game).mHandler;
		GameShadows.calls.clear();
	}

	@After
	public void unpaid() {
		EgamePay.answerPaidForTest(false);
	}

	private void send(int what, Object obj) {
		handler.obtainMessage(what, obj).sendToTarget();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void unpaidPurchaseFailsToTheGame() throws Exception {
		send(ActivityMessageHandler.HANDLER_FISHINGOFFLINE_ON_PURCHASE, new t("1", "gold_100"));
		assertTrue(ShadowToast.showedToast("充值失败,错误码" + EgamePay.ERROR_UNPAID));
		assertEquals("购买未成功,请检查手机卡或者网络,稍后再试", ShadowToast.getTextOfLatestToast());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		GameShadows.awaitCall("OnPurchaseFailed|{\"PayStatus\":-1}|");
	}

	@Test
	public void paidPurchaseSucceedsToTheGameThreeSecondsLater() throws Exception {
		EgamePay.answerPaidForTest(true);
		send(ActivityMessageHandler.HANDLER_FISHINGOFFLINE_ON_PURCHASE, new t("1", "gold_100"));
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
		assertEquals(List.of("isShowHud|false"), GameShadows.calls);

		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		GameShadows.awaitCall("isShowHud|true");
		assertTrue(GameShadows.calls.contains("OnPurchaseSucceeded|{\"GoodId\":\"gold_100\","
				+ "\"PayStatus\":1,\"PayCode\":\"000000\",\"ExtraParamsCount\":0}|gold_100"));
	}

	@Test
	public void cancelledPurchaseAndFailedTipFailToTheGame() throws Exception {
		new IapPayListener(game).payCancel(Collections.singletonMap("toolsAlias", "gold_100"));
		shadowOf(Looper.getMainLooper()).idle();
		GameShadows.awaitCall("OnPurchaseFailed|{\"PayStatus\":0}|");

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
		assertEquals(1, GameShadows.calls.size());
	}
}
