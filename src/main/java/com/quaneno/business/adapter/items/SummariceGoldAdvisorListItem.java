/*
 * Binds one advisor card in a multi-type list when the template string is "goldConsultant". It
 * fills avatar, name, job position and slogan from a GoldAdvisor, then wires two buttons. The chat
 * button hands a routing callback to ActionLoginProxy. The call button opens a FreeTelFragment
 * built from the advisor's phone action. The context passed to onConverView must be a
 * SumariceGoldAdvisorActivity: it is cast to Activity for image loading and to that class for the
 * fragment manager.
 */
package com.quaneno.business.adapter.items;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.quaneno.business.R;
import com.quaneno.business.bean.GoldAdvisor;
import com.quaneno.business.ui.activity.SumariceGoldAdvisorActivity;
import com.quaneno.business.ui.fragment.FreeTelFragment;
import com.quaneno.commonlib.base.adapter.MultiItemViewAdapter;
import com.quaneno.commonlib.base.adapter.MultiNestedItemViewDelegate;
import com.quaneno.commonlib.base.adapter.ViewHolder;
import com.quaneno.commonlib.util.ImageUtil;
import com.quaneno.commonlib.view.CircleImageView;
import com.quaneno.project.manager.RouteManager;
import com.quaneno.project.proxy.ActionLoginProxy;

public class SummariceGoldAdvisorListItem implements MultiNestedItemViewDelegate<GoldAdvisor> {

    @Override
    public int getItemViewLayoutId() {
        return R.layout.sumarice_gold_advister_item;
    }


    @Override
    public boolean isForViewType(String template, int position) {
        // Calls equals on template, so a null template throws NullPointerException instead of
        // returning false.
        return template.equals("goldConsultant");
    }

    @Override
    public void onCreateViewHolder(Context context, View convertView) {

    }


    @Override
    public void onConverView(final Context mContext, MultiItemViewAdapter adapter, ViewHolder holder, final GoldAdvisor goldAdvisor, int position) {
        CircleImageView iv_chat_img = holder.getView(R.id.iv_chat_img);
        ImageUtil.showRoundImage((Activity) mContext, R.drawable.head, goldAdvisor.avatar, iv_chat_img);
        holder.setText(R.id.tv_title, goldAdvisor.realname);
        holder.setText(R.id.tv_content, goldAdvisor.job_position);
        holder.setText(R.id.tv_jianjie, goldAdvisor.slogan);
        holder.setOnClickListener(R.id.tv_liaotiao, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The route to the chat post URL is passed as a callback, so ActionLoginProxy
                // decides whether and when it runs.
                ActionLoginProxy.invoke(new ActionLoginProxy.IAction() {
                    @Override
                    public void invoke() {
                        RouteManager.route(goldAdvisor.chat_action.getPost_url());
                    }
                });
            }
        });
        holder.setOnClickListener(R.id.tv_tonghua, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FreeTelFragment freeTelFragment = new FreeTelFragment();
                // The dialog gets the advisor's phone action before show is called, so it has its
                // data when it appears.
                freeTelFragment.setBaseBean(goldAdvisor.phone_action);
                freeTelFragment.show(((SumariceGoldAdvisorActivity) mContext).getSupportFragmentManager());
            }
        });
    }


}
