/*
 * Holds one route service reply; code stays 1 until a reply sets 0.
 */
package com.evvavio.navigation;

import java.util.List;

public class RouteResult {
    public int code = 1;
    public  String message;
    public  Object data;
    public int type;
    public List<PoiInfo> routes;
}
