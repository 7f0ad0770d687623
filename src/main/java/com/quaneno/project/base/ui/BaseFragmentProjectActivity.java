package com.quaneno.project.base.ui;

import android.support.v4.app.Fragment;

import com.quaneno.commonlib.base.presenter.BasePresenter;

/**
 * 主要有Fragment的Activity基类
 */
public abstract class BaseFragmentProjectActivity<P extends BasePresenter> extends BaseProjectActivity<P> {
    /**
     * 获取当前使用的fragment
     *
     * @return fragment
     */
    public abstract Fragment getCurrentFragment();
}
