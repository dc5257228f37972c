/*
 * Stamps each report with the trace id, the current network state, server and client times, the
 * visible scene and the user id, then hands it down the chain. A network listener registered at
 * construction keeps one shared network model up to date, and each processed report is given that
 * same model object.
 */
package com.branoro.agent.agent_log.process.processor;

import com.branoro.agent.agent_log.model.NetWorkModel;
import com.branoro.agent.agent_log.model.ReportData;
import com.branoro.agent.agent_log.process.processor.base.BaseProcessor;
import com.branoro.agent.common.ApmEnv;
import com.branoro.agent.common.AppActiveDelegate;
import com.branoro.agent.common.utils.DeviceInfo;
import com.branoro.agent.common.utils.NetworkUtils;
import com.branoro.agent.common.utils.ServerTimeUtil;

/**
 * 自动填充属性：网络、traceId、时间相关
 */
public class AutoFillProcessor extends BaseProcessor {

    /**
     * Registered once in the constructor, so each AutoFillProcessor instance adds its own
     * listener.
     */
    NetworkUtils.OnNetworkStatusChangedListener listener = null;
    /**
     * Written by the listener callbacks and read while reports are processed; until the first
     * callback its type is whatever NetWorkModel starts with.
     */
    NetWorkModel netWorkModel = new NetWorkModel();

    public AutoFillProcessor() {
        createListener();
    }

    private void createListener() {
        listener = new NetworkUtils.OnNetworkStatusChangedListener() {
            @Override
            public void onConnected(NetworkUtils.NetworkType networkType) {
                // Strips the "NETWORK_" prefix from the enum name, so a constant named
                // NETWORK_WIFI is stored as "WIFI".
                netWorkModel.setType(networkType.name().replace("NETWORK_", ""));
            }

            @Override
            public void onDisconnected() {
                netWorkModel.setType("NoNetwork");
            }
        };
        NetworkUtils.registerNetworkStatusChangedListener(listener);
    }

    @Override
    public void process(ReportData data) {
        data.setTrackerId(DeviceInfo.getTraceId());
        data.setNetwork(netWorkModel);
        // A report without a client time is treated as created now, so the current server time and
        // clock are taken; otherwise server time is derived from the client time the caller set.
        if (data.getClientTime() == null) {
            data.setTime(ServerTimeUtil.getServerTime());
            data.setClientTime(System.currentTimeMillis());
        } else {
            data.setTime(ServerTimeUtil.getServerTime(data.getClientTime()));
        }
        data.setCurpage(AppActiveDelegate.INSTANCE.getVisibleScene());
        data.setUserId(ApmEnv.getUserId());
        next(data);
    }
}
