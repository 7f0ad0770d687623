/*
 * Shows a horizontal, page-by-page RecyclerView of the ImageBean items passed in the "imageList"
 * intent extra, opening at the "current_position" extra. parseImageList sorts the items by their
 * view field into product and store lists. The counter text and the two tabs treat positions below
 * the product count as product shots and the rest as store shots, so the list is read as products
 * first, then store shots. Page callbacks from ViewPagerLayoutManager release playback through
 * VideoPlayManager when a page leaves. When a new page is selected they start the VideoPagerView
 * in the first attached child. initView must run before init, since init uses the extras and views
 * it sets.
 */
package com.quaneno.project.ui;

import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.quaneno.commonlib.base.presenter.BasePresenter;
import com.quaneno.commonlib.util.ToastUtil;
import com.quaneno.project.R;
import com.quaneno.project.adapter.LargerImageAdapter;
import com.quaneno.project.base.ui.BaseProjectActivity;
import com.quaneno.project.bean.ImageBean;
import com.quaneno.project.manager.OnViewPagerListener;
import com.quaneno.project.manager.VideoPlayManager;
import com.quaneno.project.manager.ViewPagerLayoutManager;
import com.quaneno.project.view.VideoPagerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述:商品大图
 */
public class LargerImageActivity extends BaseProjectActivity implements View.OnClickListener {
    RelativeLayout rl_layout;
    LinearLayout ll_layout;
    TextView tv_store_real_shot;
    TextView tv_products_real_shot;
    TextView tv_current_count;
    ImageView iv_back;
    private RecyclerView rl_recycler;
    /**
     * Index 0 is the selected-tab background and index 1 the unselected one; selectTab applies
     * them.
     */
    private int []drawables = new int[]{R.drawable.summarice_gallery_text_background,R.drawable.summarice_gallery_text_no_background};
    public static final String TAG = "LargerImageActivity";
    private LargerImageAdapter largerImageAdapter;
    ViewPagerLayoutManager viewPagerLayoutManager;

    /**
     * Null when the extra is missing; parseImageList allows that, but the counters and
     * onPageSelected read its size.
     */
    ArrayList<ImageBean> parcelableArrayListExtra;
    List<ImageBean>storeSize = new ArrayList<>();
    List<ImageBean>productSize = new ArrayList<>();
    /**
     * Last position for which playback was started. It is seeded from the intent so onPageSelected
     * skips the opening page, which onInitComplete starts instead.
     */
    private int selectPosition = -1;
    private Handler mHander = new Handler(Looper.getMainLooper());

    /**
     * Opening position, used only for the first counter text in initImageData.
     */
    private int curretPosition = 0;

    @Override
    protected int getContentViewId() {
        return R.layout.summarice_activity_larger_image;
    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        rl_layout=  findViewById(R.id.rl_layout);
        ll_layout = findViewById(R.id.ll_layout);
        tv_store_real_shot = findViewById(R.id.tv_store_real_shot);
        tv_products_real_shot =  findViewById(R.id.tv_products_real_shot);
        tv_current_count = findViewById(R.id.tv_current_count);
        iv_back = findViewById(R.id.iv_back);
        rl_recycler = findViewById(R.id.rl_recycler);
        if(getIntent() != null){
            parcelableArrayListExtra = getIntent().getParcelableArrayListExtra("imageList");
            selectPosition = getIntent().getIntExtra("current_position",0);
            curretPosition = selectPosition;
        }else {
            ToastUtil.showToast("没有图片");
            finish();
        }
    }

    private int currentPosition= -1;

    private void downLoadImage(ArrayList<ImageBean> parcelableArrayListExtra) {

        if(parcelableArrayListExtra !=null){
            for (int i = 0; i <parcelableArrayListExtra.size() ; i++) {
                Glide.with(this).load(parcelableArrayListExtra.get(i).img);
            }
        }
    }

    @Override
    protected void initListener() {
        tv_store_real_shot.setOnClickListener(this);
        tv_products_real_shot.setOnClickListener(this);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void init() {
        //初始化recycleview相关
        viewPagerLayoutManager = new ViewPagerLayoutManager(this,OrientationHelper.HORIZONTAL,false);
        rl_recycler.setLayoutManager(viewPagerLayoutManager);
        largerImageAdapter = new LargerImageAdapter(this);
        rl_recycler.setAdapter(largerImageAdapter);
        viewPagerLayoutManager.setOnViewPagerListener(new OnViewPagerListener() {
            @Override
            public void onInitComplete(View itemView) {
                // Starts playback in attached child 0 after 500 ms; if this is still pending,
                // removeCallbacksAndMessages in onDestroy drops it.
                mHander.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        playVideo(0);
                    }
                },500);
            }

            @Override
            public void onPageRelease(boolean isNext, int position) {
                int index = 0;
                if (isNext){
                    index = 0;
                }else {
                    index = 1;
                }
                // Releases playback as a page leaves; releaseVideo acts only while
                // VideoPlayManager reports that it is playing.
                releaseVideo(index);
            }

            @Override
            public void onPageSelected(int position, boolean isBottom) {
                currentPosition = position;
                // Counter example with 3 products and 2 store shots: position 1 shows "2/3", and
                // position 3 gives 3-(3-1)=1 and shows "1/2". Position 4 shows "2/2". With no
                // store shots, positions past the products count against the whole list instead.
                if (position >=0&&position<productSize.size()){
                    tv_current_count.setText(position+1+"/" +productSize.size());
                }else if (productSize.size()<=position&&position<parcelableArrayListExtra.size()){
                    if (storeSize.size()>0){
                        tv_current_count.setText(position-(productSize.size()-1)+"/" +storeSize.size());
                    }else {
                        tv_current_count.setText(position-(productSize.size()-1)+"/" +parcelableArrayListExtra.size());
                    }
                }
                // Tabs are highlighted only if at least one group is non-empty; positions up to
                // productSize-1 select the product tab.
                if (storeSize.size()>0||productSize.size()>0){
                    if (position<=productSize.size()-1){
                        selectTab(tv_products_real_shot.getId());
                    }else {
                        selectTab(tv_store_real_shot.getId());
                    }
                }
                Log.e(TAG,"选中位置:"+position+"  是否是滑动到底部:"+isBottom);
                // Starts playback only when the page actually changed, so repeated callbacks for
                // the same position do not restart it.
                if (selectPosition != position) {
                    selectPosition = position;
                    playVideo(0);
                }
                rl_layout.requestLayout();
                ll_layout.requestLayout();
            }
        });
       // The adapter is filled and scrolled first; initImageData then splits the list and sets the
       // tabs and counter. parseImageList appends without clearing, so running initImageData again
       // would double the groups.
       initAdapterData();
        initImageData();
    }

    private void releaseVideo(int index) {
        if(VideoPlayManager.getVideoPlayManager().isPlaying()){
            VideoPlayManager.getVideoPlayManager().onActivityStop();
            VideoPlayManager.getVideoPlayManager().setBackground();
        }
    }

    private void playVideo(int index) {
        // getChildAt counts attached children, not adapter positions, so index 0 is the first
        // child currently laid out. The method needs such a child, and that child must contain
        // R.id.video_pagerview.
        View view = rl_recycler.getChildAt(index);
        VideoPagerView videoPlayView = view.findViewById(R.id.video_pagerview);
        videoPlayView.startPlay();
    }

    private void initAdapterData() {
        largerImageAdapter.upDataList(parcelableArrayListExtra);
        viewPagerLayoutManager.scrollToPosition(selectPosition);
    }

    /**
     * 初始化数据
     */
    private void initImageData() {
        parseImageList(parcelableArrayListExtra);
        if (productSize.size()>0){
            tv_products_real_shot.setVisibility(View.VISIBLE);
        }else {
            tv_products_real_shot.setVisibility(View.GONE);
        }
        if (storeSize.size()>0){
            tv_store_real_shot.setVisibility(View.VISIBLE);
        }else{
            tv_store_real_shot.setVisibility(View.GONE);
        }
        // The opening counter uses the same within-group index as onPageSelected: with 3 products
        // and opening position 4, 4+1-3=2 gives "2/2".
        if (productSize.size()>0||storeSize.size()>0){
            if (curretPosition>=productSize.size()){
                tv_current_count.setText(curretPosition+1-productSize.size()+"/"+storeSize.size());
            }else {
                tv_current_count.setText(curretPosition+1+"/"+productSize.size());
            }
        }else {
            // With no tagged items the count covers the whole list.
            tv_current_count.setText(curretPosition+1+"/"+parcelableArrayListExtra.size());
        }
        if (selectPosition>=productSize.size()){
            selectTab(R.id.tv_store_real_shot);
        }else {
            selectTab(R.id.tv_products_real_shot);
        }
        // Tab labels carry each group's size, e.g. a store count of 2 gives 门店实拍（2）.
        tv_store_real_shot.setText("门店实拍（"+storeSize.size()+"）");
        tv_products_real_shot.setText("产品实拍（"+productSize.size()+"）");

    }

    private void parseImageList(ArrayList<ImageBean> parcelableArrayListExtra) {

        if(parcelableArrayListExtra !=null){
            for (int i = 0; i <parcelableArrayListExtra.size() ; i++) {
                // Items whose view is empty, or is neither "product" nor "store", join no group
                // but stay in the adapter list.
                if (!TextUtils.isEmpty(parcelableArrayListExtra.get(i).view)){
                    if (parcelableArrayListExtra.get(i).view.equals("product")){
                        productSize.add(parcelableArrayListExtra.get(i));
                    }
                    if(parcelableArrayListExtra.get(i).view.equals("store")){
                        storeSize.add(parcelableArrayListExtra.get(i));
                    }
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The first store shot sits right after the products, so scrolling to productSize.size()
        // lands on it, and the counter resets to 1.
        if (id == R.id.tv_store_real_shot) {
            selectTab(R.id.tv_store_real_shot);
            viewPagerLayoutManager.scrollToPosition(productSize.size());
            tv_current_count.setText(1+"/"+storeSize.size());
        } else if (id == R.id.tv_products_real_shot) {
            selectTab(R.id.tv_products_real_shot);
            viewPagerLayoutManager.scrollToPosition(0);
            tv_current_count.setText(1+"/"+productSize.size());
        }
    }

    private void selectTab(int id) {

        int childCount = ll_layout.getChildCount();
        for (int i = 0; i <childCount ; i++) {
            // Every child of ll_layout is cast to TextView, so a child of another view type would
            // throw ClassCastException.
            TextView childAt = (TextView) ll_layout.getChildAt(i);
            if(childAt.getId() == id){
                childAt.setBackgroundResource(drawables[0]);
                childAt.setTextColor(getResources().getColor(R.color.white));
            }else {
                childAt.setBackgroundResource(drawables[1]);
                childAt.setTextColor(getResources().getColor(R.color.color_727273));
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Drops any pending delayed playback before teardown, then lets VideoPlayManager release
        // after the Activity's own onDestroy.
        mHander.removeCallbacksAndMessages(null);
        super.onDestroy();
        VideoPlayManager.getVideoPlayManager().onActivityDestory();
    }
}
