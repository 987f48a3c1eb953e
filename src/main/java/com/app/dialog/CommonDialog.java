/*
 * A two-button message dialog configured through its Builder. The setters write straight into the
 * dialog's fields, and onCreate, which runs on the first show, copies them into the views and
 * wires the buttons. Title, message and button texts must therefore be set before the dialog is
 * first shown. The positive button can dismiss the dialog itself, while the negative one only
 * calls the listener and leaves dismissal to it.
 */
package com.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.demo.mjb.R;

/**
 * A message with a positive and a negative button. Texts are a String or a string resource id.
 */
public class CommonDialog extends Dialog {

    private Object title, message, positiveText, negativeText;
    private boolean showTitle;
    /**
     * Whether the positive button closes the dialog itself, besides calling the listener.
     */
    private boolean okCancellable;
    private OnDialogButtonClickListener listener;

    public CommonDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_common);
        TextView tvTitle = findViewById(R.id.tvTitle);
        // showTitle defaults to false, so the title stays hidden unless setShowTitle(true) was
        // called.
        tvTitle.setVisibility(showTitle ? View.VISIBLE : View.GONE);
        setText(tvTitle, title);
        setText(findViewById(R.id.tvMessage), message);
        setText(findViewById(R.id.tvPositive), positiveText);
        setText(findViewById(R.id.tvNegative), negativeText);
        findViewById(R.id.tvPositive).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissal comes before the listener call, so the listener receives a dialog that
                // is already dismissed.
                if (okCancellable) {
                    dismiss();
                }
                if (listener != null) {
                    listener.onPositiveClick(CommonDialog.this);
                }
            }
        });
        findViewById(R.id.tvNegative).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onNegativeClick(CommonDialog.this);
                }
            }
        });
    }

    /**
     * An Integer is taken as a string resource id. Anything else is cast to CharSequence, so a
     * String works and null leaves the view empty, while any other type throws ClassCastException.
     */
    private void setText(TextView view, Object text) {
        if (text instanceof Integer) {
            view.setText((int) text);
        } else {
            view.setText((CharSequence) text);
        }
    }

    public static class Builder {

        private final CommonDialog dialog;

        /**
         * The dialog exists from this point, so setCancelable and setCanceledOnTouchOutside act on
         * it immediately instead of being stored.
         */
        public Builder(Context context, int style) {
            dialog = new CommonDialog(context, style);
        }

        public Builder setTitle(Object title) {
            dialog.title = title;
            return this;
        }

        public Builder setMessage(Object message) {
            dialog.message = message;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            dialog.setCancelable(cancelable);
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean cancel) {
            dialog.setCanceledOnTouchOutside(cancel);
            return this;
        }

        public Builder setShowTitle(boolean showTitle) {
            dialog.showTitle = showTitle;
            return this;
        }

        public Builder setOkCancellable(boolean okCancellable) {
            dialog.okCancellable = okCancellable;
            return this;
        }

        public Builder setPositiveButton(Object text) {
            dialog.positiveText = text;
            return this;
        }

        public Builder setNegativeButton(Object text) {
            dialog.negativeText = text;
            return this;
        }

        public Builder setOnButtonClickListener(OnDialogButtonClickListener listener) {
            dialog.listener = listener;
            return this;
        }

        /**
         * Returns the same instance on every call; the caller still has to show it.
         */
        public CommonDialog create() {
            return dialog;
        }
    }
}
