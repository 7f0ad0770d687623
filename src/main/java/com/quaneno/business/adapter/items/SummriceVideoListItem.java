/*
 * Binds rows whose template is "videoType", where each list element is itself a Video. It hides
 * the source bar, shows the title and hands the Video to the VideoView. When a video prepares, the
 * listener marks that row as the adapter's currentPosition and rewrites isStart on every element
 * so that only that row is true. It then refreshes the whole list, so the rebind shows the
 * background cover on every other row.
 */
package com.quaneno.business.adapter.items;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.quaneno.business.R;
import com.quaneno.commonlib.base.adapter.MultiItemViewAdapter;
import com.quaneno.commonlib.base.adapter.MultiNestedItemViewDelegate;
import com.quaneno.commonlib.base.adapter.ViewHolder;
import com.quaneno.commonlib.bean.Video;
import com.quaneno.project.manager.VideoPlayListener;
import com.quaneno.project.utils.ScureenProAndLan;
import com.quaneno.project.view.VideoView;

public class SummriceVideoListItem implements MultiNestedItemViewDelegate<Video> {
    public int currentView;
    public int currentPosition = 0;


    @Override
    public int getItemViewLayoutId() {
        return R.layout.summarice_recycle_video_item;
    }

    @Override
    public boolean isForViewType(String template, int position) {
        return template.equals("videoType");

    }

    @Override
    public void onConverView(Context mContext, final MultiItemViewAdapter adapter, ViewHolder holder, Video video, final int position) {
        /**
         * 设置视频数据
         */
        holder.setVisible(R.id.rl_video_source, false);
        holder.setText(R.id.tv_title, "" + video.title);
        final VideoView videoView = (VideoView) holder.getView(R.id.iv_video);
        final ImageView iv_fangda = (ImageView) holder.getView(R.id.iv_fangda);
        final FrameLayout fl_video_p = (FrameLayout) holder.getView(R.id.fl_video_p);

        videoView.initImageData(video, fl_video_p);
        // Rows not flagged as started show their cover. Together with the loop in onPrepared, this
        // returns every other row to its cover after a refresh.
        if (!video.isStart){
            videoView.showBackground();
        }

        videoView.setVideoPlayListener(new VideoPlayListener() {
            @Override
            public void onPrepared() {
                adapter.currentPosition = position;
                videoView.initPlayView();
                // only the item that started playing stays marked as started
                for (int i = 0; i < adapter.mList.size(); i++) {
                    // The cast requires every element of adapter.mList to be a Video; any other
                    // type throws a ClassCastException.
                    Video multiItemBean = (Video) adapter.mList.get(i);
                    // For example, when position 2 of four rows prepares, the flags become false,
                    // false, true, false.
                    if (i==position){
                        multiItemBean.isStart = true;
                    }else{
                        multiItemBean.isStart = false;
                    }
                    // Removing and re-adding at the same index keeps the list size and order, so
                    // index i still lines up with the next element.
                    adapter.mList.remove(i);
                    adapter.mList.add(i, multiItemBean);
                }

                // A full refresh rebinds every row, which applies the new isStart flags through
                // the check above.
                adapter.notifyDataSetChanged();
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


        ScureenProAndLan.onClickListenter(mContext, videoView, iv_fangda, fl_video_p);

    }


    @Override
    public void onCreateViewHolder(Context context, View convertView) {

    }
}
