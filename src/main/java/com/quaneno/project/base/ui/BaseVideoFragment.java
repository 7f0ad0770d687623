/*
 * Base for fragments that list videos. On init it takes the subclass's RefreshListView and watches
 * its scrolling. In portrait, once the adapter's currentPosition leaves the visible range, the
 * video player is stopped and moved to the background.
 */
package com.quaneno.project.base.ui;

import android.content.res.Configuration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.quaneno.commonlib.base.adapter.MultiItemViewAdapter;
import com.quaneno.commonlib.base.presenter.BasePresenter;
import com.quaneno.commonlib.view.RefreshListView;
import com.quaneno.project.manager.VideoPlayManager;

public  abstract  class BaseVideoFragment<P extends BasePresenter>  extends BaseProjectFragment<P> {
    public RefreshListView rv_summarice_video_list;
    public LinearLayoutManager manager;

    protected abstract RefreshListView getRefreshListView();

    @Override
    protected void init(){
            if(getRefreshListView() != null){
                rv_summarice_video_list = getRefreshListView();
            }
        // The list's RecyclerView must use a LinearLayoutManager, or this cast fails.
        manager = (LinearLayoutManager) rv_summarice_video_list.getRecyclerView().getLayoutManager();
        rv_summarice_video_list.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                /**
                 * 不是全屏幕播放的时候
                 */
                Configuration mConfiguration = mContext.getResources().getConfiguration(); //获取设置的配置信息
                int ori = mConfiguration.orientation; //获取屏幕方向
                if (ori == Configuration.ORIENTATION_LANDSCAPE) {
                    //横屏
                } else if (ori == Configuration.ORIENTATION_PORTRAIT) {
                    //竖屏：正在播放的条目滑出可见范围时停止播放
                    int firstVisibleItemPosition = manager.findFirstVisibleItemPosition();
                    int lastVisibleItemPosition = manager.findLastVisibleItemPosition();
                    // For example, with visible positions 3 to 7, a currentPosition of 2 or 8
                    // stops playback, while 5 leaves it running.
                    if (getMultiItemViewAdapter().currentPosition < firstVisibleItemPosition || getMultiItemViewAdapter().currentPosition > lastVisibleItemPosition) {
                        // Stops only while something is playing, so repeated scroll events do not
                        // stop an idle player again.
                        if (VideoPlayManager.getVideoPlayManager().isPlaying()) {
                            VideoPlayManager.getVideoPlayManager().onActivityStop();
                            VideoPlayManager.getVideoPlayManager().setBackground();
                        }
                    }
                }
            }
        });
    }

    /**
     * Supplies the adapter whose currentPosition is compared against the visible range on each
     * scroll.
     */
    public  abstract MultiItemViewAdapter getMultiItemViewAdapter();

}
