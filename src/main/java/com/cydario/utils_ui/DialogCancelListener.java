/*
 * Click listener that cancels the dialog of its ErrorDialogFragment.
 */
package com.cydario.utils_ui;

import android.app.Dialog;
import android.view.View;

public final class DialogCancelListener implements View.OnClickListener {
  public final ErrorDialogFragment dialogFragment;

  public DialogCancelListener(ErrorDialogFragment errorDialogFragment) {
    this.dialogFragment = errorDialogFragment;
  }

  @Override
  public final void onClick(View view) {
    Dialog dialog = this.dialogFragment.getDialog();
    // getDialog can return null when the fragment has no dialog; the click then does nothing.
    if (dialog != null) dialog.cancel();
  }
}
