/*
 * String constants used as names: the first group names point-of-interest detail popup types, the
 * second names map states. They are public static but not final, so any code can reassign them.
 */
package com.velsanix.navigation.extension;

public class ExtensionSDK {
    // 内部类型名称
    public static String poiDetail = "XMPoiDetail";                      // 详情弹框
    public static String poiDetailParking = "XMPoiDetailParking";    // 停车
    public static String poiDetailUserInfo = "XMPoiDetailUserInfo";  // 用户信息编辑
    public static String poiDetailNodeName = "XMPoiDetailNodeName";  // 导航节点名称编辑

    // 地图内部状态
    public static String mapStateSimulateNavi = "MapStateSimulateNavi";  // 模拟导航
    public static String mapStateNavi = "MapStateNavi";                  // 导航中
    public static String mapStateScan = "MapStateScan";                  // 扫描中
}
