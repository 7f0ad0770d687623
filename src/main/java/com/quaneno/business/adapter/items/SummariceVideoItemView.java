/*
 * Binds rows whose template is "videos", using only the first entry of VideoBaseBean.data. It
 * shows that entry's title and source, plus either its play count or a "更多" link that asks the
 * host context to switch to the video choice. It then copies the entry into a new Video, hands it
 * to the custom VideoView with a play listener, and wires the enlarge icon through
 * ScureenProAndLan. The two private screen helpers keep isLandscape in step with the orientation
 * they request from ScreenUtils.
 */
package com.quaneno.business.adapter.items;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaneno.business.R;
import com.quaneno.business.bean.VideoBaseBean;
import com.quaneno.business.interfaces.OnTatchListener;
import com.quaneno.commonlib.base.adapter.MultiItemViewAdapter;
import com.quaneno.commonlib.base.adapter.MultiNestedItemViewDelegate;
import com.quaneno.commonlib.base.adapter.ViewHolder;
import com.quaneno.commonlib.bean.Video;
import com.quaneno.project.manager.VideoPlayListener;
import com.quaneno.project.utils.ScreenUtils;
import com.quaneno.project.utils.ScureenProAndLan;
import com.quaneno.project.view.VideoView;

public class SummariceVideoItemView implements MultiNestedItemViewDelegate<VideoBaseBean> {
    public int currentView;
    public int currentPosition = 0;
    /**
     * Set to true by setScreenLandscape and back to false by setScreenPortrait.
     */
    public boolean isLandscape = false;


    @Override
    public int getItemViewLayoutId() {
        return R.layout.summarice_recycle_video_item;
    }

    @Override
    public boolean isForViewType(String template, int position) {
        return template.equals("videos");
    }

    @Override
    public void onConverView(Context mContext, MultiItemViewAdapter adapter, ViewHolder holder, VideoBaseBean videoBaseBean, int position) {
        /**
         * 设置视频数据
         */
        if (videoBaseBean.data != null && videoBaseBean.data.size()>0) {
            holder.setText(R.id.tv_title, "" + videoBaseBean.data.get(0).title);
            holder.setText(R.id.tv_laiyuan, "来源:" + videoBaseBean.data.get(0).source);
            final TextView tv_bofang_count = (TextView) holder.getView(R.id.tv_bofang_count);
            // A total above 1 means there are more videos than the one shown. For example, total 3
            // turns the count view into a "更多" link, while total 1 or 0 shows play_num instead.
            if (videoBaseBean.total>1){
                // Clears all four compound drawables, so no icon sits beside the "更多" text.
                tv_bofang_count.setCompoundDrawables(null,null,null,null);
                tv_bofang_count.setText("更多");
                holder.setOnClickListener(R.id.tv_bofang_count, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The click only does something when the context implements
                        // OnTatchListener. It then asks that listener to choose "视频".
                        if (mContext instanceof OnTatchListener) {
                            OnTatchListener onTatchListener = (OnTatchListener) mContext;
                            if (onTatchListener!=null) {
                                onTatchListener.chooseItem("视频");
                            }
                        }
                    }
                });
            }else{
                holder.setText(R.id.tv_bofang_count, videoBaseBean.data.get(0).play_num);
            }

        }
        // Without a video there is nothing to play.
        if (videoBaseBean.data == null || videoBaseBean.data.size() == 0) return;
        final VideoView videoView = (VideoView) holder.getView(R.id.iv_video);
        final ImageView iv_fangda = (ImageView) holder.getView(R.id.iv_fangda);
        final FrameLayout fl_video_p = (FrameLayout) holder.getView(R.id.fl_video_p);

        // A fresh Video is built on every bind from the first entry. cover_url is prefixed with
        // "", so a null cover becomes the text "null".
        Video video = new Video();
        video.url = videoBaseBean.data.get(0).url;
        video.duration = videoBaseBean.data.get(0).duration;
        video.play_num_url = videoBaseBean.data.get(0).play_num_url;
        video.cover_url = ""+videoBaseBean.data.get(0).cover_url;
        videoView.initImageData(video, fl_video_p);
        if (!video.isStart){
            videoView.showBackground();
        }

        // The bean's own isStart flag is also checked, so a bean not marked as started shows the
        // background cover.
        if (!videoBaseBean.isStart){
            videoView.showBackground();
        }

        // The listener is replaced on each bind. Only onPrepared acts: it records this row as the
        // adapter's currentPosition and switches the view into play mode, while the other
        // callbacks do nothing.
        videoView.setVideoPlayListener(new VideoPlayListener() {
            @Override
            public void onPrepared() {
                adapter.currentPosition = position;
                videoView.initPlayView();
            }

            @Override
            public void onVideoResume() {
            }

            @Override
            public void onVideoResume(boolean seek) {

            }

            @Override
            public void onVideoPause() {
            }
        });

        // Passes the context, video view, enlarge icon and container to ScureenProAndLan, which
        // attaches the fullscreen click handling.
        ScureenProAndLan.onClickListenter(mContext,videoView,iv_fangda,fl_video_p);

    }

    /**
     * Marks portrait before delegating. The cast means the context must be an Activity, otherwise
     * a ClassCastException is thrown.
     */
    private void setScreenPortrait(Context activity, ViewGroup viewById, RelativeLayout layout_header, VideoView videoView, FrameLayout fl_video_p) {
        isLandscape = false;
        ScreenUtils.setScreenPortrait((Activity)activity,viewById,layout_header, videoView, fl_video_p);
    }

    /**
     * Marks landscape, then delegates with fl_video_p before videoView, in the parameter order
     * ScreenUtils.setScreenLandscape takes.
     */
    private void setScreenLandscape(Context activity, ViewGroup viewById, RelativeLayout layout_header, FrameLayout fl_video_p, VideoView videoView) {
        isLandscape = true;
        ScreenUtils.setScreenLandscape((Activity) activity,viewById,layout_header, fl_video_p, videoView);
    }


    @Override
    public void onCreateViewHolder(Context context, View convertView) {

    }
}
