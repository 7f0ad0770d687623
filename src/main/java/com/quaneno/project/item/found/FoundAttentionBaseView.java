/*
 * Base delegate for the attention feed cards. It binds the title, the view, comment and star
 * counters, a header, the star and follow controls, and a click that routes the whole card to the
 * bean's action; subclasses call it first and then add their own content. The showTimeBar flag,
 * fixed at construction, picks the header twice: onCreateViewHolder shows the matching header
 * block and onConverView fills the matching texts. Star and follow taps are forwarded to
 * adapter.getObject() only when that object implements IStarAction or IAttentionAction. Star taps
 * change the bound bean in place, so a later rebind shows the new state.
 */
package com.quaneno.project.item.found;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.quaneno.commonlib.base.adapter.MultiItemViewAdapter;
import com.quaneno.commonlib.base.adapter.MultiNestedItemViewDelegate;
import com.quaneno.commonlib.base.adapter.ViewHolder;
import com.quaneno.commonlib.util.DateFormatUtil;
import com.quaneno.commonlib.util.ImageUtil;
import com.quaneno.project.R;
import com.quaneno.project.bean.found.FoundAttentionBaseBean;
import com.quaneno.project.bean.found.ProjectBelongBean;
import com.quaneno.project.interfaces.IAttentionAction;
import com.quaneno.project.interfaces.IStarAction;
import com.quaneno.project.manager.RouteManager;

public class FoundAttentionBaseView<T extends FoundAttentionBaseBean> implements MultiNestedItemViewDelegate<T> {

    /**
     * Set once per delegate; every row that it creates and binds uses the same header choice.
     */
    private boolean showTimeBar;

    public FoundAttentionBaseView() {
        showTimeBar = false;
    }

    public FoundAttentionBaseView(boolean showTimeBar) {
        this.showTimeBar = showTimeBar;
    }

    /**
     * These defaults match AttentionMultiPicView; the other subclasses override both.
     */
    @Override
    public int getItemViewLayoutId() {
        return R.layout.discovery_attention_project_three_pic_item;
    }

    @Override
    public boolean isForViewType(String template, int position) {
        return "AttentionMultiPic".equals(template);
    }

    @Override
    public void onConverView(Context mContext, MultiItemViewAdapter adapter, ViewHolder holder, T foundAttentionBaseBean, int position) {

        // Every subclass tags its holder "AttentionMultiPic" here, whichever template matched.
        holder.setType("AttentionMultiPic");

        holder.setText(R.id.tv_title, foundAttentionBaseBean.getTitle());

        // With 120 views this reads "120人看过".
        holder.setText(R.id.tv_see, foundAttentionBaseBean.getViews() + "人看过");

        holder.setText(R.id.tv_comment, foundAttentionBaseBean.getComment() + "评论");

        String agreeText;

        // Zero shows the bare "点赞" label; 5 stars read "5赞".
        if (foundAttentionBaseBean.getStar() == 0) {
            agreeText = "点赞";
        } else {
            agreeText = foundAttentionBaseBean.getStar() + "赞";
        }

        holder.setText(R.id.tv_agree, agreeText);

        // Time-bar rows show only the formatted creation time; the other rows build the industry
        // line and the author header.
        if (showTimeBar) {

            holder.setText(R.id.tv_time, DateFormatUtil.normalFormat(foundAttentionBaseBean.getCtime()));

        } else {

            String industryTime = DateFormatUtil.normalFormat(foundAttentionBaseBean.getCtime());


            // With no industry only the time is shown; with industry X it reads "X·" followed by
            // the time.
            if (!TextUtils.isEmpty(foundAttentionBaseBean.getIndustry())) {
                industryTime = foundAttentionBaseBean.getIndustry() + "·" + industryTime;
            }
            holder.setText(R.id.tv_industry_time, industryTime);
            // With no author the avatar, name and avatar click are reset to their defaults.
            if (foundAttentionBaseBean.getBelong() != null) {
                // Held final so that the avatar click can route to this author's action.
                final ProjectBelongBean projectBelongBean = foundAttentionBaseBean.getBelong();
                ImageUtil.showImageWithCircleImageOrigin(mContext, R.drawable.iv_avatar_conner, projectBelongBean.getImgX(), holder.getView(R.id.iv_avatar), 40);
                holder.setText(R.id.tv_name, projectBelongBean.getTitleX());
                holder.getView(R.id.iv_avatar).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RouteManager.route(projectBelongBean.getAction());
                    }
                });
            } else {
                ImageUtil.showImageWithCircleImageOrigin(mContext, R.drawable.iv_avatar_conner, null, holder.getView(R.id.iv_avatar), 40);
                holder.setText(R.id.tv_name, "");
                holder.getView(R.id.iv_avatar).setOnClickListener(null);
                // setOnClickListener marks a view clickable even when given null, so clickable is
                // cleared after it.
                holder.getView(R.id.iv_avatar).setClickable(false);
            }

        }

        // When star_action is present, the icon and the text start selected exactly when is_star
        // is true, and a tap on either one does the same work.
        if (foundAttentionBaseBean.getStar_action() != null) {
            //赞的初始化
            holder.getView(R.id.tv_agree).setSelected(foundAttentionBaseBean.getStar_action().isIs_star());
            holder.getView(R.id.iv_agree).setSelected(foundAttentionBaseBean.getStar_action().isIs_star());

            // The local toggle runs before the host callback, so the host receives star_action
            // with is_star already flipped, for example true after liking an unliked item.
            holder.getView(R.id.iv_agree).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    star(holder, foundAttentionBaseBean);

                    if (adapter.getObject() != null && adapter.getObject() instanceof IStarAction) {
                        ((IStarAction) (adapter.getObject())).star(foundAttentionBaseBean.getStar_action(), adapter, holder, position);
                    }
                }
            });

            holder.getView(R.id.tv_agree).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    star(holder, foundAttentionBaseBean);

                    if (adapter.getObject() != null && adapter.getObject() instanceof IStarAction) {
                        ((IStarAction) (adapter.getObject())).star(foundAttentionBaseBean.getStar_action(), adapter, holder, position);
                    }
                }
            });

        }
        // The follow button shows only while is_follow is false, and only then gets a listener
        // that forwards taps to an IAttentionAction host.
        if (foundAttentionBaseBean.getFollow_action() != null) {
            holder.setVisible(R.id.tv_attention, !foundAttentionBaseBean.getFollow_action().isIs_follow());
            if (!foundAttentionBaseBean.getFollow_action().isIs_follow()) {
                holder.getView(R.id.tv_attention).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (adapter.getObject() != null && adapter.getObject() instanceof IAttentionAction) {
                            ((IAttentionAction) (adapter.getObject())).onAttentionButtonClick(foundAttentionBaseBean.getFollow_action(), holder, position);
                        }
                    }
                });
            }

        } else {

            // Without follow_action the bean's own flag alone decides visibility, and no listener
            // is attached.
            holder.setVisible(R.id.tv_attention, foundAttentionBaseBean.isFollow_button_visible());

        }

        // Tapping the card routes to the bean's own action.
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouteManager.route(foundAttentionBaseBean.getAction());
            }
        });

    }

    /**
     * Toggles the star from the icon's selected state, not from the bean, then mirrors the result
     * into both views, the bean's is_star and its count. For example, 3 stars while selected
     * become 2 and read "2赞", and 1 star while selected becomes 0 and reads "点赞".
     */
    private void star(ViewHolder holder, FoundAttentionBaseBean foundBaseBean) {

        int starNum = foundBaseBean.getStar();

        if (holder.getView(R.id.iv_agree).isSelected()) {

            holder.getView(R.id.iv_agree).setSelected(false);
            holder.getView(R.id.tv_agree).setSelected(false);
            if (foundBaseBean.getStar_action() != null) {

                foundBaseBean.getStar_action().setIs_star(false);
            }

            --starNum;

        } else {

            holder.getView(R.id.iv_agree).setSelected(true);
            holder.getView(R.id.tv_agree).setSelected(true);
            if (foundBaseBean.getStar_action() != null) {

                foundBaseBean.getStar_action().setIs_star(true);
            }
            ++starNum;
        }

        // Zero or below falls back to the bare "点赞" label.
        if (starNum > 0) {
            holder.setText(R.id.tv_agree, starNum + "赞");
        } else {
            holder.setText(R.id.tv_agree, "点赞");
        }

        // Writing the count back lets a rebind of this row show the updated number.
        foundBaseBean.setStar(starNum);

    }

    @Override
    public void onCreateViewHolder(Context context, View convertView) {
        // Runs once per created row view. With showTimeBar false nothing changes, so the layout's
        // own visibility applies.
        if (showTimeBar) {

            convertView.findViewById(R.id.title_bar_avatar).setVisibility(View.GONE);
            convertView.findViewById(R.id.title_bar_time).setVisibility(View.VISIBLE);
        }
    }
}
