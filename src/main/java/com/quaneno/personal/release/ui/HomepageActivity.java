/*
 * Shows a user's profile page. init passes the intent's "url" extra to the presenter, whose
 * updateView callback builds a header (avatar, nickname, signature, counts, random banner) and
 * then requests the user's news, which arrives through updateList. The header follow button and
 * the toolbar follow button both mirror the follow flag in the shared bean, and a successful
 * toggle updates both and broadcasts a RefreshAttentionEvent. A scroll listener fades the toolbar
 * views in as the list moves past the header, and sharing uses the bean's share data with Umeng
 * result and release hooks.
 */
package com.quaneno.personal.release.ui;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.quaneno.commonlib.base.adapter.ViewHolder;
import com.quaneno.commonlib.bean.MultiListBean;
import com.quaneno.commonlib.interfaces.OnItemClickListener;
import com.quaneno.commonlib.util.ImageUtil;
import com.quaneno.commonlib.util.ScreenUtil;
import com.quaneno.commonlib.util.ToastUtil;
import com.quaneno.commonlib.view.RefreshListView;
import com.quaneno.personal.R;
import com.quaneno.personal.release.adapter.HomePageAdapter;
import com.quaneno.personal.release.bean.HomePageBean;
import com.quaneno.personal.release.bean.UserNewsItemBean;
import com.quaneno.personal.release.ui.presenter.HomepagePresenter;
import com.quaneno.personal.release.ui.view.IHomePageView;
import com.quaneno.project.base.ui.BaseProjectActivity;
import com.quaneno.project.bean.found.RefreshAttentionEvent;
import com.quaneno.project.dialog.ShareDialog;
import com.quaneno.project.helper.EventBusHelper;
import com.quaneno.project.manager.RouteManager;
import com.quaneno.project.proxy.ActionLoginProxy;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.utils.ContextUtil;

import java.util.Random;

@Route(path = "/personal/homepage")
public class HomepageActivity extends BaseProjectActivity<HomepagePresenter> implements
        IHomePageView, View.OnClickListener, OnItemClickListener<UserNewsItemBean> {

    private RefreshListView mRecyclerView;
    private View bg;
    private ImageView ivBack;
    private TextView tvName;
    /**
     * Assigned only in updateView when the header is inflated, so it is null until the profile
     * data arrives.
     */
    TextView btnAttention;
    private TextView tbAttention;
    private ImageView ivShare;
    private View line;

    HomePageAdapter adapter;
    /**
     * Set in updateView; onClick checks it for null so follow and share taps are ignored before
     * the profile loads.
     */
    HomePageBean bean;
    /**
     * Pixel bounds of the fade band (190dp and 214dp), converted with ContextUtil's global context
     * at field initialisation; between them toolbar alpha rises from 0 to 1.
     */
    int limitTop = ScreenUtil.dip2px(ContextUtil.getContext(), 190);
    int limitBottom = ScreenUtil.dip2px(ContextUtil.getContext(), 214);

    @Override
    protected int getContentViewId() {
        return R.layout.personal_activity_homepage;
    }

    @Override
    protected HomepagePresenter initPresenter() {
        return new HomepagePresenter();
    }

    @Override
    protected void initView() {
        mRecyclerView = (RefreshListView) findViewById(R.id.rv_user_news);
        ivBack = (ImageView) findViewById(R.id.iv_back);
        tvName = (TextView) findViewById(R.id.tv_name);
        tbAttention = (TextView) findViewById(R.id.tb_attention);
        ivShare = (ImageView) findViewById(R.id.iv_share);
        bg = findViewById(R.id.v_bg);
        line = findViewById(R.id.v_line);
    }

    @Override
    protected void initListener() {
        ivBack.setOnClickListener(this);
        tbAttention.setOnClickListener(this);
        ivShare.setOnClickListener(this);
    }

    @Override
    protected void init() {
        adapter = new HomePageAdapter(this);
        adapter.setOnItemClickListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
        // A missing "url" extra gives null, which is passed to the presenter as is.
        if (getIntent() != null) {
            String url = getIntent().getStringExtra("url");
            mPresenter.getData(url);
        }
        // currentDy sums every dy delta to track the offset from the top, so it stays correct only
        // while all scroll events reach this listener; it is never reset when data reloads.
        mRecyclerView.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            int currentDy = 0;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                currentDy = currentDy + dy;
                // At or before limitTop all four toolbar views are fully transparent, and from
                // limitBottom on they are fully opaque.
                if (currentDy <= limitTop) {
                    tbAttention.setAlpha(0);
                    tvName.setAlpha(0);
                    bg.setAlpha(0);
                    line.setAlpha(0);
                } else if (currentDy > limitTop && currentDy < limitBottom) {
                    // The float cast avoids integer division, which would give 0 inside the band.
                    // Example at density 2: the bounds are 380 and 428 px, so currentDy 404 gives
                    // (404-380)/48 = 0.5 alpha.
                    float i = (float) (currentDy - limitTop) / (limitBottom - limitTop);
                    tbAttention.setAlpha(i);
                    tvName.setAlpha(i);
                    bg.setAlpha(i);
                    line.setAlpha(i);
                } else {
                    tbAttention.setAlpha(1);
                    tvName.setAlpha(1);
                    bg.setAlpha(1);
                    line.setAlpha(1);
                }
            }
        });
    }

    @Override
    public void updateList(MultiListBean pBean) {
        mRecyclerView.setBaseListBean(pBean);
    }

    @Override
    public void updateView(final HomePageBean pBean) {
        bean = pBean;
        // Inflated against the list for layout params but not attached, because addHeaderView
        // below attaches it through the adapter.
        View view = getLayoutInflater().inflate(R.layout.personal_homepage_header, mRecyclerView, false);
        ImageView ivImg = (ImageView) view.findViewById(R.id.iv_img);
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        TextView tvContent = (TextView) view.findViewById(R.id.tv_content);
        TextView tvAttentionCount = (TextView) view.findViewById(R.id.tv_attention_count);
        TextView tvEssayCount = (TextView) view.findViewById(R.id.tv_essay_count);
        btnAttention = (TextView) view.findViewById(R.id.btn_attention);
        btnAttention.setOnClickListener(this);
        ImageView ivTopImg = (ImageView) view.findViewById(R.id.iv_top_img);
        Random random = new Random();
        // nextInt(3) returns 0, 1 or 2, so a case always matches; the initial home_page_2 value
        // only matters if the range changes.
        int i = random.nextInt(3);
        int res = R.drawable.home_page_2;
        switch (i) {
            case 0:
                res = R.drawable.home_page_0;
                break;
            case 1:
                res = R.drawable.home_page_1;
                break;
            case 2:
                res = R.drawable.home_page_2;
                break;
        }
        // getFollow_action() is dereferenced without a null check; both buttons get the same
        // selected state and text.
        if (pBean.getFollow_action().isIs_follow()) {
            btnAttention.setSelected(true);
            btnAttention.setText(getString(com.quaneno.project.R.string.personal_attention_ok));
            tbAttention.setSelected(true);
            tbAttention.setText(getString(com.quaneno.project.R.string.personal_attention_ok));
        } else {
            btnAttention.setSelected(false);
            btnAttention.setText(getString(com.quaneno.project.R.string.attention_button));
            tbAttention.setSelected(false);
            tbAttention.setText(getString(com.quaneno.project.R.string.attention_button));
        }
        ivTopImg.setImageResource(res);
        ImageUtil.showImage(this, pBean.getAvatar(), ivImg);
        tvTitle.setText(pBean.getNickname());
        tvName.setText(pBean.getNickname());
        tvContent.setText(pBean.getSignature());
        tvAttentionCount.setText(String.valueOf(pBean.getFollowed()));
        tvEssayCount.setText(String.valueOf(pBean.getNews_num()));
        // The header is added before the news request, so news items follow it; the news URL comes
        // from this profile response.
        adapter.addHeaderView(view);
        mPresenter.getUserNews(pBean.getNews_list_url());
    }

    @Override
    public void changeUserAttentionSuccess(String pMsg) {
        // The local flag is flipped instead of reloading the profile. Example: followed (true)
        // becomes false, and both buttons switch to the attention_button text.
        bean.getFollow_action().setIs_follow(!bean.getFollow_action().isIs_follow());
        if (bean.getFollow_action().isIs_follow()) {
            btnAttention.setSelected(true);
            btnAttention.setText(getString(com.quaneno.project.R.string.personal_attention_ok));
            tbAttention.setSelected(true);
            tbAttention.setText(getString(com.quaneno.project.R.string.personal_attention_ok));
        } else {
            btnAttention.setSelected(false);
            btnAttention.setText(getString(com.quaneno.project.R.string.attention_button));
            tbAttention.setSelected(false);
            tbAttention.setText(getString(com.quaneno.project.R.string.attention_button));
        }
        // Sends term id, term and the new follow state so other screens listening on the event bus
        // can update their follow data.
        EventBusHelper.refreshAttentionData(new RefreshAttentionEvent(bean.getTerm_id(), bean.getTerm(), bean.getFollow_action().isIs_follow()));
        ToastUtil.showToast(pMsg);
    }

    @Override
    public void changeUserAttentionFail(String pMessage) {
        ToastUtil.showToast(pMessage);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            onBackPressed();
        } else if (id == R.id.btn_attention || id == R.id.tb_attention) {
            if (bean != null) {
                // The request runs through ActionLoginProxy and passes the follow flag as it was
                // before the tap; the flag is flipped only in changeUserAttentionSuccess.
                ActionLoginProxy.invoke(new ActionLoginProxy.IAction() {
                    @Override
                    public void invoke() {
                        mPresenter.changeUserAttention(bean.getFollow_action().getPost_url(),
                                bean.getTerm_id(), bean.getFollow_action().isIs_follow());
                    }
                });
            }
        } else if (id == R.id.iv_share) {
            // Share does nothing until the profile has loaded and includes share data.
            if (bean == null || bean.getShare() == null) {
                return;
            }
            // A new dialog is built on each tap from the five share fields, and the field keeps
            // only the latest one.
            shareDialog = ShareDialog.newInstance(bean.getShare().getUrl(), bean.getShare().getImg(), bean.getShare().getTitle(), bean.getShare().getDescription(), bean.getShare().getPost_url());
            shareDialog.show(getSupportFragmentManager(), "");
        }
    }

    private ShareDialog shareDialog;

    @Override
    public void onRetry() {
        // Retry repeats the initial profile load with the same "url" extra.
        if (getIntent() != null) {
            String url = getIntent().getStringExtra("url");
            mPresenter.getData(url);
        }
    }

    @Override
    public void onItemClick(ViewHolder holder, UserNewsItemBean pO, int position) {
        RouteManager.route(pO.getAction());
    }

    /**
     * 友盟分享必须写的代码
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to UMShareAPI so share callbacks from other apps complete.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the Umeng share instance held for this activity.
        UMShareAPI.get(this).release();
    }
}
