package com.galsadex.android.chianFM;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.galsadex.android.chianFM";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "itest";
  public static final int VERSION_CODE = 29;
  public static final String VERSION_NAME = "1.5.5";
  public static final boolean ENABLE_LOGGING = false;
}
