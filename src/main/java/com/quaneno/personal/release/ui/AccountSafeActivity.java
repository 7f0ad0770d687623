/*
 * Shows the account security menu: tapping the change-password entry opens RandCodeActivity, and
 * tapping the phone row opens ChangeMobileActivity, each through a plain explicit intent with no
 * extras.
 */
package com.quaneno.personal.release.ui;

import android.content.Intent;
import android.view.View;

import com.quaneno.commonlib.base.presenter.BasePresenter;
import com.quaneno.personal.R;
import com.quaneno.project.base.ui.BaseProjectActivity;

public class AccountSafeActivity extends BaseProjectActivity implements View.OnClickListener{

    @Override
    protected int getContentViewId() {
        return R.layout.personal_activity_account_safe;
    }

    @Override
    protected BasePresenter initPresenter()
    {
        // No presenter is returned, because the screen only launches other activities.
        return null;
    }

    @Override
    protected void initView()
    {

    }

    @Override
    protected void initListener() {

        // Views are found through mRootView, the base class's root view, so the layout must
        // already be inflated here.
        mRootView.findViewById(R.id.tv_modify_psd).setOnClickListener(this);
        mRootView.findViewById(R.id.ll_phone).setOnClickListener(this);
    }

    @Override
    protected void init()
    {

    }

    @Override
    public void onClick(View v)
    {
        int id = v.getId();
        if (id == R.id.tv_modify_psd) {
            startActivity(new Intent(this,RandCodeActivity.class));

        } else if (id == R.id.ll_phone) {
            startActivity(new Intent(this,ChangeMobileActivity.class));

        }
    }
}
