/*
 * Adds nothing; it is OnDialogButtonClickListener under another name.
 */
package com.app.listener;

import com.app.dialog.OnDialogButtonClickListener;

public interface DialogClickListener extends OnDialogButtonClickListener {
}
