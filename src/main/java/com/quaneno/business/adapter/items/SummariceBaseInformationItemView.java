/*
 * Renders the project information block of a multi-type list, used when the template string is
 * "project_info". onCreateViewHolder gives the nested RecyclerView a three-column grid and a
 * SummariceInfoRecyclerItemAdapter. onConverView reads that adapter back from the RecyclerView on
 * each bind, and skips all grid work if none is attached. It also fills the target and main
 * product texts and rebuilds the tag chips. The grid gets at most three main-product images.
 * Tapping one opens LargerImageActivity with the product images followed by the store images.
 */
package com.quaneno.business.adapter.items;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quaneno.business.R;
import com.quaneno.business.adapter.SummariceInfoRecyclerItemAdapter;
import com.quaneno.business.bean.ProjectInfoBean;
import com.quaneno.commonlib.base.adapter.MultiItemViewAdapter;
import com.quaneno.commonlib.base.adapter.MultiNestedItemViewDelegate;
import com.quaneno.commonlib.base.adapter.ViewHolder;
import com.quaneno.commonlib.interfaces.OnItemClickListener;
import com.quaneno.project.bean.ImageBean;
import com.quaneno.project.ui.LargerImageActivity;
import com.zhy.view.flowlayout.FlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 概况基础信息模块
 */
public class SummariceBaseInformationItemView implements MultiNestedItemViewDelegate<ProjectInfoBean> {

    @Override
    public int getItemViewLayoutId() {
        // Layout inflated for this row; it must contain every view id that onConverView and
        // onCreateViewHolder look up.
        return R.layout.business_base_information;
    }

    @Override
    public boolean isForViewType(String template, int position) {
        // Only an exact match on "project_info" selects this delegate; a null template throws
        // NullPointerException here.
        return template.equals("project_info");
    }

    @Override
    public void onConverView(final Context mContext, MultiItemViewAdapter adapter, ViewHolder holder, final ProjectInfoBean projectInfoBean, int position) {

        // When data is null, the two TextViews are left alone, so they keep whatever text they
        // already hold.
        if (projectInfoBean.data != null) {
            TextView tv_to_object = holder.getView(R.id.tv_to_object);
            tv_to_object.setText(projectInfoBean.data.investment_target);

            TextView tv_main_product = holder.getView(R.id.tv_main_product);
            tv_main_product.setText(projectInfoBean.data.main_product_title);
        }


        FlowLayout fl_layout = holder.getView(R.id.fl_layout);
        // The row view can be bound again, so the chips from an earlier bind are removed first;
        // without this the tags would pile up.
        fl_layout.removeAllViews();

        if (projectInfoBean.data != null && projectInfoBean.data.tags != null) {
            for (int i = 0; i < projectInfoBean.data.tags.size(); i++) {
                // Inflating with fl_layout as parent and attachToRoot false gives the TextView
                // layout params made by the FlowLayout, which the next line casts to margin
                // params.
                TextView inflate = (TextView) LayoutInflater.from(mContext).inflate(R.layout.summarice_flow_item, fl_layout, false);
                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) inflate.getLayoutParams();
                // getDimension returns pixels as a float, and the cast drops the fraction; for
                // example, 27.5 becomes 27.
                marginLayoutParams.leftMargin = (int) mContext.getResources().getDimension(R.dimen.dp_10);
                inflate.setLayoutParams(marginLayoutParams);
                inflate.setText(projectInfoBean.data.tags.get(i).title);
                fl_layout.addView(inflate);
            }
        }

        RecyclerView rv_summarice = holder.getView(R.id.rv_summarice_recycle_info_base);
        // The adapter is the one set in onCreateViewHolder; if none is attached, the image grid is
        // not updated and gets no click handler.
        SummariceInfoRecyclerItemAdapter summariceInfoRecyclerItemAdapter = (SummariceInfoRecyclerItemAdapter) rv_summarice.getAdapter();
        if (summariceInfoRecyclerItemAdapter != null) {
            summariceInfoRecyclerItemAdapter.setType(true);
            if (projectInfoBean.data != null && projectInfoBean.data.main_product_data != null) {
                ProjectInfoBean.ProjectMainProduct.ProjectImageBean media_img_data = projectInfoBean.data.media_img_data;
                ArrayList<ImageBean> main_product_data = new ArrayList<>();
                if (media_img_data != null) {
                    List<ImageBean> productData = media_img_data.productData;
                    if (productData != null) {
                        main_product_data.addAll(productData);
                    }
                    List<ImageBean> storeData = media_img_data.storeData;
                    if (storeData != null) {
                        main_product_data.addAll(storeData);
                    }
                }

                // The grid shows at most three items. With 5 images, subList(0, 3) passes items 0
                // to 2 and count is set to 0. With 2 images, the whole list is passed and count is
                // not touched.
                if (projectInfoBean.data.main_product_data.size() >= 3) {
                    summariceInfoRecyclerItemAdapter.count = 0;
                    summariceInfoRecyclerItemAdapter.upDataList(projectInfoBean.data.main_product_data.subList(0, 3));
                } else {
                    summariceInfoRecyclerItemAdapter.upDataList(projectInfoBean.data.main_product_data);
                }
            }

            // The listener is created on each bind, so its closure refers to the bean of the
            // current bind.
            summariceInfoRecyclerItemAdapter.setOnItemClickListener(new OnItemClickListener<ImageBean>() {
                @Override
                public void onItemClick(ViewHolder holder, ImageBean imageBean, int position) {

                    // Without data there is nothing to show, so the tap does nothing.
                    if (projectInfoBean.data == null) {
                        return;
                    }
                    Intent intent = new Intent(mContext, LargerImageActivity.class);
                    ProjectInfoBean.ProjectMainProduct.ProjectImageBean media_img_data = projectInfoBean.data.media_img_data;
                    // The viewer list is all product images followed by all store images. For
                    // example, 2 product and 1 store image give 3 entries, indices 0 to 2.
                    ArrayList<ImageBean> main_product_data = new ArrayList<>();
                    if (media_img_data != null) {
                        List<ImageBean> productData = media_img_data.productData;
                        if (productData != null) {
                            main_product_data.addAll(productData);
                        }
                        List<ImageBean> storeData = media_img_data.storeData;
                        if (storeData != null) {
                            main_product_data.addAll(storeData);
                        }
                    }

                    // "imageList" and "current_position" are the extras handed to
                    // LargerImageActivity; the tapped grid position becomes the start index.
                    intent.putParcelableArrayListExtra("imageList", main_product_data);
                    intent.putExtra("current_position", position);
                    mContext.startActivity(intent);
                }
            });

        }
    }

    @Override
    public void onCreateViewHolder(final Context context, View convertView) {
        RecyclerView recyclerView = convertView.findViewById(R.id.rv_summarice_recycle_info_base);
        // This asks the parent views not to intercept the current touch event stream, so the
        // nested grid can receive it.
        recyclerView.requestDisallowInterceptTouchEvent(true);
        // Three columns match the three-item cap applied in onConverView.
        GridLayoutManager manager = new GridLayoutManager(context, 3);
        recyclerView.setLayoutManager(manager);
        SummariceInfoRecyclerItemAdapter summariceInfoRecyclerItemAdapter = new SummariceInfoRecyclerItemAdapter(context);
        recyclerView.setAdapter(summariceInfoRecyclerItemAdapter);
    }

}
