/*
 * A dialog that shows the loading layout and cannot be cancelled, so back presses do not close it
 * and code must dismiss it.
 */
package com.app.view;

import android.app.Dialog;
import android.content.Context;

import com.demo.mjb.R;

public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context, R.style.AlertDialog);
        setCancelable(false);
        setContentView(R.layout.dialog_loading);
    }
}
