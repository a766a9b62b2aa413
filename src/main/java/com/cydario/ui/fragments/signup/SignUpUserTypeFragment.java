/*
 * Lets the user choose kid or parent. Each choice passes "kid" or "parent" to app data's L0, then
 * opens a new SignUpUserNameFragment. The click handlers are attached by
 * SignUpUserTypeFragment_ViewBinding through the @OnClick annotations.
 */
package com.cydario.ui.fragments.signup;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.OnClick;

import com.cydario.R;
import com.cydario.ui.fragments.CommonLogicFragment;

public class SignUpUserTypeFragment extends CommonLogicFragment {
    public static final String TAG = "SignUpUserTypeFragment";

    private void goToUsernameFragment() {
        // Opens a fresh instance on every tap. That fragment reads the type from app data in
        // onResume.
        getParentFace().openFragment(new SignUpUserNameFragment(), "SignUpUserNameFragment");
    }

    public static SignUpUserTypeFragment newInstance() {
        return new SignUpUserTypeFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.T2, container, false);
    }

    @OnClick(R.id.t5)
    public void onKidSelected() {
        getAppData().L0("kid");
        goToUsernameFragment();
    }

    @OnClick(R.id.E2)
    public void onParentSelected() {
        getAppData().L0("parent");
        goToUsernameFragment();
    }
}
