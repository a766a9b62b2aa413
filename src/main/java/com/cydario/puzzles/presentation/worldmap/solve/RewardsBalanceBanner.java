/*
 * Composable body that draws the rewards balance badge: it builds a modifier from an alpha tied to
 * $isVisible, adds two spacing values from AppTheme, and passes that modifier and the balance to
 * BalanceBadge. When the composer.p check on the changed bits returns false, composer.E is called
 * and nothing is drawn.
 */
package com.cydario.puzzles.presentation.worldmap.solve;

import androidx.compose.foundation.layout.v_2;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.cydario.rewards.model.RewardsBalance;
import com.cydario.rewards.presentation.RewardsComposablesKt;
import com.cydario.utils_ui.compose.LayoutModifiersKt;
import com.cydario.utils_ui.compose.theme.AppTheme;

import drawing.AlphaModifiers;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class RewardsBalanceBanner implements Function2 {
    public final RewardsBalance $balance;
    public final boolean $isVisible;

    public RewardsBalanceBanner(RewardsBalance rewardsBalance, boolean isVisible) {
        this.$balance = rewardsBalance;
        this.$isVisible = isVisible;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // changed carries Compose flag bits, and only its lowest two bits are tested below.
        int changed = (Integer) changedArg;
        if (composer.p(changed & 1, (changed & 3) != 2)) {
            // Hidden banners stay in the layout but are fully transparent.
            Modifier modifier = LayoutModifiersKt.applyLayout(composer,
                    AlphaModifiers.alpha(Modifier.Companion, this.$isVisible ? 1.0F : 0.0F));
            float smallSpacing = AppTheme.getSmallSpacing();
            Modifier paddedModifier = v_2.g(modifier, AppTheme.getSpacing(), smallSpacing);
            // The badge receives the balance as is; whether it shows depends only on the alpha
            // modifier.
            RewardsComposablesKt.BalanceBadge(this.$balance, paddedModifier, null, composer, 8, 4);
        } else {
            composer.E();
        }
        return Unit.INSTANCE;
    }
}
