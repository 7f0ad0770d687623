/*
 * Shows the dynamics tab. init attaches a SummariceDynamicAdapter, sends item taps to one of two
 * detail screens, and requests the dynamics-and-video list using the navigation action named
 * TABNAME. Results arrive in onSuccess, which refreshes the list with baseListBean.list; errors
 * and attention taps are ignored. Star taps reach the presenter only when a login token is stored.
 * As in the other tabs, listBean must be set before init runs.
 */
package com.quaneno.business.ui.fragment;

import android.content.Intent;
import android.text.TextUtils;

import com.quaneno.business.R;
import com.quaneno.business.adapter.SummariceDynamicAdapter;
import com.quaneno.business.bean.BaseDateBean;
import com.quaneno.business.bean.SummariceDynamicBean;
import com.quaneno.business.presenter.BusinessCommenPresenter;
import com.quaneno.business.ui.activity.SumariceVideoInfoMationActivity;
import com.quaneno.business.ui.activity.SummariceConsultationDetailsActivity;
import com.quaneno.commonlib.base.adapter.MultiItemViewAdapter;
import com.quaneno.commonlib.base.adapter.ViewHolder;
import com.quaneno.commonlib.base.view.IListViewResult;
import com.quaneno.commonlib.bean.ListBean;
import com.quaneno.commonlib.interfaces.OnItemClickListener;
import com.quaneno.commonlib.view.RefreshListView;
import com.quaneno.project.bean.found.FoundAttentionBaseBean;
import com.quaneno.project.db.DBService;
import com.quaneno.project.interfaces.IAttentionAction;
import com.quaneno.project.interfaces.IStarAction;

import java.util.List;

public class BusinessDynamicFragment extends BaseSummariceFragment<BusinessCommenPresenter> implements IListViewResult<BaseDateBean> , IStarAction, IAttentionAction {
    public final static String TABNAME="动态";
    RefreshListView rv_summarice_dynamic_list;

    @Override
    protected int getContentViewId() {
        return R.layout.business_summarize_dynamic_fragment;
    }

    @Override
    protected BusinessCommenPresenter initPresenter() {
        return new BusinessCommenPresenter();
    }

    @Override
    protected void initView() {
        rv_summarice_dynamic_list=mRootView.findViewById(R.id.rv_summarice_dynamic_list);
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void init() {
        SummariceDynamicAdapter summariceDynamicAdapter=new SummariceDynamicAdapter(mContext);
        rv_summarice_dynamic_list.setAdapter(summariceDynamicAdapter);
        // Hands the adapter this fragment, which implements IStarAction and IAttentionAction, so
        // the adapter holds the star and attention handlers below.
        summariceDynamicAdapter.setObject(this);
        summariceDynamicAdapter.setOnItemClickListener(new OnItemClickListener<SummariceDynamicBean>() {
            // The clicked bean is not used: only the position decides the screen, and no extras
            // are put into either Intent.
            @Override
            public void onItemClick(ViewHolder holder, SummariceDynamicBean exchangeListBean, int position) {
                // even positions open the consultation details, odd ones the video details
                if (position%2==0){
                    startActivity(new Intent(mContext,SummariceConsultationDetailsActivity.class));
                }else{
                    startActivity(new Intent(mContext,SumariceVideoInfoMationActivity.class));
                }
            }
        });
        getCommonData(TABNAME);
    }


    /**
     * Requests the list once for each navigation entry whose name equals the label; a null
     * listBean or no match sends no request.
     */
    public void getCommonData(String TABNAME){
        if (listBean!=null){
            final List<ListBean.NavigationAction> navigationActions = listBean.navigation;
            for (int i = 0; i < navigationActions.size(); i++) {
                if (navigationActions.get(i).name.equals(TABNAME)){
                    mPresenter.getDyAndVideoList(navigationActions.get(i).action);
                }
            }

        }

    }

    @Override
    public void onRetry() {
        super.onRetry();
        // A retry repeats the lookup that init performs.
        getCommonData(TABNAME);
    }

    @Override
    public MultiItemViewAdapter getMultiItemViewAdapter() {
        return null;
    }

    @Override
    public void onSuccess(BaseDateBean baseListBean) {
        // Only the bean's list field reaches the view.
        rv_summarice_dynamic_list.refresh(baseListBean.list);
    }

    @Override
    public void onError(String error) {

    }

    @Override
    public void onAttentionButtonClick(FoundAttentionBaseBean.FollowActionBean FollowActionBean, ViewHolder holder, int position) {

    }

    @Override
    public void star(FoundAttentionBaseBean.FollowActionBean followActionBean, MultiItemViewAdapter adapter, ViewHolder holder, int position) {
        // An empty or missing token skips the request silently, so a star tap while logged out
        // does nothing here.
        if (!TextUtils.isEmpty(DBService.getToken())){
            // Sends the post URL, term and term id taken from the tapped item's follow action.
            mPresenter.doAgreeAuto(followActionBean.getPost_url(), followActionBean.getTerm(), followActionBean.getTerm_id());

        }

    }
}
