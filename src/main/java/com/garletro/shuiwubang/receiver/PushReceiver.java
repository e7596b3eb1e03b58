package com.garletro.shuiwubang.receiver;

import android.content.Context;

import com.garletro.shuiwubang.util.SpUtils;
import com.google.gson.Gson;
import com.garletro.shuiwubang.data.user.Account;

/**
 * Push tags of the logged-in user. The push service itself cannot be had here, so the tag (the
 * user id) is only kept in the preferences under PUSH_TAG: set after login, removed on logout.
 */
public class PushReceiver {
    public static final String PUSH_TAG = "PUSH_TAG";

    public static void setTags(Context context) {
        Account account = new Gson().fromJson(SpUtils.getInstance().getStringValue("LOGIN", ""), Account.class);
        SpUtils.getInstance().saveStringToSp(PUSH_TAG, account == null ? null : account.getUserId());
    }

    public static void removeTag(Context context) {
        SpUtils.getInstance().remove(PUSH_TAG);
    }
}
