/*
 * Shows search results in a refreshable list, requesting the base URL with the current keyword
 * appended through the presenter and rendering them with DiscoverySearchResultAdapter. The URL and
 * the initial keyword come from the bundle built by getInstance, but a keyword set through
 * setKeyWord before init takes precedence. onSearchAction swaps the keyword and reloads, and each
 * loaded result scrolls the list back to the top. Touching the list hides the soft keyboard.
 */
package com.quaneno.discovery.release.ui.page;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import com.quaneno.commonlib.base.adapter.MultiItemViewAdapter;
import com.quaneno.commonlib.bean.BaseListBean;
import com.quaneno.commonlib.bean.MultiListBean;
import com.quaneno.commonlib.util.KeyboardUtil;
import com.quaneno.commonlib.util.ScreenUtil;
import com.quaneno.commonlib.view.RefreshListView;
import com.quaneno.discovery.R;
import com.quaneno.discovery.release.adapter.DiscoverySearchResultAdapter;
import com.quaneno.discovery.release.contract.DiscoveryItemContract;
import com.quaneno.discovery.release.presenter.DiscoveryHomeItemPresenter;
import com.quaneno.project.base.ui.BaseVideoFragment;
import com.quaneno.project.bean.found.FoundAttentionBaseBean;
import com.quaneno.project.manager.VideoPlayManager;
import com.quaneno.project.ui.view.ListItemMarginDecoration;

public class DiscoverySearchResultItemFragment extends BaseVideoFragment<DiscoveryHomeItemPresenter> implements DiscoveryItemContract.BaseView{

    /**
     * Bundle key under which getInstance stores the base URL, despite its text.
     */
    private final static String KEY = "position";
    private final static String KEYWORD = "keyword";
    private String url;
    private RefreshListView refreshView;
    private DiscoverySearchResultAdapter discoveryAdapter;
    /**
     * May be set through setKeyWord before init; init fills it from the arguments only while it is
     * empty.
     */
    private String keyWord ;

    public String getKeyWord() {
        return keyWord;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.discovery_search_result_item_fragment;
    }

    @Override
    protected DiscoveryHomeItemPresenter initPresenter() {
        return new DiscoveryHomeItemPresenter();
    }

    @Override
    protected void initView() {
        refreshView = (RefreshListView) mRootView.findViewById(R.id.refresh_view);
        // Adds one margin decoration per initView call.
        refreshView.getRecyclerView().addItemDecoration(new ListItemMarginDecoration((int) ScreenUtil.convertDpToPixel(10.0F)));
    }

    @Override
    protected void initListener() {
        refreshView.getRecyclerView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false lets the touch still reach the RecyclerView, so scrolling works
                // while the keyboard hides.
                KeyboardUtil.hideKeyboard(getActivity());
                return false;
            }
        });
        refreshView.addRereshListener(new RefreshListView.Listener() {
            @Override
            public void onRefresh(RefreshListView pRefreshListView, BaseListBean pBaseListBean) {
                VideoPlayManager.resetPlayState();
            }

            @Override
            public void onLoadMore(RefreshListView pRefreshListView, BaseListBean pBaseListBean) {

            }
        });
    }

    @Override
    public void onRetry() {
        super.onRetry();
        // The keyword is appended to the base URL as is; for a base ending in "q=" and keyword
        // "tea" the request ends in "q=tea".
        mPresenter.requestData(url+keyWord);
    }

    public static Fragment getInstance(String url,String keyWord) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY, url);
        bundle.putString(KEYWORD,keyWord);
        DiscoverySearchResultItemFragment discoveryItemFragment = new DiscoverySearchResultItemFragment();
        discoveryItemFragment.setArguments(bundle);
        return discoveryItemFragment;
    }

    @Override
    protected RefreshListView getRefreshListView() {
        return refreshView;
    }

    @Override
    protected void init() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            url = bundle.getString(KEY);
            // Keeps a keyword already set through setKeyWord or onSearchAction rather than the one
            // from the bundle.
            if(TextUtils.isEmpty(keyWord)) {
                keyWord = bundle.getString(KEYWORD);
            }
        }
        mPresenter.requestData(url+keyWord);
        discoveryAdapter = new DiscoverySearchResultAdapter(mContext);
        refreshView.setAdapter(discoveryAdapter);
        super.init();
    }

    @Override
    public MultiItemViewAdapter getMultiItemViewAdapter() {
        return discoveryAdapter;
    }

    /**
     * Scrolls to the top at once and requests the new keyword; refreshList scrolls again when the
     * data arrives.
     */
    public void onSearchAction(String keyWord) {
        this.keyWord = keyWord;
        refreshView.getRecyclerView().scrollToPosition(0);
        mPresenter.requestData(url+keyWord);
    }

    @Override
    public void refreshList(MultiListBean list) {
        // Scrolls before swapping the data so each new result set starts at its first item.
        refreshView.getRecyclerView().scrollToPosition(0);
        refreshView.setBaseListBean(list);
    }

    @Override
    public void doAttentionSucceed(FoundAttentionBaseBean.FollowActionBean followActionBean, boolean isAttention) {

    }

}
