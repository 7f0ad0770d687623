/*
 * Callbacks for a home page: page data from HomePageBean, list data from MultiListBean, and a
 * message saying whether changing attention on the user succeeded or failed.
 */
package com.quaneno.personal.release.ui.view;

import com.quaneno.commonlib.base.view.IBaseView;
import com.quaneno.commonlib.bean.MultiListBean;
import com.quaneno.personal.release.bean.HomePageBean;

public interface IHomePageView extends IBaseView{
    void updateView(HomePageBean bean);

    void updateList(MultiListBean listBean);

    void changeUserAttentionSuccess(String msg);

    void changeUserAttentionFail(String msg);
}
