package com.cydario.upgrade;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.cydario.upgrade";
  public static final String BUILD_TYPE = "release";
}
