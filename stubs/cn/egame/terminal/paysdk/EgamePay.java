/*
 * Stand-in for the egame billing SDK (carrier billing), which is not served by any registry and
 * is not rebuilt here. pay answers unpaid; only a test's own call to answerPaidForTest makes it
 * answer paySuccess. exit asks the player with a plain confirm dialog.
 */
package cn.egame.terminal.paysdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.Toast;

import java.util.Map;

public final class EgamePay {

	/** The code pay fails with: no carrier billing is reachable from this stand-in. */
	public static final int ERROR_UNPAID = -1;

	private static boolean answerPaid = false;

	private EgamePay() {
	}

	/** For tests only: makes the next purchases answer paySuccess (true) or unpaid (false). */
	public static void answerPaidForTest(boolean paid) {
		answerPaid = paid;
	}

	public static void init(Activity activity) {
	}

	public static void pay(Activity activity, Map params, EgamePayListener listener) {
		if (answerPaid) {
			listener.paySuccess(params);
		} else {
			listener.payFailed(params, ERROR_UNPAID);
		}
	}

	public static void moreGame(Activity activity) {
		Toast.makeText(activity, "更多游戏暂不可用", Toast.LENGTH_SHORT).show();
	}

	public static void exit(Activity activity, final EgameExitListener listener) {
		DialogInterface.OnClickListener answer = new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				if (which == DialogInterface.BUTTON_POSITIVE) {
					listener.exit();
				} else {
					listener.cancel();
				}
			}
		};
		new AlertDialog.Builder(activity).setMessage("确定退出游戏吗？")
				.setPositiveButton("退出", answer)
				.setNegativeButton("取消", answer).show();
	}
}
