package com.quaneno.project.bean;

/**
 * 描述：下载事件对象
 */

public class DownloadInfoEvent {
}
