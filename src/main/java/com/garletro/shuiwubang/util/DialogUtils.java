/*
 * Builds a two-button confirmation dialog and shows it at once, returning the AlertDialog already
 * visible.
 */
package com.garletro.shuiwubang.util;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;

public class DialogUtils {

    /**
     * A confirmation dialog: confirm runs the listener, cancel only closes it.
     */
    public static AlertDialog showDeleteDialog(String title, String message, Context context, final View.OnClickListener onConfirm) {
        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The listener receives null as its View, so it must not read its
                        // argument; onConfirm must be non-null, or pressing confirm throws a
                        // NullPointerException.
                        onConfirm.onClick(null);
                    }
                })
                .show();
    }
}
