package com.cydario.utils_ui;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.cydario.utils_ui";
  public static final String BUILD_TYPE = "release";
}
