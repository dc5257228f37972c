/*
 * Extends IMMessage with four fields used to show a recent-conversation row. Callers set these
 * values, and nothing in this class derives them from the inherited message data. count reads as 0
 * until it is set.
 */
package com.branoro.model;

import com.drarezo.im.api.model.IMMessage;

public class IMMessageWithGroup extends IMMessage {
    /*
    * 最近会话的群名称
    */
    private String groupName;
    /*
    * 会话id：单聊->用户id；群聊->群id;
    * 用于重绘列表item，判断是否为同一会话
    */
    private String otherId;
    /*
    * 会话类型：专指展示未读数使用;
    * 单聊 or 组织架构群 -> 1
    * 普通群 -> count
    */
    private int count;
    /*
    * 群组or个人头像url
    */
    private String headinfo;

    public int getCount() {
        return count;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getHeadinfo() {
        return headinfo;
    }

    public String getOtherId() {
        return otherId;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setHeadinfo(String headinfo) {
        this.headinfo = headinfo;
    }

    public void setOtherId(String otherId) {
        this.otherId = otherId;
    }

}
