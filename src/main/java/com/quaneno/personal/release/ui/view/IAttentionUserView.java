/*
 * Callbacks for a user list: a new MultiListBean, and the result of changing attention on a user,
 * with id, position and new state on success.
 */
package com.quaneno.personal.release.ui.view;

import com.quaneno.commonlib.base.view.IBaseView;
import com.quaneno.commonlib.bean.MultiListBean;

public interface IAttentionUserView extends IBaseView {
    void updateList(MultiListBean listBean);

    void changeUserAttentionSuccess(long user_id, int position, boolean is_attention, String msg);

    void changeUserAttentionFail(String msg);
}
