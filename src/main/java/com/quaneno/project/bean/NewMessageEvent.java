package com.quaneno.project.bean;

/**
 * 描述	     有新的会话
 */
public class NewMessageEvent {
}
