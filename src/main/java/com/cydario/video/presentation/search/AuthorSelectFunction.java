/*
 * Adapts the search bottom sheet to a one-argument Kotlin function. Each call casts its argument
 * to an author display item and passes it, along with the stored fragment, to the fragment's
 * static author-selection handler.
 */
package com.cydario.video.presentation.search;

import com.cydario.video.model.AuthorDisplayItem;

import kotlin.jvm.functions.Function1;

public final class AuthorSelectFunction implements Function1 {
    public final VideoSearchBottomSheetFragment owner;

    public AuthorSelectFunction(VideoSearchBottomSheetFragment videoSearchBottomSheetFragment) {
        this.owner = videoSearchBottomSheetFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object item) {
        return VideoSearchBottomSheetFragment.onAuthorSelected(this.owner, (AuthorDisplayItem) item);
    }
}
