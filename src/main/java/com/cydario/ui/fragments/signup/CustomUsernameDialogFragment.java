/*
 * Dialog that asks for a custom username and hands it to a listener. newInstance stores the
 * listener behind a weak reference, so the dialog does not keep it alive. When OK is pressed, the
 * text is trimmed and checked for emptiness. A valid name dismisses the dialog and is passed to
 * the listener; an empty one puts an error on the field and keeps the dialog open.
 */
package com.cydario.ui.fragments.signup;

import android.os.Bundle;
import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.cydario.R;
import com.cydario.ui.fragments.dialogs.BaseDialogFragmentWithListener;
import com.cydario.utils.StringUtil;

import java.lang.ref.WeakReference;

public class CustomUsernameDialogFragment extends BaseDialogFragmentWithListener<CustomUsernameDialogFragment$Listener> {
    public static final String TAG = "CustomUsernameDialogFragment";

    @BindView(R.id.custom_username_edit)
    EditText usernameEdt;

    public static CustomUsernameDialogFragment newInstance(@NonNull CustomUsernameDialogFragment$Listener customUsernameDialogFragmentListener) {
        CustomUsernameDialogFragment customUsernameDialogFragment = new CustomUsernameDialogFragment();
        // The listener is set on the instance, not placed in the arguments bundle, and is wrapped
        // in a WeakReference.
        customUsernameDialogFragment.listener = new WeakReference<>(customUsernameDialogFragmentListener);
        return customUsernameDialogFragment;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_custom_username, viewGroup, false);
    }

    private String getUsername() {
        return this.usernameEdt.getText().toString().trim();
    }

    private boolean isUserNameValid() {
        // Because getUsername trims first, input made only of spaces, such as three blanks,
        // becomes an empty string and is rejected.
        return StringUtil.isNotEmpty(getUsername());
    }

    @OnClick({R.id.ok_btn})
    public void onOkClicked() {
        if (isUserNameValid()) {
            // The dialog is dismissed before the listener is told; the name is read again from the
            // same field inside the callback.
            dismiss();
            doSafelyWithListener(nameListener -> nameListener.onNameSet(getUsername()));
            return;
        }
        this.usernameEdt.setError(getString(R.string.username_is_not_valid));
        this.usernameEdt.requestFocus();
    }
}
