/*
 * Renders the "AttentionLogin" template row and turns a tap on its login text into a call on the
 * object the adapter carries. That object is fetched and type-checked when the tap happens, not
 * when the row is bound. If it does not implement ILoginAction, the tap does nothing.
 */
package com.quaneno.discovery.release.ui.item;

import android.content.Context;
import android.view.View;

import com.quaneno.commonlib.base.adapter.MultiItemViewAdapter;
import com.quaneno.commonlib.base.adapter.MultiItemViewDelegate;
import com.quaneno.commonlib.base.adapter.ViewHolder;
import com.quaneno.discovery.R;
import com.quaneno.project.bean.found.AttentionLoginBean;
import com.quaneno.project.interfaces.ILoginAction;

public class AttentionLoginView implements MultiItemViewDelegate<AttentionLoginBean>{
    @Override
    public int getItemViewLayoutId() {
        return R.layout.discovery_attention_login_item;
    }

    @Override
    public boolean isForViewType(String template, int position) {
        return "AttentionLogin".equals(template);
    }

    @Override
    public void onConverView(final Context mContext, final MultiItemViewAdapter adapter, final ViewHolder holder, final AttentionLoginBean attentionLoginBean, final int position) {
        // Each bind sets a fresh listener that replaces the previous one, so a recycled row
        // reports its current bean and position.
        holder.getView(R.id.tv_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != adapter.getObject() && adapter.getObject() instanceof ILoginAction) {
                    ILoginAction action = (ILoginAction) adapter.getObject();
                    action.login(holder, attentionLoginBean, position);
                }
            }
        });
    }
}
