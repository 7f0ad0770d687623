/*
 * Shows a project detail screen. It loads the project through the presenter, using the "url"
 * string passed in the launch intent. On a successful load it builds one pager tab per known
 * navigation entry, sets the title and the follow footer, and keeps the result in bean. The
 * footer, share and follow handlers all read that one bean, so they depend on a load having
 * succeeded. Back presses first return to the first tab, and lifecycle events are passed to the
 * shared VideoPlayManager so that video playback follows the screen's state.
 */
package com.quaneno.business.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.quaneno.business.R;
import com.quaneno.business.adapter.SummarizeMainAdapter;
import com.quaneno.business.interfaces.IViewStateListener;
import com.quaneno.business.interfaces.OnTatchListener;
import com.quaneno.business.presenter.BusinessSummaricePresener;
import com.quaneno.business.ui.fragment.BaseSummariceFragment;
import com.quaneno.business.ui.fragment.BusinessAnswerFragment;
import com.quaneno.business.ui.fragment.BusinessDynamicFragment;
import com.quaneno.business.ui.fragment.BusinessGalleryFragment;
import com.quaneno.business.ui.fragment.BusinessSummariceFragment;
import com.quaneno.business.ui.fragment.BusinessVideoFragment;
import com.quaneno.business.ui.view.CustomViewPager;
import com.quaneno.business.ui.view.LoginDiaLog;
import com.quaneno.commonlib.base.view.IListViewResult;
import com.quaneno.commonlib.bean.ListBean;
import com.quaneno.commonlib.view.tabLayout.SmartTabLayout;
import com.quaneno.project.base.ui.BaseProjectActivity;
import com.quaneno.project.bean.EmptyBean;
import com.quaneno.project.bean.found.RefreshAttentionProjectEvent;
import com.quaneno.project.db.DBService;
import com.quaneno.project.dialog.ShareDialog;
import com.quaneno.project.helper.EventBusHelper;
import com.quaneno.project.manager.RouteManager;
import com.quaneno.project.manager.VideoPlayManager;
import com.quaneno.project.proxy.ActionLoginProxy;
import com.quaneno.project.view.TitleBar;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 综述
 */
@Route(path = "/business/projectDetail")
public class SummarizeActivity extends BaseProjectActivity<BusinessSummaricePresener> implements IListViewResult<ListBean>, OnTatchListener, UMShareListener, View.OnClickListener {
    /**
     * View references are looked up in initView and are not reassigned afterwards.
     */
    TitleBar tb_summarize_titlebar;
    SmartTabLayout tb_bar;
    CustomViewPager view_pager;
    private SummarizeMainAdapter summarizeMainAdapter;
    ImageView iv_zong_guan;
    private TextView tv_guanzhu;
    private LinearLayout ll_zongshu_guanzhu;
    private RelativeLayout bottom_view;
    private TextView tv_get_info;
    private TextView tv_fast_zixun;

    /**
     * Maps a tab's navigation name to its pager index. initTab only adds or overwrites entries
     * here, and chooseItem reads them to jump to a tab by name.
     */
    private Map<String, Integer> fragmentMap = new HashMap<>();
    /**
     * Holds the request URL from the "url" extra. It is saved under the "cache" key and read back
     * on restore, so a recreated screen reloads the same project.
     */
    private String stringExtra;
    /**
     * Holds the last loaded project and stays null until onSuccess. The footer click handlers read
     * bean.footer directly, so they rely on a load having finished.
     */
    private ListBean bean;

    @Override
    protected int getContentViewId() {
        return R.layout.summarize_main_activity;
    }

    @Override
    protected BusinessSummaricePresener initPresenter() {
        return new BusinessSummaricePresener();
    }

    @Override
    protected void initView() {

        iv_zong_guan = (ImageView) findViewById(R.id.iv_zong_guan);
        tv_guanzhu = (TextView) findViewById(R.id.tv_guanzhu);
        tb_summarize_titlebar = (TitleBar) findViewById(R.id.tb_summarize_titlebar);
        tb_bar = (SmartTabLayout) findViewById(R.id.tb_bar);
        view_pager = (CustomViewPager) findViewById(R.id.view_pager);
        // Shows the back arrow and the right icon; a tap on the right icon opens the share dialog.
        tb_summarize_titlebar.getLeftView().setVisibility(View.VISIBLE);
        tb_summarize_titlebar.getRightView().setVisibility(View.VISIBLE);
        ll_zongshu_guanzhu = (LinearLayout) findViewById(R.id.ll_zongshu_guanzhu);
        tv_get_info = (TextView) findViewById(R.id.tv_get_info);

        tv_fast_zixun = (TextView) findViewById(R.id.tv_fast_zixun);

        // The bottom bar is made visible only in onSuccess.
        bottom_view = (RelativeLayout) findViewById(R.id.bottom_view);
    }

    /**
     * Wires the footer buttons to onClick and sets the title bar's back and share actions. It also
     * resets video state whenever the selected page changes.
     */
    @Override
    protected void initListener() {
        tv_fast_zixun.setOnClickListener(this);
        tv_get_info.setOnClickListener(this);
        ll_zongshu_guanzhu.setOnClickListener(this);
        tb_summarize_titlebar.setOnBackClickListener(new TitleBar.OnBackClickListener() {
            @Override
            public void onBackClick() {
                // A back tap on any later tab returns to the first tab, and only a tap on the
                // first tab closes the screen; onKeyDown follows the same rule.
                if (view_pager.getCurrentItem() != 0) {
                    view_pager.setCurrentItem(0);
                } else {
                    finish();
                }
            }
        });
        tb_summarize_titlebar.setOnRightIconClickListener(new TitleBar.OnRightIconClickListener() {
            @Override
            public void onRightIconClick(View v) {
                // Share data comes from the loaded bean, which is set only in onSuccess; until then,
                // or with no share data, the tap does nothing.
                if (bean == null || bean.share == null) return;
                // The five share fields are passed as they are in the bean. The activity is set as
                // the listener, so a completed share reaches onResult.
                ShareDialog shareDialog = ShareDialog.newInstance(
                        bean.share.url,
                        bean.share.img,
                        bean.share.title,
                        bean.share.description,
                        bean.share.post_url);
                shareDialog.setShareListener(SummarizeActivity.this);
                shareDialog.show(getSupportFragmentManager(), "");
            }
        });

        view_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Runs on every page selection, so any playback state from the page being left is
                // reset before the new page shows.
                VideoPlayManager.resetPlayState();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        tb_bar.setOnTabClickListener(new SmartTabLayout.OnTabClickListener() {
            @Override
            public void onTabClicked(int position) {

            }
        });
    }


    @Override
    protected void init() {
        // Starts the first load. The result comes back through onSuccess or onError from
        // IListViewResult.
        if (getIntent() != null) {
            stringExtra = getIntent().getStringExtra("url");
            mPresenter.getSummariceList(stringExtra);
        }
    }

    @Override
    public void onRetry() {
        // Repeats the load with the same URL after the base class's retry handling.
        super.onRetry();
        mPresenter.getSummariceList(stringExtra);
    }

    /**
     * Switches to a tab by name by clicking the tab view, so the tab strip and pager move just as
     * they would on a user tap. A name with no entry in fragmentMap is ignored.
     */
    @Override
    public void chooseItem(String TAG) {

        if (fragmentMap.containsKey(TAG)) {
            tb_bar.getTabAt(fragmentMap.get(TAG)).performClick();
        }
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {

    }

    /**
     * Called when a share completes. The share is reported to post_url through the presenter, and
     * the call is skipped when any link in that chain is missing.
     */
    @Override
    public void onResult(SHARE_MEDIA share_media) {

        if (mPresenter != null && bean != null && bean.share != null && bean.share.post_url != null) {
            mPresenter.postShare(bean.share.post_url);
        }

    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {

    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {

    }

    /**
     * Shows the bottom bar, keeps the data for the click handlers and rebuilds the tabs. The same
     * path serves the first load, a retry and a restore.
     */
    @Override
    public void onSuccess(ListBean baseListBean) {
        bottom_view.setVisibility(View.VISIBLE);
        bean = baseListBean;
        initTab(bean);
    }

    @Override
    public void onError(String error) {

    }


    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Reloads from the URL saved under "cache" instead of reading the intent again.
        if (savedInstanceState != null) {
            stringExtra = savedInstanceState.getString("cache");
            mPresenter.getSummariceList(stringExtra);
        }
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Saves only the URL, not the loaded data, so a recreated screen has to fetch the project
        // again.
        outState.putString("cache",stringExtra);

    }

    /**
     * Builds one tab per navigation entry of a known kind, in server order, and binds it to the
     * pager. This runs on every successful load and creates a new adapter each time, so a retry or
     * restore replaces the pages. fragmentMap maps each tab name to its index. If two entries
     * share a name, the later index wins.
     */
    private void initTab(ListBean bean) {
        summarizeMainAdapter = new SummarizeMainAdapter(getSupportFragmentManager());
        initBottomView(bean);
        // Example: navigation names A, an unknown kind, B gives tabs A and B. fragmentMap becomes
        // {A:0, B:1}, because the unknown entry is skipped before getCount is read.
        List<ListBean.NavigationAction> navigation = bean.navigation;
        // Reassigned on every loop pass; the default branch continues before the fragment is used,
        // so a fragment from an earlier pass is never added again.
        BaseSummariceFragment fragment = null;
        for (int i = 0; i < navigation.size(); i++) {
            switch (navigation.get(i).name) {
                case "综述":
                    fragment = new BusinessSummariceFragment();
                    break;
                case "图库":
                    fragment = new BusinessGalleryFragment();
                    break;
                case "视频":
                    fragment = new BusinessVideoFragment();
                    break;
                case "问答":
                    fragment = new BusinessAnswerFragment();
                    break;
                case "动态":
                    fragment = new BusinessDynamicFragment();
                    break;
                default:
                    // An entry of a kind this app has no page for gets no tab.
                    continue;
            }
            // Recorded so chooseItem can switch to a tab by its name; the index is the tab's own.
            fragmentMap.put(navigation.get(i).name, summarizeMainAdapter.getCount());
            // Every page receives the whole loaded bean and reads its own part from it.
            fragment.setListBean(bean);
            summarizeMainAdapter.addFragment(fragment, navigation.get(i).name);
        }
        view_pager.setAdapter(summarizeMainAdapter);
        // Binding the tab strip after the adapter is set lets it read the page titles given to
        // addFragment.
        tb_bar.setViewPager(view_pager);
        // Keeps six pages alive on each side of the current one, so with up to seven tabs no page
        // is destroyed while the user swipes between them.
        view_pager.setOffscreenPageLimit(6);
    }


    /**
     * Sets the title from the share title and the follow icon and label from the footer. When
     * these parts are missing, the views keep their layout defaults.
     */
    private void initBottomView(ListBean bean) {
        if (bean.share != null && bean.share.title != null) {
            tb_summarize_titlebar.setTitle(bean.share.title);
        }
        if (bean.footer != null && bean.footer.follow_action != null) {
            if (bean.footer.follow_action.is_follow) {
                iv_zong_guan.setImageResource(R.drawable.icon_collect_red);
                tv_guanzhu.setText("已关注");
            } else {
                iv_zong_guan.setImageResource(R.drawable.icon_collect);
                tv_guanzhu.setText("关注");
            }
        }

    }

    @Override
    public void onClick(View v) {
        // The three footer buttons share this handler and are told apart by view id.
        int id = v.getId();
        if (id == R.id.ll_zongshu_guanzhu) {
                // The follow request runs inside ActionLoginProxy.invoke. The current is_follow
                // value is passed as the last argument, and the result comes back through the
                // IViewStateListener below.
                ActionLoginProxy.invoke(new ActionLoginProxy.IAction() {
                    @Override
                    public void invoke() {
                        // The project id, term and term id are turned into strings by
                        // concatenating them with an empty string.
                        mPresenter.summaryAttention(bean.footer.follow_action.post_url,
                                "" + bean.footer.follow_action.project_id,
                                "" + bean.footer.follow_action.term,
                                "" + bean.footer.follow_action.term_id, 0, new IViewStateListener<EmptyBean>() {
                                    @Override
                                    public void callType(int type, boolean isflag, EmptyBean emptyBean) {
                                        // The state returned by the server decides the new flag.
                                        // The icon, the label and a RefreshAttentionProjectEvent
                                        // carrying term_id, term and that state are then updated
                                        // to match it.
                                        bean.footer.follow_action.is_follow = emptyBean.state;
                                        if (bean.footer.follow_action.is_follow) {
                                            iv_zong_guan.setImageResource(R.drawable.icon_collect_red);
                                            tv_guanzhu.setText("已关注");
                                            EventBusHelper.refreshAttentionProjectData(new RefreshAttentionProjectEvent(bean.footer.follow_action.term_id, bean.footer.follow_action.term, true));

                                        } else {
                                            iv_zong_guan.setImageResource(R.drawable.icon_collect);
                                            tv_guanzhu.setText("关注");
                                            EventBusHelper.refreshAttentionProjectData(new RefreshAttentionProjectEvent(bean.footer.follow_action.term_id, bean.footer.follow_action.term, false));
                                        }


                                    }

                                    @Override
                                    public void error(int type, boolean isflag) {
                                        // The request failed: the flag goes back to the state
                                        // before the tap (the presenter passes the attempted one),
                                        // which is shown and posted again.
                                        bean.footer.follow_action.is_follow = !isflag;
                                        // This applies the same icon, label and event updates as
                                        // the success branch, so the screen and the posted event
                                        // always show the flag after rollback.
                                        if (bean.footer.follow_action.is_follow) {
                                            iv_zong_guan.setImageResource(R.drawable.icon_collect_red);
                                            tv_guanzhu.setText("已关注");
                                            EventBusHelper.refreshAttentionProjectData(new RefreshAttentionProjectEvent(bean.footer.follow_action.term_id, bean.footer.follow_action.term, true));

                                        } else {
                                            iv_zong_guan.setImageResource(R.drawable.icon_collect);
                                            tv_guanzhu.setText("关注");
                                            EventBusHelper.refreshAttentionProjectData(new RefreshAttentionProjectEvent(bean.footer.follow_action.term_id, bean.footer.follow_action.term, false));
                                        }

                                    }
                                }, bean.footer.follow_action.is_follow);
                    }
                });
        } else if (id == R.id.tv_get_info) {

                // Checks the stored token directly, without going through the login proxy. With a
                // token it routes to the info chat URL; without one it opens LoginDiaLog with the
                // loaded bean.
                if (!TextUtils.isEmpty(DBService.getToken())) {
                    RouteManager.route(bean.footer.chat_action.info_chat_url);
                } else {
                    LoginDiaLog loginDiaLog = new LoginDiaLog();
                    loginDiaLog.setBaseBean(bean);
                    loginDiaLog.show(getSupportFragmentManager());

                }

        } else if (id == R.id.tv_fast_zixun) {
                // Like the follow button, the fast consult button goes through ActionLoginProxy
                // before it routes to the fast chat URL.
                ActionLoginProxy.invoke(new ActionLoginProxy.IAction() {
                    @Override
                    public void invoke() {
                        RouteManager.route(bean.footer.chat_action.fast_chat_url);

                    }
                });

        }

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag;
        // The key code is not checked. While a later tab is showing, any key that reaches this
        // returns to the first tab and is consumed; on the first tab the default handling applies.
        if (view_pager.getCurrentItem() != 0) {
            view_pager.setCurrentItem(0);
            flag = true;
        } else {
            flag = super.onKeyDown(keyCode, event);
        }
        return flag;
    }

    @Override
    public void onResume() {
        super.onResume();
        // This and the next three overrides pass resume, pause, stop and destroy to the
        // VideoPlayManager instance, each after the matching super call.
        VideoPlayManager.getVideoPlayManager().onActivityresume();
    }

    @Override
    public void onPause() {
        super.onPause();
        VideoPlayManager.getVideoPlayManager().onActivityParse();
    }

    @Override
    public void onStop() {
        super.onStop();
        VideoPlayManager.getVideoPlayManager().onActivityStop();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        VideoPlayManager.getVideoPlayManager().onActivityDestory();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes activity results to UMShareAPI so the share library can finish flows it started
        // in other apps and report back through this activity's UMShareListener methods.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
