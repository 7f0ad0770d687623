package com.quaneno.discovery.release.net;

import com.quaneno.commonlib.bean.BaseBean;
import com.quaneno.discovery.release.bean.BusinessSearchResultBean;
import com.quaneno.discovery.release.bean.DiscoveryMultiListBean;
import com.quaneno.discovery.release.bean.HotSearchBean;
import com.quaneno.discovery.release.bean.SearchRelationBean;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * 发现页面网络请求接口
 */

public interface DiscoveryService {

    /**
     * 获取发现页面各Fragment的data数据
     */
    @GET
    Observable<BaseBean<DiscoveryMultiListBean>> getDiscoveryHomeData(@Url String url);

    /**
     * 根据输入关键词搜索关联词
     */
    @FormUrlEncoded
    @POST("api/word/search")
    Observable<BaseBean<SearchRelationBean>> getSearchRelationData(@Field("keyword") String key_word);

    /**
     * 获取热搜数据
     */
    @GET("api/feed/hot_search")
    Observable<BaseBean<HotSearchBean>> getHotSearchData(@Query("type") String type);

    /**
     * 获取商圈页面搜索结果
     * @param keyword  #搜索内容
     * @param industryId  #主行业ID
     * @param childId  #子行业ID
     * @param investmentId  #融资条件
     * @param sortType  #排序条件
     */
    @GET("api/project/list")
    Observable<BaseBean<BusinessSearchResultBean>> getBusinessSearchResultData(@Query("keyword") String keyword, @Query("industry_id") int industryId
            , @Query("c_industry_id") int childId, @Query("investment_id") int investmentId, @Query("sort_type") int sortType);

}
