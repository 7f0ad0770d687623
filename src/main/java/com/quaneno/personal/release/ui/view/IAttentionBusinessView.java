/*
 * Callbacks for a list view that receives a new MultiListBean and learns whether deleting the item
 * at a position succeeded.
 */
package com.quaneno.personal.release.ui.view;

import com.quaneno.commonlib.base.view.IBaseView;
import com.quaneno.commonlib.bean.MultiListBean;

public interface IAttentionBusinessView extends IBaseView {
    void updateList(MultiListBean listBean);

    void deleteSuccess(int position);

    void deleteError(String msg);
}
