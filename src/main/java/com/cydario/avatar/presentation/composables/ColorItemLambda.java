/*
 * Produces one lazy list item: invoke takes the item scope, the index, a Composer and a change
 * mask, and first completes the mask. It then either calls AvatarComposablesKt.ColorSwatch for
 * colors[index], marked selected when index equals selectedIndex, or calls composer.E instead.
 */
package com.cydario.avatar.presentation.composables;

import androidx.compose.runtime.Composer;

import com.cydario.avatar.model.AvatarItemColor;

import functions.AnimatedContentFunction;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import lazy.LazyItemScope;

public final class ColorItemLambda implements AnimatedContentFunction {
    final List colors;
    final int selectedIndex;
    final Function1 onSelect;

    public ColorItemLambda(List list, int selectedIndex, Function1 onSelect) {
        this.colors = list;
        this.selectedIndex = selectedIndex;
        this.onSelect = onSelect;
    }

    @Override
    public final Object invoke(Object scopeArg, Object indexArg, Object composerArg, Object changedArg) {
        LazyItemScope lazyItemScope = (LazyItemScope) scopeArg;
        int index = ((Number) indexArg).intValue();
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        // Each two-bit group of the mask is filled only when it is empty. Mask 6 gets 4 or 2 from
        // composer.L on the scope, and mask 48 gets 32 or 16 from composer.d on the index.
        if ((changed & 6) == 0) {
            changed |= composer.L(lazyItemScope) ? 4 : 2;
        }
        if ((changed & 48) == 0) {
            changed |= composer.d(index) ? 32 : 16;
        }
        // (changed & 147) != 146 is false only for masks with bits 2, 16 and 128 set and bit 1
        // clear. For example, an incoming 128 is completed to 146 and gives false, while an
        // incoming 0 becomes 18 and gives true.
        if (composer.p(changed & 1, (changed & 147) != 146)) {
            AvatarItemColor avatarItemColor = (AvatarItemColor) this.colors.get(index);
            composer.M(810390103);
            AvatarComposablesKt.ColorSwatch(index == this.selectedIndex, avatarItemColor, this.onSelect, composer);
            composer.G();
        } else {
            composer.E();
        }
        return Unit.INSTANCE;
    }
}
