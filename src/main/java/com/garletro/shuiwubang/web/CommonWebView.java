package com.garletro.shuiwubang.web;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.garletro.shuiwubang.Injection;

/**
 * The app's web page view. Links open in it, so back can walk its history; the page title goes
 * to the TitleChangeListener; a page that can be favourited reports its content through the
 * JavaScript interface "android": window.android.getContent(contentId, contentType).
 */
public class CommonWebView extends WebView {

    public interface TitleChangeListener {
        void changeTitle(String title);
    }

    /**
     * Called on the JavaScript bridge's thread, not the UI thread.
     */
    public interface GetContentListener {
        void getContent(String contentId, String contentType);
    }

    private volatile TitleChangeListener titleChangeListener;
    private volatile GetContentListener getContentListener;

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public CommonWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
        setWebViewClient(new WebViewClient());
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                TitleChangeListener listener = titleChangeListener;
                if (listener != null) {
                    listener.changeTitle(title);
                }
            }
        });
        addJavascriptInterface(new ContentBridge(), "android");
    }

    @Override
    public void loadUrl(String url) {
        super.loadUrl(Injection.serverUrl(url));
    }

    public void setTitleChangeListener(TitleChangeListener listener) {
        titleChangeListener = listener;
    }

    public void setGetContentListener(GetContentListener listener) {
        getContentListener = listener;
    }

    /**
     * The URL of the page shown now (after the links followed), the one to share.
     */
    public String getCur_url() {
        return getUrl();
    }

    /**
     * The WebView whose history back walks: this view.
     */
    public WebView getWebClient() {
        return this;
    }

    /**
     * The object the page sees as window.android.
     */
    final class ContentBridge {
        @JavascriptInterface
        public void getContent(String contentId, String contentType) {
            GetContentListener listener = getContentListener;
            if (listener != null) {
                listener.getContent(contentId, contentType);
            }
        }
    }
}
