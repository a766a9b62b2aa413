/*
 * Function2 that renders a fragment's Compose content by kind. Kind 0 calls
 * SelectEmailFragment.SignupContent and any other kind calls
 * FriendListFragment2.FriendListContent, each given the target, the Composer and the Integer
 * argument.
 */
package com.cydario.onboarding.presentation.signup.email;

import androidx.compose.runtime.Composer;
import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function2;

public final class SignupFragmentInvoker implements Function2 {
    public final int kind;
    /**
     * Held as Fragment and cast per kind, so the target's class must match the kind or the cast
     * throws.
     */
    public final Fragment target;

    public SignupFragmentInvoker(int i, Fragment fragment) {
        this.kind = i;
        this.target = fragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                return SelectEmailFragment.SignupContent((SelectEmailFragment) this.target, (Composer) obj, (Integer) obj2);
            default:
                return com.cydario.profile.friend.FriendListFragment2.FriendListContent((com.cydario.profile.friend.FriendListFragment2) this.target, (Composer) obj, (Integer) obj2);
        }
    }
}
