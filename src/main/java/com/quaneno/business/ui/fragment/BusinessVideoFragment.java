/*
 * Shows a refreshable list of video entries for the tab labelled by TABNAME. On init and on retry,
 * getCommonData looks up the navigation entry with that label in the inherited listBean and asks
 * the presenter to load that entry's action. The presenter's result comes back through onSuccess,
 * which replaces the list content. The adapter is created in initListener on the list view found
 * in initView, so initView has to run first. getMultiItemViewAdapter hands out that same adapter.
 */
package com.quaneno.business.ui.fragment;

import com.quaneno.business.R;
import com.quaneno.business.adapter.SummariceVideoFragmentAdapter;
import com.quaneno.business.bean.BaseDateBean;
import com.quaneno.business.presenter.BusinessCommenPresenter;
import com.quaneno.commonlib.base.adapter.MultiItemViewAdapter;
import com.quaneno.commonlib.base.view.IListViewResult;
import com.quaneno.commonlib.bean.ListBean;
import com.quaneno.commonlib.view.RefreshListView;

import java.util.List;

public class BusinessVideoFragment extends BaseSummariceFragment<BusinessCommenPresenter>  implements IListViewResult<BaseDateBean> {
    /**
     * Must equal a navigation entry's name exactly, otherwise getCommonData starts no request.
     */
    public static final String TABNAME = "视频";
    SummariceVideoFragmentAdapter summariceVideoFragmentAdapter;

    public BusinessVideoFragment() {
        super();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.business_summarize_video_fragment;
    }

    @Override
    protected BusinessCommenPresenter initPresenter() {
        return new BusinessCommenPresenter();
    }

    @Override
    protected void initView() {

        rv_summarice_video_list= (RefreshListView) mRootView.findViewById(R.id.rv_summarice_video_list);
    }

    @Override
    protected void initListener() {
        summariceVideoFragmentAdapter=new SummariceVideoFragmentAdapter(mContext);
        rv_summarice_video_list.setAdapter(summariceVideoFragmentAdapter);
        summariceVideoFragmentAdapter.setObject(this);
    }

    @Override
    protected void init() {
        super.init();
        getCommonData(TABNAME);
    }

    @Override
    public MultiItemViewAdapter getMultiItemViewAdapter() {
        return summariceVideoFragmentAdapter;
    }

    public void getCommonData(String TABNAME) {

       // With no listBean nothing is requested. The loop does not stop at the first match, so each
       // navigation entry carrying this label starts its own request.
       if(listBean!=null){
           //获取对应的接口
           List<ListBean.NavigationAction> navigation=listBean.navigation;
           for (int i = 0; i <navigation.size() ; i++) {
               if(navigation.get(i).name.equals(TABNAME)){
                   mPresenter.getDyAndVideoList(navigation.get(i).action);
               }
           }

       }
    }

    @Override
    public void onRetry() {
       super.onRetry();
        getCommonData(TABNAME);
    }

    @Override
    public void onSuccess(BaseDateBean baseListBean) {
        // A null result leaves the list as it was.
        if(baseListBean!=null){
            rv_summarice_video_list.refresh(baseListBean.list);
        }
    }

    @Override
    public void onError(String error) {

    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
