/*
 * Shows the image-gallery tab as three child SummariceGalleryFragment pages stacked in one
 * container. Page 0 holds every image, page 1 only items whose view is "product", and page 2 only
 * those whose view is "store". initView adds all three pages, initListener wires the three tab
 * labels and clicks the all tab so page 0 shows first, and init requests the gallery list through
 * the navigation action named TABNAME. onSuccess splits the loaded list by type, fills each page,
 * and sets each tab's count and visibility. Tab clicks go through selectTab for styling and
 * through showFragment for switching.
 */
package com.quaneno.business.ui.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaneno.business.R;
import com.quaneno.business.bean.GalleryBaseBean;
import com.quaneno.business.presenter.BusinessCommenPresenter;
import com.quaneno.commonlib.base.adapter.MultiItemViewAdapter;
import com.quaneno.commonlib.base.view.IListViewResult;
import com.quaneno.commonlib.bean.ListBean;
import com.quaneno.commonlib.bean.MultiItemBean;
import com.quaneno.project.bean.ImageBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 图库
 */
public class BusinessGalleryFragment extends BaseSummariceFragment<BusinessCommenPresenter> implements IListViewResult<GalleryBaseBean>, View.OnClickListener {
    public final static String TABNAME="图库";
    /**
     * Indexed by page: 0 is all, 1 is products, 2 is store. Both onClick and onSuccess rely on
     * this order.
     */
    private SummariceGalleryFragment[] mTabFragments = new SummariceGalleryFragment[3];
    private TextView tv_store_real_shot;   //门店实拍
    private TextView tv_products_real_shot;//产品实拍
    private TextView tv_all;               //全部
    /**
     * The page now shown; showFragment compares against it to skip switching to the same page.
     */
    private Fragment mCurrentFragment;
    private LinearLayout ll_cus_layout;
    /**
     * Index 0 is the selected tab background and index 1 the unselected one.
     */
    private int [] drawables=new int []{R.drawable.summarice_gallery_text_background, R.drawable.summarice_gallery_text_no_background};
    private GalleryBaseBean galleryBaseBean;

    @Override
    protected int getContentViewId() {
        return R.layout.business_summarize_gallery_fragment;
    }

    @Override
    protected BusinessCommenPresenter initPresenter() {
        return new BusinessCommenPresenter();
    }

    @Override
    protected void initView() {
        ll_cus_layout = (LinearLayout)mRootView.findViewById(R.id.ll_sum_layout);
        tv_store_real_shot = mRootView.findViewById(R.id.tv_store_real_shot);
        tv_products_real_shot=mRootView.findViewById(R.id.tv_products_real_shot);
        tv_all=mRootView.findViewById(R.id.tv_all);

        mTabFragments[0] = SummariceGalleryFragment.newInstance();
        mTabFragments[1] = SummariceGalleryFragment.newInstance();
        mTabFragments[2] = SummariceGalleryFragment.newInstance();
        // Every page is added to the same container, so all three overlap until showFragment hides
        // the others.
        for (Fragment f : mTabFragments) {
            getChildFragmentManager().beginTransaction().add(R.id.fl_content, f).commitAllowingStateLoss();
        }
        setDefaltClick();

    }


    private   void setDefaltClick(){
    }
    /**
     * Switches to the page at the given index. It hides every other page, then shows this one and
     * records it; tapping the tab already shown does nothing. hideFragment commits each hide in
     * its own transaction, separate from the show.
     */
    public void showFragment(int index) {
        Fragment f = mTabFragments[index];
        if (mCurrentFragment != f) {
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            hideFragment(index);
            transaction.show(f);
            mCurrentFragment = f;
            transaction.commitAllowingStateLoss();
        }
    }
    private void hideFragment(int index) {
        for (int i = 0; i < mTabFragments.length; i++) {
            if (i != index) {
                getChildFragmentManager().beginTransaction().hide(mTabFragments[i]).commitAllowingStateLoss();
            }
        }
    }
    @Override
    protected void initListener() {
        tv_store_real_shot.setOnClickListener(this);
        tv_products_real_shot.setOnClickListener(this);
        tv_all.setOnClickListener(this);
        // Simulates a tap on the all tab, so page 0 is selected and shown before any data loads.
        tv_all.performClick();

    }

    @Override
    protected void init() {
        getCommonData(TABNAME);

    }

    @Override
    public MultiItemViewAdapter getMultiItemViewAdapter() {
        return null;
    }




    /**
     * Requests the gallery list once for each navigation entry whose name equals the label;
     * nothing is requested if listBean is null.
     */
    public void getCommonData(String TABNAME){
        if (listBean!=null){
            final List<ListBean.NavigationAction> navigationActions = listBean.navigation;
            for (int i = 0; i < navigationActions.size(); i++) {
                if (navigationActions.get(i).name.equals(TABNAME)){
                    mPresenter.getCommonList(navigationActions.get(i).action);
                }
            }

        }

    }
    @Override
    public void onRetry() {
        super.onRetry();
        getCommonData(TABNAME);
    }

    @Override
    public void onClick(View v) {
        // The store tab maps to page 2 and the products tab to page 1, matching the split in
        // onSuccess.
        int id = v.getId();
        if (id == R.id.tv_store_real_shot) {
            selectTab(v.getId());
            showFragment(2);
        } else if (id == R.id.tv_products_real_shot) {
            selectTab(v.getId());
            showFragment(1);
        } else if (id == R.id.tv_all) {
            selectTab(v.getId());
            showFragment(0);
        }
    }
    /**
     * Every child of ll_cus_layout is cast to TextView, so that layout must hold only TextViews.
     * The child whose id matches gets the selected background and white text; the rest get the
     * unselected background and grey text.
     */
    private void selectTab(int id){
        int childCount = ll_cus_layout.getChildCount();
        for (int i = 0; i <childCount ; i++) { //改变tab背景样式
            TextView textView= (TextView) ll_cus_layout.getChildAt(i);
            if (textView.getId()==id){
                textView.setBackgroundResource(drawables[0]);
                textView.setTextColor(getResources().getColor(R.color.white));
            }else{
                textView.setBackgroundResource(drawables[1]);
                textView.setTextColor(getResources().getColor(R.color.color_727273));
            }
        }
    }

    @Override
    public void onSuccess(GalleryBaseBean baseListBean) {
        galleryBaseBean=baseListBean;

            for (int i = 0; i <mTabFragments.length ; i++) {
               if (i==0){
                   // Page 0 gets the full list, and every page also receives the full list as its
                   // second argument.
                   mTabFragments[i].refreshList(baseListBean.list.data, baseListBean.list.data);
                   // The all count is the size of the full list, so items of any other view type
                   // are counted too.
                   tv_all.setText("全部("+baseListBean.list.data.size()+")");
                   // The all tab shows only when both product and store items exist. For example,
                   // 3 product and 2 store items give the labels (5), (3) and (2) with all tabs
                   // visible. With only product items, the all and store tabs are hidden.
                   if (isShowFragment(baseListBean.list.data,"product")&&isShowFragment(baseListBean.list.data,"store")){
                       tv_all.setVisibility(View.VISIBLE);
                   }else{
                       tv_all.setVisibility(View.GONE);
                   }
               }else if (i==1){
                   // A fresh list is built on each load, so repeated loads do not pile up items.
                   List<MultiItemBean> products=getProductList(new ArrayList<MultiItemBean>(),baseListBean.list.data,"product");
                   mTabFragments[i].refreshList(products, baseListBean.list.data);
                   tv_products_real_shot.setText("产品实拍("+products.size()+")");
                 if (isShowFragment(baseListBean.list.data,"product")){
                    tv_products_real_shot.setVisibility(View.VISIBLE);
                   }else{
                   tv_products_real_shot.setVisibility(View.GONE);
                   }
               }else if (i==2){
                   List<MultiItemBean> store=getProductList(new ArrayList<MultiItemBean>(),baseListBean.list.data,"store");
                   mTabFragments[i].refreshList(store, baseListBean.list.data);
                   tv_store_real_shot.setText("门店实拍("+store.size()+")");
                   if (isShowFragment(baseListBean.list.data,"store")){
                       tv_store_real_shot.setVisibility(View.VISIBLE);
                   }else {
                       tv_store_real_shot.setVisibility(View.GONE);
                   }
               }
            }
    }
    /**
     * Returns true at the first item whose view equals type, and false for a null list or no
     * match. Each item is cast to ImageBean.
     */
    private  boolean isShowFragment(List<MultiItemBean> beanList,String type){
        if(beanList!=null){
            for (int i = 0; i <beanList.size() ; i++) {
                ImageBean galleryBean= (ImageBean) beanList.get(i);
                if (galleryBean.view.equals(type)){
                    return  true;
                }
            }

        }
        return false;
    }

    /**
     * Appends to the given list each item whose view equals type and returns that list; a null
     * source list returns null instead.
     */
    private List<MultiItemBean> getProductList(List<MultiItemBean> multiItemBeanList,List<MultiItemBean> list,String type){

            if (list!=null){
                for (int i = 0; i <list.size() ; i++) {
                    ImageBean galleryBean= (ImageBean) list.get(i);
                    if (galleryBean.view.equals(type)){
                        multiItemBeanList.add(galleryBean);
                    }
                }
            }else{
                multiItemBeanList=null;
            }
        return multiItemBeanList;

    }
    @Override
    public void onError(String error) {

    }
}
