/*
 * Shared string and int constants for page routing, fragment containers and the map bridge, held
 * as public static finals in a class with no other members.
 */
package com.velsanix.map.interfaces;

public class MapConstants {


    // Router Page Tag
    public static final String INDOOR_WALK_NAVI            = "indoorWalkNavi";
    public static final String INDOOR_WALK_SIMULATE        = "indoorWalkSimulate";
    public static final String AMAP_SUBWAY_NAVI            = "amapSubwayNavi";         // 步行+地铁导航页
    public static final String AMAP_SUBWAY_SIMULATE        = "amapSubwaySimulate";     // 步行+地铁模拟导航页
    public static final String AMAP_TAXI_NAVI              = "amapTaxiNavi";           // 打车导航页
    public static final String AMAP_TAXI_SIMULATE          = "amapTaxiSimulate";       // 打车模拟导航页
    public static final String AB_ROUTE_NAVI               = "ABRouteNavi";            // 室内路径导航页
    public static final String AB_ROUTE_SIMULATE           = "ABRouteSimulate";        // 室内路径模拟导航页
    public static final String DRIVE_AB                    = "driveab";

    /**
     * These page names are matched as plain strings, so exact spelling and case matter.
     */
    public static final String MAIN_PAGE                   = "mainPage";
    public static final String MAP_PAGE                    = "mapPage";
    public static final String ROUTE_SELECT_PAGE           = "routeSelectPage";
    public static final String START_EDIT_PAGE             = "startEditPage";

    public static final String AMAP_SELECT_POINT           = "AMap_Select_Point";         // 选点页面
    public static final String AMAP_SELECT_POINT_DIRECT    = "AMap_Select_Point_Direct";
    public static final String SHARE_POSITION_PAGE         = "SharePositionPage";         // 发送位置页




    // Router Match
    public static final String MAP_PAGE_TAG                = "MapPage";
    /**
     * MAP_PAGE_TAG, just above, is the key IndoorMapController uses both to drop the cached page
     * and to get the page fragment factory. MAP_PAGE_ID holds the same value, "MapPage".
     */
    public static final String ROUTE_2D                    = "2DRoute";
    public static final String NAVI_2D                     = "2DNavi";
    public static final String SIMULATE_2D                 = "2DSimulate";


    public static final String AR_MAP                      = "ARMap";
    public static final String MAP_3D                      = "3DMap";

    /**
     * Each flag is a distinct int, so the flags can be told apart with ==.
     */
    public static final int FLAG_CLEAR_TOP  = 0x0FF00000;

    public static final int FLAG_REORDER    = 0x0F100001;
    public static final int FLAG_NEW_TASK   = 0x0F100002;
    public static final int FLAG_SHOW_FULL  = 0x0F200001;
    public static final int FLAG_SHOW_SUB   = 0x0F200002;
    public static final int FLAG_HIDE       = 0x0F200003;


    // Android Resource

    // 主容器
    public static final int CONTAINER_ID = 0x0F300001;
    /**
     * CONTAINER_ID, above, is passed as the container view id to FragmentTransaction.add when the
     * indoor page fragment is added, so a view with that id must exist in the map fragment's
     * layout.
     */
    public static final int NAVI_ID = 0x0F030001;
    public static final int NAVI_ID_2 = 0x0F030002;
    public static final int NAVI_ID_3 = 0x0F030003;
    public static final int ROUTE_ID = 0x0F400001;




    // Map Page Constants
    public static final String MAP_PAGE_ID = "MapPage";


    // Indoor Route, MapKit Constants
    // SCHEME
    public static final String AMAP_SCHEME = "amap";
    /**
     * AMAP_SOURCE holds the same string as AMAP_SCHEME, so a check against either one matches the
     * same value.
     */
    public static final String AMAP_SOURCE = "amap";

    public static final String AMAP_POI = "amapPoi";
    public static final String AMAP_BD_LIST = "amapBDList";
    public static final String AMAP_POI_DETAIL = "amapPoiDetail";
    public static final String AMAP_POI_EXTRA = "amapPoiExtra";
    public static final String AMAP_ROUTE = "amapRoute";

    // HOST
    public static final String AMAP_DRIVE_NAVI = "amapDriveNavi";
    /**
     * Each HOST name pairs a travel mode with navi, simulate or route.
     */
    public static final String AMAP_DRIVE_SIMULATE = "amapDriveSimulate";
    public static final String AMAP_DRIVE_ROUTE = "amapDriveRoute";
    public static final String AMAP_BUS_NAVI = "amapBusNavi";
    public static final String AMAP_BUS_SIMULATE = "amapBusSimulate";
    public static final String AMAP_WALK_NAVI = "amapWalkNavi";
    public static final String AMAP_WALK_SIMULATE = "amapWalkSimulate";







}
