/*
 * Hooks a BridgeWebView into page loading. Bridge URLs are routed to the view given at
 * construction, and each finished page gets the bridge injected. Subclasses supply extra request
 * headers and an error fallback address.
 */
package com.quaneno.project.jswebview.browse.JsWeb;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.quaneno.project.jswebview.browse.BridgeWebView;

import java.util.Map;

/**
 * 给BridgeWebView用的WebViewClient：拦截js桥的请求，页面加载完注入桥；
 * 出错时加载 onPageError 返回的地址，普通跳转带上 onPageHeaders 返回的请求头
 */
public abstract class CustomWebViewClient extends WebViewClient {

    /**
     * Should be the same BridgeWebView this client is installed on, or messages and injection go
     * to a different view.
     */
    private BridgeWebView webView;

    public CustomWebViewClient(BridgeWebView webView) {
        this.webView = webView;
    }

    /**
     * @return 出错时改为加载的地址，null表示不处理
     */
    public abstract String onPageError(String url);

    /**
     * @return 加载url时附带的请求头
     */
    @NonNull
    public abstract Map<String, String> onPageHeaders(String url);

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url != null && url.startsWith(BridgeWebView.SCHEME)) {
            webView.handleMessageUrl(url);
            return true;
        }
        Map<String, String> headers = onPageHeaders(url);
        // Non-empty headers replace the original navigation with a reload that carries them; an
        // empty map leaves loading to WebView.
        if (headers != null && !headers.isEmpty()) {
            view.loadUrl(url, headers);
            return true;
        }
        return super.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        webView.injectBridge();
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        String errorUrl = onPageError(failingUrl);
        // A null or empty fallback leaves the default error page in place.
        if (!TextUtils.isEmpty(errorUrl)) {
            view.loadUrl(errorUrl);
        }
    }
}
