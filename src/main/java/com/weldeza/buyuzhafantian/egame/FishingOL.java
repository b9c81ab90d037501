/*
 * Main Cocos2d-x game activity, with the native library loaded when the class loads. onCreate
 * records static references and adds a centered FrameLayout scaled from a 515x330 design for an
 * 800x480 screen. It also keeps the screen on, installs MyCocos2dxHandler as the cocos handler and
 * initialises the social and Egame pay SDKs. It shows the offline message dialog and the progress
 * dialog the purchase flow uses. onDestroy releases the handler's wake lock.
 */
package com.weldeza.buyuzhafantian.egame;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.os.PowerManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.egame.terminal.paysdk.EgamePay;

import com.umeng.mobclickcpp.MobClickCppHelper;
import com.umeng.social.CCUMSocialController;
import com.wangjie.fishingoffline.util.CommonJNITool;
import com.wangjie.fishingoffline.util.DeviceTool;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class FishingOL extends Cocos2dxActivity{
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		MobClickCppHelper.init(this);
		// Both statics point at this activity; getContext and getFishingInstance return null until
		// the first onCreate.
		instance = this;
		STATIC_REF = this;
		
		webLayout = new FrameLayout(this); 
		
		// Index 0 is used as width and index 1 as height; e.g. 1600x960 gives widthMulti 2.0 and
		// heightMulti 2.0, so the layout is 1030x660.
		int[] widthAndHeight = DeviceTool.getWidthAndHeight(this, this);
		//比例
		widthMulti = widthAndHeight[0]/800.0;
		heightMulti = widthAndHeight[1]/480.0;
		
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int)(webDesiWidth*widthMulti), (int)(webDesiHeigth*heightMulti));
		params.gravity = Gravity.CENTER_HORIZONTAL; 
		// Equals height/2 minus 146 scaled units, with height/2 in integer division; at 960 high
		// and heightMulti 2.0: 480 - 422 + 130 = 188.
		int top = (int)(widthAndHeight[1]/2 - 211*heightMulti + 65*heightMulti);
		params.setMargins(0, top, 0, 0);
		
		this.addContentView(webLayout, params);
		
		//常亮
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// onDestroy calls this handler, so it must be assigned here before any teardown.
		mHandler = new MyCocos2dxHandler(this);
		this.setCocosHandler(mHandler);
		
		CCUMSocialController.initSocialSDK(this, "com.umeng.social.share");
		EgamePay.init(this);
	}
	
	@Override
	public Cocos2dxGLSurfaceView onCreateView() {
		Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
		// should create stencil buffer
		glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
		return glSurfaceView;
	}

	static {
		// Loaded in the static initializer so the native code is in place before any instance
		// runs.
		System.loadLibrary("fishgame");
	}

	@Override
	protected void onDestroy() {
		mHandler.releaseWakeLock();
		super.onDestroy();
	}

	public static Context getContext() {
		return STATIC_REF;
	}
	
	public static Cocos2dxActivity getInstance() {
		return getFishingInstance();
	}

	public static FishingOL getFishingInstance() {
		return instance;
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}
	
	public static Context STATIC_REF = null;
	
	static FishingOL instance;
	
	//电源锁
	PowerManager powerManager = null;
	PowerManager.WakeLock wakeLock = null;
	//WebView
	FrameLayout webLayout;  
	/**
	 * Web area size in the 800x480 design, scaled by widthMulti and heightMulti.
	 */
	int webDesiWidth = 515;
	int webDesiHeigth = 330;
	//比例
	double widthMulti;
	double heightMulti;
	
	boolean isUrlChange = false;
	String padWebUrlString = null;
	
	Dialog dialog = null;
	
	WebView webView;
	LinearLayout linearLayout;
	
	/**
	 * 显示离线提示信息
	 * 
	 * @param msg
	 */
	@Override
	public void showFishingOfflineDialog(Message msg) {
		Bundle data = msg.getData();
        String title = data.getString("title");
        String msgString = data.getString("msg");
        // A previous dialog is dismissed first, so the field always refers to the one
        // DialogCloseListener will close.
        if(dialog!=null){
        	dialog.dismiss();
        }
        dialog = new Dialog(FishingOL.getFishingInstance(), R.style.up_bottom_sheet_dialog);
        LayoutInflater layoutInflater = (LayoutInflater) FishingOL
                .getFishingInstance()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View linearLayout = layoutInflater.inflate(R.layout.alert_dialog, null);
        TextView textView = (TextView) linearLayout.findViewById(R.id.content_txt);
        TextView tv_title = (TextView) linearLayout.findViewById(R.id.title_txt);
        textView.setText(msgString);
        tv_title.setText(title);

        Button confirmBtn = (Button) linearLayout.findViewById(R.id.confirm_btn);
        confirmBtn.setOnClickListener(new DialogCloseListener(this));

        dialog.setContentView(linearLayout);
        dialog.show();
	}
	

   private ProgressDialog mProgressDialog;
   
   /**
    * Created once and reused; when it is shown, CommonJNITool.isShowHud(false) is also called, and
    * a second call while it is showing does nothing.
    */
   public void showProgressDialog() {
       if (mProgressDialog == null) {
           mProgressDialog = new ProgressDialog(this);
           mProgressDialog.setIndeterminate(true);
           mProgressDialog.setMessage("请稍候.....");
       }
       if (!mProgressDialog.isShowing()) {
           mProgressDialog.show();
           CommonJNITool.getInstance().isShowHud(false);
       }
   }

   /**
    * Does nothing if the dialog was never created or is already hidden.
    */
   public void dismissProgressDialog() {
       if (mProgressDialog != null && mProgressDialog.isShowing()) {
           mProgressDialog.dismiss();
       }
   }
	private MyCocos2dxHandler mHandler = null;
	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    	// The social controller sees the result before the superclass handles it.
    	CCUMSocialController.onActivityResult(requestCode, resultCode, data);
    	super.onActivityResult(requestCode, resultCode, data);
    }
}
