/*
 * Discovery home screen: a tab strip over a pager whose pages and titles come from the stored app
 * settings, plus a search text that opens the search route. init reads the discovery menu and
 * builds one DiscoveryItemFragment per menu entry from that entry's url and type. It then hands
 * the fragments and titles to the page adapter, links the tab strip to the pager and selects the
 * configured start page. The lifecycle overrides only log and then defer to the base class.
 */
package com.quaneno.discovery.release.ui.page;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.orhanobut.logger.Logger;
import com.quaneno.commonlib.base.presenter.BasePresenter;
import com.quaneno.commonlib.view.tabLayout.SmartTabLayout;
import com.quaneno.discovery.R;
import com.quaneno.discovery.release.adapter.DiscoveryFragmentPageAdapter;
import com.quaneno.project.base.ui.BaseProjectFragment;
import com.quaneno.project.db.bean.AppSettingBean;
import com.quaneno.project.helper.AppSettingHelper;
import com.quaneno.project.manager.RouteManager;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/discovery/fragment/discovery")
public class DiscoveryHomeFragment extends BaseProjectFragment implements View.OnClickListener {
    private TextView tvSearch;
    private SmartTabLayout tabLayout;
    private ViewPager viewPager;
    private DiscoveryFragmentPageAdapter discoveryFragmentPageAdapter;
    private List<Fragment> fragmentList = new ArrayList<>();
    /**
     * Starts empty so that, with no discovery settings, the adapter gets zero titles rather than
     * null.
     */
    private String[] titles = new String[0];

    @Override
    protected int getContentViewId() {
        return R.layout.discovery_home_fragment;
    }

    @Override
    protected BasePresenter initPresenter() {
        // An empty anonymous presenter satisfies the base class; the fragment does no presenter
        // work.
        return new BasePresenter() {
        };
    }

    @Override
    protected void initView() {
        tvSearch = mRootView.findViewById(R.id.tv_search);
        tabLayout = mRootView.findViewById(R.id.tab_layout);
        viewPager = mRootView.findViewById(R.id.view_pager);
    }

    @Override
    protected void initListener() {
        tvSearch.setOnClickListener(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Logger.d("Fragment==onCreateView()" + this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void init() {
        Logger.d("Fragment==init()" + this);
        int selectPositon = 0;
        AppSettingBean bean = AppSettingHelper.getAppSettingBean();
        // If the category or its discovery part is missing, titles and fragments stay empty and
        // the start index stays 0.
        if (bean.getCategory() != null && bean.getCategory().getDiscovery() != null) {
            selectPositon = bean.getCategory().getDiscovery().getSelect_position();
            List<AppSettingBean.CategoryBean.DiscoveryBean.MenuBean> menu = bean.getCategory().getDiscovery().getMenu();
            // Titles and fragments are added in the same loop, so menu entry i supplies both the
            // title and the page at index i.
            titles = new String[menu.size()];
            for (int i = 0; i < menu.size(); i++) {
                titles[i] = menu.get(i).getTitle();
                fragmentList.add(DiscoveryItemFragment.getInstance(menu.get(i).getUrl(), menu.get(i).getType()));
            }
        }
        // More than six tabs turns even distribution off: seven titles pass false, six pass true.
        if (titles.length > 6) {
            tabLayout.setDistributeEvenly(false);
        } else {
            tabLayout.setDistributeEvenly(true);
        }
        // The child fragment manager ties the page fragments to this fragment.
        discoveryFragmentPageAdapter = new DiscoveryFragmentPageAdapter(getChildFragmentManager(), fragmentList, titles);
        viewPager.setAdapter(discoveryFragmentPageAdapter);
        tabLayout.setViewPager(viewPager);
        // The start index is applied after the pager and the tab strip are linked.
        viewPager.setCurrentItem(selectPositon);
    }

    @Override
    public void onResume() {
        Logger.d("Fragment==onResume()" + this);
        super.onResume();
    }

    @Override
    public void onDestroy() {
        Logger.d("Fragment==onDestroy()" + this);
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        Logger.d("Fragment==onDestroyView()" + this);
        super.onDestroyView();
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.tv_search) {
            // Tapping the search text hands a search route with type 1 to RouteManager.
            RouteManager.route("action://route/search?type=1");
        }
    }
}
