/*
 * Shows a dialog with no title, built from the dialog_icon_select layout, with three choices. Each
 * choice closes the dialog and then calls the matching method of the listener passed to the
 * constructor.
 */
package com.garletro.shuiwubang.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.garletro.shuiwubang.R;

/**
 * Asks where a picture comes from: the camera or the album.
 */
public class DialogIconSelect extends Dialog {

    /**
     * The caller implements this. Each tap runs exactly one of its methods, after the dialog has
     * already been dismissed.
     */
    public interface ClickListenerInferface {
        void doPhotograph();

        void doAlbum();

        void doCancel();
    }

    private final ClickListenerInferface listener;

    public DialogIconSelect(Context context, ClickListenerInferface listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView, because the platform throws if a
        // window feature is requested after the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_icon_select);
        findViewById(R.id.dialog_photograph).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the listener is called, so it is already closed
                // even if the listener throws.
                dismiss();
                listener.doPhotograph();
            }
        });
        findViewById(R.id.dialog_album).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                listener.doAlbum();
            }
        });
        findViewById(R.id.dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                listener.doCancel();
            }
        });
    }
}
