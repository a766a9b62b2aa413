/*
 * Replays a LevelPreviewItem call with a fixed display item, click handler and modifier, rendering
 * it with the Composer given to invoke and returning Unit.
 */
package com.cydario.lessons.presentation.home.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.a3_2;

import com.cydario.lessons.presentation.home.LevelPreviewDisplayItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class LevelPreviewLambda implements Function2 {
    public final LevelPreviewDisplayItem item;
    public final Function0 onClick;
    /**
     * Forwarded as it is; LevelItemsComposable calls the same LevelPreviewItem with null in this
     * position.
     */
    public final androidx.compose.ui.d_2 modifier;

    public LevelPreviewLambda(LevelPreviewDisplayItem item, Function0 onClick, androidx.compose.ui.d_2 modifier, int changed) {
        this.item = item;
        this.onClick = onClick;
        this.modifier = modifier;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // Flags come from a3_2.a(1) rather than from changedArg, which is only checked to be an
        // Integer.
        int flags = a3_2.a(1);
        LessonLevelPreviewKt.LevelPreviewItem(item, onClick, modifier, composer, flags);
        return Unit.INSTANCE;
    }
}
