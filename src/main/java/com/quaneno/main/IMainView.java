/*
 * View contract driven by MainPresenter: show a tab fragment by index, return the shown one, and
 * present update info.
 */
package com.quaneno.main;

import android.support.v4.app.Fragment;

import com.quaneno.commonlib.base.view.IBaseView;
import com.quaneno.project.bean.ApkUpdateBean;

public interface IMainView extends IBaseView {

    void showFragment(int type);

    Fragment getCurrentFragment();

    void showApkUpdateDialog(ApkUpdateBean permission);
}
