/*
 * Binds the username EditText and the OK button of the custom username dialog, and routes button
 * clicks to onOkClicked. The button is kept in a field so that unbind can detach its click
 * listener. unbind also clears the target and the text field, and throws if it is called a second
 * time.
 */
package com.cydario.ui.fragments.signup;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydario.R;

public class CustomUsernameDialogFragment_ViewBinding implements Unbinder {
    private CustomUsernameDialogFragment target;
    private View view7f090149;

    @UiThread
    public CustomUsernameDialogFragment_ViewBinding(final CustomUsernameDialogFragment customUsernameDialogFragment, View view) {
        this.target = customUsernameDialogFragment;
        customUsernameDialogFragment.usernameEdt = Utils.findRequiredViewAsType(view, R.id.custom_username_edit, "field 'usernameEdt'", EditText.class);
        // The description string names the method, so a missing view produces an error that points
        // at onOkClicked.
        View okBtn = Utils.findRequiredView(view, R.id.ok_btn, "method 'onOkClicked'");
        this.view7f090149 = okBtn;
        // The debouncing listener forwards a click to doClick and drops rapid repeat clicks, so a
        // quick double tap does not submit twice.
        okBtn.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view2) {
                customUsernameDialogFragment.onOkClicked();
            }
        });
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        CustomUsernameDialogFragment customUsernameDialogFragment = this.target;
        if (customUsernameDialogFragment != null) {
            this.target = null;
            customUsernameDialogFragment.usernameEdt = null;
            // Clearing the click listener removes the anonymous class's hold on the fragment.
            this.view7f090149.setOnClickListener(null);
            this.view7f090149 = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
