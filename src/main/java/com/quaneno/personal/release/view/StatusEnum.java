package com.quaneno.personal.release.view;

/**
 * @description：加载状态
 */
public enum StatusEnum {
    /**
     * Ordinals follow declaration order. Reordering changes ordinal() and compareTo results.
     */
    Loading,//加载中
    LoadSuccess, //加载成功
    LoadFailure //加载失败
}
