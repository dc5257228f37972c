package com.branoro.events;

/**
 * @Describe 常用联系人变化
 */
public class ContactChangeEvent {

    /**
     * 联系人分组有变化
     */
    public static class ChangeEvent {
    }

    /**
     * 添加了联系人
     */
    public static class AddContactEvent {
    }

    /**
     * 移除了联系人
     */
    public static class RemoveContactEvent {
    }
}
