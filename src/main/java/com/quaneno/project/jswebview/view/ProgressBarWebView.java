/*
 * A frame layout that holds a BridgeWebView filling it, with a thin horizontal progress bar over
 * its top driven by the chrome client's progress. It registers two bridge handlers that forward to
 * listeners. Because the handlers read the listener fields at call time, listeners may be set
 * after construction. The owner supplies a CustomWebViewClient through setWebViewClient so that
 * the bridge gets injected.
 */
package com.quaneno.project.jswebview.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.quaneno.project.jswebview.browse.BridgeHandler;
import com.quaneno.project.jswebview.browse.BridgeWebView;
import com.quaneno.project.jswebview.browse.CallBackFunction;
import com.quaneno.project.jswebview.browse.JsWeb.CustomWebViewClient;

/**
 * 顶部带加载进度条的BridgeWebView。页面通过js桥调用 "close"（关闭页面）和 "chat"（发起聊天）。
 */
public class ProgressBarWebView extends FrameLayout {

    /**
     * These are the names pages pass to callHandler; renaming them breaks pages that rely on them.
     */
    public static final String HANDLER_CLOSE = "close";
    public static final String HANDLER_CHAT = "chat";

    private BridgeWebView mWebView;
    private ProgressBar mProgressBar;
    private OnCloseListener onCloseListener;
    private OnChatListener onChatListener;

    public interface OnCloseListener {
        void onClose(String data);
    }

    public interface OnChatListener {
        void onChat();
    }

    public ProgressBarWebView(Context context) {
        this(context, null);
    }

    public ProgressBarWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mWebView = new BridgeWebView(context);
        addView(mWebView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The horizontal style gives a determinate bar, and a max of 100 matches the 0 to 100
        // range of onProgressChanged.
        mProgressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        mProgressBar.setMax(100);
        // Added second so it draws above the web view; its height is 3 dp converted to pixels, for
        // example 6 px at density 2.0.
        addView(mProgressBar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (3 * getResources().getDisplayMetrics().density)));
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                mProgressBar.setProgress(newProgress);
                // Hidden once progress reaches 100, and shown again when a new load reports lower
                // progress.
                mProgressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }
        });
        mWebView.registerHandler(HANDLER_CLOSE, new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction callBackFunction) {
                // Neither handler calls callBackFunction, so page callbacks for close and chat get
                // no reply; without a listener the call is simply dropped.
                if (onCloseListener != null) {
                    onCloseListener.onClose(data);
                }
            }
        });
        mWebView.registerHandler(HANDLER_CHAT, new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction callBackFunction) {
                if (onChatListener != null) {
                    onChatListener.onChat();
                }
            }
        });
    }

    public BridgeWebView getWebView() {
        return mWebView;
    }

    /**
     * Pass a client built with getWebView(), because the client forwards bridge traffic to the
     * view it was constructed with.
     */
    public void setWebViewClient(CustomWebViewClient client) {
        mWebView.setWebViewClient(client);
    }

    public void loadUrl(String url) {
        mWebView.loadUrl(url);
    }

    public void setOnCloseListener(OnCloseListener onCloseListener) {
        this.onCloseListener = onCloseListener;
    }

    public void setOnChatListener(OnChatListener onChatListener) {
        this.onChatListener = onChatListener;
    }
}
