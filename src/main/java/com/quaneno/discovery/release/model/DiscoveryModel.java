package com.quaneno.discovery.release.model;

import com.quaneno.commonlib.bean.BaseBean;
import com.quaneno.discovery.release.bean.BusinessSearchResultBean;
import com.quaneno.discovery.release.bean.DiscoveryMultiListBean;
import com.quaneno.discovery.release.bean.HotSearchBean;
import com.quaneno.discovery.release.bean.SearchRelationBean;
import com.quaneno.discovery.release.net.DiscoveryApiManager;
import com.quaneno.project.network.ProjectApiManager;

import io.reactivex.Observable;

/**
 * 发现页面Model层
 */

public class DiscoveryModel {

    /**
     * 获取数据流(首页、全部、关注)
     * @param url 请求地址
     */
    public static Observable<BaseBean<DiscoveryMultiListBean>> getDiscoveryHomeData(String url) {
        // The service method uses @Url, so the caller supplies the whole request address for each
        // feed.
        return DiscoveryApiManager.doHttpRequest(DiscoveryApiManager.getDiscoveryService().getDiscoveryHomeData(url));
    }


    /**
     * 根据输入关键词搜索关联词
     * @param keyword 关键词
     */
    public static Observable<BaseBean<SearchRelationBean>> getSearchRelationData(String keyword) {
        // The keyword goes in a form-encoded POST body, not in the query string.
        return DiscoveryApiManager.doHttpRequest(DiscoveryApiManager.getDiscoveryService().getSearchRelationData(keyword));
    }

    /**
     * 获取热门搜索数据
     * @param type 1为探索 2为商圈
     */
    public static Observable<BaseBean<HotSearchBean>> getHotSearchData(String type) {
        return DiscoveryApiManager.doHttpRequest(DiscoveryApiManager.getDiscoveryService().getHotSearchData(type));
    }

    /**
     * 获取商圈页面搜索结果
     * @param keyword  #搜索内容
     * @param industryId  #主行业ID
     * @param childId  #子行业ID
     * @param investmentId  #融资条件
     * @param sortType  #排序条件
     */
    public static Observable<BaseBean<BusinessSearchResultBean>> getBusinessSearchResultData(String keyword, int industryId
            , int childId, int investmentId, int sortType) {
        // All four ints are always sent as query parameters. No value is dropped from the request.
        return DiscoveryApiManager.doHttpRequest(DiscoveryApiManager.getDiscoveryService().getBusinessSearchResultData(keyword, industryId
                ,childId, investmentId, sortType));
    }


    /**
     * 执行或取消关注
     * @param url 请求地址
     * @param term 对象
     * @param termId 对象ID
     * @param type 类型
     */
    public static Observable<BaseBean> doAttentionOrAgreeAction(String url, long term, long termId, int type) {
        // Uses the project module's shared service but the same response transformer as the
        // discovery calls.
        return DiscoveryApiManager.doHttpRequest(ProjectApiManager.getProjectCommonService().doAttentionOrAgree(url, term, termId,type));
    }
}
