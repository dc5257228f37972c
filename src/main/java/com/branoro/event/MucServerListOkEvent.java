package com.branoro.event;

/**
 * @Describe 服务器地址列表已获取
 */
public class MucServerListOkEvent {
}
