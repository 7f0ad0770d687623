/*
 * Feedback screen. The user picks a category from a radio group and fills in feedback text and
 * contact details. Submit sends the category code and both strings to the presenter's
 * postSuggestion. When the presenter calls success, a toast is shown and the screen is closed with
 * a back press. initView fills the fields that init, onClick and getFeedbackType read, so it must
 * run before them.
 */
package com.quaneno.personal.release.ui;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.quaneno.commonlib.util.KeyboardUtil;
import com.quaneno.commonlib.util.ToastUtil;
import com.quaneno.personal.R;
import com.quaneno.personal.release.ui.presenter.SuggestionPresenter;
import com.quaneno.personal.release.ui.view.ISuggestionView;
import com.quaneno.project.base.ui.BaseProjectFragment;

public class SuggestionFragment extends BaseProjectFragment<SuggestionPresenter> implements
		ISuggestionView, View.OnClickListener {

	private RadioGroup radioGroup;
	private EditText content, ways;

	@Override
	protected int getContentViewId() {
		return R.layout.personal_fragment_suggestion;
	}

	@Override
	protected SuggestionPresenter initPresenter() {
		return new SuggestionPresenter();
	}

	@Override
	protected void initView() {
		radioGroup = (RadioGroup) mRootView.findViewById(R.id.rg_choice);
		content = (EditText) mRootView.findViewById(R.id.et_content);
		ways = (EditText) mRootView.findViewById(R.id.et_ways);
	}

	@Override
	protected void initListener() {
		mRootView.findViewById(R.id.tv_submit).setOnClickListener(this);
		// Touching anywhere on the parent layout hides the keyboard. Returning false leaves the
		// touch unconsumed, so child views still receive it.
		mRootView.findViewById(R.id.ll_parent).setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				KeyboardUtil.hideKeyboard(content);
				return false;
			}
		});
	}

	@Override
	protected void init() {
		// Preselects the first category, so a checked button normally exists when submit is
		// pressed.
		radioGroup.check(R.id.rb_function);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.tv_submit) {
			String feedback_type = getFeedbackType();
			String content = this.content.getText().toString();
			String contact = ways.getText().toString();
			// The contact text is sent as typed and may be empty.
			mPresenter.postSuggestion(feedback_type, content, contact);
		}
	}

	/**
	 * Maps the checked button to a category code from "1" to "6". For example, rb_bug checked
	 * gives "4". No selection (-1) or any other id falls back to "1".
	 */
	private String getFeedbackType() {
		int radioButtonId = radioGroup.getCheckedRadioButtonId();
		return radioButtonId == R.id.rb_function ? "1"
				: radioButtonId == R.id.rb_feel ? "2"
				: radioButtonId == R.id.rb_content ? "3"
				: radioButtonId == R.id.rb_bug ? "4"
				: radioButtonId == R.id.rb_fuck ? "5"
				: radioButtonId == R.id.rb_other ? "6"
				: "1";
	}

	@Override
	public void success() {
		ToastUtil.showToast("发送成功，感谢您的反馈");
		// Leaves the screen through the activity's back handling once the post succeeds.
		getActivity().onBackPressed();
	}
}
