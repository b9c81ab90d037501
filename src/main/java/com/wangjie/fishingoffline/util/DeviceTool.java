/*
 * Gathers static helpers for the Cocos2d-x game: file copying and recursive deletion, device and
 * package queries, storage and network checks, and messages posted to the running
 * Cocos2dxActivity's handler. Several helpers take their Context from
 * Cocos2dxActivity.getInstance(), so that activity must exist first; others take a Context
 * argument. Paths on external storage are built from PathConfig.basePath.
 */
package com.wangjie.fishingoffline.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * 设备相关
 */

public class DeviceTool {

	public static final String TAG = "DeviceTool";
	public static final int DELAYTIME = 5000;

	/* 拷贝资源文件到应用目录 */
	public static void copyFileFromAssets() {
		// The boolean result of initFiles is dropped; callers can check getIsInitFileFinish
		// afterwards.
		new AssetCopier(getBaseContext()).initFiles();
	}

	/*
	 * 文件拷贝
	 * 
	 * @param src：源文件
	 * 
	 * @param dst：目标文件
	 */
	public static void customBufferBufferedStreamCopy(File src, File dst) {
		InputStream in = null;
		OutputStream out = null;

		System.out.println("******cp  " + src.getName() + "***********");
		if (src.getName().contains("DS_Store")) {
			return;
		}

		try {
			in = new BufferedInputStream(new FileInputStream(src));
			out = new BufferedOutputStream(new FileOutputStream(dst));

			byte[] buffer = new byte[4096];
			int len;
			while ((len = in.read(buffer)) != -1) {
				out.write(buffer, 0, len);
			}
		} catch (Exception e1) {
			e1.printStackTrace();
		} finally {
			try {
				if (in != null) {
					in.close();
				}
				if (out != null) {
					out.close();
				}
			} catch (IOException e2) {
				e2.printStackTrace();
			}
		}

	}

	/**
	 * Deletes a file, or a directory after recursively deleting everything under it; a null or
	 * empty path, or one that does not exist, does nothing. A directory that lists as null or
	 * empty is deleted straight away.
	 */
	public static void deleteFile(String what) {
		if (TextUtils.isEmpty(what))
			return;
		File file = new File(what);
		if (file.isFile()) {
			file.delete();
		} else if (file.isDirectory()) {
			File[] files = file.listFiles();
			if (files == null || files.length == 0) {
				file.delete();
				return;
			}
			for (File file2 : files) {
				deleteFile(file2.getAbsolutePath());
			}
			file.delete();
		}
	}

	/**
	 * Starts chmod 766 on path in a separate process (owner read, write and execute; group and
	 * others read and write) without waiting for it; a failure to start is printed and ignored.
	 */
	public static void execShell(String path) {
		try {
			Runtime.getRuntime().exec(
					new String[] { "chmod", "766", path });
		} catch (Throwable t) {
			t.printStackTrace();
		}
	}

	/**
	 * 生成UUID
	 */
	public static String generateUUid() {
		// A random type-4 UUID in its 36-character hyphenated form.
		String uuid = UUID.randomUUID().toString().trim();
		Logger.debug(TAG, "uuid:" + uuid);
		return uuid;
	}

	/**
	 * 获取设置在AndroidManifest中的version-name值
	 */
	public static String getAppVersionName(Context context) {
		// 获取packagemanager的实例
		PackageManager packageManager = context.getPackageManager();
		PackageInfo packInfo = null;
		try {
			packInfo = packageManager.getPackageInfo(context.getPackageName(),
					0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return packInfo.versionName;
	}

	/**
	 * 获取APP上下文
	 */
	public static Context getBaseContext() {
		// The static Cocos2dxActivity instance serves as the Context, so it must be created before
		// any helper that relies on it is called.
		return Cocos2dxActivity.getInstance();
	}

	/**
	 * 获取手机的IMEI号
	 */
	public static String getIMEI(Context context) {
		TelephonyManager tm = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		// getDeviceId() returns null without telephony; the IMEI is then "".
		String imei = tm.getDeviceId(); // 取出IMEI
		return imei == null ? "" : imei.trim();
	}

	public static boolean getIsInitFileFinish() {
		// Reads the flag that AssetCopier.initFiles writes, using the same "user_info" file, mode
		// and key. It stays false until that run completes.
		return getBaseContext().getSharedPreferences("user_info", Context.MODE_PRIVATE).getBoolean("isInitFileFinish", false);
	}

	/**
	 * 获取Mac地址
	 */
	public static String getMacAddress() {
		Context context = Cocos2dxActivity.getInstance();
		String macAddress = "";
		// Emulator models get a fixed twelve-zero value; otherwise colons are stripped, so the
		// six-pair colon form becomes 12 characters.
		if (isEmulator()) {
			return "000000000000";
		}
		try {
			macAddress = ((WifiManager) context
					.getSystemService(Context.WIFI_SERVICE))
					.getConnectionInfo().getMacAddress();
		} catch (Exception e) {
			e.printStackTrace();
		}

		macAddress = macAddress.replace(":", "").trim();
		return macAddress;
	}

	/**
	 * 获取元数据
	 */
	public static String getMetaDataValue(String name, Context ctx) {
		// Looks up name in the application's manifest meta-data and returns its toString, so a
		// numeric value comes back as decimal text; a missing package or missing key throws
		// RuntimeException instead of returning null.
		Object value = null;
		PackageManager packageManager = ctx.getPackageManager();
		ApplicationInfo applicationInfo;
		try {
			applicationInfo = packageManager.getApplicationInfo(
					ctx.getPackageName(), PackageManager.GET_META_DATA);
			if (applicationInfo != null) {
				if (applicationInfo.metaData != null) {
					value = applicationInfo.metaData.get(name);
				}
			}
		} catch (PackageManager.NameNotFoundException e) {
			throw new RuntimeException(
					"Could not read the name in the manifest file.", e);
		}
		if (value == null) {
			throw new RuntimeException("The name '" + name
					+ "' is not defined in the manifest file's meta data.");
		}
		Logger.info("channel", value.toString());
		return value.toString();
	}

	/**
	 * 获取手机型号
	 */
	public static String getModel() {
		String model = android.os.Build.MODEL;
		// Limits the model name to 14 characters; a 20-character model keeps only its first 14.
		if (model.length() > 14) {
			model = model.substring(0, 14);
		}
		return model;
	}

	/**
	 * 根据key获取文件路径，必须以/为结尾
	 */
	public static String getPathByKey(String key) {
		String path = "";
		// Only the key "FishPath" is recognised, giving the app's files directory with a trailing
		// separator; any other key returns "".
		if (key.equals("FishPath")) {
			path = getBaseContext().getFilesDir().toString() + File.separator;
		}
		return path;
	}

	/**
	 * 获得包名
	 */
	public static String getPkgName(Context ctx) {
		System.out.println("getPkgName( Context ctx)");
		return ctx.getPackageName();
	}

	/**
	 * 返回SD卡路径
	 */
	public static String getSDPath() {

		// A fixed literal with a trailing slash, not taken from Environment.
		return "/mnt/sdcard/";
	}

	/**
	 * Same check as isSDCardReady: true only when the external storage state is MEDIA_MOUNTED.
	 */
	public static boolean getSDstate() {
		boolean flag = false;
		String sDStateString = android.os.Environment.getExternalStorageState();
		if (sDStateString
				.equals(android.os.Environment.MEDIA_MOUNTED)) {
			flag = true;
		} else {
			flag = false;
		}
		return flag;
	}

	/**
	 * 返回VersionCode,VersionName
	 */
	public static Object[] getVerCode(Context context) {
		int verCode = -1;
		String verName = "";
		// The array is filled only after getPackageInfo succeeds; on NameNotFoundException both
		// slots stay null, not -1 and "".
		Object[] vers = new Object[2];
		try {
			PackageInfo pinfo = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0);
			verCode = pinfo.versionCode;
			verName = pinfo.versionName;
			vers[0] = verCode;
			vers[1] = verName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return vers;
	}

	/**
	 * 
	 * @Title: getWidthAndHeight
	 * @Description: 获取设备的宽度和高度 return int[2],int[0]:像素宽度,int[1]:像素高度
	 */
	public static int[] getWidthAndHeight(Context contex, Activity act) {
		DisplayMetrics dm = new DisplayMetrics();
		act.getWindowManager().getDefaultDisplay().getMetrics(dm);
		double density = dm.density; // 屏幕密度（像素比例：0.75/1.0/1.5/2.0）

		Logger.info("DeviceInfo", "密度：" + density);

		int screenWidth = dm.widthPixels; // 屏幕宽（像素，如：480px）
		int screenHeight = dm.heightPixels; // 屏幕高（像素，如：800px）

		Logger.info("DeviceInfo", "---------------------->");

		// These density-scaled sizes are only logged; the returned pair is the raw widthPixels and
		// heightPixels. With 480 px at density 1.5, 720 is logged and 480 returned.
		screenWidth = (int) (dm.widthPixels * density + 0.5f);
		screenHeight = (int) (dm.heightPixels * density + 0.5f);

		Logger.info("DeviceInfo", "-------------------------------->");

		Logger.info("DeviceInfo", "width=" + screenWidth + "height="
				+ screenHeight + " 密度：" + density + "screenWidthDip="
				+ dm.widthPixels + " screenHeightDip=" + dm.heightPixels);
		return new int[] { dm.widthPixels, dm.heightPixels };
	}

	/**
	 * 验证资源文件根路径
	 */
	public static boolean initializePaths() {
		boolean flag = false;
		String sDStateString = android.os.Environment.getExternalStorageState();
		// True when external storage is mounted and PathConfig.basePath already exists or mkdirs
		// creates it; false otherwise.
		if (sDStateString
				.equals(android.os.Environment.MEDIA_MOUNTED)) {
			// 设置基本文件路径
			File dir = new File(PathConfig.basePath);
			if (!dir.exists()) {
				if (dir.mkdirs()) {
					Logger.debug("crate", "true--dir");
					flag = true;
				} else {
					Logger.debug("crate", "false--dir");
					flag = false;
				}
			} else {
				flag = true;
			}
		} else {
			flag = false;
		}
		return flag;
	}

	/**
	 * 安装应用
	 */
	public static void installApp(Context context, String path) {
		File file = new File(path);
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(
				Uri.parse("file://" + file),
				"application/vnd.android.package-archive");
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	/**
	 * 判断网络状态
	 */
	public static boolean isConnectingToInternet() {
		try {
			ConnectivityManager connectivityManager = (ConnectivityManager) getBaseContext()
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			if (connectivityManager != null) {
				NetworkInfo[] netWorkInfo = connectivityManager
						.getAllNetworkInfo();
				if (netWorkInfo != null) {
					// True as soon as any reported network is CONNECTED; a missing service, a null
					// array or an exception all give false.
					for (int i = 0; i < netWorkInfo.length; i++) {
						if (netWorkInfo[i] != null
								&& netWorkInfo[i].getState() == NetworkInfo.State.CONNECTED) {
							return true;
						}
					}
				}
			}
		} catch (Exception ex) {
			return false;
		}
		return false;
	}

	private static boolean isEmulator() {
		return Build.MODEL.equals("sdk") || Build.MODEL.equals("google_sdk");
	}

	public static boolean isFileExits(String filePath) {
		boolean flag = false;
		// filePath is resolved under PathConfig.basePath; when external storage is not mounted the
		// answer is false without checking.
		if (isSDCardReady()) {
			File file = new File(PathConfig.basePath + File.separator
					+ filePath);
			flag = file.exists();
		}
		return flag;
	}

	public static void isKeyBoardShowing() {
		Logger.debug("dialog", "isShowing1");
	}

	/**
	 * 是否[有]/[存在SD卡]
	 */
	public static boolean isSDCardReady() {
		return Environment.getExternalStorageState()
				.equals(Environment.MEDIA_MOUNTED);
	}

	/**
	 * 是否安装和是否有SIM卡
	 */
	public static boolean isSimCardReady(Context context) {
		boolean flag = false;
		try {
			TelephonyManager tm = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);
			// Only SIM_STATE_READY counts; absent, locked or unknown states, and exceptions, give
			// false.
			int state = tm.getSimState();
			// 卡状态
			flag = (TelephonyManager.SIM_STATE_READY == state);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return flag;
	}

	public static void keepScreenOn(boolean keepScreenOn) {
	}

	/**
	 * 打开系统设置
	 */
	public static void openGeneralSetInternet() {
		Intent intent = new Intent(android.provider.Settings.ACTION_SETTINGS);
		getBaseContext().startActivity(intent);
	}

	public static void sendMsg(int msg) {
		// Sends an empty message with what = msg to the activity's handler, so it is processed on
		// that handler's thread.
		Cocos2dxActivity.getInstance().mHandler.sendEmptyMessage(msg);
	}

	public static void showMsg(String title, String content) {

		Handler mHandler = Cocos2dxActivity.getInstance().mHandler;
		Message msg = mHandler.obtainMessage();
		Bundle data = new Bundle();
		data.putString("msg", content);// 提示内容
		data.putString("title", title);// 提示标题
		// Code 4 carries "title" and "msg" in the data bundle; the activity's handler must read
		// those keys.
		msg.what = 4;
		msg.setData(data);
		msg.sendToTarget();

	}

}
