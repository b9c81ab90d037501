/*
 * Runs Android UI work requested by other code: each Message's what code selects one action in
 * handleMessage, such as showing dialogs, opening a URL, copying assets, copying to the clipboard,
 * placing a phone call, keeping the screen on, or forwarding payment events to a PayCallback. The
 * activity is held only through a WeakReference, and every action reads it back from that
 * reference. Payment codes depend on setFisingPayCallBack having been called first. The wake lock
 * taken for HANDLER_KEEP_SCREEN_ON stays held until releaseWakeLock is called. The progress dialog
 * helpers share a single lazily created dialog.
 */
package org.cocos2dx.lib;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.widget.Toast;

import com.wangjie.fishingoffline.callback.PayCallback;
import com.wangjie.fishingoffline.util.AssetCopier;
import com.wangjie.fishingoffline.util.CommonJNITool;
import com.wangjie.fishingoffline.util.Logger;

import java.lang.ref.WeakReference;
import java.util.Map;

public class ActivityMessageHandler extends Handler {

  private static final String TAG = ActivityMessageHandler.class.getSimpleName();
  private WeakReference<Cocos2dxActivity> mActivity;
  public static final int HANDLER_SHOW_DIALOG = 20;
  public static final int HANDLER_SHOW_EDITBOX_DIALOG = 21;
  public static final int HANDLER_OPEN_URL_BY_BROWSERVIEW = 22;
  public static final int HANDLER_COPY_ASSETS = 23;
  public static final int HANDLER_CLIPBOARDCOPY = 24;
  public static final int HANDLER_PHONECALLNUMBER = 25;

  public static final int HANDLER_EXTENSION_STRCODE = 10086;

  public static final int HANDLER_FISHINGOFFLINE_PAYSDK_INIT = 26;

  public static final int HANDLER_FISHINGOFFLINE_PAYSDK_INIT_FINISHED = 27;

  public static final int HANDLER_FISHINGOFFLINE_ON_PURCHASE = 28;

  public static final int HANDLER_FISHINGOFFLINE_ON_PURCHASE_SUCCEEDED = 29;

  public static final int HANDLER_FISHINGOFFLINE_ON_PURCHASE_FAILED = 30;

  public static final int HANDLER_FISHINGOFFLINE_ON_PURCHASE_CANCLED = 31;
  public static final int HANDLER_KEEP_SCREEN_ON = 100;

  public static final String KEY_PAY_SDK_INIT_SUCCESS = "PAYSDK_INIT_SUCCESS";
  public static final String KEY_PAY_SUCCESS = "OnPurchaseSucceeded";
  public static final String KEY_PAY_FAILED = "OnPurchaseFailed";
  public static final String KEY_PAY_CANCLE = "OnPurchaseCancle";


  public static Handler handler;
  private ProgressDialog mProgress = null;
  public Map devPrivate = null;
  public String spurl = "";

  /**
   * Receives every payment message (codes 26 to 31); it must be set before any of them arrives, or
   * handleMessage throws a NullPointerException.
   */
  private PayCallback payCallBack;
  private ProgressDialog mProgressDialog;

  public ActivityMessageHandler(Cocos2dxActivity activity) {
    // mActivity.get() returns null once the activity has been collected, and every use below
    // depends on it.
    mActivity = new WeakReference<>(activity);
  }

  /**
   * Returns the toString() of a manifest meta-data entry; a missing package or a missing key both
   * surface as a RuntimeException, so callers get either a value or an exception.
   */
  private String getMetaDataValue(String name) {
    Object value = null;
    PackageManager packageManager = mActivity.get().getPackageManager();
    ApplicationInfo applicationInfo;
    try {
      // Without GET_META_DATA, metaData would be null.
      applicationInfo = packageManager.getApplicationInfo(mActivity.get().getPackageName(), PackageManager.GET_META_DATA);
      if (null != applicationInfo) {
        if (null != applicationInfo.metaData) {
          value = applicationInfo.metaData.get(name);
        }
      }
    } catch (PackageManager.NameNotFoundException e) {
      throw new RuntimeException("Could not read the name in the manifest file.", e);
    }
    if (null == value) {
      throw new RuntimeException("The name '" + name + "' is not defined in the manifest file's meta data.");
    }
    return value.toString();
  }

  private String getMetaDataValue(String name, String def) {
    String value = getMetaDataValue(name);
    return (null == value) ? def : value;
  }

  /**
   * The sender must put an AlertDialogInfo in msg.obj, or the cast throws ClassCastException; the
   * dialog offers a single Ok button.
   */
  private void showDialog(Message msg) {

    Cocos2dxActivity thisActivity = mActivity.get();
    AlertDialogInfo aDialogInfo = (AlertDialogInfo) msg.obj;

    AlertDialog msgDialog = new AlertDialog.Builder(thisActivity).setTitle(aDialogInfo.title)
        .setMessage(aDialogInfo.message)
        .setPositiveButton("Ok", new DialogButtonListener(this)).create();
    msgDialog.show();
  }

  /**
   * Same contract as showDialog, but msg.obj must hold an EditBoxDialogInfo, whose fields go
   * straight to the dialog constructor.
   */
  private void showEditBoxDialog(Message msg) {

    EditBoxDialogInfo aEditBoxDialogInfo = (EditBoxDialogInfo) msg.obj;

    Cocos2dxEditBoxDialog aEditBoxDialog = new Cocos2dxEditBoxDialog(
        mActivity.get(),
        aEditBoxDialogInfo.title,
        aEditBoxDialogInfo.content,
        aEditBoxDialogInfo.inputMode,
        aEditBoxDialogInfo.inputFlag,
        aEditBoxDialogInfo.returnType,
        aEditBoxDialogInfo.maxLength);
    aEditBoxDialog.show();
  }

  @Override
  public void handleMessage(Message msg) {
    Logger.log(TAG, "hanlder:" + msg.obj);
    switch (msg.what) {
      case 4:
        mActivity.get().showFishingOfflineDialog(msg);
        break;
      case 5:
        // Only acts when an edit box dialog instance exists, so a close request with none open is
        // ignored.
        if (Cocos2dxEditBoxDialog.INSTANCEditBoxDialog != null) {
          Cocos2dxEditBoxDialog.INSTANCEditBoxDialog.closeKeyboard();
          Cocos2dxEditBoxDialog.INSTANCEditBoxDialog.dismiss();
        }
        break;
      case HANDLER_SHOW_DIALOG:
        showDialog(msg);
        break;
      case HANDLER_SHOW_EDITBOX_DIALOG:
        showEditBoxDialog(msg);
        break;
      case HANDLER_OPEN_URL_BY_BROWSERVIEW:
        String url = (String) msg.obj;
        // ACTION_VIEW lets the system choose which installed app handles the parsed URI.
        Intent it = new Intent();
        it.setAction(Intent.ACTION_VIEW);
        it.setData(Uri.parse(url));
        mActivity.get().startActivity(it);
        break;
      case HANDLER_COPY_ASSETS:
        // 拷贝assets文件
        new AssetCopier(mActivity.get()).initFiles();
        break;
      case HANDLER_CLIPBOARDCOPY:
        String text = (String) msg.obj;
        // The service is cast to the older android.text.ClipboardManager, which the current
        // clipboard class extends, so setText still works.
        ClipboardManager clip = (ClipboardManager) mActivity.get().getSystemService(Cocos2dxActivity.CLIPBOARD_SERVICE);
        clip.setText(text);
        Toast.makeText(mActivity.get(), "复制成功", Toast.LENGTH_SHORT).show();
        break;
      case HANDLER_PHONECALLNUMBER:
        String number = (String) msg.obj;
        // trim drops surrounding spaces, so " 123 " becomes tel:123; ACTION_CALL places the call
        // directly and needs the CALL_PHONE permission.
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + number.trim()));
        mActivity.get().startActivity(intent);
        break;
      case HANDLER_FISHINGOFFLINE_PAYSDK_INIT:
        payCallBack.fPay_InitCallBack(msg, mActivity.get());
        break;
      case HANDLER_FISHINGOFFLINE_PAYSDK_INIT_FINISHED:
        payCallBack.fPay_InitFinishedCallBack(msg, mActivity.get());
        // The pay callback runs first; only afterwards is false passed to isShowHud.
        CommonJNITool.getInstance().isShowHud(false);
        break;
      case HANDLER_FISHINGOFFLINE_ON_PURCHASE:
        payCallBack.fPay_PurchaseCallBack(msg, mActivity.get());
        break;
      case HANDLER_FISHINGOFFLINE_ON_PURCHASE_SUCCEEDED:
        payCallBack.fPay_PurchaseSuccessCallBack(msg, mActivity.get());
        break;
      case HANDLER_FISHINGOFFLINE_ON_PURCHASE_FAILED:
        payCallBack.fPay_PurchaseFailedCallBack(msg, mActivity.get());
        break;
      case HANDLER_FISHINGOFFLINE_ON_PURCHASE_CANCLED:
        payCallBack.fPay_PurchaseCancleCallBack(msg, mActivity.get());
        break;
      case HANDLER_KEEP_SCREEN_ON:
        // FULL_WAKE_LOCK keeps the screen on at full brightness while it is held. Only the first
        // message acquires it; releaseWakeLock lets it go when the activity is destroyed.
        if (wakeLock == null) {
          powerManager = (PowerManager) mActivity.get().getSystemService(Context.POWER_SERVICE);
          wakeLock = powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK,
              "My Lock");
          wakeLock.acquire();
        }
        break;
      default:
        // Any code not matched above goes to otherHanleMessage, which is empty here and can be
        // overridden by a subclass.
        otherHanleMessage(msg);
        break;
    }
  }

  /**
   * Returns a fixed key="value" fragment, quotes included; getCharset builds its charset fragment
   * the same way.
   */
  String getSignType() {
    return "sign_type=\"RSA\"";
  }

  String getCharset() {
    return "charset=\"utf-8\"";
  }

  public void otherHanleMessage(Message msg) {

  }

  /**
   * Setting mProgress to null after dismissing makes a second call a no-op; any exception from
   * dismiss is printed and swallowed.
   */
  void closeProgress() {
    try {
      if (mProgress != null) {
        mProgress.dismiss();
        mProgress = null;
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Returns key unchanged for every input, including null or empty strings.
   */
  public String getOtherValue(String key) {
    if (TextUtils.isEmpty(key)) {

    }

    return key;
  }

  private PowerManager powerManager = null;
  private PowerManager.WakeLock wakeLock = null;

  /**
   * The isHeld check means that calling this twice, or before any lock was acquired, does nothing.
   */
  public void releaseWakeLock() {
    if (wakeLock != null && wakeLock.isHeld()) {
      wakeLock.release();
    }
  }

  public void setFisingPayCallBack(PayCallback payCallBack) {
    this.payCallBack = payCallBack;
  }

  /**
   * The dialog is built once and reused; the isShowing check keeps a repeated call from showing it
   * again.
   */
  public void showProgressDialog() {
    if (mProgressDialog == null) {
      mProgressDialog = new ProgressDialog(mActivity.get());
      mProgressDialog.setIndeterminate(true);
      mProgressDialog.setMessage("请稍候.....");
    }
    if (!mProgressDialog.isShowing()) {
      mProgressDialog.show();
    }
  }

  /**
   * Hides the dialog but keeps the instance, so showProgressDialog can reuse it.
   */
  public void dismissProgressDialog() {
    if (mProgressDialog != null && mProgressDialog.isShowing()) {
      mProgressDialog.dismiss();
    }
  }
}
