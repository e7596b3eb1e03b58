/*
 * Replacement of the UMeng share SDK (com.umeng.socialize, not served) for this project: the
 * platforms the app lists. They only label callbacks; sharing goes through Android's chooser.
 */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    QQ,
    QZONE,
    WEIXIN,
    WEIXIN_CIRCLE
}
