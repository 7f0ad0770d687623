/*
 * Renders "banner" rows as a swipeable image pager with a "current/total" counter and a horizontal
 * load-more layout. Each bind builds a new pager adapter over the bean's image list and keeps
 * every page alive. It also swaps out the page-change listener that the previous bind stored in
 * the view's tag, so only one listener updates the counter. A load-more gesture tells the hosting
 * context, if it implements OnTatchListener, and sets the shared onClick flag. The next image tap
 * in any pager from this delegate clears that flag instead of opening the full-screen image
 * viewer.
 */
package com.quaneno.business.adapter.items;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaneno.business.R;
import com.quaneno.business.bean.BannerBean;
import com.quaneno.business.interfaces.OnTatchListener;
import com.quaneno.commonlib.base.adapter.MultiItemViewAdapter;
import com.quaneno.commonlib.base.adapter.MultiNestedItemViewDelegate;
import com.quaneno.commonlib.base.adapter.ViewHolder;
import com.quaneno.commonlib.util.ImageUtil;
import com.quaneno.project.bean.ImageBean;
import com.quaneno.project.ui.LargerImageActivity;
import com.quaneno.project.view.HorizontalLoadMoreLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Delegate for "banner" rows: a ViewPager of images with a page counter and a horizontal load-more
 * layout. The adapter field is shared by every bind of this delegate.
 */
public class BanalerSummariceItemView implements MultiNestedItemViewDelegate<BannerBean> {

    private MyViewPagerAdapter myViewPagerAdapter;
    /**
     * Set to true by load-more; the next page tap in any pager created by this delegate resets it
     * to false and skips opening the viewer, so exactly one tap is swallowed.
     */
    private boolean onClick=false;

    @Override
    public int getItemViewLayoutId() {
        return R.layout.home_recycle_item_banner_top;
    }

    @Override
    public boolean isForViewType(String template, int position) {
        // The template must not be null, because equals is called on it.
        return template.equals("banner");
    }

    @Override
    public void onConverView(final Context mContext, MultiItemViewAdapter adapter, ViewHolder holder, final BannerBean bannerBean, int position) {
        final TextView tv_bannar_title = (TextView) holder.getView(R.id.tv_bannar_title);
        // Drawable alpha runs from 0 to 255, so 80 leaves the title background roughly a third
        // opaque.
        tv_bannar_title.getBackground().setAlpha(80);
        // The new adapter set below starts at its first page.
        tv_bannar_title.setText(1 + "/" + bannerBean.data.size() + "");

        HorizontalLoadMoreLayout layout = (HorizontalLoadMoreLayout) holder.getView(R.id.hrl_layout);
        layout.setOnLoadMoreListener(new HorizontalLoadMoreLayout.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // If the context does not implement OnTatchListener, load-more does nothing and
                // the onClick flag is left unchanged.
                if (mContext instanceof OnTatchListener) {
                    OnTatchListener onTatchListener = (OnTatchListener) mContext;
                  if (onTatchListener!=null){
                      onClick=true;
                      onTatchListener.chooseItem("图库");
                  }
                }
            }
        });
        myViewPagerAdapter = new MyViewPagerAdapter(mContext, bannerBean.data);
        // The pager is taken from this holder, so each row binds its own pager.
        final ViewPager viewPager = holder.getView(R.id.cb_banner);
        viewPager.setAdapter(myViewPagerAdapter);
        // The limit equals the page count, e.g. 5 images keep all 5 pages instantiated and none
        // are destroyed while swiping.
        viewPager.setOffscreenPageLimit(bannerBean.data.size());
        // The tag under R.id.cb_banner holds the listener that an earlier bind of this view added.
        // Without removing it, old listeners would keep writing an earlier bean's total into the
        // counter.
        ViewPager.OnPageChangeListener oldListener = (ViewPager.OnPageChangeListener) viewPager.getTag(R.id.cb_banner);
        if (oldListener != null) {
            viewPager.removeOnPageChangeListener(oldListener);
        }
        ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener() {
            @SuppressLint("DefaultLocale")
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Pager positions start at 0 and the counter starts at 1, e.g. position 2 of 5
                // images shows "3/5".
                tv_bannar_title.setText((position + 1) + "/" + bannerBean.data.size() + "");
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        };
        // The listener is stored before it is added, so the next bind of this view can find and
        // remove it.
        viewPager.setTag(R.id.cb_banner, pageListener);
        viewPager.addOnPageChangeListener(pageListener);

    }

    @Override
    public void onCreateViewHolder(Context context, View convertView) {
    }

    /**
     * An inner, non-static class, so its tap handler can read and reset the delegate's onClick
     * flag.
     */
    class MyViewPagerAdapter extends PagerAdapter {



        public Context mContext;
        public List<ImageBean> data;

        public MyViewPagerAdapter(Context mContext, List<ImageBean> data) {
            this.mContext = mContext;
            this.data = data;
        }

        @Override
        public int getCount() {
            // A null image list yields zero pages.
            return data == null ? 0 : data.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {

            // Each page's key object is its root view, as returned from instantiateItem.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, final int position) {

            // Inflated without a parent; the view is added to the container by hand below and
            // returned as the page key.
            View parent = LayoutInflater.from(mContext).inflate(R.layout.bannar_image_view, null);
            RelativeLayout relativeLayout = (RelativeLayout) parent;
            ImageView imageView = (ImageView) relativeLayout.findViewById(R.id.iv_banaer_img);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            ImageUtil.showImageWithContext(mContext, R.drawable.iv_placeholder_default, data.get(position).img, imageView);
            relativeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!onClick) {
                        Intent intent = new Intent(MyViewPagerAdapter.this.mContext, LargerImageActivity.class);
                        // The cast needs data to be an ArrayList at runtime; any other List type
                        // throws ClassCastException here.
                        ArrayList<ImageBean> main_product_data = (ArrayList<ImageBean>) data;
                        intent.putParcelableArrayListExtra("imageList", main_product_data);
                        // The final position parameter makes the viewer open at the page that was
                        // tapped.
                        intent.putExtra("current_position", position);
                        mContext.startActivity(intent);
                    } else {
                        onClick = false;
                    }
                }

            });
            container.addView(relativeLayout);
            return relativeLayout;

        }


        @Override
        public void destroyItem(View container, int position, Object object) {

            ((ViewGroup) container).removeView((View) object);

        }
    }


}
