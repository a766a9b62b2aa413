/*
 * Composable callback that redraws an avatar item row from a captured modifier, item list,
 * selection handler and enabled flag, along with change and default flags.
 */
package com.cydario.avatar.presentation.composables;

import androidx.compose.ui.Modifier;

import androidx.compose.runtime.Composer;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class AvatarListUpdater implements Function2 {
    public final Modifier $this_updateAvatarPieceTypeLazyRow;
    public final boolean $enabled;
    public final int $$changed;
    public final List $items;
    public final Function1 $onSelect;
    public final int $$default;

    public AvatarListUpdater(Modifier modifier, boolean enabled, int changed, List items, Function1 onSelect, int defaults) {
        this.$this_updateAvatarPieceTypeLazyRow = modifier;
        this.$enabled = enabled;
        this.$$changed = changed;
        this.$items = items;
        this.$onSelect = onSelect;
        this.$$default = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // Arguments are reordered for the callee: both flag words and the composer come first,
        // then the modifier, items and handler, with enabled last. The flags are passed unchanged.
        return AvatarComposablesKt.updateAvatarItemLazyRow(this.$$changed, this.$$default, composer, this.$this_updateAvatarPieceTypeLazyRow, this.$items, this.$onSelect, this.$enabled);
    }
}
