package com.cydario.appstrings;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.cydario.appstrings";
  public static final String BUILD_TYPE = "release";
}
