/*
 * Base delegate for project cards in multi-type lists. It binds the title as HTML or plain text,
 * the rounded cover, the investment text and a certification icon after the title, and routes the
 * whole card to the bean's action on click. Subclasses override the layout and template and add
 * their own fields after calling this binding. On its own it matches "ProjectCycle" with the
 * period layout. The icon drawable lives in a field that is rebuilt each time a row view is
 * created and reused by the binds that follow.
 */
package com.quaneno.project.item.found;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.quaneno.commonlib.base.adapter.MultiItemViewAdapter;
import com.quaneno.commonlib.base.adapter.MultiNestedItemViewDelegate;
import com.quaneno.commonlib.base.adapter.ViewHolder;
import com.quaneno.commonlib.util.ImageUtil;
import com.quaneno.project.R;
import com.quaneno.project.bean.found.CommonProjectBaseBean;
import com.quaneno.project.manager.RouteManager;

public class CommonProjectBaseView<T extends CommonProjectBaseBean> implements MultiNestedItemViewDelegate<T> {

    /**
     * Certification icon with bounds already set. It is replaced in onCreateViewHolder and built
     * lazily if still null at bind time.
     */
    private Drawable drawable_2;

    /**
     * Fixed at construction; picks setTextHtml or setText for the title.
     */
    private boolean useHtml;

    public CommonProjectBaseView(boolean useHtml) {
        this.useHtml = useHtml;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.common_project_peroid_item;
    }

    @Override
    public boolean isForViewType(String template, int position) {
        return "ProjectCycle".equals(template);
    }

    @Override
    public void onConverView(Context mContext, MultiItemViewAdapter adapter, ViewHolder holder,
                             final T mData, int position) {

        if (useHtml) {
            holder.setTextHtml(R.id.tv_name, mData.getTitle());
        } else {
            holder.setText(R.id.tv_name, mData.getTitle());
        }
        ImageUtil.showImageWithCorner(mContext, mData.getImg(),
                R.drawable.iv_placeholder_default, holder.getView(R.id.iv_cover));
        holder.setText(R.id.tv_money, mData.getInvestment());

        TextView textView = (TextView) holder.getView(R.id.tv_name);
        if (mData.isHas_cert_sn()) {
            if (drawable_2 == null) {
                createDrawable(mContext);
            }
            textView.setCompoundDrawables(null, null, drawable_2, null); //设置右侧认证图标
        } else {
            // Cleared explicitly so that a recycled row that showed the icon does not keep it.
            textView.setCompoundDrawables(null, null, null, null);
        }

        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                RouteManager.route(mData.getAction());
            }
        });
    }

    @Override
    public void onCreateViewHolder(Context context, View convertView) {
        createDrawable(context);
    }

    private void createDrawable(Context context) {
        drawable_2 = context.getResources().getDrawable(R.drawable.ic_authentication);
        // setCompoundDrawables draws by the drawable's bounds, so without this size the icon would
        // not show.
        drawable_2.setBounds(0, 0, drawable_2.getMinimumWidth(), drawable_2.getMinimumHeight());
    }


}
