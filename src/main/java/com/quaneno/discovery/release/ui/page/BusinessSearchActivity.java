/*
 * Runs the business search screen on top of BaseSearchActivity, with BusinessSearchPresenter
 * holding the chosen filter ids and the option lists. Opening a tab asks the presenter to refresh
 * that tab's list, which comes back through refreshIndustryList or refreshInvestAndSortList into
 * the first filter list. Picking a row stores its id in the presenter and searches, and replies
 * come back through setTabBarData and refreshSearchResult. openTab is the only panel state, and
 * each path that hides the panel goes through closeFilter, so the tab highlight and the second
 * list stay in step.
 */
package com.quaneno.discovery.release.ui.page;

import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.quaneno.commonlib.base.adapter.ViewHolder;
import com.quaneno.commonlib.bean.MultiListBean;
import com.quaneno.commonlib.interfaces.OnItemClickListener;
import com.quaneno.commonlib.view.RefreshListView;
import com.quaneno.discovery.R;
import com.quaneno.discovery.release.adapter.BusinessSearchResultAdapter;
import com.quaneno.discovery.release.adapter.SearchFilterItemAdapter;
import com.quaneno.discovery.release.adapter.SearchFilterWhiteGroundAdapter;
import com.quaneno.discovery.release.bean.BusinessSearchResultBean;
import com.quaneno.discovery.release.bean.BusinessSearchResultBean.IndustryBean;
import com.quaneno.discovery.release.presenter.BusinessSearchActivityView;
import com.quaneno.discovery.release.presenter.BusinessSearchPresenter;

import java.util.List;

/**
 * Business search (from "2"), and the business channel (from "3", results only, filters taken from
 * the "route" action). A keyword search clears the filters; the tab bar opens a panel of industry
 * (with a second level), investment or sort options, and picking one searches with all filters.
 */
@Route(path = "/discovery/business/search")
public class BusinessSearchActivity extends BaseSearchActivity<BusinessSearchPresenter> implements BusinessSearchActivityView,
        SearchFilterItemAdapter.OnItemSelectedListener {
    private TextView tvIndustry;
    private TextView tvInvestment;
    private TextView tvSort;
    private RefreshListView refreshView;
    private View llFilter;
    private RecyclerView rvFilterSecond;
    private BusinessSearchResultAdapter resultAdapter;
    private SearchFilterItemAdapter filterAdapter;
    private SearchFilterWhiteGroundAdapter filterSecondAdapter;
    /**
     * The tab whose options the panel shows, or null while the panel is closed.
     */
    private View openTab;
    /**
     * The keyword of the last request. Filter changes and retries reuse it and do not re-read the
     * search box.
     */
    private String keyword;

    @Override
    protected int getContentViewId() {
        return R.layout.business_search_activity;
    }

    @Override
    protected BusinessSearchPresenter initPresenter() {
        return new BusinessSearchPresenter();
    }

    @Override
    protected void initView() {
        super.initView();
        tvIndustry = findViewById(R.id.tv_industry);
        tvInvestment = findViewById(R.id.tv_investment);
        tvSort = findViewById(R.id.tv_sort);
        refreshView = findViewById(R.id.refresh_view);
        llFilter = findViewById(R.id.ll_filter);
        resultAdapter = new BusinessSearchResultAdapter(this);
        refreshView.setAdapter(resultAdapter);
        filterAdapter = new SearchFilterItemAdapter(this);
        RecyclerView rvFilterFirst = findViewById(R.id.rv_filter_first);
        rvFilterFirst.setLayoutManager(new LinearLayoutManager(this));
        rvFilterFirst.setAdapter(filterAdapter);
        filterSecondAdapter = new SearchFilterWhiteGroundAdapter(this);
        rvFilterSecond = findViewById(R.id.rv_filter_second);
        rvFilterSecond.setLayoutManager(new LinearLayoutManager(this));
        rvFilterSecond.setAdapter(filterSecondAdapter);
    }

    @Override
    protected void initListener() {
        super.initListener();
        tvIndustry.setOnClickListener(this);
        tvInvestment.setOnClickListener(this);
        tvSort.setOnClickListener(this);
        findViewById(R.id.view_filter_shade).setOnClickListener(this);
        filterAdapter.setOnItemSelectedListener(this);
        filterAdapter.setOnItemClickListener(new OnItemClickListener<IndustryBean>() {
            @Override
            public void onItemClick(ViewHolder holder, IndustryBean industryBean, int position) {
                // Tabs are compared by identity. One first list serves all three tabs, so openTab
                // decides which id a click sets.
                if (openTab == tvIndustry) {
                    mPresenter.setIndustrySelectedId(industryBean.getId());
                    if (industryBean.getChlidren() == null || industryBean.getChlidren().isEmpty()) {
                        // Picking a leaf industry clears any child chosen under the previous
                        // industry before searching.
                        mPresenter.setIndustrySecondId(0);
                        searchWithFilters();
                    } else {
                        // Re-marks the list; binding the selected row shows its children.
                        mPresenter.refreshIndustryList();
                    }
                } else {
                    if (openTab == tvInvestment) {
                        mPresenter.setInvestSelectedId(industryBean.getId());
                    } else {
                        // When openTab is neither the industry nor the investment tab, the panel
                        // is showing sort options.
                        mPresenter.setSortSelectedId(industryBean.getId());
                    }
                    searchWithFilters();
                }
            }
        });
        filterSecondAdapter.setOnItemClickListener(new OnItemClickListener<IndustryBean>() {
            @Override
            public void onItemClick(ViewHolder holder, IndustryBean industryBean, int position) {
                // The first-level id was already stored when its row was clicked, so this search
                // uses both ids.
                mPresenter.setIndustrySecondId(industryBean.getId());
                searchWithFilters();
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Clicking the open tab again closes the panel. Clicking another tab switches straight to
        // its options.
        if (v == tvIndustry || v == tvInvestment || v == tvSort) {
            if (openTab == v) {
                closeFilter();
            } else {
                openFilter(v);
            }
        } else if (v.getId() == R.id.view_filter_shade) {
            closeFilter();
        }
    }

    private void openFilter(View tab) {
        // A tab opens only when the presenter has options for it. For example, before any reply
        // has filled the lists, size is 0, so the click does nothing and the tab stays unmarked.
        int size = tab == tvIndustry ? mPresenter.getIndustryListSize()
                : tab == tvInvestment ? mPresenter.getInvestSize() : mPresenter.getSortListSize();
        if (size == 0) {
            return;
        }
        // Closing first clears the previous tab's selected state and hides any second list left
        // from an earlier industry pick.
        closeFilter();
        openTab = tab;
        tab.setSelected(true);
        if (tab == tvIndustry) {
            mPresenter.refreshIndustryList();
        } else if (tab == tvInvestment) {
            mPresenter.refreshInvestList();
        } else {
            mPresenter.refreshSortList();
        }
        llFilter.setVisibility(View.VISIBLE);
    }

    private void closeFilter() {
        // With nothing open it only hides the views, so callers may run it at any time.
        if (openTab != null) {
            openTab.setSelected(false);
            openTab = null;
        }
        rvFilterSecond.setVisibility(View.GONE);
        llFilter.setVisibility(View.GONE);
    }

    private void searchWithFilters() {
        closeFilter();
        // Filter searches pass true, as do onRetry and the channel's first load; a new keyword
        // search passes false.
        mPresenter.requestSearchData(keyword, true);
    }

    @Override
    void showFirstSearchResult() {
        if (isBusinessChannel) {
            // The channel's action carries the filters under the names of the request.
            Uri route = Uri.parse(getIntent().getStringExtra("route"));
            // The keyword is null when the action has no keyword parameter.
            keyword = route.getQueryParameter("keyword");
            // For example, a query of industry_id=5&sort_type=2 sets industry 5 and sort 2, and
            // the absent child and investment ids become 0.
            mPresenter.setIndustrySelectedId(queryInt(route, "industry_id"));
            mPresenter.setIndustrySecondId(queryInt(route, "c_industry_id"));
            mPresenter.setInvestSelectedId(queryInt(route, "investment_id"));
            mPresenter.setSortSelectedId(queryInt(route, "sort_type"));
            mPresenter.requestSearchData(keyword, true);
        } else {
            showCurrentSearchResult();
        }
    }

    private static int queryInt(Uri uri, String key) {
        String value = uri.getQueryParameter(key);
        // A missing or empty parameter gives 0, the same value used to clear a filter. A
        // non-numeric value makes parseInt throw NumberFormatException.
        return TextUtils.isEmpty(value) ? 0 : Integer.parseInt(value);
    }

    @Override
    void showCurrentSearchResult() {
        closeFilter();
        // A keyword search reads the box and resets all four filter ids to 0, so it searches the
        // keyword alone.
        keyword = etSearch.getText().toString();
        mPresenter.setIndustrySelectedId(0);
        mPresenter.setIndustrySecondId(0);
        mPresenter.setInvestSelectedId(0);
        mPresenter.setSortSelectedId(0);
        mPresenter.requestSearchData(keyword, false);
    }

    @Override
    public void onRetry() {
        // Repeats the last request with the stored keyword and whatever filter ids the presenter
        // holds now.
        mPresenter.requestSearchData(keyword, true);
    }

    @Override
    public void setTabBarData(BusinessSearchResultBean.SelectTagBean selectTag) {
        // The labels come from the reply's select_tag, so they name the filters the reply was
        // built with.
        tvIndustry.setText(selectTag.getIndustry());
        tvInvestment.setText(selectTag.getInvestment());
        tvSort.setText(selectTag.getSort_type());
    }

    @Override
    public void refreshSearchResult(MultiListBean searchResult) {
        // Scrolling to the top first makes a new result list start at its first item instead of
        // the old scroll offset.
        refreshView.getRecyclerView().scrollToPosition(0);
        refreshView.setBaseListBean(searchResult);
    }

    @Override
    public void refreshIndustryList(List<IndustryBean> list) {
        // Hidden before the rebind. If binding the selected row calls onItemSelected, that call
        // shows the list again with the row's children.
        rvFilterSecond.setVisibility(View.GONE);
        filterAdapter.upDataList(list, true);
    }

    @Override
    public void refreshInvestAndSortList(List<IndustryBean> invest) {
        // Investment and sort share this path; openTab decides which id a click on these rows
        // sets.
        filterAdapter.upDataList(invest, false);
    }

    /**
     * Called while the selected industry row is bound: its children fill the second list.
     */
    @Override
    public void onItemSelected(IndustryBean industryBean, int pPosition) {
        filterSecondAdapter.upDataList(industryBean.getChlidren());
        rvFilterSecond.setVisibility(View.VISIBLE);
    }
}
