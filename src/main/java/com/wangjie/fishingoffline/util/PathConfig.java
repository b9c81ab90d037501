package com.wangjie.fishingoffline.util;

import android.os.Environment;

import java.io.File;

/**
 * 路径配置
 * 
 */
public interface PathConfig {
	/** 资源基本路径 */
	public static final String basePath = Environment.getExternalStorageDirectory().getPath()
			+ File.separator + "fishingoffline";

}
