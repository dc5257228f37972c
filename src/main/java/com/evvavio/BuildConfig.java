package com.evvavio;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.evvavio";
  public static final String BUILD_TYPE = "release";
  // The SDK's services on this machine (the stand-in servers' HTTP port).
  public static final String ESCAPE_ROUTE_URL = "http://localhost:8080/RouteServiceForMetro39/calcEscapeRoute";
  public static final String PERSON_URL = "http://localhost:8080/nav-manager/app/getPerson";
  public static final String STATION_QUERY_URL = "http://localhost:8080/proxy/dxstation-query/user/getUrlStr";
}
