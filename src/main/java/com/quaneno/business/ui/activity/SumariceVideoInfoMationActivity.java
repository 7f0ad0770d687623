/*
 * Video variant of the comment detail screen. initView reads the "url" extra and asks
 * SummariceConsultationDetailsPresener to load the detail. initVideo, given the loaded CommonBean,
 * sets up the player and schedules playback 1000 ms later on a main-looper Handler.
 * mStartPlayPending tracks whether that start is still due: onPause cancels the runnable, onResume
 * posts it again while it is still pending, and onDestroy clears the handler. Each lifecycle step
 * is also forwarded to VideoPlayManager. The scroll callback shows a floating bar once the list
 * has scrolled past the header title's height.
 */
package com.quaneno.business.ui.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.quaneno.business.R;
import com.quaneno.business.presenter.SummariceConsultationDetailsPresener;
import com.quaneno.commonlib.bean.CommonBean;
import com.quaneno.commonlib.bean.Video;
import com.quaneno.project.manager.VideoPlayManager;
import com.quaneno.project.utils.ScureenProAndLan;
import com.quaneno.project.view.VideoFullView;
import com.umeng.socialize.UMShareAPI;

@Route(path = "/sumarice/videoDetail")
public class SumariceVideoInfoMationActivity extends BaseCommentDetailsActivity {



    private FrameLayout fl_video_p;
    private VideoFullView iv_video;
    public boolean isLandscape = false;
    /**
     * Bound to the main looper, so the delayed start runs on the UI thread where the player view
     * may be touched.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private LinearLayout layout_3;
    private int mueasureHeight = 0;
    private TextView tv_xiangmu_title;
    private RecycerViewScrollListener recycerViewScrollListener;
    private Runnable mStartPlayRunnable;
    /**
     * Set to true when playback is scheduled and to false only when the runnable runs. For
     * example, if the screen is paused 500 ms after initVideo, onPause removes the runnable, the
     * flag stays true, and onResume posts it again, so playback starts 1000 ms after the resume.
     */
    private boolean mStartPlayPending = false;

    /**
     * Kept so that onRetry can reload the same detail.
     */
    String url;
    private ImageView iv_fangda;

    @Override
    protected int getContentViewId() {
        return R.layout.sumarice_activity_video_info_mation;
    }

    @Override
    protected SummariceConsultationDetailsPresener initPresenter() {
        return new SummariceConsultationDetailsPresener();
    }


    @Override
    protected void initView() {
        super.initView();
        fl_video_p = (FrameLayout) findViewById(R.id.fl_video_p);
        iv_video = (VideoFullView) findViewById(R.id.iv_video);
        iv_fangda = (ImageView) iv_video.findViewById(R.id.iv_fangda);
        recycerViewScrollListener = new RecycerViewScrollListener();

        if (getIntent() != null) {
            url = getIntent().getStringExtra("url");

            // The load starts during initView, so the views above must already be bound when
            // results arrive.
            if (!TextUtils.isEmpty(url)) {
                mPresenter.getSummariceList(url);
            }
        }

    }

    @Override
    public void onRetry() {
        super.onRetry();
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(url)) {
            mPresenter.getSummariceList(url);
        }
    }


    @Override
    protected void initVideo(final CommonBean pData) {

        super.initVideo(pData);
        final Video video = pData.video;
        // Without a video object nothing is scheduled, and onResume sees no pending start.
        if (video != null) {
            // The detail title is copied into the Video before initImageData so the player
            // receives it.
            video.title = pData.title;
            iv_video.initImageData(video);
            iv_video.setHeaderVisible(true);

            // start playback after a short delay
            mStartPlayRunnable = new Runnable() {
                @Override
                public void run() {
                    // Runs 1000 ms after initVideo or a resume, on the main looper.
                    mStartPlayPending = false;
                    iv_video.startPaly();
                }
            };
            mStartPlayPending = true;
            mHandler.postDelayed(mStartPlayRunnable, 1000);
            ScureenProAndLan.onClickListenter(this, iv_video, iv_fangda, fl_video_p);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Reads the current resource configuration rather than newConfig. The back icon is hidden
        // in landscape and shown in portrait; any other orientation leaves it as it is.
        Configuration mConfiguration = getResources().getConfiguration(); //获取设置的配置信息
        int ori = mConfiguration.orientation; //获取屏幕方向
        if (ori == Configuration.ORIENTATION_LANDSCAPE) {
            iv_zongshu_back.setVisibility(View.GONE);
        } else if (ori == Configuration.ORIENTATION_PORTRAIT) {
            iv_zongshu_back.setVisibility(View.VISIBLE);

        }
    }

    @Override
    protected void initListener() {
        super.initListener();
    }

    @Override
    protected void init() {
        super.init();


    }

    @Override
    protected View getLayoutView() {
        // Inflated with the list view as the parent but not attached, and stored so scrollCallBack
        // can find the title inside it.
        layout_3 = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.summarice_video_info_header_view, rv_summarice_video_info_list, false);
        return layout_3;
    }

    @Override
    public void registerScrollListener() {
        rv_summarice_video_info_list.getRecyclerView().addOnScrollListener(recycerViewScrollListener);
    }

    @Override
    protected void scrollCallBack(RecyclerView recyclerView, int dx, int dy) {
        // Scrolling down gives a positive dy, which makes totalDy more negative, so the size is
        // compared with Math.abs. With a title 120 px tall, scrolling down 80 then 50 gives -130
        // and the bar appears; scrolling back up 20 gives -110 and the bar hides again.
        totalDy -= dy;
        tv_xiangmu_title = (TextView) layout_3.findViewById(R.id.tv_xiangmu_title);
        // The height is read on every scroll event, so it follows the current layout. A title not
        // yet measured has height 0, which makes the bar show as soon as any scroll happens.
        mueasureHeight = tv_xiangmu_title.getHeight();

        if (mueasureHeight <= Math.abs(totalDy)) {
            cl_item_fu_click.setVisibility(View.VISIBLE);
        } else {
            cl_item_fu_click.setVisibility(View.GONE);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        VideoPlayManager.getVideoPlayManager().onActivityresume();
        if (mStartPlayPending) {
            // Removing first ensures only one start is queued, even if onResume runs again before
            // the delay ends.
            mHandler.removeCallbacks(mStartPlayRunnable);
            mHandler.postDelayed(mStartPlayRunnable, 1000);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only the queued runnable is cancelled; mStartPlayPending stays true so that onResume can
        // schedule the start again.
        mHandler.removeCallbacks(mStartPlayRunnable);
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
        // A null token removes every pending callback and message on this handler, including a
        // start that is still queued.
        mHandler.removeCallbacksAndMessages(null);
        VideoPlayManager.getVideoPlayManager().onActivityDestory();
        UMShareAPI.get(this).release();
    }






    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to UMShareAPI so share flows launched from this screen get
        // their outcome.
        UMShareAPI.get(this).onActivityResult(requestCode,resultCode,data);
    }

}
