/*
 * Lists the user's questions and answers. init attaches a QuestionAnswerAdapter to the
 * RefreshListView and requests data, which the presenter returns through updateList. There is no
 * item click handling.
 */
package com.quaneno.personal.release.ui;

import com.quaneno.commonlib.bean.MultiListBean;
import com.quaneno.commonlib.view.RefreshListView;
import com.quaneno.personal.R;
import com.quaneno.personal.release.adapter.QuestionAnswerAdapter;
import com.quaneno.personal.release.ui.presenter.QuestionPresenter;
import com.quaneno.personal.release.ui.view.IQuestionView;
import com.quaneno.project.base.ui.BaseProjectActivity;

public class MyQuestionAnswerActivity extends BaseProjectActivity<QuestionPresenter> implements IQuestionView {

    private RefreshListView mRecyclerView;
    QuestionAnswerAdapter questionAnswerAdapter;

    @Override
    protected int getContentViewId() {
        return R.layout.personal_activity_my_question_answer;
    }

    @Override
    protected QuestionPresenter initPresenter() {
        return new QuestionPresenter();
    }

    @Override
    protected void initView() {
        mRecyclerView = (RefreshListView) findViewById(R.id.recycler_view);
        // The adapter is built here and attached to the list in init.
        questionAnswerAdapter = new QuestionAnswerAdapter(this);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void init() {
        mRecyclerView.setAdapter(questionAnswerAdapter);
        mPresenter.getData();
    }

    @Override
    public void updateList(MultiListBean pBean) {
        mRecyclerView.setBaseListBean(pBean);
    }

    @Override
    public void onRetry() {
        // The base retry handling runs first, then the data request is repeated.
        super.onRetry();
        mPresenter.getData();
    }
}
