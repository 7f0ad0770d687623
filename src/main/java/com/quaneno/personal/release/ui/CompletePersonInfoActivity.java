/*
 * Hosts the two-page profile form in a ViewPager and mediates between its pages. It creates both
 * fragments, requests saved info from its presenter, and pushes server data into both pages
 * through refreshUI. Each page reaches the other only through this activity: page two reads page
 * one's codes, and both pages call checkConfirmEnable to toggle page two's finish button. The
 * changed flag, set 500 ms after init, gates page one's automatic advance to page two.
 */
package com.quaneno.personal.release.ui;

import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.quaneno.personal.R;
import com.quaneno.personal.release.adapter.CompleteAdapter;
import com.quaneno.personal.release.ui.presenter.CompletePersonalInfoPresenter;
import com.quaneno.personal.release.ui.view.IInfoView;
import com.quaneno.project.base.ui.BaseProjectActivity;
import com.quaneno.project.bean.FastLoginBean;

/**
 * ARouter path under which this screen is opened.
 */
@Route(path = "/personal/completeInfo")
public class CompletePersonInfoActivity extends BaseProjectActivity<CompletePersonalInfoPresenter> implements
        IInfoView, View.OnClickListener {

    private ViewPager viewPager;
    /**
     * Stays false for the first 500 ms after init. While it is false, CompleteInfoFragment1 will
     * not move the pager.
     */
    private boolean changed = false;
    private CompleteInfoFragment1 completeInfoFragment1;
    private CompleteInfoFragment2 completeInfoFragment2;

    @Override
    protected int getContentViewId() {
        return R.layout.personal_activity_complete_personal_info;
    }

    @Override
    protected CompletePersonalInfoPresenter initPresenter() {
        return new CompletePersonalInfoPresenter();
    }

    @Override
    protected void initView() {
        viewPager = (ViewPager) findViewById(R.id.view_pager);
    }

    @Override
    protected void initListener() {
        findViewById(R.id.iv_close).setOnClickListener(this);
    }

    @Override
    protected void init() {
        mPresenter.getInfo();
        // Both fragment fields must be set here, because every getter below dereferences them.
        completeInfoFragment1 = (CompleteInfoFragment1) CompleteInfoFragment1.newInstance();
        completeInfoFragment2 = (CompleteInfoFragment2) CompleteInfoFragment2.newInstance();
        CompleteAdapter adapter = new CompleteAdapter(getSupportFragmentManager());
        adapter.setFragments(completeInfoFragment1, completeInfoFragment2);
        viewPager.setAdapter(adapter);
        // The no-argument Handler posts to the thread running init. The delay lets startup
        // restoration check buttons without jumping to page two.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                setChanged();
            }
        }, 500);
    }

    public String getGender() {
        // Delegates to page one, which returns "2" even when no gender is chosen.
        return completeInfoFragment1.getGender();
    }

    public String getAgeGroup() {
        return completeInfoFragment1.getAgeGroup();
    }

    @Override
    public void refreshUI(final FastLoginBean data) {
        // Server data overwrites both pages. Each refresh only matches known labels. The pages'
        // views come with the pager's first layout, which a fast reply can beat, so it waits for it.
        viewPager.post(new Runnable() {
            @Override
            public void run() {
                completeInfoFragment1.refresh(data);
                completeInfoFragment2.refresh(data);
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_close) {
            onBackPressed();
        }
    }

    public boolean isChanged() {
        return changed;
    }

    public void setChanged() {
        this.changed = true;
    }

    public void toNextPage() {
        // Index 1 is page two, the second fragment given to the adapter.
        viewPager.setCurrentItem(1);
    }

    public boolean isBudgetChecked() {
        return completeInfoFragment2.isBudgetChecked();
    }

    public boolean isInterestChecked() {
        return completeInfoFragment2.isInterestChecked();
    }

    public boolean isAgeChecked() {
        return completeInfoFragment1.isAgeChecked();
    }

    public boolean isSexChecked() {
        return completeInfoFragment1.isSexChecked();
    }

    public void completable() {
        completeInfoFragment2.completable();
    }

    /**
     * Called by both pages on every selection change. Finish is enabled only when age, gender,
     * budget and interest are all set, and disabled again as soon as one is cleared.
     */
    public void checkConfirmEnable() {
        if (isAgeChecked()
                && isSexChecked()
                && isBudgetChecked()
                && isInterestChecked()) {
            completable();
        } else {
            uncompletable();
        }
    }

    private void uncompletable() {
        completeInfoFragment2.uncompletable();
    }
}
