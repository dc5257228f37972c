/*
 * Holds shared, mutable static settings for the location service: the native library that
 * LocationEvaluator loads, the delay before the positioning runnable fires, the version, unit and
 * key tags written into each offline request, and the error code set on results whose JSON cannot
 * be parsed. The fields are public and non-final, so a value changed at run time is what the next
 * read sees.
 */
package com.velsanix.navigation.location.services;

public class Config {

    // compute executor timer
    static public int executionDelayMs = 500;

    // 配置支持的JniLibrary
    static public String nativeLibraryName = "indoorLocation";

    static public int defaultBufferSize = 100;

    static public int defaultQueueCapacity = 100;

    static public int defaultSampleRate = 30;

    static public int defaultWindowSize = 30;
    static public int minUpdateLevel = 1;
    static public int maxUpdateLevel = 1;

    // sensor rate for listeners registered by the simulator (1 = SensorManager.SENSOR_DELAY_GAME)
    static public int SENSOR_DELAY = 1;

    static public int defaultRetryCount = 1;
    static public int maxRetryCount = 3;

    static public int requestKeyLevel = 1;
    static public int requestUnitLevel = 1;
    static public boolean enableLogging = true;
    static public boolean enableCaching = true;
    static public boolean enableGeofencing = true;

    // request version String
    public static String requestVersion = "NULL";

    // request unit_tag String
    public static String requestUnitTag = "NULL";

    // request key_tag String
    public static String requestKeyTag = "NULL";

    static public int unusedCounter;

    /**
     * 解析position_result字符串时出错的错误码
     */
    static public int parseErrorCode = 404;

    static public int defaultListSize = 50;
}
