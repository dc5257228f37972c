package com.evvavio.api;

import android.content.Context;

import com.velsanix.location.api.DXIntegratedLocationManager;
import com.velsanix.map.factory.DXFactoryManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Callbacks the host implements to get map, location, navigation, selection and page events from
 * the SDK. There are no default methods, so every callback must be implemented.
 */
public interface DXEvvaVioListener {


    /**
     * 地图配置数据状态改变回调函数
     */
    void onMapConfigDataStateChanged(Context context, int state);

    /**
     * //构建地图控制器
     */
    void onMapControllerInit(DXFactoryManager controller);

    /**
     * 构建定位管理器
     */
    void onLocationManagerInit(DXIntegratedLocationManager locationManager);

    /**
     * 进入区域回调函数
     */
    void onDidEnterRegion(String positionId);

    /**
     * 离开区域回调函数
     */
    void onDidExitRegion(String positionId);

    /**
     * 定位点位置改变回调函数
     * param locationPoint 定位点位置
     */
    void onPositionChanged(DXLocationPoint locationPoint);

    /**
     * 导航事件回调函数
     */
    void onNavigationEvent(DXLocationPoint point, Map<String, Object> param);

    /**
     * 匹配建筑回调函数
     */
    void onMatchBuilding(boolean didFinishd);

    /**
     * 切换建筑按钮点击回调函数
     */
    void onChangeBuildingBtnClicked();

    /**
     * 建筑确定回调函数
     * param optionDatas 建筑信息列表
     */
    void onBuildingDecided(List<DXBuildingInfo> optionDatas);

    /**
     * 分享按钮点击回调函数
     */
    void onShareBtnClicked(String imgUrl, HashMap<String, String> param);

    /**
     * 页面返回回调函数
     */
    boolean onPageGoBack(int mode);

    /**
     * 选点完成回调
     * param locationPoint 选定点
     */
    void onSelectPointFinished(DXLocationPoint locationPoint);

    /**
     * 选点回调
     * param locationPoint 选定点
     */
    void onSelectPointChanged(DXLocationPoint locationPoint);

    /**
     * Description : 消息更新通知事件
     *
     * @param notifMessage 消息描述
     * @param notifId      消息编码
     */
    void onMessageUpdate(int notifId, String notifMessage);

}
