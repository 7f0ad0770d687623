/*
 * List widget that wraps a RecyclerView in the pull-to-refresh layout, with a default header and a
 * bottom view chosen by whether more pages exist. Callers set an adapter, then feed pages through
 * refresh or loadMore with a BaseListBean, whose flags and request strings decide whether
 * pull-down and load-more are enabled. The first bean passed in is kept and later beans only copy
 * their fields into it, so listeners receive that stored instance, or null before the first page.
 * Gestures go first to an internal listener, RefreshListViewControl by default, then to one
 * optional external listener.
 */
package com.quaneno.commonlib.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.quaneno.commonlib.R;
import com.quaneno.commonlib.application.CommonApplication;
import com.quaneno.commonlib.base.adapter.BaseAdapter;
import com.quaneno.commonlib.bean.BaseListBean;
import com.quaneno.commonlib.interfaces.IRefreshListBottomView;

import java.util.List;

/**
 * 带有下拉刷新，上拉加载更多，默认有提示图的列表封装的控件
 *
 **/
public class RefreshListView extends TwinklingRefreshLayout {

    private EmptyRecyclerView recyclerView;
    private BaseAdapter baseAdapter;
    private BaseListBean baseListBean;
    /**
     * Internal handler called first on every refresh or load-more; setListener replaces it, and
     * setting it to null makes this view finish the gesture itself.
     */
    private Listener mListener = new RefreshListViewControl();
    private Listener listener;  //供外部继承注册的监听对象
    private Context context;
    private IRefreshListBottomView iRefreshListBottomView;

    public RefreshListView(Context context) {
        this(context, null);
    }

    public RefreshListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public RefreshListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }


    private void init(Context context, AttributeSet attrs) {
        this.context = context;
        setHeaderView(new DefaultHeaderBottomView(getContext()));
        // The same attrs go to the inner EmptyRecyclerView, and a generated id gives it a unique
        // view id.
        recyclerView = new EmptyRecyclerView(context, attrs);
        recyclerView.setId(generateViewId());

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        addView(recyclerView, layoutParams);

        if(attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs,R.styleable.RefreshListView);
            // -1 marks an absent empty-state image; the empty text is applied only when non-empty.
            int resId = typedArray.getResourceId(R.styleable.RefreshListView_rv_empty_src, -1);
            String text = typedArray.getString(R.styleable.RefreshListView_rv_empty_text);
            typedArray.recycle();

            if (resId != -1) {
                recyclerView.setEmptyPic(resId);
            }

            if (!TextUtils.isEmpty(text)) {
                recyclerView.setEmptyDes(text);
            }
        }
    }


    public void setLayoutManager(RecyclerView.LayoutManager layout) {
        recyclerView.setLayoutManager(layout);
    }

    /**
     * 设置显示的内容
     *
     * @param pBaseListBean
     */
    public void setBaseListBean(BaseListBean pBaseListBean) {
        // Keeps a reference to the caller's first bean, so later calls write their fields into
        // that object.
        if (baseListBean == null) {   //第一次刷新
            baseListBean = pBaseListBean;
        } else {
            baseListBean.setHas_load_more(pBaseListBean.isHas_load_more());
            baseListBean.setHas_refresh(pBaseListBean.isHas_refresh());
            baseListBean.setRefresh(pBaseListBean.getRefresh());
            baseListBean.setLoad_more(pBaseListBean.getLoad_more());
        }

        boolean mEnableLoadmore = true;
        boolean mEnableRefresh = true;
        //设置是否可以加载更多
        if (!baseListBean.isHas_load_more() || TextUtils.isEmpty(baseListBean.getLoad_more())) {
            mEnableLoadmore = false;
        }
        if (!baseListBean.isHas_refresh() || TextUtils.isEmpty(baseListBean.getRefresh())) {
            mEnableRefresh = false;
        }
        setEnableRefresh(mEnableRefresh);
        setEnableLoadmore(mEnableLoadmore);
        //设置尾布局
        if (mEnableLoadmore) {
            setBottomViewUnComplete();
        } else {
            setBottomViewComplete();
        }
        // setAdapter must have been called first, or baseAdapter is null here; the adapter's list
        // is replaced with the new page's data.
        baseListBean.setData(pBaseListBean.getData());
        baseAdapter.upDataList(baseListBean.getData());
    }


    /**
     * 可以使用BaseListBean来承载各自的页码信息，或者其他信息。以及下次刷新的请求地址
     *
     * @param pBaseListBean
     */
    public void refresh(BaseListBean pBaseListBean) {
        setBaseListBean(pBaseListBean);
    }

    public void loadMore(BaseListBean pBaseListBean) {
        if (baseListBean == null) {   //第一次刷新
            baseListBean = pBaseListBean;
        } else {
            baseListBean.setHas_load_more(pBaseListBean.isHas_load_more());
            baseListBean.setHas_refresh(pBaseListBean.isHas_refresh());
            baseListBean.setRefresh(pBaseListBean.getRefresh());
            baseListBean.setLoad_more(pBaseListBean.getLoad_more());
        }

        boolean mEnableLoadmore = true;
        boolean mEnableRefresh = true;
        //设置是否可以加载更多
        if (!baseListBean.isHas_load_more() || TextUtils.isEmpty(baseListBean.getLoad_more())) {
            mEnableLoadmore = false;
        }
        if (!baseListBean.isHas_refresh() || TextUtils.isEmpty(baseListBean.getRefresh())) {
            mEnableRefresh = false;
        }
        setEnableRefresh(mEnableRefresh);
        setEnableLoadmore(mEnableLoadmore);

        if (mEnableLoadmore) {
            setBottomViewUnComplete();
        } else {
            setBottomViewComplete();
        }
        // Appends the page through the adapter; unlike setBaseListBean, the stored bean's data is
        // not updated.
        baseAdapter.loadMore(pBaseListBean.getData());
    }


    public void updateData(List mList) {
        baseAdapter.upDataList(mList);
    }

    public void loadMoreData(List mList){
         // Adds to the adapter's own list and redraws the whole list.
         baseAdapter.getDataList().addAll(mList);
         baseAdapter.notifyDataSetChanged();
    }


    public void setAdapter(BaseAdapter pAdapter) {
        if (pAdapter != null) {
            recyclerView.setAdapter(pAdapter);
            baseAdapter = pAdapter;
        }
    }

    @Override
    public void onRefresh(TwinklingRefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);

        // With no internal listener the refresh is finished at once so the header does not stay in
        // its refreshing state; the external listener is notified either way.
        if (mListener != null) {
            mListener.onRefresh(this, baseListBean);
        } else {
            finishRefreshing();
        }
        if (listener != null) {
            listener.onRefresh(this, baseListBean);
        }

    }

    @Override
    public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
        super.onLoadMore(refreshLayout);
        if (mListener != null) {
            mListener.onLoadMore(this, baseListBean);
        } else {
            finishLoadmore();
        }
        if (listener != null) {
            listener.onLoadMore(this, baseListBean);
        }
    }


    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public void setRecyclerView(EmptyRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public IRefreshListBottomView getiRefreshListBottomView() {
        // Null until the first setBaseListBean or loadMore call picks a bottom view.
        return iRefreshListBottomView;
    }

    void setBottomViewComplete() {
        // The bottom view is fetched from the app's UI settings on each call and set on the
        // layout.
        iRefreshListBottomView = CommonApplication.getInstance().getAppUiSetting().getRefreshListNormalBottomView(context);
        setBottomView(iRefreshListBottomView);
    }

    void setBottomViewUnComplete() {

        // Picked by setBaseListBean and loadMore while load-more is enabled.
        iRefreshListBottomView = CommonApplication.getInstance().getAppUiSetting().getRefreshListBottomViewUnComplete(context);
        setBottomView(iRefreshListBottomView);
    }


    /**
     * 设置一个监听对象在RefreshListView的内部。
     *
     * @param pListener
     */
    public void setListener(Listener pListener) {
        mListener = pListener;
    }

    /**
     * 在外部通过此方法注册监听对象
     *
     * @param listener
     */
    public void addRereshListener(Listener listener) {
        // Holds one external listener; a second call replaces the first.
        this.listener = listener;
    }


    public BaseAdapter getAdapter() {
        return baseAdapter;
    }

    /**
     * 设置空布局的图片。对列表为空的时候。
     *
     * @param res
     */
    public void setEmptyPic(@DrawableRes int res) {
        recyclerView.setEmptyPic(res);
    }

    /**
     * 设置空布局的描述。对列表为空的时候。
     * @param content
     */
    public void setEmptyDes(@NonNull String content) {
        recyclerView.setEmptyDes(content);
    }

    /**
     * Callbacks for refresh and load-more gestures; the bean passed is the stored instance, null
     * before the first page is set.
     */
    public interface Listener {
        /**
         * @param pBaseListBean 旧的实例可以带旧的请求
         */
        void onRefresh(RefreshListView refreshListView, BaseListBean pBaseListBean);

        /**
         * @param pBaseListBean 旧的实例可以带旧的请求
         */
        void onLoadMore(RefreshListView refreshListView, BaseListBean pBaseListBean);


    }
}
