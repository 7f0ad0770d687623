/*
 * Shows one feed URL in a refreshable list, using the presenter to load it and DiscoveryAdapter to
 * render it. The fragment also handles the star, follow and login clicks that the adapter's items
 * raise. The URL and a type flag come from the arguments bundle built by getInstance and are read
 * in onCreateView, before init uses them. When type equals ATTENTION_TYPE, init registers the
 * fragment on the EventBus and onDestroy unregisters it. While registered it reacts to login,
 * logout and follow-change events: it adjusts the item margins, reloads the URL, or flips follow
 * flags in the adapter's list in place, adding or removing an empty placeholder at the head of
 * that list.
 */
package com.quaneno.discovery.release.ui.page;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.orhanobut.logger.Logger;
import com.quaneno.commonlib.base.adapter.MultiItemViewAdapter;
import com.quaneno.commonlib.base.adapter.ViewHolder;
import com.quaneno.commonlib.bean.BaseListBean;
import com.quaneno.commonlib.bean.MultiItemBean;
import com.quaneno.commonlib.bean.MultiListBean;
import com.quaneno.commonlib.util.ScreenUtil;
import com.quaneno.commonlib.view.RefreshListView;
import com.quaneno.discovery.R;
import com.quaneno.discovery.release.adapter.DiscoveryAdapter;
import com.quaneno.discovery.release.bean.AttentionEmptyBean;
import com.quaneno.discovery.release.contract.DiscoveryItemContract;
import com.quaneno.discovery.release.presenter.DiscoveryHomeItemPresenter;
import com.quaneno.project.base.ui.BaseVideoFragment;
import com.quaneno.project.bean.LogOutEvent;
import com.quaneno.project.bean.LoginEvent;
import com.quaneno.project.bean.found.AttentionLoginBean;
import com.quaneno.project.bean.found.AttentionRecommendBean;
import com.quaneno.project.bean.found.FoundAttentionBaseBean;
import com.quaneno.project.bean.found.RefreshAttentionEvent;
import com.quaneno.project.bean.found.RefreshAttentionProjectEvent;
import com.quaneno.project.db.DBService;
import com.quaneno.project.interfaces.IAttentionAction;
import com.quaneno.project.interfaces.ILoginAction;
import com.quaneno.project.interfaces.IStarAction;
import com.quaneno.project.manager.VideoPlayManager;
import com.quaneno.project.proxy.ActionLoginProxy;
import com.quaneno.project.ui.view.ListItemMarginDecoration;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.List;

public class DiscoveryItemFragment extends BaseVideoFragment<DiscoveryHomeItemPresenter> implements DiscoveryItemContract.BaseView, IStarAction
        ,IAttentionAction, ILoginAction{

    /**
     * Bundle key under which getInstance stores the feed URL, despite its text.
     */
    private final static String KEY = "position";
    private static final String TYPE = "type";
    /**
     * The type value that turns on event subscription, login-dependent margins and in-place follow
     * updates; the one-argument getInstance passes 0, so it never produces this type.
     */
    private static final int ATTENTION_TYPE = 5;
    /**
     * Read from the arguments in onCreateView; Bundle.getInt yields 0 when the key is absent.
     */
    private int type;
    private String url;

    private RefreshListView refreshView;
    private DiscoveryAdapter discoveryAdapter;
    /**
     * One instance is reused, so login and logout can add and remove the same decoration; removal
     * goes by index 0, so it relies on being the list's only decoration.
     */
    private ListItemMarginDecoration listItemMarginDecoration;

    @Override
    protected int getContentViewId() {
        return R.layout.discovery_home_item_fragment;
    }

    @Override
    protected DiscoveryHomeItemPresenter initPresenter() {
        return new DiscoveryHomeItemPresenter();
    }

    @Override
    protected void initView() {
        refreshView = (RefreshListView) mRootView.findViewById(R.id.refresh_view);
        setListHeader();
    }

    /**
     * Depends on type being read already. For the attention list it adds the margin only when a
     * token exists and no decoration is attached, and removes one when logged out; the count check
     * keeps repeated login and logout events from stacking copies. Other types add a new
     * decoration on every call.
     */
    private void setListHeader(){
        RecyclerView recyclerView = refreshView.getRecyclerView();
        if(ATTENTION_TYPE == type) {
            // the attention list only shows item margins while logged in
            if(!TextUtils.isEmpty(DBService.getToken()) && recyclerView.getItemDecorationCount() == 0) {
                if(listItemMarginDecoration == null) {
                    listItemMarginDecoration = new ListItemMarginDecoration((int) ScreenUtil.convertDpToPixel(10.0F));
                }
                recyclerView.addItemDecoration(listItemMarginDecoration);
            } else if(TextUtils.isEmpty(DBService.getToken()) && recyclerView.getItemDecorationCount() > 0){
                recyclerView.removeItemDecorationAt(0);
            }
        } else {
            recyclerView.addItemDecoration(new ListItemMarginDecoration((int) ScreenUtil.convertDpToPixel(10.0F)));
        }
    }

    @Override
    protected void initListener() {
        refreshView.addRereshListener(new RefreshListView.Listener() {
            @Override
            public void onRefresh(RefreshListView pRefreshListView, BaseListBean pBaseListBean) {
                // Pull-to-refresh resets the play state kept by VideoPlayManager before the list
                // reloads.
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
        // Asks again for the same URL after the base retry handling.
        mPresenter.requestData(url);
    }

    public static Fragment getInstance(String url) {
        return getInstance(url,0);
    }
    /**
     * Arguments go through a Bundle rather than fields so they come back when the system recreates
     * the fragment.
     */
    public static Fragment getInstance(String url, int type) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY, url);
        bundle.putInt(TYPE,type);
        DiscoveryItemFragment discoveryItemFragment = new DiscoveryItemFragment();
        discoveryItemFragment.setArguments(bundle);
        return discoveryItemFragment;
    }

    @Override
    protected RefreshListView getRefreshListView() {
        return refreshView;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Logger.d("Fragment==onCreateView()" + DiscoveryItemFragment.this);
        // Sets url and type before delegating to super; init, setListHeader and the event handlers
        // all depend on them.
        Bundle bundle = getArguments();
        if (bundle != null) {
            url = bundle.getString(KEY);
            type = bundle.getInt(TYPE);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void init() {
        Logger.d("Fragment==init()" + DiscoveryItemFragment.this);
        // Only attention lists subscribe, so the @Subscribe methods below run only for them.
        if(type == ATTENTION_TYPE) {
            EventBus.getDefault().register(this);
        }

        mPresenter.requestData(url);
        discoveryAdapter = new DiscoveryAdapter(mContext);
        refreshView.setAdapter(discoveryAdapter);
        // Hands this fragment, which implements the star, attention and login interfaces below, to
        // the adapter.
        discoveryAdapter.setObject(this);
        super.init();
    }

    @Override
    public void onResume() {
        Logger.d("Fragment==onResume()" + DiscoveryItemFragment.this);
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        Logger.d("Fragment==onDestroyView()" + DiscoveryItemFragment.this);
        super.onDestroyView();
    }

    @Override
    public MultiItemViewAdapter getMultiItemViewAdapter() {
        return discoveryAdapter;
    }

    @Override
    public void refreshList(MultiListBean list) {
        // Presenter callback: replaces the list's data with the loaded result.
        refreshView.setBaseListBean(list);
    }

    @Override
    public void doAttentionSucceed(FoundAttentionBaseBean.FollowActionBean followActionBean, boolean isAttention) {
        // Presenter callback after a follow or unfollow request succeeds; the term and term_id
        // pair identifies the target.
        refreshAttentionStatus(isAttention,followActionBean.getTerm(),followActionBean.getTerm_id());
    }

    /**
     * Marks every item matching term and termId with the new follow state, at top level or inside
     * a recommend group, and tracks whether anything is still followed. Example: [AttentionEmpty,
     * group with item (1, 42) unfollowed]; following (1, 42) drops the placeholder, flips the
     * item, and hasAttention stays true, so the placeholder stays out; unfollowing (1, 42) later
     * leaves nothing followed and it returns at index 0.
     */
    private void refreshAttentionStatus(boolean isAttention,int term,long termId) {
        List<MultiItemBean> dataList = discoveryAdapter.getDataList();
        if(dataList != null && dataList.size() > 0) {
            boolean hasAttention = false;
            // A leading "AttentionEmpty" placeholder is removed first.
            if("AttentionEmpty".equals(dataList.get(0).getTpl())) {
                dataList.remove(0);
            }

            for(MultiItemBean multiItemBean : dataList) {
                if(multiItemBean instanceof FoundAttentionBaseBean) {
                    FoundAttentionBaseBean.FollowActionBean follow_action = ((FoundAttentionBaseBean) multiItemBean).getFollow_action();
                    // follow_action is the same object updated inside this branch, so the followed
                    // check that comes next sees the new value.
                    if(follow_action != null && term == follow_action.getTerm() && termId == follow_action.getTerm_id()) {
                        ((FoundAttentionBaseBean) multiItemBean).getFollow_action().setIs_follow(isAttention);
                    }
                    // Any item still followed keeps the placeholder out.
                    if(follow_action != null && follow_action.isIs_follow()){
                        hasAttention = true;
                    }
                } else if(multiItemBean instanceof AttentionRecommendBean) {
                    List<AttentionRecommendBean.RecommendItemBean> list = ((AttentionRecommendBean) multiItemBean).getList();
                    if(list != null) {
                        for(AttentionRecommendBean.RecommendItemBean recommendItemBean : list) {
                            FoundAttentionBaseBean.FollowActionBean follow_action = recommendItemBean.getFollow_action();
                            if(follow_action==null){
                                continue;
                            }
                            if(term == follow_action.getTerm() && termId == follow_action.getTerm_id()) {
                                recommendItemBean.getFollow_action().setIs_follow(isAttention);
                            }
                            if(follow_action.isIs_follow()){
                                hasAttention = true;
                            }
                        }
                    }
                }
            }
            // Reached when nothing in the list is followed any more, also after a follow with no
            // matching item; the placeholder removed above is then put back.
            if(!hasAttention) {
                AttentionEmptyBean attentionEmptyBean = new AttentionEmptyBean();
                attentionEmptyBean.setTpl("AttentionEmpty");
                dataList.add(0, attentionEmptyBean);
            }
        }
        // Runs even for a null or empty list, so the view always redraws.
        discoveryAdapter.notifyDataSetChanged();
    }
    @Override
    public void star(FoundAttentionBaseBean.FollowActionBean followActionBean, MultiItemViewAdapter pAdapter,final ViewHolder holder , final int pPosition) {
        if(!TextUtils.isEmpty(DBService.getToken())) {
            mPresenter.doAgreeAuto(followActionBean.getPost_url(),followActionBean.getTerm(),followActionBean.getTerm_id());
        }
    }

    @Override
    public void onAttentionButtonClick(final FoundAttentionBaseBean.FollowActionBean followActionBean,final ViewHolder holder , final int pPosition) {
        // Logged out: the request waits inside the login proxy action and passes false where the
        // logged-in path passes true. The last argument is true when the holder carries no type
        // text.
        if (TextUtils.isEmpty(DBService.getToken())) {
            ActionLoginProxy.invoke(new ActionLoginProxy.IAction() {
                @Override
                public void invoke() {
                    // 登录成功
                    mPresenter.doAttention(followActionBean.getPost_url(), followActionBean.getTerm(),followActionBean.getTerm_id(),
                            false, holder, followActionBean,
                            TextUtils.isEmpty(holder.getType()));
                }
            });
        } else {
            mPresenter.doAttention(followActionBean.getPost_url(),followActionBean.getTerm(),followActionBean.getTerm_id(),
                    true, holder, followActionBean,
                    TextUtils.isEmpty(holder.getType()));
        }
    }

    @Override
    public void login(ViewHolder holder, AttentionLoginBean attentionLoginBean, int position) {
        // The action is empty, so nothing runs here after login; list changes come through
        // loginSucceed when a LoginEvent arrives.
        ActionLoginProxy.invoke(new ActionLoginProxy.IAction() {
            @Override
            public void invoke() {
            }
        });
    }

    /**
     * Login and logout both re-check the margins against the current token and reload the
     * attention feed.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void loginSucceed(LoginEvent loginEvent) {
        setListHeader();
        refreshAttentionData();
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void unLoginSucceed(LogOutEvent logOutEvent) {
        setListHeader();
        refreshAttentionData();
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void refreshPersoanlAttention(RefreshAttentionEvent refreshAttentionEvent) {
        if(ATTENTION_TYPE == type) {
            refreshAttentionStatus(refreshAttentionEvent.isFollow(),refreshAttentionEvent.getTerm(),refreshAttentionEvent.getAttentionUserId());
        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void refreshProjectAttention(RefreshAttentionProjectEvent refreshAttentionEvent) {
        if(ATTENTION_TYPE == type) {
            refreshAttentionStatus(refreshAttentionEvent.isFollow(),refreshAttentionEvent.getTerm(),refreshAttentionEvent.getAttentionUserId());
        }
    }

    /**
     * The type check repeats the registration guard in init.
     */
    private void refreshAttentionData(){
        if(ATTENTION_TYPE == type) {
            mPresenter.requestData(url);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.d("Fragment==onDestroy()" + DiscoveryItemFragment.this);
        // Only attention-type instances registered in init, so the others skip unregistering.
        if(EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
