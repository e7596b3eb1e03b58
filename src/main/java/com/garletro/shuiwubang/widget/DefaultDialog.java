/*
 * Builds a single-button message dialog: the Builder collects the title, message and button text,
 * and create() makes a new dialog from the dialog_default layout and fills its three views. The
 * dialog comes back unshown, so the caller must call show().
 */
package com.garletro.shuiwubang.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.garletro.shuiwubang.R;

/**
 * A message dialog with a title and one button, made by its Builder.
 */
public class DefaultDialog extends Dialog {

    private DefaultDialog(Context context) {
        super(context);
        // Must run before setContentView, because Android refuses window features once the content
        // is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_default);
    }

    public static class Builder {
        private final Context context;
        private String title;
        private String message;
        private String buttonText;
        private DialogInterface.OnClickListener buttonListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        /**
         * The button; without a listener it only closes the dialog.
         */
        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            buttonText = text;
            buttonListener = listener;
            return this;
        }

        /**
         * Each call makes a fresh dialog from the values set so far; a value left null leaves its
         * view empty.
         */
        public DefaultDialog create() {
            final DefaultDialog dialog = new DefaultDialog(context);
            ((TextView) dialog.findViewById(R.id.dialog_title)).setText(title);
            ((TextView) dialog.findViewById(R.id.dialog_message)).setText(message);
            // The layout must hold dialog_title, dialog_message and dialog_button as TextViews, or
            // these lookups fail.
            TextView button = (TextView) dialog.findViewById(R.id.dialog_button);
            button.setText(buttonText);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With a listener set, the dialog stays open unless the listener dismisses it;
                    // the listener receives BUTTON_NEGATIVE as which.
                    if (buttonListener != null) {
                        buttonListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                    } else {
                        dialog.dismiss();
                    }
                }
            });
            return dialog;
        }
    }
}
