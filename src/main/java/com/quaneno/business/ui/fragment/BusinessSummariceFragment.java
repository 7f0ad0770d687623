/*
 * Shows the summary tab: a list filled once from listBean.list, with pull-down refresh off and a
 * custom footer. When the host's navigation has an entry with the same label as
 * BusinessDynamicFragment.TABNAME, the footer is a centred prompt. When the pull-up finishes, the
 * footer calls the host activity through OnTatchListener with that label. The fragment has no
 * presenter and requests nothing itself.
 */
package com.quaneno.business.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.lcodecore.tkrefreshlayout.IBottomView;
import com.quaneno.business.R;
import com.quaneno.business.adapter.BusinessSummariceAdapter;
import com.quaneno.business.interfaces.OnTatchListener;
import com.quaneno.commonlib.base.adapter.MultiItemViewAdapter;
import com.quaneno.commonlib.base.presenter.BasePresenter;
import com.quaneno.commonlib.bean.ListBean;

import java.util.List;

public class BusinessSummariceFragment extends BaseSummariceFragment {
    public final static String TABNAME = "综述";
    public static final String TAG = "BusinessSummariceFragment";
    private BusinessSummariceAdapter businessSummariceAdapter;
    /**
     * Set in onAttach from the host context; onFinish checks it for null before use.
     */
    private OnTatchListener listener;

    @Override
    protected int getContentViewId() {
        return R.layout.business_summarize_summarices_fragment;
    }

    @Override
    protected BasePresenter initPresenter() {
        // No presenter is created; all data comes from listBean.
        return null;
    }
    /**
     * Returns true as soon as a navigation entry carries the dynamics label, the same string as
     * BusinessDynamicFragment.TABNAME. Returns false when listBean is null or no entry matches.
     */
    private boolean isContaiDy(){
        if (listBean!=null){
            final List<ListBean.NavigationAction> navigationActions = listBean.navigation;
            for (int i = 0; i < navigationActions.size(); i++) {
                if (navigationActions.get(i).name.equals("动态")){
                    return true;
                }

            }
        }

        return false;
    }
    @Override
    protected void initView() {
        rv_summarice_video_list = mRootView.findViewById(R.id.rv_summarice_list);
        rv_summarice_video_list.setBottomView(new IBottomView() {
            @Override
            @SuppressLint("LongLogTag")
            public void onPullingUp(float fraction, float maxBottomHeight, float bottomHeight) {
                Log.e("BusinessSummariceFragment", "" + maxBottomHeight + "_____" + bottomHeight);
            }

            @Override
            public void startAnim(float maxBottomHeight, float bottomHeight) {
            }

            @Override
            public void onPullReleasing(float fraction, float maxBottomHeight, float bottomHeight) {

            }

            @Override
            public void onFinish() {
                if (listener!=null){
                    // The host receives the dynamics label when the pull-up completes.
                    listener.chooseItem("动态");
                }
            }

            @Override
            public void reset() {
            }

            @Override
            public View getView() {
                View view;
                // Without a dynamics entry, the footer is an empty TextView with no text or
                // margins, so pulling up shows nothing.
                if (isContaiDy()){
                    view = new TextView(mContext);
                    RecyclerView.LayoutParams layoutParams=new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
                    // The top and bottom margins both come from the dp_20 dimension.
                    layoutParams.setMargins(0,((int)mContext.getResources().getDimension(R.dimen.dp_20)),0,(int)mContext.getResources().getDimension(R.dimen.dp_20));
                    view.setLayoutParams(layoutParams);
                    ((TextView)view).setText("上拉查看动态");
                    ((TextView)view).setGravity(Gravity.CENTER);
                }else{
                    view = new TextView(mContext);
                }
                return view;
            }
        });
    }

    @Override
    protected void initListener() {
        businessSummariceAdapter = new BusinessSummariceAdapter(mContext);
        // Pull-down refresh is turned off, since the list is never reloaded here.
        rv_summarice_video_list.setEnableRefresh(false);
        rv_summarice_video_list.setAdapter(businessSummariceAdapter);
        // Without a listBean the adapter stays empty.
        if (listBean!=null){
            businessSummariceAdapter.upDataList(listBean.list);
        }


    }

    @Override
    protected void init() {
        super.init();
    }

    @Override
    public MultiItemViewAdapter getMultiItemViewAdapter() {
        return businessSummariceAdapter;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement OnTatchListener; any other context makes this cast throw
        // ClassCastException.
        listener = (OnTatchListener)context;
    }
}
