/*
 * Event carrying a subscription change action and, when set, the affected service id;
 * needChatFinish starts true and can be cleared by whoever posts it.
 */
package com.branoro.serviceno.event;

/**
 * description：服务号订阅数据状态改变
 */
public class ServiceSubscribeChangeEvent {

    private Action action;
    private String serviceId;

    /**
     * 如果为true，则聊天界面需要finish当前页面
     */
    public boolean needChatFinish = true;

    public ServiceSubscribeChangeEvent(Action action){
        this.action = action;
    }

    public Action getAction() {
        return action;
    }

    public enum Action{
        ADD,
        DELETE,
        REFRESH,
    }

    public String getServiceId() {
        return serviceId;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }
}
