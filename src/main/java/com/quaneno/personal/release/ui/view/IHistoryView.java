/*
 * Callbacks for a history list: a new MultiListBean, and a signal that deletion has finished.
 */
package com.quaneno.personal.release.ui.view;

import com.quaneno.commonlib.base.view.IBaseView;
import com.quaneno.commonlib.bean.MultiListBean;

public interface IHistoryView extends IBaseView {
    void updateList(MultiListBean listBean);

    void finishDelete();
}
