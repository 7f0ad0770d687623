/*
 * Single callback that redraws the info screen from a FastLoginBean.
 */
package com.quaneno.personal.release.ui.view;

import com.quaneno.commonlib.base.view.IBaseView;
import com.quaneno.project.bean.FastLoginBean;

public interface IInfoView extends IBaseView {
    void refreshUI(FastLoginBean loginBean);
}
