/*
 * Shared base for the sign-in style screens: it finds optional username, email and password fields
 * in the subclass layout and wires each one that exists to a touch listener and a text watcher.
 * Touching a field clears its error and moves the cursor to the end, and typing a second character
 * clears it as well. Resuming switches the window's soft input to pan mode and pausing switches it
 * back to resize, so the two lifecycle callbacks always run as a pair.
 */
package com.cydario.ui.fragments.welcome;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.cydario.R;
import com.cydario.ui.fragments.CommonLogicFragment;
import com.cydario.utilities.AppUtils;

import java.util.regex.Pattern;

public abstract class SignBaseFragment extends CommonLogicFragment implements View.OnTouchListener {
    protected String username;
    protected String email;
    protected String password;
    protected Pattern emailPattern = Pattern.compile("[a-zA-Z0-9\\._%\\+\\-]+@[a-zA-Z0-9\\.\\-]+\\.[a-zA-Z]{2,4}");
    protected EditText usernameEdt;
    protected EditText emailEdt;
    protected EditText passwordEdt;

    @Override
    public void onPause() {
        super.onPause();
        // Restores resize mode so other screens shown after this one do not inherit the pan mode
        // set in onResume.
        AppUtils.changeSoftInputToResize(getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();
        AppUtils.changeSoftInputToPan(getActivity());
    }


    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Only views registered in onViewCreated reach here, so each field used in a branch is
        // non-null; the ids match those looked up there.
        if (view.getId() == R.id.Fd) {
            usernameEdt.setError(null);
            usernameEdt.setSelection(usernameEdt.getText().length());
        } else if (view.getId() == R.id.g8) {
            passwordEdt.setError(null);
            passwordEdt.setSelection(passwordEdt.getText().length());
        } else if (view.getId() == R.id.P3) {
            emailEdt.setError(null);
            emailEdt.setSelection(emailEdt.getText().length());
        }
        // Returning false keeps the touch unconsumed, so the EditText still gains focus and
        // handles the tap normally.
        return false;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        usernameEdt = (EditText) view.findViewById(R.id.Fd);
        emailEdt = (EditText) view.findViewById(R.id.P3);
        passwordEdt = (EditText) view.findViewById(R.id.g8);

        // Each field is optional because subclass layouts differ; a missing view gives null and
        // that field is left unwired.
        if (usernameEdt != null) {
            usernameEdt.addTextChangedListener(new FieldChangeWatcher(usernameEdt));
            usernameEdt.setOnTouchListener(this);
        }

        if (emailEdt != null) {
            emailEdt.addTextChangedListener(new FieldChangeWatcher(emailEdt));
            emailEdt.setOnTouchListener(this);
        }

        if (passwordEdt != null) {
            passwordEdt.addTextChangedListener(new FieldChangeWatcher(passwordEdt));
            passwordEdt.setOnTouchListener(this);
            setPasswordField(passwordEdt);
        }
    }


    /**
     * Clears the field's error once its text is longer than one character.
     */
    private static class FieldChangeWatcher implements TextWatcher {
        private EditText editText;

        public FieldChangeWatcher(EditText editText) {
            this.editText = editText;
        }

        @Override
        public void afterTextChanged(Editable s) {
        }

        @Override
        public void beforeTextChanged(final CharSequence s, final int start, final int before, final int count) {
        }

        @Override
        public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
            final int length = s.length();
            // A single character keeps the error; for example typing "a" leaves it, while "ab"
            // (length 2) clears it.
            if (length > 1) {
                editText.setError(null);
            }
        }
    }
}
