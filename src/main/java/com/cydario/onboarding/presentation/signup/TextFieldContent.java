/*
 * Holds the arguments of one SignupContentKt.SelectionButtonUpdate call and makes it on invoke,
 * returning the result as is. The call takes changedFlags, the composer, the h1.g_2 content, the
 * string value and the onClick callback, in that order. The int passed to invoke is unboxed but
 * not used, so only the stored changedFlags is forwarded.
 */
package com.cydario.onboarding.presentation.signup;

import androidx.compose.runtime.n_2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class TextFieldContent implements Function2 {
    public final h1.g_2 content;
    public final int changedFlags;
    public final Function0 onClick;
    public final String value;

    public TextFieldContent(String value,
                            Function0 onClick,
                            h1.g_2 content,
                            int changedFlags) {
        this.value = value;
        this.onClick = onClick;
        this.content = content;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        n_2 composer = (n_2) composerArg;
        ((Integer) changedArg).intValue();
        return SignupContentKt.SelectionButtonUpdate(this.changedFlags,
            composer,
            this.content,
            this.value,
            this.onClick);
    }
}
