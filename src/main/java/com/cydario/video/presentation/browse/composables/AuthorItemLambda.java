/*
 * Holds an author, its click callback, a modifier and change flags, and on each invoke runs
 * AuthorCard.AuthorItem again with those same values and the Composer passed in. This lets the
 * card be drawn later from the captured state.
 */
package com.cydario.video.presentation.browse.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.a3_2;
import androidx.compose.ui.Modifier;

import com.cydario.video.model.AuthorDisplayItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class AuthorItemLambda implements Function2 {
    public final AuthorDisplayItem $author;
    /**
     * These are the flag bits from the first call. invoke sets the lowest bit before passing them
     * through a3_2.a, so 6 becomes a3_2.a(7). The second invoke argument is ignored.
     */
    public final int $changed;
    public final Modifier $modifier;
    public final Function0<Unit> $onClick;

    public AuthorItemLambda(AuthorDisplayItem authorDisplayItem, Function0<Unit> function0, Modifier modifier, int changed) {
        this.$author = authorDisplayItem;
        this.$onClick = function0;
        this.$modifier = modifier;
        this.$changed = changed;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        int changedFlags = a3_2.a(this.$changed | 1);
        AuthorDisplayItem authorDisplayItem = this.$author;
        Function0<Unit> function0 = this.$onClick;
        Modifier modifier = this.$modifier;
        AuthorCard.AuthorItem(authorDisplayItem, function0, modifier, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
