/*
 * Debug host screen that only embeds the message list: the base activity inflates message_debug,
 * and init() fills its fl_container with a new MessageFragment. It has no presenter, views or
 * listeners of its own.
 */
package com.quaneno.message.debug;

import com.quaneno.commonlib.base.presenter.BasePresenter;
import com.quaneno.message.R;
import com.quaneno.message.release.ui.fragment.MessageFragment;
import com.quaneno.project.base.ui.BaseProjectActivity;

public class MessageActivity extends BaseProjectActivity {
    @Override
    protected int getContentViewId() {
        return R.layout.message_debug;
    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void init() {

        // commitAllowingStateLoss commits even after the activity state was saved, so the swap
        // cannot throw then, but it may be lost on restore.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_container,new MessageFragment()).commitAllowingStateLoss();
    }
}
