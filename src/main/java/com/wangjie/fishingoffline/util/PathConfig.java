package com.wangjie.fishingoffline.util;

/**
 * 路径配置
 * 
 */
public interface PathConfig {
	/** 资源基本路径 */
	public static final String basePath = null;

}
