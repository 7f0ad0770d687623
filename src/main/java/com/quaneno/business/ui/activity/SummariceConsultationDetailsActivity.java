/*
 * Article variant of the comment detail screen. init reads the "url" extra and asks
 * SummariceConsultationDetailsPresener for the detail, and onRetry repeats that request. The list
 * header is inflated from the same layout the video screen uses. The floating bar threshold here
 * is the header title height plus the height of the top view bound as header_title. Activity
 * results are forwarded to UMShareAPI, which is released on destroy.
 */
package com.quaneno.business.ui.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.quaneno.business.R;
import com.quaneno.business.presenter.SummariceConsultationDetailsPresener;
import com.umeng.socialize.UMShareAPI;

@Route(path = "/sumarice/consultDetail")
public class SummariceConsultationDetailsActivity extends BaseCommentDetailsActivity {




    private RelativeLayout header_title;
    public ImageView iv_share;
    private BaseCommentDetailsActivity.RecycerViewScrollListener recycerViewScrollListener;
    private LinearLayout layout_3;
    private TextView tv_xiangmu_title;
    private int mueasureHeight = 0;
    String url;


    @Override
    protected int getContentViewId() {
        return R.layout.summarice_activity_consultation_details;
    }

    @Override
    protected SummariceConsultationDetailsPresener initPresenter() {
        return new SummariceConsultationDetailsPresener();
    }


    @Override
    protected void initView() {
        super.initView();
        // The view with id fl_video_p is cast to RelativeLayout here, so the layout must declare
        // it as one.
        header_title = (RelativeLayout) findViewById(R.id.fl_video_p);
        // Created before the base class registers it through registerScrollListener.
        recycerViewScrollListener = new BaseCommentDetailsActivity.RecycerViewScrollListener();

    }


    @Override
    protected void initListener() {
        super.initListener();
    }

    @Override
    protected void init() {
        super.init();
        // No load starts without a non-empty url extra; onRetry then does nothing either.
        if (getIntent() != null) {
            url = getIntent().getStringExtra("url");

            if (!TextUtils.isEmpty(url)) {
                mPresenter.getSummariceList(url);
            }
        }

    }

    @Override
    public void onRetry() {
        super.onRetry();
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(url)){
            mPresenter.getSummariceList(url);
        }
    }

    @Override
    protected View getLayoutView() {
        // Kept in layout_3 because scrollCallBack looks up the title inside this header.
        layout_3 = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.summarice_video_info_header_view, rv_summarice_video_info_list, false);
        return layout_3;
    }

    @Override
    public void registerScrollListener() {
        rv_summarice_video_info_list.getRecyclerView().addOnScrollListener(recycerViewScrollListener);
    }

    @Override
    protected void scrollCallBack(RecyclerView recyclerView, int dx, int dy) {
        totalDy -= dy;
        tv_xiangmu_title = (TextView) layout_3.findViewById(R.id.tv_xiangmu_title);
        // For example, a title 100 px tall under a 150 px top view gives a threshold of 250, so
        // the bar appears once totalDy reaches -250.
        mueasureHeight = tv_xiangmu_title.getHeight() + header_title.getHeight();

        if (mueasureHeight <= Math.abs(totalDy)) {
            cl_item_fu_click.setVisibility(View.VISIBLE);

        } else {
            cl_item_fu_click.setVisibility(View.GONE);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Lets UMShareAPI receive the outcome of share activities started from this screen.
        UMShareAPI.get(this).onActivityResult(requestCode,resultCode,data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        UMShareAPI.get(this).release();
    }

}
