/*
 * Starts the game activity before each test, then checks what DeviceTool's static helpers return
 * while Robolectric shadows supply the build model, wifi, telephony, connectivity, storage,
 * package and file state. Several helpers take no context argument, yet their answers follow the
 * shadows set here.
 */
package com.wangjie.fishingoffline.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.weldeza.buyuzhafantian.egame.FishingOL;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.attribute.PosixFilePermissions;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowWifiInfo;

/** The device helpers that the native game calls. */
@RunWith(RobolectricTestRunner.class)
public class DeviceToolTest {

	private FishingOL game;

	@Before
	public void startGame() {
		game = Robolectric.buildActivity(FishingOL.class).setup().get();
	}

	@Test
	public void deviceAndAppIdentity() {
		ShadowBuild.setModel("ABCDEFGHIJKLMNOPQ");
		// A 17-character model comes back as its first 14 characters.
		assertEquals("ABCDEFGHIJKLMN", DeviceTool.getModel());

		WifiInfo wifi = ShadowWifiInfo.newInstance();
		shadowOf(wifi).setMacAddress("12:34:56:78:9a:bc");
		shadowOf((WifiManager) game.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifi);
		// The MAC comes back as 12 hex digits with its colons removed.
		assertEquals("123456789abc", DeviceTool.getMacAddress());
		ShadowBuild.setModel("sdk");
		// With the model sdk the test expects twelve zeros in place of the wifi MAC.
		assertEquals("000000000000", DeviceTool.getMacAddress());

		shadowOf(game.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		// Permission granted but no device id set gives an empty string, not null.
		assertEquals("", DeviceTool.getIMEI(game));
		TelephonyManager phone = (TelephonyManager) game.getSystemService(Context.TELEPHONY_SERVICE);
		shadowOf(phone).setDeviceId(" 860000000000001 ");
		assertEquals("860000000000001", DeviceTool.getIMEI(game));

		assertTrue(DeviceTool.generateUUid().matches("[0-9a-f]{8}(-[0-9a-f]{4}){3}-[0-9a-f]{12}"));
		assertEquals("1.0", DeviceTool.getAppVersionName(game));
		// getVerCode answers an Object array: the version code as an Integer, then the name.
		assertArrayEquals(new Object[] {1, "1.0"}, DeviceTool.getVerCode(game));
		assertEquals("com.weldeza.buyuzhafantian.egame", DeviceTool.getPkgName(game));
	}

	@Test
	public void metaDataIsReadAsTextAndAMissingKeyThrows() throws Exception {
		Bundle metaData = new Bundle();
		// Stored as an int; the helper is expected to return it as the text 1001.
		metaData.putInt("CHANNEL", 1001);
		shadowOf(game.getPackageManager()).getInternalMutablePackageInfo(game.getPackageName())
				.applicationInfo.metaData = metaData;
		assertEquals("1001", DeviceTool.getMetaDataValue("CHANNEL", game));
		try {
			// A missing key throws a RuntimeException with this exact message instead of returning
			// null.
			DeviceTool.getMetaDataValue("UMENG_APPKEY", game);
			fail();
		} catch (RuntimeException e) {
			assertEquals("The name 'UMENG_APPKEY' is not defined in the manifest file's meta data.",
					e.getMessage());
		}
	}

	@Test
	@Config(qualifiers = "w640dp-h360dp-xhdpi")
	public void screenSizeIsInPixels() {
		// 640 by 360 dp at xhdpi, where one dp is two pixels, gives 1280 by 720 pixels, width
		// first.
		assertArrayEquals(new int[] {1280, 720}, DeviceTool.getWidthAndHeight(game, game));
	}

	@Test
	public void networkSimAndStorageState() {
		assertTrue(DeviceTool.isConnectingToInternet());
		// Connected by default; once the shadow marks the default network inactive the answer
		// flips to false.
		shadowOf((ConnectivityManager) game.getSystemService(Context.CONNECTIVITY_SERVICE)).setDefaultNetworkActive(false);
		assertFalse(DeviceTool.isConnectingToInternet());

		TelephonyManager phone = (TelephonyManager) game.getSystemService(Context.TELEPHONY_SERVICE);
		shadowOf(phone).setSimState(TelephonyManager.SIM_STATE_ABSENT);
		assertFalse(DeviceTool.isSimCardReady(game));
		shadowOf(phone).setSimState(TelephonyManager.SIM_STATE_READY);
		assertTrue(DeviceTool.isSimCardReady(game));

		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		// With storage removed, both the state check and path setup report false.
		assertFalse(DeviceTool.getSDstate());
		assertFalse(DeviceTool.initializePaths());
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		assertTrue(DeviceTool.isSDCardReady());
		assertTrue(DeviceTool.initializePaths());
		// On mounted storage initializePaths also creates PathConfig.basePath as a directory.
		assertTrue(new File(PathConfig.basePath).isDirectory());
	}

	@Test
	public void pathsAndFiles() throws Exception {
		// FishPath maps to the files dir with a trailing separator; unknown keys give an empty
		// string.
		assertEquals(game.getFilesDir() + File.separator, DeviceTool.getPathByKey("FishPath"));
		assertEquals("", DeviceTool.getPathByKey("OtherPath"));

		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		DeviceTool.initializePaths();
		File src = new File(PathConfig.basePath, "fish.plist");
		Files.write(src.toPath(), "fish".getBytes());
		// The name is expected to resolve against PathConfig.basePath, where the test wrote the
		// file.
		assertTrue(DeviceTool.isFileExits("fish.plist"));
		assertFalse(DeviceTool.isFileExits("none.plist"));

		File dir = new File(game.getFilesDir(), "res");
		new File(dir, "sub").mkdirs();
		File copy = new File(dir, "sub/fish.plist");
		DeviceTool.customBufferBufferedStreamCopy(src, copy);
		assertEquals("fish", new String(Files.readAllBytes(copy.toPath())));
		File store = new File(dir, ".DS_Store");
		store.createNewFile();
		// A source named .DS_Store is skipped, so no target file appears.
		DeviceTool.customBufferBufferedStreamCopy(store, new File(dir, "copied"));
		assertFalse(new File(dir, "copied").exists());

		DeviceTool.execShell(copy.getPath());
		// The test allows execShell to finish later, polling up to 300 times 10 ms for the file to
		// turn executable.
		for (int i = 0; i < 300 && !copy.canExecute(); i++) {
			Thread.sleep(10);
		}
		// rwxrw-rw- is mode 766: all rights for the owner, read and write for group and others.
		assertEquals("rwxrw-rw-", PosixFilePermissions.toString(Files.getPosixFilePermissions(copy.toPath())));

		DeviceTool.deleteFile(dir.getPath());
		assertFalse(dir.exists());
	}

	@Test
	public void installAndSettingsIntents() {
		DeviceTool.installApp(game, "/sdcard/fish.apk");
		Intent install = shadowOf(game).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		// The path becomes a file URI; the intent also carries the package-archive MIME type and
		// NEW_TASK.
		assertEquals("file:///sdcard/fish.apk", install.getDataString());
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertTrue((install.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

		DeviceTool.openGeneralSetInternet();
		assertEquals(Settings.ACTION_SETTINGS, shadowOf(game).getNextStartedActivity().getAction());
	}
}
