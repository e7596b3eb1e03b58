/*
 * Replacement of the UMeng share SDK (com.umeng.socialize, not served) for this project: the
 * platform SDKs cannot be had, so open() hands the link (title and url, as text) to Android's
 * share chooser. Once the chooser was started it calls onStart and then onResult on the main
 * thread; if starting it threw, onStart and then onError. The display list only names the
 * platform passed to the callbacks (its first entry); the thumbnail is not sent.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {
    private final Activity activity;
    private SHARE_MEDIA platform;
    private UMWeb web;
    private UMShareListener listener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        platform = list != null && list.length > 0 ? list[0] : null;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public void open() {
        String title = web != null ? web.getTitle() : null;
        String url = web != null ? web.getUrl() : null;
        StringBuilder text = new StringBuilder();
        if (!TextUtils.isEmpty(title)) {
            text.append(title);
        }
        if (!TextUtils.isEmpty(url)) {
            if (text.length() > 0) {
                text.append('\n');
            }
            text.append(url);
        }
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        if (!TextUtils.isEmpty(title)) {
            send.putExtra(Intent.EXTRA_SUBJECT, title);
        }
        send.putExtra(Intent.EXTRA_TEXT, text.toString());
        Throwable error = null;
        try {
            activity.startActivity(Intent.createChooser(send, title));
        } catch (RuntimeException e) {
            error = e;
        }
        report(error);
    }

    private void report(final Throwable error) {
        if (listener == null) {
            return;
        }
        final UMShareListener l = listener;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                l.onStart(platform);
                if (error == null) {
                    l.onResult(platform);
                } else {
                    l.onError(platform, error);
                }
            }
        });
    }
}
