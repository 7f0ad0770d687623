/*
 * Pairs a view contract with an abstract presenter. The view receives a loaded MultiListBean and
 * the outcome of a follow or like action, where the boolean tells success of doing from success of
 * undoing. The presenter's single entry point is requestData with an access token.
 */
package com.quaneno.discovery.release.contract;

import com.quaneno.commonlib.base.presenter.BasePresenter;
import com.quaneno.commonlib.base.view.IBaseView;
import com.quaneno.commonlib.bean.MultiListBean;
import com.quaneno.project.bean.found.FoundAttentionBaseBean;

public interface DiscoveryItemContract {

    interface BaseView extends IBaseView {
        /**
         * 数据请求成功
         * @param listBean item数据列表
         */
        void refreshList(MultiListBean listBean);

        /**
         * 关注或点赞成功后回调
         * @param attentionBean 关注或点赞项目bean
         * @param attentionOrAgree true为执行关注或点赞成功 false为取消关注或点赞成功
         */
        void doAttentionSucceed(FoundAttentionBaseBean.FollowActionBean attentionBean, boolean attentionOrAgree);
    }



    abstract class Presenter<T extends IBaseView> extends BasePresenter<T> {
        public abstract void requestData(String accessToken);
    }
}
