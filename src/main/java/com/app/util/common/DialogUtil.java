/*
 * Builds a CommonDialog in the AlertDialog style that can always be dismissed with back or an
 * outside touch. The title row is shown only when a title is given, and okCancellable is passed to
 * the builder separately from those cancel settings.
 */
package com.app.util.common;

import android.app.Dialog;
import android.content.Context;

import com.app.dialog.CommonDialog;
import com.app.dialog.OnDialogButtonClickListener;
import com.demo.mjb.R;

public class DialogUtil {

    public static Dialog createDialog(Context context, Object title, Object msg, Object positiveButtonStr, Object negButtonStr, boolean okCancellable, OnDialogButtonClickListener onDialogButtonClickListener) {

        return new CommonDialog.Builder(context, R.style.AlertDialog)
                .setTitle(title)
                .setMessage(msg)
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .setShowTitle(title != null)
                .setOkCancellable(okCancellable)
                .setPositiveButton(positiveButtonStr)
                .setNegativeButton(negButtonStr)
                .setOnButtonClickListener(onDialogButtonClickListener)
                .create();
    }

}
