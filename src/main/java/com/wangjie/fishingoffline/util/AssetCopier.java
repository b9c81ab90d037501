/*
 * Empties the app's private files directory and copies the bundled asset "path.zip" into it, then
 * records completion in shared preferences. initFiles drives the run and copyAsset streams the
 * bytes; the flag it writes is the one DeviceTool.getIsInitFileFinish reads.
 */
package com.wangjie.fishingoffline.util;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 
 * 复制assets下文件到安卓指定app根目录
 * 
 */
public class AssetCopier {
	private AssetManager assets;
	private String fileName = "path.zip";
	private Context context;

	public AssetCopier(Context _context) {
		assets = _context.getAssets();
		context = _context;
	}

	/**
	 * Streams one asset to savePath, creating any missing parent directories first; an IOException
	 * is printed and then rethrown to the caller.
	 */
	public void copyAsset(String assetName, String savePath) throws IOException {
		InputStream stream = null;

		try {
			stream = assets.open(assetName);
			Logger.debug("cp", "~~~" + assetName);
			File file = new File(savePath);
			file.getParentFile().mkdirs();
			file.createNewFile();
			FileOutputStream outputStream = new FileOutputStream(file);
			int readLen = 0;
			// Reads in chunks of up to 1,024,000 bytes, so a 2.5 MB asset takes three reads.
			byte[] data = new byte[1024000];

			while ((readLen = stream.read(data)) != -1) {
				outputStream.write(data, 0, readLen);
				outputStream.flush();
				Logger.debug("cp", "复制大小 = " + readLen);
			}
			stream.close();
			outputStream.close();
		} catch (IOException e) {
			e.printStackTrace();
			throw e;
		}
	}

	/**
	 * 清空应用文件目录后将压缩文件复制到该目录
	 */
	public boolean initFiles() {

		try {
			Logger.debug("cp", "~~~begin");
			String savePath = context.getFilesDir()
					.toString()
					+ "/";
			File fileContent = new File(savePath);
			if (!fileContent.exists()) {
				fileContent.mkdir();
			} else {
				// deleteFile removes the directory itself as well as its contents; the mkdirs on
				// the parent inside copyAsset recreates it before the zip is written.
				DeviceTool.deleteFile(savePath);
			}

			copyAsset(fileName, savePath + fileName);
			Logger.debug("cp", "~~~finished");
		} catch (Exception e) {
			e.printStackTrace();
			Logger.debug("cp", "~~~error");
			return false;
		}
		// This runs only when no exception reached the catch above. copyAsset passes its
		// IOExceptions on, so a failed copy is not recorded.
		context.getSharedPreferences("user_info", Context.MODE_PRIVATE).edit()
				.putBoolean("isInitFileFinish", true).commit();
		return true;
	}
}
