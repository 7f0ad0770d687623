/*
 * Shows the help page's fixed questions and answers from its layout alone; every lifecycle hook
 * here is empty, so nothing is loaded or bound at runtime.
 */
package com.quaneno.personal.release.ui;

import com.quaneno.commonlib.base.presenter.BasePresenter;
import com.quaneno.personal.R;
import com.quaneno.project.base.ui.BaseProjectFragment;

/**
 * The common-questions page of help: fixed questions with their answers, no server call.
 */
public class CommonQuestionFragment extends BaseProjectFragment {

    @Override
    protected int getContentViewId() {
        return R.layout.personal_fragment_common_question;
    }

    @Override
    protected BasePresenter initPresenter() {
        // No presenter is created, since the page makes no request.
        return null;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void init() {

    }

    @Override
    protected void initListener() {

    }
}
