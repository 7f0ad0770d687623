/*
 * Runs a keyword search for business results and drives the search screen's view from the
 * response. requestSearchData sends either all-zero filters or the four stored filter IDs,
 * depending on isTab. On the IO thread, a map step caches the response data and takes the
 * server-flagged industry as the new selected ID. The main-thread observer then shows tab bar
 * data, the result list, or an empty, error or idle state, depending on whether the results area
 * is visible. The refresh and size methods for the industry, investment and sort lists read only
 * that cached response, so they do nothing or return 0 until a search has produced one.
 */
package com.quaneno.discovery.release.presenter;

import com.quaneno.commonlib.bean.BaseBean;
import com.quaneno.commonlib.rx.CommonObserver;
import com.quaneno.commonlib.util.NetErrorUtil;
import com.quaneno.discovery.release.bean.BusinessSearchResultBean;
import com.quaneno.discovery.release.model.DiscoveryModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * 商机搜索：
 */

public class BusinessSearchPresenter extends BaseSearchActivityPresenter<BusinessSearchActivityView> {

    /**
     * Data of the latest search response, written in the map step of requestSearchData; the list
     * and size methods treat null as no data.
     */
    private BusinessSearchResultBean businessSearchResultBean;
    /**
     * Set by the view, but each search response overwrites it with the ID of any industry the
     * server flagged as selected; refreshIndustryList compares item IDs against it.
     */
    private int industrySelectedId;
    private int industrySecondId;//第二级行业ID
    private int investSelectedId;
    private int sortSelectedId;

    public int getIndustrySecondId() {
        return industrySecondId;
    }

    public void setIndustrySecondId(int industrySecondId) {
        this.industrySecondId = industrySecondId;
    }

    public int getInvestSelectedId() {
        return investSelectedId;
    }

    public void setInvestSelectedId(int investSelectedId) {
        this.investSelectedId = investSelectedId;
    }

    public int getSortSelectedId() {
        return sortSelectedId;
    }

    public void setSortSelectedId(int sortSelectedId) {
        this.sortSelectedId = sortSelectedId;
    }

    public void setIndustrySelectedId(int industrySelectedId) {
        this.industrySelectedId = industrySelectedId;
    }

    /**
     * With isTab false all four filters go out as 0, so a plain keyword search ignores the stored
     * filter IDs; with true the stored IDs are sent as they stand.
     */
    public void requestSearchData(String keyword, boolean isTab) {
        mMvpView.showLoadingView();
        int industry = 0, child_industry = 0, investment = 0, sort_type = 0;
        if (isTab) {
            industry = industrySelectedId;
            child_industry = industrySecondId;
            investment = investSelectedId;
            sort_type = sortSelectedId;
        }
        DiscoveryModel.getBusinessSearchResultData(keyword, industry, child_industry, investment, sort_type)
                .subscribeOn(Schedulers.io())
                .map(new Function<BaseBean<BusinessSearchResultBean>, BaseBean<BusinessSearchResultBean>>() {
                    @Override
                    public BaseBean<BusinessSearchResultBean> apply(BaseBean<BusinessSearchResultBean> businessSearchResultBeanBaseBean) throws Exception {
                        // Cached here on the IO scheduler, before the view callbacks run, so the
                        // list refresh methods work from the newest response.
                        businessSearchResultBean = businessSearchResultBeanBaseBean.getData();
                        List<BusinessSearchResultBean.IndustryBean> industryBeans = businessSearchResultBeanBaseBean.getData().getIndustry();
                        if (industryBeans != null && industryBeans.size() > 0) {
                            // If several items are flagged selected, the last one's ID wins; if
                            // none is flagged, industrySelectedId keeps its earlier value.
                            for (BusinessSearchResultBean.IndustryBean industryBean : industryBeans) {
                                if (industryBean.isSelected()) {
                                    industrySelectedId = industryBean.getId();
                                }
                            }
                        }
                        return businessSearchResultBeanBaseBean;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mMvpView.<BaseBean<BusinessSearchResultBean>>bindActivityDestroy())
                .subscribe(new CommonObserver<BaseBean<BusinessSearchResultBean>>() {
                    @Override
                    public void onSuccess(BaseBean<BusinessSearchResultBean> pData) {
                        // The tab bar is updated whenever select_tag is present, even when the
                        // result list is empty.
                        if (pData.getData().getSelect_tag() != null) {
                            mMvpView.setTabBarData(pData.getData().getSelect_tag());
                        }
                        if (pData.getData().getListBean().getSize() > 0) {
                            mMvpView.refreshSearchResult(pData.getData().getListBean());
                            mMvpView.hideLoadingView();
                        } else {
                            // With the results area showing, an empty page switches to the empty
                            // view; otherwise the loading indicator is just hidden.
                            if (mMvpView.isShowSearchResult())
                                mMvpView.showEmptyViewEnable(false);
                            else mMvpView.hideLoadingView();
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        NetErrorUtil.Toast(e);
                        // The toast is shown in both cases; only a visible results area gets the
                        // error view.
                        if (mMvpView.isShowSearchResult()) mMvpView.showErrorViewEnable(true);
                        else mMvpView.hideLoadingView();
                    }

                    @Override
                    public void onDataEmpty() {
                        if (mMvpView.isShowSearchResult()) mMvpView.showEmptyViewEnable(false);
                        else mMvpView.hideLoadingView();
                    }
                });
    }

    /**
     * Marks exactly the items whose ID equals industrySelectedId and clears the rest, e.g. with ID
     * 3 only item 3 ends up selected, then passes the whole list to the view; nothing happens
     * without a cached, non-empty list.
     */
    public void refreshIndustryList() {
        if (businessSearchResultBean != null && businessSearchResultBean.getIndustry() != null && businessSearchResultBean.getIndustry().size() > 0) {
            for (BusinessSearchResultBean.IndustryBean industryBean : businessSearchResultBean.getIndustry()) {
                if (industryBean.getId() == industrySelectedId)
                    industryBean.setSelected(true);
                else industryBean.setSelected(false);
            }
            mMvpView.refreshIndustryList(businessSearchResultBean.getIndustry());
        }
    }

    public int getIndustryListSize() {
        // Returns 0 both before any response is cached and when the response has no industry list.
        return (businessSearchResultBean != null && businessSearchResultBean.getIndustry() != null) ? businessSearchResultBean.getIndustry().size() : 0;
    }

    public void refreshInvestList() {
        if (businessSearchResultBean != null && businessSearchResultBean.getInvestment() != null && businessSearchResultBean.getInvestment().size() > 0) {
            // Investment and sort options share the view's refreshInvestAndSortList, so each call
            // replaces whatever that list was showing.
            mMvpView.refreshInvestAndSortList(businessSearchResultBean.getInvestment());
        }
    }

    public int getInvestSize() {
        return (businessSearchResultBean != null && businessSearchResultBean.getInvestment() != null) ? businessSearchResultBean.getInvestment().size() : 0;
    }

    public void refreshSortList() {
        if (businessSearchResultBean != null && businessSearchResultBean.getSort_type() != null && businessSearchResultBean.getSort_type().size() > 0) {
            mMvpView.refreshInvestAndSortList(businessSearchResultBean.getSort_type());
        }
    }

    public int getSortListSize() {
        return (businessSearchResultBean != null && businessSearchResultBean.getSort_type() != null) ? businessSearchResultBean.getSort_type().size() : 0;
    }

}
