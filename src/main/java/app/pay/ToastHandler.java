/*
 * For messages with what 10000, shows msg.obj as a long toast and dismisses the activity handler's
 * progress dialog; other codes are ignored.
 */
package app.pay;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import org.cocos2dx.lib.Cocos2dxActivity;

public class ToastHandler extends Handler {

	private Cocos2dxActivity activity;

	public ToastHandler(Cocos2dxActivity activity) {
		this.activity = activity;
	}

	private void showToast(String msg){
    	Toast.makeText(activity,msg,Toast.LENGTH_LONG).show();
    }
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 10000: {
			// obj must be a String, or the cast throws ClassCastException.
			showToast((String)msg.obj);
			activity.mHandler.dismissProgressDialog();
			break;
		}
		}
	}

	

}
