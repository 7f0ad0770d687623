/*
 * Extends the search view contract with callbacks for the business search page: the selected tag
 * bar, the result list, the industry list, and one list that carries both investment and sort
 * options as IndustryBean items.
 */
package com.quaneno.discovery.release.presenter;

import com.quaneno.commonlib.bean.MultiListBean;
import com.quaneno.discovery.release.bean.BusinessSearchResultBean;
import com.quaneno.discovery.release.contract.SearchActivityContract;

import java.util.List;

public interface BusinessSearchActivityView extends SearchActivityContract.BaseView {

    void setTabBarData(BusinessSearchResultBean.SelectTagBean selectTag);

    void refreshSearchResult(MultiListBean searchResult);

    void refreshIndustryList(List<BusinessSearchResultBean.IndustryBean> list);

    void refreshInvestAndSortList(List<BusinessSearchResultBean.IndustryBean> invest);

}
