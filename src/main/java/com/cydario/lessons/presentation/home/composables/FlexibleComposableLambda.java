/*
 * Holds captured arguments and, when invoked with a Composer and change flags, forwards them to
 * one of two composable functions chosen by variant. payload and extra are typed Object so that
 * one class can carry either set of arguments. Each branch casts them to the types its target
 * expects, so a payload that does not match the variant throws ClassCastException.
 */
package com.cydario.lessons.presentation.home.composables;

import androidx.compose.runtime.Composer;

import com.cydario.onboarding.presentation.authentication.AuthenticationComposablesKt;
import com.cydario.onboarding.presentation.authentication.LoginViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class FlexibleComposableLambda implements Function2 {
    public final int variant;
    public final Object payload;
    public final Function0 action;
    public final Object extra;
    /**
     * Change flags fixed at construction and passed through to the target as its first argument;
     * the flags given to invoke are only checked to be an Integer.
     */
    public final int changed;

    public FlexibleComposableLambda(Object payload, Function0 action, Object extra, int changed, int variant) {
        this.variant = variant;
        this.payload = payload;
        this.action = action;
        this.extra = extra;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        // variant 0 renders the piece title bar, any other value the login screen
        switch (variant) {
            case 0:
                {
                    String title = (String) this.payload;
                    androidx.compose.ui.d_2 modifier = (androidx.compose.ui.d_2) this.extra;
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).getClass();
                    // Arguments go in the order flags, composer, modifier, title, action, which is
                    // not the order the fields are declared in.
                    return LevelPreviewDialogKt.PieceTitleTopBar(changed, composer, modifier, title, action);
                }
            default:
                {
                    LoginViewModel.LoginUiState state = (LoginViewModel.LoginUiState) this.payload;
                    Function1 onEvent = (Function1) this.extra;
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).getClass();
                    // This branch needs payload to be a LoginUiState and extra to be a Function1
                    // that receives screen events.
                    return AuthenticationComposablesKt.Screen(changed, composer, state, action, onEvent);
                }
        }
    }
}
