/*
 * Callbacks for the two buttons, each given the dialog that was clicked.
 */
package com.app.dialog;

import android.app.Dialog;

public interface OnDialogButtonClickListener {

    void onPositiveClick(Dialog dialog);

    void onNegativeClick(Dialog dialog);
}
