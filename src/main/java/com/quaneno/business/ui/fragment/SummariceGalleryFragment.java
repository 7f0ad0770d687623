/*
 * Two-column image grid for a detail screen, with pull-to-refresh and load-more turned off.
 * refreshList keeps two lists: the subset that is displayed and the full list of images. A tap
 * opens LargerImageActivity with every image of the full list and a start position mapped from the
 * tapped item's place in the subset. If refreshList is called before init creates the adapter, it
 * only stores the lists.
 */
package com.quaneno.business.ui.fragment;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;

import com.quaneno.business.R;
import com.quaneno.business.adapter.BusinessSummariceAdapter;
import com.quaneno.commonlib.base.adapter.ViewHolder;
import com.quaneno.commonlib.base.presenter.BasePresenter;
import com.quaneno.commonlib.bean.MultiItemBean;
import com.quaneno.commonlib.interfaces.OnItemClickListener;
import com.quaneno.commonlib.view.RefreshListView;
import com.quaneno.project.base.ui.BaseProjectFragment;
import com.quaneno.project.bean.ImageBean;
import com.quaneno.project.ui.LargerImageActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 *     desc   : 精选详情里面的小图
 * </pre>
 */

public class SummariceGalleryFragment extends BaseProjectFragment {

    private RefreshListView rv_summarice_gallery_list;
    /**
     * The displayed subset; its size is used to map a tapped position into allList.
     */
    private List<MultiItemBean> onlyList;
    BusinessSummariceAdapter summariceGalleryAdapter;
    /**
     * Full image list handed to the large-image screen; every element has to be an ImageBean,
     * because the click handler casts each one.
     */
    private List<MultiItemBean> allList;

    public SummariceGalleryFragment() {
     super();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.summarice_gallery_fragment;
    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void initView() {   
        rv_summarice_gallery_list= (RefreshListView) mRootView.findViewById(R.id.rv_summarice_gallery_list);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void init() {
        rv_summarice_gallery_list.setLayoutManager(new GridLayoutManager(mContext, 2));
        summariceGalleryAdapter =new BusinessSummariceAdapter(mContext);
        rv_summarice_gallery_list.setEnableRefresh(false);
        rv_summarice_gallery_list.setEnableLoadmore(false);
        rv_summarice_gallery_list.setAdapter(summariceGalleryAdapter);

        summariceGalleryAdapter.setOnItemClickListener(new OnItemClickListener<ImageBean>() {
            @Override
            public void onItemClick(ViewHolder holder, ImageBean infoBean, int position) {

                Intent intent=new Intent(mContext, LargerImageActivity.class);
                ArrayList<ImageBean> main_product_data = new ArrayList<>();
                //添加所有
                if(allList!=null){
                    for (int i = 0; i <allList.size() ; i++) {
                        ImageBean multiItemBean=(ImageBean)allList.get(i);
                        main_product_data.add(multiItemBean);
                    }
                }
                intent.putParcelableArrayListExtra("imageList", main_product_data);

                 // "product" items use the tapped position as is. "store" items are taken to sit
                 // at the end of allList, so the position is offset by the difference in sizes.
                 // For example, with 10 images in allList, 4 in onlyList and position 1 tapped,
                 // the viewer opens at 7. Any other view value sends no start position.
                 if(infoBean.view.equals("product")){
                     intent.putExtra("current_position", position);
                }else if(infoBean.view.equals("store")){
                     intent.putExtra("current_position", allList.size()-onlyList.size()+position);
                }
                mContext.startActivity(intent);
            }
        });

    }
    public static SummariceGalleryFragment newInstance() {
        return new SummariceGalleryFragment();
    }

    public void refreshList(List<MultiItemBean> storeImageBeen, List<MultiItemBean> allist) {
        onlyList=storeImageBeen;
        allList=allist;
        if(summariceGalleryAdapter!=null){
            summariceGalleryAdapter.upDataList(storeImageBeen);
        }

    }
}
