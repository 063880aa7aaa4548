package uk.co.lanbeza.luna.libs.sollavia_mobile_access;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "uk.co.lanbeza.luna.libs.sollavia_mobile_access";
  public static final String BUILD_TYPE = "release";
  public static final String SOLLAVIA_APP_ID = "YOUR_APP_ID";
  public static final String SOLLAVIA_PASSWORD = "YOUR_PASSWORD";
  public static final String SOLLAVIA_SERVER_URL = "https://api.legicconnect.com/public/";
  public static final String SOLLAVIA_USER_NAME = "YOUR_USER_NAME";
}
