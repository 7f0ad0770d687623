/*
 * Binds one advisor row: a round avatar, the real name, the job title and two tap areas. The chat
 * area hands a route call to ActionLoginProxy, and the phone area opens a FreeTelFragment that
 * carries the advisor's phone action. The adapter's context must be a SummarizeActivity. It is
 * cast to Activity to load images and to SummarizeActivity to get the fragment manager, so any
 * other context throws ClassCastException.
 */
package com.quaneno.business.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.quaneno.business.R;
import com.quaneno.business.bean.GoldAdvisor;
import com.quaneno.business.ui.activity.SummarizeActivity;
import com.quaneno.business.ui.fragment.FreeTelFragment;
import com.quaneno.commonlib.base.adapter.CommonAdapter;
import com.quaneno.commonlib.base.adapter.ViewHolder;
import com.quaneno.commonlib.util.ImageUtil;
import com.quaneno.commonlib.view.CircleImageView;
import com.quaneno.project.manager.RouteManager;
import com.quaneno.project.proxy.ActionLoginProxy;

public class SummariceGoldAdvisorItemAdapter extends CommonAdapter<GoldAdvisor> {

    public SummariceGoldAdvisorItemAdapter(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.summrice_gold_advisor_item;
    }

    @Override
    protected void convert(ViewHolder holder, final GoldAdvisor goldAdvisor, int position) {
        CircleImageView circleImageView = (CircleImageView) holder.getView(R.id.iv_chat_img);
        // The avatar call runs for every row. A null advisor passes a null URL, with the head
        // drawable as the placeholder.
        ImageUtil.showRoundImage((Activity) mContext, R.drawable.head, goldAdvisor != null ? goldAdvisor.avatar : null, circleImageView);
        if (goldAdvisor != null) {
            // Joining with an empty string shows the text "null" for a null field instead of
            // passing null to setText.
            holder.setText(R.id.tv_title, goldAdvisor.realname + "");
            holder.setText(R.id.tv_content, goldAdvisor.job_position + "");
        }
        // Both listeners are set again on every bind and capture this row's final goldAdvisor, so
        // a tap acts on the item bound last. They read its fields directly and expect a non-null
        // advisor.
        holder.setOnClickListener(R.id.ll_to_chat, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The route call is not made here. It is wrapped in an IAction and handed to
                // ActionLoginProxy, and when that action runs, chat_action's post URL goes to
                // RouteManager.
                ActionLoginProxy.invoke(new ActionLoginProxy.IAction() {
                    @Override
                    public void invoke() {
                        RouteManager.route(goldAdvisor.chat_action.getPost_url());
                    }
                });
            }
        });
        holder.setOnClickListener(R.id.ll_phone, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap makes a new dialog fragment and gives it phone_action before show is
                // called with the activity's fragment manager.
                FreeTelFragment freeTelFragment = new FreeTelFragment();
                freeTelFragment.setBaseBean(goldAdvisor.phone_action);
                freeTelFragment.show(((SummarizeActivity) mContext).getSupportFragmentManager());
            }
        });

    }
}
