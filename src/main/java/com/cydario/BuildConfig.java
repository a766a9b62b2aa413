package com.cydario;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.cydario";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 68;
  public static final String VERSION_NAME = "2.4.1";
  public static final String ENCODED_BUILD_VALUE = "MGY4YWI1OTAxMWJmYWViZDMxM2UyNDg5NjdlNTBhZWE5NTBhYjVkNDA5NGM2MDUxZTk5NDU4ZGQ4MzMyYjM1ZQ==";
  public static final String GIT_SHA = "419df3a56";
}
