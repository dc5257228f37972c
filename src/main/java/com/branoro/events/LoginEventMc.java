package com.branoro.events;

/**
 * @Describe mc登录事件
 */
public class LoginEventMc {
}
