/*
 * Two password fields enable the save button only when both are non-empty and equal. Each field
 * has its own watcher that re-checks against the other field, so the button follows edits in
 * either one. Pressing save shows a "保存" toast.
 */
package com.quaneno.personal.release.ui;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.quaneno.commonlib.util.ToastUtil;
import com.quaneno.personal.R;
import com.quaneno.personal.release.ui.presenter.ModifyPsdPresenter;
import com.quaneno.project.base.ui.BaseProjectActivity;

public class ModifyPsdActivity extends BaseProjectActivity<ModifyPsdPresenter>
        implements View.OnClickListener {

    private EditText newPsd;
    private EditText newPsdAgain;
    private TextView save;

    @Override
    protected int getContentViewId() {
        return R.layout.personal_modify_psd;
    }

    @Override
    protected ModifyPsdPresenter initPresenter() {
        return new ModifyPsdPresenter();
    }

    @Override
    protected void initView() {
        newPsd = (EditText) findViewById(R.id.et_new_psd);
        newPsdAgain = (EditText) findViewById(R.id.et_new_psd_again);
        save = (TextView) findViewById(R.id.tv_save);
    }

    @Override
    protected void initListener() {
        save.setOnClickListener(this);
        // Examples: "abc" and "abc" enable save; "abc" and "ab" disable it; clearing either field
        // disables it. equals is case-sensitive and counts spaces.
        newPsd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String psd = s.toString();
                // TextUtils.isEmpty treats only null or "" as empty, so a single space counts as a
                // password.
                if (TextUtils.isEmpty(psd)) {
                    save.setEnabled(false);
                } else {
                    String psdAgain = newPsdAgain.getText().toString();
                    if (TextUtils.isEmpty(psdAgain)) {
                        save.setEnabled(false);
                    } else if (!psd.equals(psdAgain)) {
                        save.setEnabled(false);
                    } else {
                        save.setEnabled(true);
                    }
                }
            }
        });
        // Mirrors the first watcher, because edits to the confirmation field alone would not fire
        // the first one. The button's state before any edit comes from the layout.
        newPsdAgain.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String psdAgain = s.toString();
                if (TextUtils.isEmpty(psdAgain)) {
                    save.setEnabled(false);
                } else {
                    String psd = newPsd.getText().toString();
                    if (TextUtils.isEmpty(psd)) {
                        save.setEnabled(false);
                    } else if (!psdAgain.equals(psd)) {
                        save.setEnabled(false);
                    } else {
                        save.setEnabled(true);
                    }
                }
            }
        });
    }

    @Override
    protected void init() {

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_save) {
            ToastUtil.showToast("保存");
        }
    }
}
