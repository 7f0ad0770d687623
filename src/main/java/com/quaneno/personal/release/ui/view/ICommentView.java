/*
 * Single callback that hands the comment list view a new MultiListBean to show.
 */
package com.quaneno.personal.release.ui.view;

import com.quaneno.commonlib.base.view.IBaseView;
import com.quaneno.commonlib.bean.MultiListBean;

public interface ICommentView extends IBaseView {
    void updateList(MultiListBean listBean);
}
