/*
 * Hosts the followed items in two tabs. init builds the business and user fragments, wraps them
 * with their titles in a page adapter, and binds the pager to the tab strip. The back icon leaves
 * through onBackPressed.
 */
package com.quaneno.personal.release.ui;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.quaneno.commonlib.base.presenter.BasePresenter;
import com.quaneno.commonlib.view.tabLayout.SmartTabLayout;
import com.quaneno.personal.R;
import com.quaneno.personal.release.adapter.AttentionFragmentPageAdapter;
import com.quaneno.project.base.ui.BaseProjectActivity;

import java.util.ArrayList;
import java.util.List;

public class AttentionActivity extends BaseProjectActivity implements View.OnClickListener {

    private SmartTabLayout tabLayout;
    private ViewPager viewPager;
    private ImageView back;
    /**
     * Tab titles are matched to fragmentList by index: business opportunities first, users second.
     * Both lists must keep the same length and order.
     */
    private String[] titles = {"商机", "用户"};
    List<Fragment> fragmentList = new ArrayList<>();
    AttentionFragmentPageAdapter attentionFragmentPageAdapter;


    @Override
    protected int getContentViewId() {
        return R.layout.personal_activity_attention;
    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        tabLayout = (SmartTabLayout) findViewById(R.id.tab_layout);
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        back = (ImageView) findViewById(R.id.iv_back);

        // Spreads the two tabs evenly across the full width of the strip.
        tabLayout.setDistributeEvenly(true);
    }

    @Override
    protected void initListener() {
        back.setOnClickListener(this);
    }

    @Override
    protected void init() {
        fragmentList.add(new AttentionBusinessFragment());
        fragmentList.add(new AttentionUserFragment());
        attentionFragmentPageAdapter = new AttentionFragmentPageAdapter(getSupportFragmentManager(), fragmentList, titles);
        viewPager.setAdapter(attentionFragmentPageAdapter);
        // The tab strip is attached only after the pager has its adapter, so it can read the page
        // titles from it.
        tabLayout.setViewPager(viewPager);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == back.getId()) {
            onBackPressed();
        }
    }

}
