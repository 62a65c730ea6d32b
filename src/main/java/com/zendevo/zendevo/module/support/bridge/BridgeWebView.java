/*
 * Runs a JSON message bridge between a web page and the app. setBridge adds a JavaScript interface
 * named bridgeName + "_native". After each page load, injectBridge defines window[bridgeName] on
 * the page and fires a "<name>Ready" event. The page's callHandler goes through the native send,
 * is posted to the main thread, and reaches onMessageFromPage. There it either completes an app
 * callback by responseId or runs the named handler, or the default one, with a reply function. The
 * app's callHandler stores its callback under a native_N id and evaluates the page's
 * _handleMessageFromNative.
 */
package com.zendevo.zendevo.module.support.bridge;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * A WebView with a two-way JavaScript bridge. After setBridge(name) the page finds window[name]
 * with callHandler(handlerName, data, callback) to call the app's registered handlers (or the
 * default handler), and registerHandler(handlerName, fn) for handlers the app calls with
 * callHandler. Messages travel as JSON through a JavaScript interface the view adds.
 */
public class BridgeWebView extends WebView {
    /**
     * The interface gets a distinct name so it does not clash with the page-side object that the
     * injected script puts at window[bridgeName].
     */
    private static final String NATIVE_SUFFIX = "_native";

    /**
     * Registering a name again replaces the earlier handler.
     */
    private final Map<String, BridgeHandler> handlers = new HashMap<>();
    /**
     * Each entry stays until the page sends back a message whose responseId matches it.
     */
    private final Map<String, CallBackFunction> pendingCallbacks = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Used for handler names with no registered handler. If it is set to null, such calls are
     * dropped.
     */
    private BridgeHandler defaultHandler = new DefaultHandler();
    private SimpleBridgeWebViewClientListener clientListener;
    private String bridgeName;
    private long nextCallbackId;

    public BridgeWebView(Context context) {
        super(context);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        super.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                if (clientListener != null) {
                    clientListener.onPageStarted(view, url, favicon);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                injectBridge();
                if (clientListener != null) {
                    clientListener.onPageFinished(view, url);
                }
            }
        });
    }

    public void setDebug(boolean debug) {
        WebView.setWebContentsDebuggingEnabled(debug);
    }

    public void setBridgeWebViewClientListener(SimpleBridgeWebViewClientListener listener) {
        clientListener = listener;
    }

    /** The name of the bridge object the page sees on window. */
    public void setBridge(String name) {
        // A renamed bridge drops the old interface first. WebView applies interface changes from
        // the next page load.
        if (bridgeName != null) {
            removeJavascriptInterface(bridgeName + NATIVE_SUFFIX);
        }
        bridgeName = name;
        addJavascriptInterface(new NativeSide(), name + NATIVE_SUFFIX);
    }

    public void setDefaultHandler(BridgeHandler handler) {
        defaultHandler = handler;
    }

    public void registerHandler(String name, BridgeHandler handler) {
        handlers.put(name, handler);
    }

    /** Calls a handler the page registered; its answer comes to callback. */
    public void callHandler(String name, Object data, CallBackFunction callback) {
        JSONObject message = new JSONObject();
        try {
            message.put("handlerName", name);
            // The page always gets text. A String is sent as is, any other object as Gson JSON,
            // and null as "".
            message.put("data", toText(data));
            if (callback != null) {
                // An id is made only when a callback is given. The page replies only to messages
                // that carry a callbackId.
                String callbackId = "native_" + (++nextCallbackId);
                pendingCallbacks.put(callbackId, callback);
                message.put("callbackId", callbackId);
            }
        } catch (JSONException e) {
            return;
        }
        dispatchToPage(message);
    }

    private String toText(Object data) {
        if (data == null) {
            return "";
        }
        return data instanceof String ? (String) data : new Gson().toJson(data);
    }

    private void dispatchToPage(JSONObject message) {
        // Nothing is sent before setBridge.
        if (bridgeName == null) {
            return;
        }
        // The message is quoted as a JavaScript string literal for the page to JSON.parse. The
        // window.X&& guard makes the call do nothing if the bridge is not yet injected.
        final String script = "javascript:window." + bridgeName + "&&window." + bridgeName
                + "._handleMessageFromNative(" + JSONObject.quote(message.toString()) + ");";
        // Posted because callers, such as handler replies, may not be on the main thread, and
        // WebView must be driven from it.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                evaluateJavascript(script, null);
            }
        });
    }

    private void injectBridge() {
        if (bridgeName == null) {
            return;
        }
        String nativeName = bridgeName + NATIVE_SUFFIX;
        // Page-side bridge. callHandler stores cb under a cb_N id and sends JSON through the
        // native interface. _handleMessageFromNative treats a message with responseId as an answer
        // to a stored callback, which it runs and deletes. Otherwise it runs the page handler
        // named in the message. The reply goes back only if a callbackId came with the message,
        // and an unknown handler is answered with null.
        String script = "(function(){if(window." + bridgeName + ")return;"
                + "var callbacks={},handlers={},uid=0;"
                + "window." + bridgeName + "={"
                + "callHandler:function(name,data,cb){var id=null;if(cb){id='cb_'+(++uid);callbacks[id]=cb;}"
                + "window." + nativeName + ".send(JSON.stringify({handlerName:name,data:data===undefined?null:data,callbackId:id}));},"
                + "registerHandler:function(name,fn){handlers[name]=fn;},"
                + "_handleMessageFromNative:function(text){var m=JSON.parse(text);"
                + "if(m.responseId){var cb=callbacks[m.responseId];if(cb){delete callbacks[m.responseId];cb(m.responseData);}return;}"
                + "var h=handlers[m.handlerName];var reply=function(d){if(m.callbackId){window." + nativeName
                + ".send(JSON.stringify({responseId:m.callbackId,responseData:d}));}};"
                + "if(h){h(m.data,reply);}else{reply(null);}}};"
                + "document.dispatchEvent(new Event('" + bridgeName + "Ready'));})();";
        evaluateJavascript(script, null);
    }

    private void onMessageFromPage(String text) {
        final JSONObject message;
        try {
            message = new JSONObject(text);
        } catch (JSONException e) {
            return;
        }
        String responseId = message.optString("responseId", null);
        // A JSON null can come back from optString as the text "null", so that case is ruled out
        // as well.
        if (responseId != null && !"null".equals(responseId)) {
            CallBackFunction callback = pendingCallbacks.remove(responseId);
            if (callback != null) {
                callback.onCallBack(message.optString("responseData", ""));
            }
            return;
        }
        // A page call without a callback sends callbackId as JSON null; the reply function then
        // sends nothing.
        final String callbackId = message.isNull("callbackId") ? null : message.optString("callbackId", null);
        BridgeHandler handler = handlers.get(message.optString("handlerName", ""));
        if (handler == null) {
            handler = defaultHandler;
        }
        if (handler == null) {
            return;
        }
        // The handler gets the parsed JSON value (a String, number, JSONObject and so on) or null.
        handler.handler(message.isNull("data") ? null : message.opt("data"), new CallBackFunction() {
            @Override
            public void onCallBack(String data) {
                if (callbackId == null) {
                    return;
                }
                JSONObject reply = new JSONObject();
                try {
                    reply.put("responseId", callbackId);
                    reply.put("responseData", data);
                } catch (JSONException e) {
                    return;
                }
                dispatchToPage(reply);
            }
        });
    }

    /** What the page's bridge object calls. */
    private class NativeSide {
        /**
         * JavascriptInterface methods are called on a WebView background thread. Posting keeps map
         * access and handler calls on the main thread.
         */
        @JavascriptInterface
        public void send(final String text) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    onMessageFromPage(text);
                }
            });
        }
    }
}
