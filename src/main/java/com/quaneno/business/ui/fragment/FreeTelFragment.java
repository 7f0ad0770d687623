/*
 * Dialog, 70% of the screen width, that asks for a phone number and requests a free call using the
 * PhoneAction given through setBaseBean. Pressing confirm validates the number and builds the
 * request parameters. It passes them, with the action's post_url, to the presenter, which answers
 * through freeTelSuccess or freeTelFailed. Both callbacks swap the input for a result text and
 * leave tv_jieguo as the only button, and that button closes the dialog.
 */
package com.quaneno.business.ui.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.quaneno.business.R;
import com.quaneno.business.bean.GoldAdvisor;
import com.quaneno.business.presenter.SumariceLoginPresenter;
import com.quaneno.commonlib.util.ToastUtil;
import com.quaneno.project.base.ui.BaseDialogFragment;
import com.quaneno.project.db.DBService;
import com.quaneno.project.interfaces.IFreeTelView;

import java.util.HashMap;
import java.util.Map;

public class FreeTelFragment extends BaseDialogFragment<SumariceLoginPresenter> implements IFreeTelView,
        View.OnClickListener  {
    private EditText et_num;
    private TextView tv_cancel;
    private TextView tv_confirm;
    private TextView tv_call_state;
    private TextView tv_title;
    private TextView tv_jieguo;

    GoldAdvisor.PhoneAction phoneAction;

    @Override
    protected float getScreenWidthProportion() {
        return 0.7f;
    }

    @Override
    public void freeTelSuccess(String phone) {
        // INVISIBLE keeps the input's space in the layout, while the two buttons below are removed
        // entirely with GONE.
        et_num.setVisibility(View.INVISIBLE);
        tv_call_state.setVisibility(View.VISIBLE);
        tv_call_state.setText(phone);
        tv_title.setText("呼叫成功");
        tv_jieguo.setVisibility(View.VISIBLE);
        tv_cancel.setVisibility(View.GONE);
        tv_confirm.setVisibility(View.GONE);
    }

    @Override
    public void freeTelFailed(String msg) {
        et_num.setVisibility(View.INVISIBLE);
        tv_call_state.setVisibility(View.VISIBLE);
        tv_call_state.setText(msg);
        tv_title.setText("呼叫失败");
        tv_jieguo.setVisibility(View.VISIBLE);
        tv_cancel.setVisibility(View.GONE);
        tv_confirm.setVisibility(View.GONE);
    }

    @Override
    protected SumariceLoginPresenter initPresenter() {
        return new SumariceLoginPresenter(this);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.home_summarize_dialog_free_tel;
    }
    @Override
    protected void init() {
    }
    @Override
    protected void initView() {
        super.initView();
        et_num = (EditText) mRootView.findViewById(R.id.et_num);
        tv_cancel = (TextView) mRootView.findViewById(R.id.tv_cancel);
        tv_confirm = (TextView) mRootView.findViewById(R.id.tv_confirm);
        tv_call_state = (TextView) mRootView.findViewById(R.id.tv_call_state);
        tv_title = (TextView) mRootView.findViewById(R.id.tv_title);
        tv_jieguo = (TextView) mRootView.findViewById(R.id.tv_jieguo);
    }
    @Override
    protected void initListener() {
        super.initListener();
        tv_cancel.setOnClickListener(this);
        tv_confirm.setOnClickListener(this);
        tv_jieguo.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_jieguo) {
            dismiss();
        }else if(v.getId() == R.id.tv_cancel) {
            dismiss();
        } else if (v.getId() == R.id.tv_confirm) {
            String mobile = et_num.getText().toString();
            if (TextUtils.isEmpty(mobile)) {
                ToastUtil.showToast("请输入手机号");
            } else {
                // The empty check above guarantees substring(0, 1) has a character to read. Only
                // 11-character numbers beginning with 1 pass: a 10-digit entry, or an 11-digit one
                // beginning with 2, gets the format toast and no request.
                if (mobile.substring(0, 1).equals("1") && mobile.length() == 11) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("caller", mobile);
                    map.put("project_id", phoneAction.project_id);
                    // caller_id is added only when the stored user has a non-empty token;
                    // otherwise the request carries just caller, project_id and callerd_id.
                    if (!TextUtils.isEmpty(DBService.getUser().getToken())) {
                        map.put("caller_id", phoneAction.caller_id);
                    }
                    map.put("callerd_id", phoneAction.callerd_id);
                    mPresenter.getFreeTel(phoneAction.post_url, map, "");
                } else {
                    ToastUtil.showToast("手机号格式错误");
                }
            }
        }
    }

    /**
     * Must be called before confirm is pressed, since onClick reads the project id, both call ids
     * and post_url from this action.
     */
    public void setBaseBean(GoldAdvisor.PhoneAction phone_action) {
        this.phoneAction=phone_action;

    }

}
