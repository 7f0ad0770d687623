package com.quaneno.project.bean;

/**
 * 描述：退出登录事件
 */

public class LogOutEvent {

}
