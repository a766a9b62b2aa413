/*
 * Binds an AccountLockedDialogFragment to its view. The positive button is stored in the
 * fragment's positiveBtn field and also wired to onPositiveButtonSelected. The title and message
 * views are stored, and the negative button gets a handler but no field. unbind clears the three
 * fragment fields and both listeners, and it can run only once.
 */
package com.cydario.ui.fragments.dialogs;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydario.R;

public class AccountLockedDialogFragment_ViewBinding implements Unbinder {

    private AccountLockedDialogFragment dialog;

    private View positiveBtnView;

    private View negativeBtnView;

    @UiThread
    public AccountLockedDialogFragment_ViewBinding(final AccountLockedDialogFragment dialog,
            View source) {
        this.dialog = dialog;
        // One lookup serves both the field and the click handler. The view is found once, cast to
        // TextView for the field and kept as a plain View for the listener, and the description
        // names both uses in any missing-view error.
        View view = Utils.findRequiredView(source, R.id.G8,
            "field 'positiveBtn' and method 'onPositiveButtonSelected'");
        dialog.positiveBtn = Utils.castView(view, R.id.G8, "field 'positiveBtn'",
            TextView.class);
        this.positiveBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                dialog.onPositiveButtonSelected();
            }
        });
        dialog.dialogTitleTxt = Utils.findRequiredViewAsType(source, R.id.r3, "field 'dialogTitleTxt'", TextView.class);
        dialog.dialogMessageTxt = Utils.findRequiredViewAsType(source, R.id.q3, "field 'dialogMessageTxt'", TextView.class);
        this.negativeBtnView = Utils.findRequiredView(source, R.id.z7,
            "method 'onNegativeButtonSelected'");
        this.negativeBtnView.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                dialog.onNegativeButtonSelected();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        AccountLockedDialogFragment dialog = this.dialog;
        if (dialog == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // The reference is cleared before the fields, so a repeated unbind throws instead of
            // touching views that were already released.
            this.dialog = null;
            dialog.positiveBtn = null;
            dialog.dialogTitleTxt = null;
            dialog.dialogMessageTxt = null;
            this.positiveBtnView.setOnClickListener(null);
            this.positiveBtnView = null;
            this.negativeBtnView.setOnClickListener(null);
            this.negativeBtnView = null;
        }
    }
}
