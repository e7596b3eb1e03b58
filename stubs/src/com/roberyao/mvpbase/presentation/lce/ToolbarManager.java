/*
 * Replacement of the unserved mvpbase library: sets up the screen's own toolbar (id "toolbar") as
 * the support action bar and writes the title into its centred "title_content_tv".
 */
package com.roberyao.mvpbase.presentation.lce;

import android.app.Activity;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

public class ToolbarManager {
    private final Toolbar toolbar;
    private final TextView titleView;

    private ToolbarManager(Activity activity) {
        toolbar = (Toolbar) activity.findViewById(id(activity, "toolbar"));
        titleView = toolbar == null ? null : (TextView) toolbar.findViewById(id(activity, "title_content_tv"));
        if (toolbar != null && activity instanceof AppCompatActivity) {
            AppCompatActivity appCompatActivity = (AppCompatActivity) activity;
            appCompatActivity.setSupportActionBar(toolbar);
            ActionBar actionBar = appCompatActivity.getSupportActionBar();
            if (actionBar != null) {
                actionBar.setDisplayShowTitleEnabled(titleView == null);
            }
        }
    }

    private static int id(Activity activity, String name) {
        return activity.getResources().getIdentifier(name, "id", activity.getPackageName());
    }

    public static ToolbarManager with(Activity activity) {
        return new ToolbarManager(activity);
    }

    public ToolbarManager title(String title) {
        if (titleView != null) {
            titleView.setText(title);
        } else if (toolbar != null) {
            toolbar.setTitle(title);
        }
        return this;
    }

    public ToolbarManager titleColor(int color) {
        if (titleView != null) {
            titleView.setTextColor(color);
        } else if (toolbar != null) {
            toolbar.setTitleTextColor(color);
        }
        return this;
    }

    public ToolbarManager setNavigationIcon(int drawableRes, View.OnClickListener listener) {
        if (toolbar != null) {
            toolbar.setNavigationIcon(drawableRes);
            toolbar.setNavigationOnClickListener(listener);
        }
        return this;
    }
}
