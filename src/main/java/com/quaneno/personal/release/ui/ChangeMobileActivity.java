/*
 * Steps through a four-page phone-change flow held in one ViewPager, with pages supplied by
 * ChangeMobileAdapter. Pages call back into this activity to move forward, start the code
 * countdown on page two or four, set the phone shown on page four, and clear codes. Each helper
 * gets its page through adapter.getItem with a fixed index and casts it, so the adapter's page
 * order must match those indexes.
 */
package com.quaneno.personal.release.ui;

import android.support.v4.view.ViewPager;

import com.quaneno.commonlib.base.presenter.BasePresenter;
import com.quaneno.personal.R;
import com.quaneno.personal.release.adapter.ChangeMobileAdapter;
import com.quaneno.project.base.ui.BaseProjectActivity;
import com.quaneno.project.view.TitleBar;

public class ChangeMobileActivity extends BaseProjectActivity {

    private TitleBar titleBar;
    private ViewPager viewPager;
    private ChangeMobileAdapter adapter;

    @Override
    protected int getContentViewId() {
        return R.layout.personal_activity_change_mobile;
    }


    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        titleBar = (TitleBar) findViewById(R.id.title_bar);
    }

    @Override
    protected void initListener() {
        titleBar.setOnBackClickListener(new TitleBar.OnBackClickListener() {
            @Override
            public void onBackClick() {
                toLastPage();
            }
        });
    }

    @Override
    protected void init() {
        // Keeps up to four pages on each side alive, so every page of the flow keeps its state
        // while the user moves between them.
        viewPager.setOffscreenPageLimit(4);
        adapter = new ChangeMobileAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
    }

    //跳转下一页
    public void toNextPage() {
        viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
    }

    //跳转上一页
    public void toLastPage() {
        int currentItem = viewPager.getCurrentItem();
        // Back on index 0 or 2 leaves the activity instead of paging back. For example, on index 2
        // back exits, while on index 1 or 3 it returns one page and clears both entered codes.
        if (currentItem == 0 || currentItem == 2) {
            onBackPressed();
        } else {
            viewPager.setCurrentItem(currentItem - 1);
            clearCode();
        }
    }

    //第二页开始倒计时
    public void startSecondPageDownCount() {
        ChangeMobileFragment2 item = (ChangeMobileFragment2) adapter.getItem(1);
        item.startDownCount();
    }

    //第四页开始倒计时
    public void startLastPageDownCount() {
        ChangeMobileFragment4 item = (ChangeMobileFragment4) adapter.getItem(3);
        item.startDownCount();
    }

    //设置页面的手机号
    public void setPhone(String phone) {
        ChangeMobileFragment4 item = (ChangeMobileFragment4) adapter.getItem(3);
        item.setPhone(phone);
    }

    //清理第2和4部的验证码
    public void clearCode() {
        ChangeMobileFragment2 item2 = (ChangeMobileFragment2) adapter.getItem(1);
        item2.clearCode();
        ChangeMobileFragment4 item4 = (ChangeMobileFragment4) adapter.getItem(3);
        item4.clearCode();
    }
}
