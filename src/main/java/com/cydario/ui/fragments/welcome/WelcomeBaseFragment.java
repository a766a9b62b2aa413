/*
 * Base welcome screen that shows the main navigation when created and opens the sign-in or sign-up
 * screen from its two buttons, whose clicks reach these methods through
 * WelcomeBaseFragment_ViewBinding.
 */
package com.cydario.ui.fragments.welcome;

import android.os.Bundle;

import butterknife.OnClick;

import com.cydario.R;
import com.cydario.ui.fragments.CommonLogicFragment;
import com.cydario.ui.fragments.signup.SignUpUserTypeFragment;

public class WelcomeBaseFragment extends CommonLogicFragment {

    @Override
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        // Subclasses that want the navigation hidden call showMainNavigation(false) after this
        // super call.
        showMainNavigation(true);
    }

    @OnClick(R.id.oa)
    public void onSignInClicked() {
        getParentFace().openFragment(new SignInFragment(), SignInFragment.TAG);
    }

    @OnClick(R.id.sa)
    public void onSignUpClicked() {
        getParentFace().openFragment(new SignUpUserTypeFragment(), "SignUpUserTypeFragment");
    }

}
