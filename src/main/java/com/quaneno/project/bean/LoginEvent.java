package com.quaneno.project.bean;

/**
 * 描述：登录成功事件
 */

public class LoginEvent {
}
