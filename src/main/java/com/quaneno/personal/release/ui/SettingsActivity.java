/*
 * Shows the settings screen: the cache size, the masked phone number of the last user, and links
 * to phone change, the store page, about and help. init hides the logout and phone rows when
 * DBService has no token. Clearing the cache and logging out each ask for confirmation through a
 * NormalDialog. Logout goes through the presenter and ends in logoutSuccess, which clears the
 * login state and closes the screen.
 */
package com.quaneno.personal.release.ui;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.quaneno.commonlib.application.CommonApplication;
import com.quaneno.commonlib.util.Device;
import com.quaneno.commonlib.util.FileUtil;
import com.quaneno.commonlib.util.PhoneNumEncry;
import com.quaneno.commonlib.util.SharedPreferencesUtils;
import com.quaneno.personal.R;
import com.quaneno.personal.release.ui.presenter.SettingPresenter;
import com.quaneno.personal.release.view.ISettingView;
import com.quaneno.project.base.ui.BaseProjectActivity;
import com.quaneno.project.db.DBService;
import com.quaneno.project.dialog.NormalDialog;
import com.quaneno.project.utils.LoginAndOutUtil;

/**
 * 设置
 */

public class SettingsActivity extends BaseProjectActivity<SettingPresenter> implements View.OnClickListener, ISettingView {
    private TextView cache, account;
    private View logout, phoneLayout;

    @Override
    protected int getContentViewId() {
        return R.layout.personal_activity_settings;
    }

    @Override
    protected SettingPresenter initPresenter() {
        return new SettingPresenter();
    }

    @Override
    protected void initView() {
        cache = (TextView) findViewById(R.id.tv_cache);
        account = (TextView) findViewById(R.id.tv_account_safe);
        logout = findViewById(R.id.tv_logout);
        phoneLayout = findViewById(R.id.ll_phone);
    }

    @Override
    protected void initListener() {
        mRootView.findViewById(R.id.ll_clear_cache).setOnClickListener(this);
        mRootView.findViewById(R.id.tv_market).setOnClickListener(this);
        mRootView.findViewById(R.id.tv_about_us).setOnClickListener(this);
        mRootView.findViewById(R.id.tv_help).setOnClickListener(this);
        phoneLayout.setOnClickListener(this);
        logout.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reread on every resume, so the number updates after a return from ChangeMobileActivity;
        // with no saved user the default is an empty string.
        String mobile = (String) SharedPreferencesUtils.getParam(CommonApplication.getInstance(), "last_user", "");
        account.setText(PhoneNumEncry.encry(mobile));
    }

    @Override
    protected void init() {
        // The cache size is shown with an M suffix, e.g. a size of 12 gives "12M".
        String s = Device.getInstance().getCacheSize() + "M";
        cache.setText(s);
        // No token means no signed-in user, so the rows that need one are hidden.
        if (TextUtils.isEmpty(DBService.getToken())) {
            logout.setVisibility(View.GONE);
            phoneLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.ll_phone) {
            startActivity(new Intent(this, ChangeMobileActivity.class));
        } else if (i == R.id.ll_clear_cache) {
            clearCache();
        } else if (i == R.id.tv_market) {
            goToMarket();
        } else if (i == R.id.tv_about_us) {
            //关于我们
            startActivity(new Intent(this, AboutUsActivity.class));
        } else if (i == R.id.tv_help) {
            startActivity(new Intent(this, HelpActivity.class));
        } else if (i == R.id.tv_logout) {
            final NormalDialog dialog = NormalDialog.newInstance(getString(R.string.confirm_logout));
            dialog.show(getSupportFragmentManager());
            dialog.setOnConfirmClickListener(new NormalDialog.OnConfirmClickListener() {
                @Override
                public void onConfirmClick(Dialog dialog) {
                    // The confirm callback only calls the presenter; the result arrives through
                    // logoutSuccess.
                    mPresenter.logout();
                }
            });
        }
    }

    /**
     * 跳转到应用商城
     */
    private void goToMarket() {
        // Opens this package's store page through the market scheme; if no installed app handles
        // it, the exception is caught and the tap does nothing.
        Uri uri = Uri.parse("market://details?id=" + getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * 清理缓存
     */
    private void clearCache() {
        final NormalDialog normalDialog = NormalDialog.newInstance(getString(R.string.app_clear_cache));
        normalDialog.setOnConfirmClickListener(new NormalDialog.OnConfirmClickListener() {
            @Override
            public void onConfirmClick(Dialog dialog) {
                dialog.dismiss();
                // Passes the app cache directory to FileUtil.clearFile, then recomputes the size
                // so the label shows the new value.
                FileUtil.clearFile(getCacheDir());
                String s = Device.getInstance().getCacheSize() + "M";
                cache.setText(s);
            }
        });
        normalDialog.show(getSupportFragmentManager(), "tag");
    }

    @Override
    public void logoutSuccess() {
        // Clears the local login state before closing the screen.
        LoginAndOutUtil.logout();
        onBackPressed();
    }
}
