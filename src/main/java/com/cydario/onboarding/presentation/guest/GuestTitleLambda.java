/*
 * Keeps a title and a subtitle resource id, so that GuestTitleSection.showTitleAndSubtitle can be
 * run again through Function2. invoke does not read its own changed argument; it always passes
 * a3_2.a(1) as the last argument.
 */
package com.cydario.onboarding.presentation.guest;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.a3_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class GuestTitleLambda implements Function2 {
    public final int $titleId;
    public final int $subtitleId;

    public GuestTitleLambda(int titleId, int subtitleId, int changed) {
        this.$titleId = titleId;
        this.$subtitleId = subtitleId;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        GuestTitleSection.showTitleAndSubtitle(this.$titleId, this.$subtitleId, (Composer) composer, a3_2.a(1));
        return Unit.a;
    }
}
