/*
 * Function2 that draws the settings sheet: it forwards the captured state, item list, item-click
 * and dismiss callbacks, plus the Composer argument, to ChessboardSettingsSheet.showSettingsSheet.
 */
package com.cydario.chessboard.settings;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.a3_2;

import java.util.List;

import app.ui.u1_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SettingsContentLambda implements Function2 {
    /**
     * Holds the constructor's modalBottomSheetState argument.
     */
    public final u1_2 $avatarImage;
    public final List items;
    public final Function1 onItemClick;
    public final Function0 onDismiss;
    public final int changedFlags;

    public SettingsContentLambda(u1_2 modalBottomSheetState, List list, Function1 function1, Function0 function0, int i) {
        this.$avatarImage = modalBottomSheetState;
        this.items = list;
        this.onItemClick = function1;
        this.onDismiss = function0;
        this.changedFlags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).getClass();
        // The lowest bit of changedFlags is set before a3_2.a receives it, so 6 becomes 7. The
        // second argument must be an Integer, or the cast before this line throws.
        ChessboardSettingsSheet.showSettingsSheet(this.$avatarImage, this.items, this.onItemClick, this.onDismiss, (Composer) obj, a3_2.a(this.changedFlags | 1));
        return Unit.INSTANCE;
    }
}
