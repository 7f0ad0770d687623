/*
 * Shows discovery results as five tabbed pages, one fragment per entry of URLS, labelled by
 * TITLES. The first search builds the pages, the adapter and the tab strip. Later searches hand
 * the new keyword to the existing pages instead of rebuilding them.
 */
package com.quaneno.discovery.release.ui.page;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.quaneno.commonlib.view.tabLayout.SmartTabLayout;
import com.quaneno.discovery.release.adapter.DiscoveryFragmentPageAdapter;
import com.quaneno.discovery.release.presenter.DiscoverySearchPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Discovery search (from "1"): results in tabs, one DiscoverySearchResultItemFragment per tab,
 * each asking its url with the keyword appended.
 */
@Route(path = "/discovery/search")
public class DiscoverySearchActivity extends BaseSearchActivity<DiscoverySearchPresenter> {
    /**
     * TITLES[i] labels the page built from URLS[i], so both arrays must keep the same order.
     * TITLES needs at least URLS.length entries.
     */
    private static final String[] TITLES = {"综合", "项目", "文章", "视频", "用户"};
    private static final String[] URLS = {"api/feed/search?tab=all&keyword=", "api/feed/search?tab=project&keyword=",
            "api/feed/search?tab=article&keyword=", "api/feed/search?tab=video&keyword=", "api/feed/search?tab=user&keyword="};
    /**
     * Filled in showFirstSearchResult and then reused by showCurrentSearchResult.
     */
    private List<Fragment> fragmentList = new ArrayList<>();

    @Override
    protected DiscoverySearchPresenter initPresenter() {
        return new DiscoverySearchPresenter();
    }

    @Override
    void showFirstSearchResult() {
        String keyword = etSearch.getText().toString();
        for (String url : URLS) {
            fragmentList.add(DiscoverySearchResultItemFragment.getInstance(url, keyword));
        }
        // searchResult and tabLayout come from BaseSearchActivity. These casts require this
        // screen's layout to use a ViewPager and a SmartTabLayout.
        ViewPager viewPager = (ViewPager) searchResult;
        viewPager.setAdapter(new DiscoveryFragmentPageAdapter(getSupportFragmentManager(), fragmentList, TITLES));
        ((SmartTabLayout) tabLayout).setDistributeEvenly(true);
        ((SmartTabLayout) tabLayout).setViewPager(viewPager);
    }

    @Override
    void showCurrentSearchResult() {
        String keyword = etSearch.getText().toString();
        // Pages without a view take the keyword when their view is made; the others search now.
        for (Fragment fragment : fragmentList) {
            // The cast holds because only DiscoverySearchResultItemFragment instances are added to
            // the list.
            DiscoverySearchResultItemFragment page = (DiscoverySearchResultItemFragment) fragment;
            page.setKeyWord(keyword);
            if (page.getView() != null) {
                page.onSearchAction(keyword);
            }
        }
    }
}
