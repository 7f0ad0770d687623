/*
 * State lives in two maps. messageHandlers serves calls coming from the page, and
 * responseCallbacks holds native calls that are still waiting for a page reply, with uniqueId
 * numbering them. injectBridge must have run on the current page before callHandler or send,
 * because dispatchToPage calls the injected object.
 */
package com.quaneno.project.jswebview.browse;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.WebView;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 带js桥的WebView。页面加载完后注入 window.WebViewJavascriptBridge；页面调用
 * WebViewJavascriptBridge.callHandler(name, data, callback) 时发出 yy://message/&lt;json&gt; 的请求，
 * 由 CustomWebViewClient 拦截交给 handleMessageUrl，按 handlerName 分发到 registerHandler 注册的处理器，
 * 回复经 _handleMessageFromNative 回到页面的 callback。
 */
public class BridgeWebView extends WebView implements WebViewJavascriptBridge {

    public static final String SCHEME = "yy://";
    static final String MESSAGE_PREFIX = SCHEME + "message/";

    /**
     * The injected script returns early if the bridge already exists, so re-injecting after every
     * page finish keeps earlier page callbacks. It sends messages through a hidden iframe whose
     * src is the prefix plus URI-encoded JSON, and removes the iframe on the next tick. Page
     * callback ids run cb_1, cb_2, and a ready event fires once the bridge is installed.
     */
    private static final String BRIDGE_JS = "(function(){if(window.WebViewJavascriptBridge){return;}"
            + "var callbacks={},handlers={},uid=0;"
            + "function post(m){var f=document.createElement('iframe');f.style.display='none';"
            + "f.src='" + MESSAGE_PREFIX + "'+encodeURIComponent(JSON.stringify(m));"
            + "document.documentElement.appendChild(f);setTimeout(function(){f.parentNode.removeChild(f);},0);}"
            + "window.WebViewJavascriptBridge={"
            + "callHandler:function(n,d,cb){var m={handlerName:n,data:d};if(cb){var id='cb_'+(++uid);callbacks[id]=cb;m.callbackId=id;}post(m);},"
            + "send:function(d,cb){this.callHandler(null,d,cb);},"
            + "registerHandler:function(n,h){handlers[n]=h;},"
            + "_handleMessageFromNative:function(s){var m=JSON.parse(s);"
            + "if(m.responseId){var c=callbacks[m.responseId];if(c){c(m.responseData);delete callbacks[m.responseId];}return;}"
            + "var h=handlers[m.handlerName];if(h){h(m.data,function(r){if(m.callbackId){post({responseId:m.callbackId,responseData:r});}});}}};"
            + "var e=document.createEvent('Events');e.initEvent('WebViewJavascriptBridgeReady');document.dispatchEvent(e);})();";

    /**
     * Registering the same name again replaces the earlier handler.
     */
    private final Map<String, BridgeHandler> messageHandlers = new HashMap<>();
    /**
     * Entries are removed when answered; a reply that never arrives leaves its entry here.
     */
    private final Map<String, CallBackFunction> responseCallbacks = new HashMap<>();
    /**
     * Feeds callback ids java_cb_1, java_cb_2 and so on, a prefix distinct from the page's cb_
     * ids.
     */
    private long uniqueId = 0;

    public BridgeWebView(Context context) {
        super(context);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // JavaScript must be enabled for both the injected bridge and the javascript: URLs used to
        // reach the page.
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
    }

    /**
     * 注册页面可调用的处理器
     */
    public void registerHandler(String handlerName, BridgeHandler handler) {
        // A null handler is ignored, so it cannot clear an existing registration.
        if (handler != null) {
            messageHandlers.put(handlerName, handler);
        }
    }

    @Override
    public void send(String data) {
        send(data, null);
    }

    @Override
    public void send(String data, CallBackFunction responseCallback) {
        // With a null handlerName, JSONObject.put leaves that key out of the message.
        callHandler(null, data, responseCallback);
    }

    /**
     * 调用页面用 WebViewJavascriptBridge.registerHandler 注册的处理器
     */
    public void callHandler(String handlerName, String data, CallBackFunction responseCallback) {
        JSONObject message = new JSONObject();
        try {
            message.put("handlerName", handlerName);
            message.put("data", data);
            if (responseCallback != null) {
                // Only calls that want a reply get an id; the page echoes it back as responseId.
                String callbackId = "java_cb_" + (++uniqueId);
                responseCallbacks.put(callbackId, responseCallback);
                message.put("callbackId", callbackId);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        dispatchToPage(message);
    }

    /**
     * 页面加载完成后注入桥
     */
    public void injectBridge() {
        loadUrl("javascript:" + BRIDGE_JS);
    }

    /**
     * 处理页面发来的 yy://message/ 请求
     */
    public void handleMessageUrl(String url) {
        JSONObject message;
        try {
            message = new JSONObject(Uri.decode(url.substring(MESSAGE_PREFIX.length())));
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        // optString gives an empty string for a missing key, which is how replies are told apart
        // from new calls. For example, {responseId:'java_cb_3',responseData:'ok'} removes callback
        // java_cb_3 and runs it once.
        String responseId = message.optString("responseId");
        if (!TextUtils.isEmpty(responseId)) {
            CallBackFunction function = responseCallbacks.remove(responseId);
            if (function != null) {
                function.onCallBack(message.optString("responseData"));
            }
            return;
        }
        final String callbackId = message.optString("callbackId");
        // An unknown handler name is silently ignored, and the page's callback then gets no reply.
        BridgeHandler handler = messageHandlers.get(message.optString("handlerName"));
        if (handler != null) {
            handler.handler(message.optString("data"), new CallBackFunction() {
                @Override
                public void onCallBack(String result) {
                    // An empty callbackId means the page passed no callback, so the result is
                    // discarded.
                    if (TextUtils.isEmpty(callbackId)) {
                        return;
                    }
                    JSONObject response = new JSONObject();
                    try {
                        response.put("responseId", callbackId);
                        response.put("responseData", result);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    dispatchToPage(response);
                }
            });
        }
    }

    private void dispatchToPage(JSONObject message) {
        // JSONObject.quote turns the JSON into a JavaScript string literal, which
        // _handleMessageFromNative parses again with JSON.parse.
        loadUrl("javascript:WebViewJavascriptBridge._handleMessageFromNative(" + JSONObject.quote(message.toString()) + ");");
    }
}
