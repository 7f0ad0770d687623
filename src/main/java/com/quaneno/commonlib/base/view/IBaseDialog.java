package com.quaneno.commonlib.base.view;

/**
 * dialog基类接口
 */
public interface IBaseDialog {
    /**
     * 显示Dialog
     */
    void showDialog();

    /**
     * dialog是否显示
     *
     * @return
     */
    boolean isDialogShowing();

    /**
     * 关闭dialog
     */
    void hideDialog();
}
