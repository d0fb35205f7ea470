package com.daltevex.connectedinvestors;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.connectedinvestors.cix_app";
  public static final String BUILD_TYPE = "release";
  public static final String OAUTH_CLIENT_ID = "YOUR_OAUTH_CLIENT_ID.apps.googleusercontent.com";
  public static final String BASE_URL = "https://app.example/api/";
  public static final int VERSION_CODE = 141;
  public static final String VERSION_NAME = "1.03.105";
  public static final String URL = "https://app.example";
  public static final int CI_SUPPORT_USER_ID = 2;
  public static final String ONE_MONTH_SUBSCRIPTION = "com.connectedinvestors.prod.onemonthsubscription";
  public static final String SIX_MONTH_SUBSCRIPTION = "com.connectedinvestors.prod.sixmonthsubscription";
  public static final String TWELVE_MONTH_SUBSCRIPTION = "com.connectedinvestors.prod.twelvemonthsubscription";
  public static final String CREATE_PROPERTY_URL = "https://app.example/property-v3/creation-flow?app=true";
  public static final String PLATFORM_URL = "https://app.example/platform";
  public static final String PIN_URL = "https://app.example/pinpoint-profits";
  public static final String GET_FUNDED_URL = "https://funding.example/borrower-apply?action=flip";
  public static final String APPS_URL = "https://app.example/apps?isMoblieApp=true";
  public static final String PRIVACY_URL = "https://app.example/content/privacy-policy?isMoblieApp=true";
  public static final String TERMS_OF_USE = "https://app.example/content/terms-of-use?isMoblieApp=true";

  public static final long TIMESTAMP = 1766780904105L;
}
