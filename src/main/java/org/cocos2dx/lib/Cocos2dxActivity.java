/*
 * Builds the game's view in a fixed order: the static instance and the handler exist before the
 * onCreateView hook runs, and the renderer is attached only after that. runOnGLThread queues onto
 * that view, so it needs onCreate to have run; setCocosHandler may later replace mHandler.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;

/**
 * The activity that hosts the game: it builds the GL view, keeps the running instance for static
 * callers and holds the handler that the native game drives.
 */
public abstract class Cocos2dxActivity extends Activity {

	/**
	 * Holds the most recently created activity; only onCreate sets it.
	 */
	private static Cocos2dxActivity instance = null;

	public ActivityMessageHandler mHandler;

	private Cocos2dxGLSurfaceView mGLSurfaceView;

	public static Cocos2dxActivity getInstance() {
		return instance;
	}

	/** The game's result call: a key and its two values. */
	public static native void SetStringByKey2(String key, String value1, String value2);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		mHandler = new ActivityMessageHandler(this);
		mGLSurfaceView = onCreateView();
		// The EGL config chooser set in onCreateView must come before the renderer.
		mGLSurfaceView.setRenderer(new Cocos2dxRenderer());
		setContentView(mGLSurfaceView);
	}

	public Cocos2dxGLSurfaceView onCreateView() {
		return new Cocos2dxGLSurfaceView(this);
	}

	public void setCocosHandler(ActivityMessageHandler handler) {
		mHandler = handler;
	}

	public void runOnGLThread(Runnable runnable) {
		mGLSurfaceView.queueEvent(runnable);
	}

	public abstract void showFishingOfflineDialog(Message msg);
}
