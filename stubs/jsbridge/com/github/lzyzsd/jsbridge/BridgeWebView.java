// Stand-in for JsBridge's BridgeWebView: a WebView whose pages call registered Java handlers through window.WebViewJavascriptBridge.
package com.github.lzyzsd.jsbridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class BridgeWebView extends WebView {

    // callHandler(name, data, callback) and send(data, callback) for the page; WebViewJavascriptBridgeReady when set up
    private static final String BRIDGE_JS = "(function(){if(window.WebViewJavascriptBridge)return;var cbs={},n=0;"
            + "window.WebViewJavascriptBridge={callHandler:function(h,d,c){var id='';if(c){id='cb_'+(++n);cbs[id]=c;}"
            + "_JsBridge.call(h||'',d==null?'':typeof d=='string'?d:JSON.stringify(d),id);},"
            + "send:function(d,c){this.callHandler('',d,c);},"
            + "_reply:function(id,d){var c=cbs[id];delete cbs[id];if(c)c(d);}};"
            + "var e=document.createEvent('Events');e.initEvent('WebViewJavascriptBridgeReady');document.dispatchEvent(e);})();";

    private final Map<String, BridgeHandler> mHandlers = new HashMap<>();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private BridgeHandler mDefaultHandler = new DefaultHandler();

    public BridgeWebView(Context context) {
        this(context, null);
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        // The page reaches Java through this added JavascriptInterface, whereas JsBridge itself
        // passes messages through URLs that its own WebViewClient intercepts.
        addJavascriptInterface(new Bridge(), "_JsBridge");
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                evaluateJavascript(BRIDGE_JS, null);
            }
        });
    }

    public void registerHandler(String handlerName, BridgeHandler handler) {
        // A null handler replaces any earlier one here, so calls to that name are then dropped,
        // whereas JsBridge ignores a null handler and keeps the earlier one.
        mHandlers.put(handlerName, handler);
    }

    public void setDefaultHandler(BridgeHandler handler) {
        mDefaultHandler = handler;
    }

    private class Bridge {

        /** Called by the page on the JavaBridge thread; the handler runs on the main thread. */
        @JavascriptInterface
        public void call(final String handlerName, final String data, final String callbackId) {
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    BridgeHandler handler = TextUtils.isEmpty(handlerName) ? mDefaultHandler : mHandlers.get(handlerName);
                    if (handler == null) {
                        return;
                    }
                    handler.handler(data, new CallBackFunction() {
                        @Override
                        public void onCallBack(String reply) {
                            if (!TextUtils.isEmpty(callbackId)) {
                                evaluateJavascript("WebViewJavascriptBridge._reply('" + callbackId + "',"
                                        + JSONObject.quote(reply) + ")", null);
                            }
                        }
                    });
                }
            });
        }
    }
}
