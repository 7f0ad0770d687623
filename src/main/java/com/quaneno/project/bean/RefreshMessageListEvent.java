package com.quaneno.project.bean;

/**
 * 描述      刷新消息列表页面的事件
 */
public class RefreshMessageListEvent {
}
