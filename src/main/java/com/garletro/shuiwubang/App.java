package com.garletro.shuiwubang;

import android.app.Application;

import com.garletro.shuiwubang.util.SpUtils;

/**
 * Hands the preferences their context before any screen reads them.
 */
public class App extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        SpUtils.init(this);
    }
}
