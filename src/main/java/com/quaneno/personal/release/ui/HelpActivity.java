/*
 * A help screen that swaps one container between the common-question and feedback fragments, based
 * on whether a single RadioButton is checked. Checking the button in init fires the listener once
 * the listener is attached, which loads the common questions first. Each fragment is created once
 * and reused on later switches.
 */
package com.quaneno.personal.release.ui;

import android.widget.CompoundButton;
import android.widget.RadioButton;

import com.quaneno.personal.R;
import com.quaneno.personal.release.ui.presenter.HelpPresenter;
import com.quaneno.project.base.ui.BaseProjectActivity;

public class HelpActivity extends BaseProjectActivity<HelpPresenter> implements CompoundButton.OnCheckedChangeListener {

    private RadioButton commonQuestion;
    private SuggestionFragment suggestionFragment;
    private CommonQuestionFragment commonQuestionFragment;

    @Override
    protected int getContentViewId() {
        return R.layout.personal_activity_help;
    }

    @Override
    protected HelpPresenter initPresenter() {
        // No presenter; this screen only swaps fragments.
        return null;
    }

    @Override
    protected void initView() {
        commonQuestion = findViewById(R.id.rb_common_question);
    }

    @Override
    protected void initListener() {
        commonQuestion.setOnCheckedChangeListener(this);
    }

    @Override
    protected void init() {
        // The button starts unchecked, so checking it here fires onCheckedChanged if the listener
        // is already attached.
        commonQuestion.setChecked(true);
    }

    /**
     * 选中时显示常见问题，否则显示意见反馈，fragment 实例复用
     *
     * @param buttonView RadioButton
     * @param isChecked  是否选中
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            if (commonQuestionFragment == null) {
                commonQuestionFragment = new CommonQuestionFragment();
            }
            // commitAllowingStateLoss commits even after state has been saved, at the risk of
            // losing this swap if the state is later restored.
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, commonQuestionFragment).commitAllowingStateLoss();
        } else {
            if (suggestionFragment == null) {
                suggestionFragment = new SuggestionFragment();
            }
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, suggestionFragment).commitAllowingStateLoss();
        }
    }
}
