/*
 * Maps a numeric index to the result of the captured extractor, applied to the list element at
 * that index.
 */
package com.cydario.video.presentation.browse.composables;

import java.util.List;

import com.cydario.chessboard.compose.anim.ExtractorFunction;

import kotlin.jvm.functions.Function1;

public final class IndexedItemMapper implements Function1 {
    final ExtractorFunction $itemContent;
    final List $items;

    public IndexedItemMapper(ExtractorFunction extractorFunction, List list) {
        this.$itemContent = extractorFunction;
        this.$items = list;
    }

    @Override
    public final Object invoke(Object obj) {
        // Any Number is accepted and cut to an int by intValue. An index outside the list makes
        // get throw IndexOutOfBoundsException.
        int index = ((Number) obj).intValue();
        return this.$itemContent.invoke(this.$items.get(index));
    }
}
