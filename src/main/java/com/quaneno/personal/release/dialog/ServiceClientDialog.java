/*
 * Shows a bottom-anchored dialog at a width proportion of 1 with three choices: chat with the
 * service adviser named in the app settings, dial the service hotline, or cancel. init registers
 * this dialog as the click listener of the three views from the layout, and onClick picks the
 * action by view id. Every branch ends by dismissing the dialog. It has no presenter, so all
 * behaviour lives in the click handler.
 */
package com.quaneno.personal.release.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.quaneno.commonlib.util.SociaUtil;
import com.quaneno.personal.R;
import com.quaneno.project.base.presenter.BaseDialogPresenter;
import com.quaneno.project.base.ui.BaseDialogFragment;
import com.quaneno.project.bean.MessageInfoBean;
import com.quaneno.project.db.bean.AppSettingBean;
import com.quaneno.project.helper.AppSettingHelper;

/**
 * 服务顾问及客服中心弹框
 */

public class ServiceClientDialog extends BaseDialogFragment implements View.OnClickListener {

    /**
     * Stores a false "style" boolean in the arguments bundle before returning, so instances should
     * come from here rather than from the bare constructor.
     */
    public static ServiceClientDialog newInstance() {
        ServiceClientDialog widget = new ServiceClientDialog();
        Bundle bundle = new Bundle();
        bundle.putBoolean("style", false);
        widget.setArguments(bundle);
        return widget;
    }

    @Override
    protected BaseDialogPresenter initPresenter() {
        // Returning null means no presenter is attached; the dialog handles its clicks itself.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_service_client;
    }

    @Override
    protected int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    protected float getScreenWidthProportion() {
        return 1;
    }

    @Override
    protected void init() {
        mRootView.findViewById(R.id.tv_left).setOnClickListener(this);
        mRootView.findViewById(R.id.tv_right).setOnClickListener(this);
        mRootView.findViewById(R.id.tv_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_left) { //服务顾问
            // Reads the servicer through AppSettingHelper; a null at any step of this getter chain
            // throws NullPointerException.
            AppSettingBean.OfficialBean.ServicerBean servicer =
                    AppSettingHelper.getAppSettingBean().getOfficial().getServicer();
            //客服伪装的对话bean
            MessageInfoBean infoBean = new MessageInfoBean();
            // The chat user is the servicer's JID up to, but not including, the first "@", e.g.
            // "abc@host" gives "abc"; a JID without "@" makes indexOf return -1 and substring
            // throw.
            infoBean.setUser(servicer.getJid().substring(0, servicer.getJid().indexOf("@")));
            infoBean.setProjectId(servicer.getProject_id());
            infoBean.setNickname("\u5c0f\u6e20\u5e2e\u5e2e");
            infoBean.setInBlackList(false);
            // Opens the chat screen through ARouter with the bean stored under the key
            // "chat_bean", then closes this dialog.
            ARouter.getInstance().build("/message/chat")
                    .withParcelable("chat_bean", infoBean).navigation();
            dismiss();
        } else if (id == R.id.tv_right) { //客服热线
            SociaUtil.dial("400 000 0000", getActivity());
            dismiss();
        } else if (id == R.id.tv_cancel) { //取消
            dismiss();
        }
    }
}
