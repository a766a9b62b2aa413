/*
 * Captures a caption label, a modifier and an int flag, then on each invoke passes them with the
 * composer to IntroComposablesKt.captionTextWithDefaults and returns what it returns.
 */
package com.cydario.avatar.presentation.intro;

import kotlin.jvm.functions.Function2;

public final class CaptionTextLambda implements Function2 {
    public final int $$changed;
    public final androidx.compose.ui.d_2 $captionModifier;
    public final String $label;

    public CaptionTextLambda(String label, androidx.compose.ui.d_2 modifier, int changed) {
        this.$label = label;
        this.$captionModifier = modifier;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.n_2 composer = (androidx.compose.runtime.n_2) obj;
        ((Integer) obj2).intValue();
        // The label goes last in this call, although it is the first constructor argument.
        return IntroComposablesKt.captionTextWithDefaults(this.$$changed, composer, this.$captionModifier, this.$label);
    }
}
