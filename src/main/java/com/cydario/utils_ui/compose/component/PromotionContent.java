/*
 * Replays a CheckoutWebViewKt.CheckoutWebView call with a captured title, subtitle, modifier,
 * string map, checkout interface and completion callback. invoke casts its first argument to
 * Composer and passes it along; the second argument is only cast to Integer. The constructor's
 * changed word is not stored, while changed1 is kept and becomes CheckoutWebView's last argument.
 */
package com.cydario.utils_ui.compose.component;

import com.cydario.upgrade.promotion.PromotionCheckoutInterface;

import java.util.Map;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.a3_2;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class PromotionContent implements Function2 {
    public final PromotionCheckoutInterface $checkout;
    public final int $changed1;
    public final Map<String, String> $extras;
    public final Modifier $modifier;
    public final Function0 $onDone;
    public final String $subtitle;
    public final String $title;

    public PromotionContent(String title, String subtitle, Modifier modifier, Map extras, PromotionCheckoutInterface checkout, Function0 onDone, int changed, int changed1) {
        this.$title = title;
        this.$subtitle = subtitle;
        this.$modifier = modifier;
        this.$extras = extras;
        this.$checkout = checkout;
        this.$onDone = onDone;
        this.$changed1 = changed1;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // The flag word is a3_2.a(1), built from the constant 1 alone.
        int updatedChanged = a3_2.a(1);
        // $changed1 fills the last parameter position, the one the other replay classes fill with
        // their defaults word.
        int defaults = this.$changed1;
        CheckoutWebViewKt.CheckoutWebView(this.$title, this.$subtitle, this.$modifier, this.$extras, this.$checkout, this.$onDone, composer, updatedChanged, defaults);
        return Unit.INSTANCE;
    }
}
