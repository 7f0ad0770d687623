package com.quaneno.project.bean.found;

/**
 * 描述	      收藏/取消收藏  刷新列表
 */
public class RefreshCollectEvent {
}
