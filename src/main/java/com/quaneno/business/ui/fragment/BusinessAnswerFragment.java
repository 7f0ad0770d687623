/*
 * Shows the question-and-answer tab. init sets up a vertical list with a BusinessSummariceAdapter
 * and asks the presenter for the answer list, using the navigation action whose name matches
 * TABNAME. The presenter reports back through onSuccess, which keeps the result and refreshes the
 * list; onError ignores failures. Tapping the ask area goes through ActionLoginProxy, opens a
 * CommentDialog, and submits non-empty text together with the last loaded result. setListBean must
 * be called before init runs, or nothing is requested.
 */
package com.quaneno.business.ui.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.quaneno.business.R;
import com.quaneno.business.adapter.BusinessSummariceAdapter;
import com.quaneno.business.presenter.BusinessCommenPresenter;
import com.quaneno.commonlib.base.adapter.MultiItemViewAdapter;
import com.quaneno.commonlib.base.view.IListViewResult;
import com.quaneno.commonlib.bean.AnswerBaseBean;
import com.quaneno.commonlib.bean.ListBean;
import com.quaneno.commonlib.bean.MultiItemBean;
import com.quaneno.commonlib.util.ToastUtil;
import com.quaneno.commonlib.view.RefreshListView;
import com.quaneno.project.proxy.ActionLoginProxy;
import com.quaneno.project.view.CommentDialog;

import java.util.List;

public class BusinessAnswerFragment extends BaseSummariceFragment<BusinessCommenPresenter> implements IListViewResult<AnswerBaseBean> {
    /**
     * Matched against the names in ListBean.navigation to find the request action for this tab.
     */
    public final static String TABNAME="问答";
    RefreshListView rv_summarice_answer_list;
    BusinessSummariceAdapter summariceAnswerAdapter;
    private LinearLayout ll_answer;
    /**
     * Last result from onSuccess. It is passed with every submitted question and is null until the
     * first load succeeds.
     */
    private AnswerBaseBean galleryBaseBean;

    @Override
    protected int getContentViewId() {
        return R.layout.business_summarize_answer_fragment;
    }

    @Override
    protected BusinessCommenPresenter initPresenter() {
        return new BusinessCommenPresenter();
    }

    @Override
    protected void initView() {
        rv_summarice_answer_list=mRootView.findViewById(R.id.rv_summarice_answer_list);
        ll_answer=mRootView.findViewById(R.id.ll_answer);

    }

    @Override
    protected void initListener() {
        ll_answer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActionLoginProxy.invoke(new ActionLoginProxy.IAction() {
                    @Override
                    public void invoke() {
                        // A new dialog is built on each tap, with its prompt, its button label and
                        // the value 30 passed as shown.
                        CommentDialog commentDialog=new CommentDialog(mContext, "提出你的疑问！", "提交", 30, new CommentDialog.OnSubmitClickListener() {
                            @Override
                            public void onClick(String pContent) {
                                // Null or empty text stops here with a toast, so the presenter is
                                // never called for it.
                                if (TextUtils.isEmpty(pContent)){
                                    ToastUtil.showToast("提问内容不能为空");
                                    return;
                                }
                                mPresenter.submitQuestion(galleryBaseBean,pContent);
                            }
                        });
                        commentDialog.show();
                    }
                });
            }
        });
    }

    @Override
    protected void init() {
        LinearLayoutManager manager=new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL,false);
        rv_summarice_answer_list.setLayoutManager(manager);
        summariceAnswerAdapter=new BusinessSummariceAdapter(mContext);
        rv_summarice_answer_list.setAdapter(summariceAnswerAdapter);
        rv_summarice_answer_list.getRecyclerView().addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
            }
            @Override
            public void onChildViewDetachedFromWindow(View view) {
            }
        });

        getCommonData(TABNAME);
    }


    @Override
    public MultiItemViewAdapter getMultiItemViewAdapter() {
        return null;
    }



    /**
     * Walks every navigation entry and requests the answer list once for each entry whose name
     * equals the given label. It does not stop at the first match; with a null listBean or no
     * match, nothing is requested.
     */
    public void getCommonData(String TABNAME){
        if (listBean!=null){
            final List<ListBean.NavigationAction> navigationActions = listBean.navigation;
            for (int i = 0; i < navigationActions.size(); i++) {
                if (navigationActions.get(i).name.equals(TABNAME)){
                    mPresenter.getAnswerCommonList(navigationActions.get(i).action);
                }
            }

        }

    }
    @Override
    public void onRetry() {
        super.onRetry();
        // Repeats the same lookup, so a retry re-sends the request that init made.
        getCommonData(TABNAME);
    }

    @Override
    public void onSuccess(AnswerBaseBean baseListBean) {
        // Kept so that later question submissions carry the loaded data.
        galleryBaseBean=baseListBean;
        // Only the bean's data list reaches the view; the whole bean stays in galleryBaseBean.
        rv_summarice_answer_list.refresh(baseListBean.data);
    }
    private List<MultiItemBean> getAnsnerList(List<MultiItemBean> multiItemBeanList,List<MultiItemBean> list){
            if (list!=null){
                for (int i = 0; i <list.size() ; i++) {
                    MultiItemBean hotQuestBean= list.get(i);
                    multiItemBeanList.add(hotQuestBean);
                }
            }else{
                multiItemBeanList=null;
            }
        return multiItemBeanList;

    }
    @Override
    public void onError(String error) {
    }
}
