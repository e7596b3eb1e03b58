/*
 * Replacement of the UMeng share SDK (com.umeng.socialize, not served) for this project: share
 * callbacks, called on the main thread by ShareAction.open().
 */
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

public interface UMShareListener {
    void onStart(SHARE_MEDIA platform);

    void onResult(SHARE_MEDIA platform);

    void onError(SHARE_MEDIA platform, Throwable t);

    void onCancel(SHARE_MEDIA platform);
}
