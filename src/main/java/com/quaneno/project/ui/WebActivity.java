/*
 * Web page screen opened with an action URI whose query carries url plus the flags isHtml,
 * isHideTitleBar and ishideRightView, each turned on only by the exact value "1". ARouter.inject
 * fills action, title and ishideRightView from intent extras before init parses action. With
 * isHtml the url is loaded directly; otherwise WebPresenter.init(url) drives loading, and
 * initWebView stores the WebBean that the right-icon share dialog reads. When a page finishes, the
 * bar title is updated. The chat callback either opens quick login or asks the presenter for
 * counselor info, and counselorSuccess then routes to chat and closes the screen.
 */
package com.quaneno.project.ui;

import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.quaneno.commonlib.util.ToastUtil;
import com.quaneno.commonlib.util.UrlUtil;
import com.quaneno.project.R;
import com.quaneno.project.base.ui.BaseProjectActivity;
import com.quaneno.project.bean.CounselorInfoBean;
import com.quaneno.project.bean.WebBean;
import com.quaneno.project.db.DBService;
import com.quaneno.project.dialog.ShareDialog;
import com.quaneno.project.jswebview.browse.BridgeWebView;
import com.quaneno.project.jswebview.browse.JsWeb.CustomWebViewClient;
import com.quaneno.project.jswebview.view.ProgressBarWebView;
import com.quaneno.project.manager.RouteManager;
import com.quaneno.project.presenter.WebPresenter;
import com.quaneno.project.ui.view.IWebView;
import com.quaneno.project.view.TitleBar;
import com.umeng.socialize.UMShareAPI;

import java.util.Map;

/**
 * 功能描述：包所有带分享的web页面
 */
@Route(path = "/app/activity")
public class WebActivity extends BaseProjectActivity<WebPresenter> implements IWebView, TitleBar.OnRightIconClickListener {

    public static final String PATH = "/app/activity";

    protected String getRouterPath() {
        return PATH;
    }

    /**
     * Built from url, which stays null until init parses the action URI, so it gives "url=null"
     * before that.
     */
    public String getCurrentQueryParams() {
        return "url=" + url;
    }

    TitleBar mTitleBar;
    private ProgressBarWebView mWebView;

    private WebBean mWebBean;
    @Autowired
    public String action;
    //不定义成局部变量 ,往后传
    public String url;
    @Autowired
    public String title;

    @Autowired
    public boolean ishideRightView;
    private boolean isHtml;
    private boolean isHideTitleBar;


    @Override
    protected int getContentViewId() {
        return R.layout.activity_web;
    }

    @Override
    protected void init() {
        // Must come first: action is only set by this injection, and Uri.parse reads it on the
        // next line.
        ARouter.getInstance().inject(this);
        Uri  uri = Uri.parse(action);
        url = uri.getQueryParameter("url");
        // Only the exact value "1" turns the flag on; "true" or a missing parameter leaves it
        // false.
        if (!TextUtils.isEmpty(uri.getQueryParameter("isHtml"))&& "1".equals(uri.getQueryParameter("isHtml"))){
            isHtml = true;
        }
        if (!TextUtils.isEmpty(uri.getQueryParameter("isHideTitleBar"))&& "1".equals(uri.getQueryParameter("isHideTitleBar"))){
            isHideTitleBar = true;
        }
        if(isHideTitleBar){
            // mTitleBar comes from initView, so initView has to run before init.
            mTitleBar.setVisibility(View.GONE);
        }
        mWebView.setWebViewClient(new CustomWebViewClient(mWebView.getWebView()) {
            @Override
            public String onPageError(String url) {
                return null;
            }

            @NonNull
            @Override
            public Map<String, String> onPageHeaders(String url) {
                return null;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The page title replaces the bar title only when it is non-empty and does not
                // start with "http", so a title that is just a URL keeps the earlier one.
                String title = view.getTitle();
                if (!TextUtils.isEmpty(title)) {
                    if(!title.startsWith("http")){
                        mTitleBar.setTitle(title);
                    }
                }

            }

        });

        // The URI can only turn the flag on; a true intent extra stays true even without the
        // parameter.
        if(!TextUtils.isEmpty(uri.getQueryParameter("ishideRightView"))&&"1".equals(uri.getQueryParameter("ishideRightView"))){
            ishideRightView = true;
        }

        if (ishideRightView) {
            // ishideRightView is true in this branch, so this passes false and hides the right
            // view; the share listener is registered only in the else branch.
            mTitleBar.setRightVisible(ishideRightView ? false : true);

        } else {
            mTitleBar.setOnRightIconClickListener(this);
        }
        // The extra title is shown first and may be replaced by the page title in onPageFinished.
        if (!TextUtils.isEmpty(title)) {
            mTitleBar.setTitle(title);
        }
        if(isHtml){
            hideLoadingView();
            url = UrlUtil.handleWebUrl(url);
            mWebView.loadUrl(url);
        }else {
            // On this path the page content and mWebBean arrive only through initWebView.
            mPresenter.init(url);
        }

    }

    @Override
    public void onRetry() {
        // Retries through the presenter, even on the isHtml path, before the base class retry.
        mPresenter.init(url);
        super.onRetry();
    }

    @Override
    protected WebPresenter initPresenter() {
        return new WebPresenter();
    }

    @Override
    protected void initView() {
        mTitleBar = findViewById(R.id.tb_title_bar);
        mWebView = findViewById(R.id.login_progress_webview);
    }

    @Override

    protected void initListener() {
        // 网页关闭，结束界面
        mWebView.setOnCloseListener(new ProgressBarWebView.OnCloseListener() {
            @Override
            public void onClose(String data) {
                finish();
            }
        });
        // 网页发起聊天
        mWebView.setOnChatListener(new ProgressBarWebView.OnChatListener() {
            @Override
            public void onChat() {
                // token为空，说明用户未登录，直接弹出登录框
                if (TextUtils.isEmpty(DBService.getUser().getToken())) {
                    ARouter.getInstance().build("/personal/quickLogin").navigation();
                } else {
                    mPresenter.getCounselorInfo();
                }
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // UMShareAPI needs the activity result forwarded to complete share flows started from
        // ShareDialog.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRightIconClick(View v) {
        // mWebBean is set only in initWebView, so before that call sharing shows a toast asking
        // the user to try again later.
        if (mWebBean != null) {
            ShareDialog.newInstance(
                    mWebBean.getShare().getUrl(),
                    mWebBean.getShare().getImg(),
                    mWebBean.getShare().getTitle(),
                    mWebBean.getShare().getDescription(),
                    mWebBean.getShare().getPost_url()).show(getSupportFragmentManager(), "");
        } else {
            ToastUtil.showToast("页面正在请求，请稍后再试");
        }
    }

    @Override
    public void initWebView(WebBean webBean) {
        mWebBean = webBean;
        // The WebBean's content URL goes through the same UrlUtil.handleWebUrl as the isHtml path
        // before loading.
        String s = UrlUtil.handleWebUrl(webBean.getContentUrl());
        mWebView.loadUrl(s);
    }

    @Override
    public void counselorSuccess(CounselorInfoBean data) {
        // Each adviser field is URI-encoded so characters such as & or = cannot break the query,
        // and project_id is always "0". The screen finishes once the chat route is issued.
        RouteManager.route("action://route/chat?openfire_name=" + Uri.encode(data.getAdviser().getOpenfire_username()) +
                "&nickname=" + Uri.encode(data.getAdviser().getNickname()) +
                "&avatar=" + Uri.encode(data.getAdviser().getAvatar()) +
                "&project_name=" + Uri.encode(data.getAdviser().getCustom_title()) +
                "&project_id=" + "0");
        finish();

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        UMShareAPI.get(this).release();
        // After share resources are released, the WebView is detached from its parent before
        // removeAllViews and destroy.
        BridgeWebView webView = mWebView.getWebView();
        if (webView != null) {
            ViewParent parent = webView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(webView);
            }
            webView.removeAllViews();
            webView.destroy();
        }

    }
}
