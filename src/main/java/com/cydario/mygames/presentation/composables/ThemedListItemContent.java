/*
 * Renders one row of a lazy list of games: invoke reads the GameItem at the given index and passes
 * it, the stored board theme source and a no-argument select action to GameItemKt.GameItem.
 */
package com.cydario.mygames.presentation.composables;

import androidx.compose.runtime.Composer;

import com.cydario.chessboard.theme.ChessboardThemeSource;
import com.cydario.mygames.presentation.MyGamesViewModel;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ThemedListItemContent implements functions.AnimatedContentFunction {
    public ThemedListItemContent(List items, ChessboardThemeSource chessboardThemeSource, Function1 onSelect) {
        this.items = items;
        this.theme = chessboardThemeSource;
        this.onSelect = onSelect;
    }

    @Override // functions.AnimatedContentFunction
    public final Object invoke(Object p1, Object p2, Object p3, Object p4) {
        lazylist.LazyItemScope lazyItemScope = (lazylist.LazyItemScope) p1;
        int index = ((Number) p2).intValue();
        Composer composer = (Composer) p3;
        int dirty = ((Number) p4).intValue();
        // If the caller set neither bit 1 nor bit 2, L's result on the scope sets 4 or 2.
        if ((dirty & 6) == 0) {
            dirty |= composer.L(lazyItemScope) ? 4 : 2;
        }
        // If bits 4 and 5 are both clear, d's result on the index sets 32 or 16.
        if ((dirty & 48) == 0) {
            dirty |= composer.d(index) ? 32 : 16;
        }
        // The row is drawn unless the masked flags equal 146; for example, incoming 0 with both
        // checks false gives 18, and 18 & 147 = 18, so it is drawn.
        if (composer.p(dirty & 1, (dirty & 147) != 146)) {
            // The index must be within the list and the element a GameItem, or get or the cast
            // throws.
            MyGamesViewModel.MyGamesState.GameItem gameItem = (MyGamesViewModel.MyGamesState.GameItem) this.items.get(index);
            composer.M(1048616222);
            Function1 onItemSelect = this.onSelect;
            boolean selectChanged = composer.L(onItemSelect) | composer.z(gameItem);
            Object selectAction = composer.x();
            // A new ItemSelectAction is made only when L or z reports true or x returns
            // Composer.Companion.a()'s object; a new one is passed to q, otherwise x's object is
            // reused.
            if (selectChanged || selectAction == Composer.Companion.a()) {
                selectAction = new ItemSelectAction(onItemSelect, gameItem);
                composer.q(selectAction);
            }
            Function0 itemSelectAction = (Function0) selectAction;
            // GameItem gets a null modifier and flags 0, and M's fixed number is paired with the G
            // call that follows.
            GameItemKt.GameItem(gameItem, this.theme, null, itemSelectAction, composer, 0);
            composer.G();
        } else {
            composer.E();
        }
        return Unit.INSTANCE;
    }

    final List items;
    final Function1 onSelect;
    final ChessboardThemeSource theme;
}
