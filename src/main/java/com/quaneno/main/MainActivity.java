/*
 * Hosts four bottom tabs (discovery, business, message and personal) as fragments that are all
 * added once and afterwards only shown or hidden. A tap on a tab layout goes through
 * MainPresenter.changeFragment, which calls back showFragment, and the tab icons and text colors
 * are switched between the pressed and normal arrays. The activity also receives unread counts
 * over EventBus for the message badge, forwards lifecycle events to VideoPlayManager, asks the
 * presenter for update info on start, and needs a second back press within two seconds to leave.
 */
package com.quaneno.main;

import android.app.Dialog;
import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.quaneno.commonlib.application.CommonApplication;
import com.quaneno.commonlib.util.SharedPreferencesUtils;
import com.quaneno.commonlib.util.SociaUtil;
import com.quaneno.commonlib.util.ToastUtil;
import com.quaneno.project.base.ui.BaseFragmentProjectActivity;
import com.quaneno.project.bean.ApkUpdateBean;
import com.quaneno.project.bean.RedPointEvent;
import com.quaneno.project.constant.Constant;
import com.quaneno.project.constant.STApplication;
import com.quaneno.project.dialog.BaseNormalDialog;
import com.quaneno.project.dialog.CommonDialog;
import com.quaneno.project.manager.RouteManager;
import com.quaneno.project.manager.VideoPlayManager;
import com.tencent.tinker.loader.shareutil.ShareTinkerInternals;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

@Route(path = "/main/main")
public class MainActivity extends BaseFragmentProjectActivity<MainPresenter> implements View.OnClickListener, IMainView {

    private ConstraintLayout cl_business, cl_found, cl_message, cl_me;
    private LinearLayout ll_main_Layout;

    /**
     * Normal icons, indexed by each tab's child position in ll_main_Layout (0 found, 1 business, 2
     * message, 3 me); closeOther uses that position, so the layout order must match.
     */
    private int[] drawablemormal = new int[]{R.drawable.wfaxianicon,
            R.drawable.ic_home_business_no,
            R.drawable.wxiaoxiicon,
            R.drawable.wmeicon};
    /**
     * Pressed icons in the same order, indexed by the tab index passed to clickItemBottom.
     */
    private int[] drawablepress = new int[]{R.drawable.faxianicon,
            R.drawable.ic_home_business,
            R.drawable.xiaoxi,
            R.drawable.me};

    private Fragment mCurrentFragment;
    /**
     * Slot i holds the fragment for presenter type i, so tab indexes must stay within 0 to 3.
     */
    private Fragment[] mTabFragments = new Fragment[4];
    /**
     * Starting at -1 makes the first back press always count as the first of a pair.
     */
    private long lastPressBackTime = -1;
    private TextView tv_message_count;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_main;
    }

    @Override
    protected MainPresenter initPresenter() {
        return new MainPresenter() {};
    }

    @Override
    protected void initView() {
        // Needed so that refreshRedPoint receives events; onDestroy unregisters.
        EventBus.getDefault().register(this);
        ll_main_Layout = (LinearLayout) findViewById(R.id.ll_main_Layout);
        cl_business = (ConstraintLayout) findViewById(R.id.cl_business);
        cl_business.setOnClickListener(this);
        cl_found = (ConstraintLayout) findViewById(R.id.cl_found);
        cl_found.setOnClickListener(this);
        cl_message = (ConstraintLayout) findViewById(R.id.cl_message);
        cl_message.setOnClickListener(this);
        cl_me = (ConstraintLayout) findViewById(R.id.cl_me);
        cl_me.setOnClickListener(this);
        tv_message_count = (TextView) findViewById(R.id.tv_message_count);
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void init() {
        // On first launch the complete-info route opens once and the flag is cleared, so later
        // starts skip it.
        boolean first_time_open_app = (boolean) SharedPreferencesUtils.getParam(CommonApplication.getInstance(), Constant.FIRST_TIME_OPEN_APP, true);
        if (first_time_open_app) {
            RouteManager.route("action://route/completeInfo");
            SharedPreferencesUtils.setParam(CommonApplication.getInstance(), Constant.FIRST_TIME_OPEN_APP, false);
        }
        mTabFragments[0] = (Fragment) ARouter.getInstance().build("/discovery/fragment/discovery").navigation();
        mTabFragments[1] = (Fragment) ARouter.getInstance().build("/business/fragment/business").navigation();
        mTabFragments[2] = (Fragment) ARouter.getInstance().build("/message/fragment/message").navigation();
        mTabFragments[3] = (Fragment) ARouter.getInstance().build("/personal/inject/personal").navigation();
        // All four fragments are added to the same container up front; switching tabs then only
        // hides and shows them, so each fragment keeps its state.
        for (Fragment f : mTabFragments) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.fl_content, f)
                    .commitAllowingStateLoss();
        }
        // A simulated click on the found tab, so the default tab takes the same path as a user
        // tap: fragment 0 is shown and the icons are updated.
        setDefaultFragment();

        mPresenter.getApkUpdateInfo();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            String type = intent.getStringExtra("type");

            // Called when the running instance receives a new intent; type "message" switches to
            // the message tab.
            if ("message".equals(type)) {
                cl_message.performClick();
            }
        }
    }

    private void setDefaultFragment() {
        cl_found.performClick();
    }

    @Override
    public void showFragment(int type) {
        Fragment f = mTabFragments[type];
        // Selecting the tab already shown does nothing; on the first call mCurrentFragment is
        // null, so the default tab is always shown.
        if (mCurrentFragment != f) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            // hideFragment commits one transaction for each other tab, separate from the show
            // transaction committed below.
            hideFragment(type);
            ft.show(f);
            mCurrentFragment = f;
            ft.commitAllowingStateLoss();
        }
    }

    private void hideFragment(int type) {
        for (int i = 0; i < mTabFragments.length; i++) {
            if (i != type)
                getSupportFragmentManager().beginTransaction().hide(mTabFragments[i]).commitAllowingStateLoss();
        }

    }

    @Override
    public Fragment getCurrentFragment() {
        return mCurrentFragment;
    }


    /**
     * 显示版本更新对话框
     */
    @Override
    public void showApkUpdateDialog(ApkUpdateBean apkUpdateBean) {
//        在回调中判断是否有新版本即可
        if (apkUpdateBean.isUpdate()) {
//            跳转更新
            CommonDialog commonDialog = new CommonDialog(MainActivity.this);
            // The dialog is shown before its texts are set; only the confirm button gets a
            // listener here, and touches outside the dialog do not cancel it.
            commonDialog.show();
            commonDialog.getLeftBtn().setText("以后再说");
            commonDialog.getRightBtn().setText("立即更新");
            commonDialog.getTitleView().setText(apkUpdateBean.getTitle());
            commonDialog.getSubTitleView().setText(apkUpdateBean.getContent());
            commonDialog.setCanceledOnTouchOutside(false);
            commonDialog.setOnConfirmClickListener(new BaseNormalDialog.OnConfirmClickListener() {
                @Override
                public void onConfirmClick(Dialog dialog) {
                    // Confirming calls goToMarket and then dismisses the dialog.
                    SociaUtil.goToMarket(MainActivity.this);
                    commonDialog.dismiss();
                }
            });
        }
    }

    /**
     * Expects each tab layout to hold the ImageView as child 0 and the TextView as child 1;
     * selecting any tab other than index 0 calls VideoPlayManager.resetPlayState.
     */
    private void clickItemBottom(ConstraintLayout cl_home, int index) {
        ImageView iv = (ImageView) cl_home.getChildAt(0);
        iv.setImageDrawable(getResources().getDrawable(drawablepress[index]));
        TextView textView = (TextView) cl_home.getChildAt(1);
        textView.setTextColor(getResources().getColor(R.color.color_333333));
        if (index != 0)
            VideoPlayManager.resetPlayState();
    }

    /**
     * The int parameter is a view id, not the field of the same name; every child whose id differs
     * gets its normal icon and the gray text color.
     */
    private void closeOther(LinearLayout ll_main_Layout, int cl_found) {
        for (int i = 0; i < ll_main_Layout.getChildCount(); i++) {
            if (ll_main_Layout.getChildAt(i).getId() != cl_found) {
                ImageView mImageView = (ImageView) ((ConstraintLayout) ll_main_Layout.getChildAt(i)).getChildAt(0);
                mImageView.setImageDrawable(getResources().getDrawable(drawablemormal[i]));
                TextView textView = (TextView) ((ConstraintLayout) ll_main_Layout.getChildAt(i)).getChildAt(1);
                textView.setTextColor(getResources().getColor(R.color.color_838387));
            }
        }
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        // Each branch passes the fragment index, then the same index for the pressed icon, then
        // the id to leave out of the reset.
        if (i == R.id.cl_business) {
            mPresenter.changeFragment(1);
            clickItemBottom(cl_business, 1);
            closeOther(ll_main_Layout, R.id.cl_business);

        } else if (i == R.id.cl_found) {
            mPresenter.changeFragment(0);
            clickItemBottom(cl_found, 0);
            closeOther(ll_main_Layout, R.id.cl_found);

        } else if (i == R.id.cl_message) {
            mPresenter.changeFragment(2);
            clickItemBottom(cl_message, 2);
            closeOther(ll_main_Layout, R.id.cl_message);

        } else if (i == R.id.cl_me) {
            mPresenter.changeFragment(3);
            clickItemBottom(cl_me, 3);
            closeOther(ll_main_Layout, R.id.cl_me);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each lifecycle callback is forwarded to the VideoPlayManager instance.
        VideoPlayManager.getVideoPlayManager().onActivityresume();
    }

    @Override
    public void onPause() {
        super.onPause();
        VideoPlayManager.getVideoPlayManager().onActivityParse();
    }

    @Override
    public void onStop() {
        super.onStop();
        VideoPlayManager.getVideoPlayManager().onActivityStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        VideoPlayManager.getVideoPlayManager().onActivityDestory();
        EventBus.getDefault().unregister(this);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Example: a press at 10000 ms after one at 8500 ms gives 1500, not over 2000, so the
            // app exits; after a longer gap the toast shows, the time is recorded and the event is
            // consumed.
            if (System.currentTimeMillis() - lastPressBackTime > 2000) {
                ToastUtil.showToast("再按一次退出");
                lastPressBackTime = System.currentTimeMillis();
                return true;
            } else {
                STApplication application = (STApplication) STApplication.getInstance();
                // When isPatchApplySuccess is true, every other process and then this one are
                // killed; otherwise only the home screen is brought forward.
                if (application.isPatchApplySuccess()) {
                    ShareTinkerInternals.killAllOtherProcess(getApplicationContext());
                    android.os.Process.killProcess(android.os.Process.myPid());
                } else {
                    Intent home = new Intent(Intent.ACTION_MAIN);
                    home.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    home.addCategory(Intent.CATEGORY_HOME);
                    startActivity(home);
                }
            }
        }
        // Reached for keys other than back and after the exit branch.
        return super.onKeyDown(keyCode, event);
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void refreshRedPoint(RedPointEvent redPointEvent) {
        // A positive count shows the badge: 5 shows "5", 99 shows "99", and 120 shows "..."; zero
        // or less hides it.
        if (redPointEvent.getUnReadCount() > 0) {
            tv_message_count.setVisibility(View.VISIBLE);
            if (redPointEvent.getUnReadCount() <= 99) {
                tv_message_count.setText(String.valueOf(redPointEvent.getUnReadCount()));
            } else {
                tv_message_count.setText("...");
            }
        } else {
            tv_message_count.setVisibility(View.GONE);
        }
    }
}
