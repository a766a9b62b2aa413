/*
 * Sign-in screen built on SignBaseFragment: it inflates its layout, lets the base class find the
 * username and password fields, then wires the sign-in button, a forgot-password link and the
 * password field's keyboard action. Both the button and the keyboard action call signInUser with
 * the same two fields. After a successful login the parent refreshes its background and switches
 * to the home screen.
 */
package com.cydario.ui.fragments.welcome;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.cydario.R;

public class SignInFragment extends SignBaseFragment implements TextView.OnEditorActionListener {

    public static final String TAG = "SignInFragment";

    public static SignInFragment newInstance() {
        return new SignInFragment();
    }

    /**
     * Relies on SignBaseFragment.onViewCreated having already set passwordEdt, so the layout must
     * contain the password field or this call fails.
     */
    private void widgetsInit(View rootView) {
        this.passwordEdt.setOnEditorActionListener(this);
        rootView.findViewById(R.id.oa).setOnClickListener(this);
        rootView.findViewById(R.id.u4).setOnClickListener(this);
    }

    @Override
    protected void afterLogin() {
        // The base behaviour runs first, then the parent screen is told to refresh and move to
        // home.
        super.afterLogin();
        getParentFace().updateMainBackground();
        getParentFace().switchToHomeScreen();
    }

    @Override
    public void onClick(View v) {
        // The base class handles shared clicks first; only the two ids wired in widgetsInit are
        // handled below.
        super.onClick(v);
        if (v.getId() == R.id.oa) {
            signInUser(usernameEdt, passwordEdt);
        } else if (v.getId() == R.id.u4) {
            // Opens a fixed web address through a chooser, so the user picks which app shows it
            // instead of one being forced.
            Uri uri = Uri.parse("http://www.boardgames.example/forgot");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(Intent.createChooser(intent, getString(R.string.Ze)));
        }
    }

    @Override
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        logScreenView("Sign In");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstance) {
        // attachToRoot is false because the fragment system attaches the returned view itself.
        return inflater.inflate(R.layout.R2, container, false);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Sign-in runs on the Done action or on the key-down event of the Enter key.
        // Returning false leaves the event to the default editor handling.
        if (actionId == EditorInfo.IME_ACTION_DONE || (event != null && event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            signInUser(this.usernameEdt, this.passwordEdt);
        }
        return false;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The super call must come first because it assigns the EditText fields that widgetsInit
        // uses.
        super.onViewCreated(view, savedInstanceState);
        widgetsInit(view);
    }
}
