/*
 * Pairs one AuthorDisplayItem with a one-argument callback so it can be run later as a no-argument
 * function. Each invoke passes that same author to onClick and returns Unit.
 */
package com.cydario.video.presentation.browse;

import com.cydario.video.model.AuthorDisplayItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class AuthorClickAction implements Function0 {
    public final Function1 onClick;
    public final AuthorDisplayItem author;

    public AuthorClickAction(Function1 onClick, AuthorDisplayItem author) {
        this.onClick = onClick;
        this.author = author;
    }

    @Override
    public final Object invoke() {
        this.onClick.invoke(this.author);
        return Unit.INSTANCE;
    }
}
