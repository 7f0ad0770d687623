/*
 * Entry screen: in init it records the first-launch time while the first-open flag is still set,
 * starts MainActivity and finishes itself 500 ms later through the handler. The handler also
 * accepts message 0, which either sets up the three-page guide pager or does the same
 * start-and-finish. The flag is only read here; MainActivity clears it.
 */
package com.quaneno.main;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.quaneno.commonlib.application.CommonApplication;
import com.quaneno.commonlib.base.presenter.BasePresenter;
import com.quaneno.commonlib.util.SharedPreferencesUtils;
import com.quaneno.project.base.ui.BaseProjectActivity;
import com.quaneno.project.constant.Constant;

public class WelcomeActivity extends BaseProjectActivity {
    private ViewPager view_pager;


    @SuppressLint("HandlerLeak")
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.what==0){
                boolean first_time_open_app = (boolean) SharedPreferencesUtils.getParam(CommonApplication.getInstance(), Constant.FIRST_TIME_OPEN_APP, true);
                if (first_time_open_app) {
                    // On first launch the guide pages are shown instead and no finish is
                    // scheduled, so the activity stays open.
                    view_pager.setAdapter(new WelcomeAdapter());
                } else {
                    startActivity(new Intent(WelcomeActivity.this, MainActivity.class));
                    handler.sendEmptyMessageDelayed(1, 500);
                }
            }else if(msg.what==1){
                finish();
            }
        }
    };




    @Override
    protected int getContentViewId() {
        return R.layout.activity_welcome;
    }

    @Override
    protected BasePresenter initPresenter() {
        // This screen uses no presenter.
        return null;
    }

    @Override
    protected void initView() {
        view_pager=findViewById(R.id.view_pager);

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void init() {
        boolean first_time_open_app = (boolean) SharedPreferencesUtils.getParam(CommonApplication.getInstance(), Constant.FIRST_TIME_OPEN_APP, true);
        if(first_time_open_app){
            // Stored under its own key only while the first-open flag is true.
            SharedPreferencesUtils.setParam(CommonApplication.getInstance(),"first_time_open_time",System.currentTimeMillis());
        }
        startActivity(new Intent(WelcomeActivity.this, MainActivity.class));
        // The welcome activity finishes half a second after it starts MainActivity, so it does not
        // stay in the back stack.
        handler.sendEmptyMessageDelayed(1, 500);
    }

    /**
     * Three-page guide adapter; tapping the last page's image starts MainActivity.
     */
    private class WelcomeAdapter extends PagerAdapter implements View.OnClickListener{
        @DrawableRes
        private int[] imgArray = new int[3];

        WelcomeAdapter() {
            imgArray[0] = R.drawable.shop2;
            imgArray[1] = R.drawable.shop3;
            imgArray[2] = R.drawable.shop4;
        }

        @Override
        public int getCount() {
            return imgArray.length;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // The page is inflated without a parent and then added to the container by hand; the
            // returned view is the key that isViewFromObject compares by identity and that
            // destroyItem removes.
            View inflate = View.inflate(container.getContext(), R.layout.item_image, null);
            ImageView iv = inflate.findViewById(R.id.iv_icon);
            container.addView(inflate);
            iv.setImageResource(imgArray[position]);
            if (position == (imgArray.length - 1)) {
                //最后一个imageView显示进入按钮
                iv.setOnClickListener(this);
            }
            return inflate;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public void onClick(View v) {
            //最后一个imageView的监听事件
            startActivity(new Intent(WelcomeActivity.this, MainActivity.class));
        }
    }
}
