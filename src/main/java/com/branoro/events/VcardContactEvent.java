package com.branoro.events;

/**
 * @Describe 名片中的号码已加入通讯录
 */
public class VcardContactEvent {
}
