/*
 * Lets the user edit their nickname. init fills the field from DBService's stored user, and the
 * title bar's right "保存" text sends the field text to the presenter. On modifySuccess the name is
 * written to the local User row and returned to the caller as the "title" extra with RESULT_OK
 * before the screen closes. An input filter drops typed spaces.
 */
package com.quaneno.personal.release.ui;

import android.content.Intent;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;
import android.widget.EditText;

import com.quaneno.commonlib.util.KeyboardUtil;
import com.quaneno.personal.R;
import com.quaneno.personal.release.ui.presenter.NickNamePresenter;
import com.quaneno.personal.release.ui.view.IModifyNicknameView;
import com.quaneno.project.base.ui.BaseProjectActivity;
import com.quaneno.project.db.DBService;
import com.quaneno.project.db.bean.User;
import com.quaneno.project.db.greendao.UserDao;
import com.quaneno.project.view.TitleBar;

public class ModifyNicknameActivity extends BaseProjectActivity<NickNamePresenter>
        implements IModifyNicknameView, TitleBar.OnRightIconClickListener {

    private TitleBar titleBar;
    private EditText nickname;

    @Override
    protected int getContentViewId() {
        return R.layout.personal_activity_modify_nickname;
    }

    @Override
    protected NickNamePresenter initPresenter() {
        return new NickNamePresenter();
    }

    @Override
    protected void initView() {
        titleBar = (TitleBar) findViewById(R.id.title_bar);
        nickname = (EditText) findViewById(R.id.et_nickname);
    }

    @Override
    protected void initListener() {
        titleBar.setOnRightIconClickListener(this);
        InputFilter inputFilter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Returning "" rejects the input and null keeps it; only a source exactly equal to
                // " " is dropped, so pasted text such as "a b" passes unchanged.
                if (source.equals(" ")) {
                    return "";
                }
                return null;
            }
        };
        // setFilters replaces the whole array, so existing filters (for example a length limit
        // from the layout) are copied and the space filter is appended.
        InputFilter[] filters = nickname.getFilters();
        if (filters != null) {
            InputFilter[] etFilters = new InputFilter[filters.length + 1];
            for (int i = 0; i < filters.length; i++) {
                etFilters[i] = filters[i];
            }
            etFilters[filters.length] = inputFilter;
            nickname.setFilters(etFilters);
        } else {
            nickname.setFilters(new InputFilter[]{inputFilter});
        }
    }

    @Override
    protected void init() {
        titleBar.setRightVisible(true);
        titleBar.setRightText("保存");
        nickname.setText(DBService.getUser().getNickname());
    }

    @Override
    public void onRightIconClick(View v) {
        mPresenter.modifyNickname(nickname.getText().toString());
        KeyboardUtil.hideKeyboard(nickname);
    }

    @Override
    public void modifySuccess() {
        // queryBuilder().unique() expects at most one User row, and the nickname is read again
        // from the field at this point.
        UserDao dao = (UserDao) DBService.getDao(User.class);
        User user = (User) dao.queryBuilder().unique();
        user.setNickname(nickname.getText().toString());
        dao.update(user);
        Intent intent = new Intent();
        intent.putExtra("title", nickname.getText().toString());
        // The result is set before onBackPressed so the caller receives the new name.
        setResult(RESULT_OK, intent);
        onBackPressed();
    }
}
