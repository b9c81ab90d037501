package com.weldeza.buyuzhafantian.egame;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
