/*
 * Replacement of the UMeng share SDK (com.umeng.socialize, not served) for this project: a
 * thumbnail given as a drawable resource. It is only held; the text share does not send it.
 */
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    private final int resId;

    public UMImage(Context context, int resId) {
        this.resId = resId;
    }
}
