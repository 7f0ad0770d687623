package com.quaneno.commonlib.network._interface;

import android.content.Context;

import com.quaneno.commonlib.interfaces.IRefreshListBottomView;

/**
 * app UI设置
 */
public interface AppUiSetting {

    /**
     * 刷新列表底部的 视图
     * @param context 上下文
     */
    IRefreshListBottomView getRefreshListBottomViewUnComplete(Context context);

    /**
     * 普通列表底部视图
     * @param context 上下文
     */
    IRefreshListBottomView getRefreshListNormalBottomView(Context context);
}
