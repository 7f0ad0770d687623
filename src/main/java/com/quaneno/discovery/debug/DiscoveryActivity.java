/*
 * Debug activity that hosts the discovery home page: it inflates discovery_debug, needs no
 * presenter, view or listener setup, and in init puts a new DiscoveryHomeFragment into
 * fl_container.
 */
package com.quaneno.discovery.debug;

import com.quaneno.commonlib.base.presenter.BasePresenter;
import com.quaneno.discovery.R;
import com.quaneno.discovery.release.ui.page.DiscoveryHomeFragment;
import com.quaneno.project.base.ui.BaseProjectActivity;

public class DiscoveryActivity extends BaseProjectActivity {

    @Override
    protected int getContentViewId() {
        return R.layout.discovery_debug;
    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void init() {
        // commitAllowingStateLoss lets the replace go through even after the activity state has
        // been saved, at the cost of losing it on restore.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, new DiscoveryHomeFragment()).commitAllowingStateLoss();
    }
}
