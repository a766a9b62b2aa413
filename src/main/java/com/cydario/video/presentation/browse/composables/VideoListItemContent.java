/*
 * Supplies the content of one lazy-list cell. Given the item scope, an index, a Composer and
 * change flags, it looks up the video at that index, sizes it to the captured width and draws
 * VideoListItemKt.VideoListItem. The click action sends that video to the captured callback. It is
 * read back through composer.x and replaced only when the callback or the video check reports a
 * change.
 */
package com.cydario.video.presentation.browse.composables;

import androidx.compose.foundation.layout.z_2;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.cydario.video.model.VideoDisplayItem;
import com.cydario.video.presentation.videolist.composables.VideoListItemKt;

import lazy.LazyItemScope;

import functions.AnimatedContentFunction;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class VideoListItemContent implements AnimatedContentFunction {
    final float $itemWidth;
    final Function1 $onVideoClick;
    final List $videos;

    public VideoListItemContent(List list, float itemWidth, Function1 function1) {
        this.$videos = list;
        this.$itemWidth = itemWidth;
        this.$onVideoClick = function1;
    }

    @Override
    public final Object invoke(Object scopeObject, Object indexObject, Object composerObject, Object changedObject) {
        LazyItemScope scope = (LazyItemScope) scopeObject;
        int index = ((Number) indexObject).intValue();
        Composer composer = (Composer) composerObject;
        int changed = ((Number) changedObject).intValue();
        // Skip the item when neither the scope nor the index has changed
        if ((changed & 6) == 0) {
            changed |= composer.L(scope) ? 4 : 2;
        }
        // The index follows the same scheme: bit 32 or bit 16 (mask 48) comes from
        // composer.d(index), but only when the caller left both bits clear.
        if ((changed & 48) == 0) {
            changed |= composer.d(index) ? 32 : 16;
        }
        // Mask 147 tests bits 1, 2, 16 and 128. The second argument is false only when the masked
        // value is 146. For example, 20 gives 20 & 147 = 16, so it is true. When composer.p
        // returns false, composer.E runs and nothing is drawn.
        if (!composer.p(changed & 1, (changed & 147) != 146)) {
            composer.E();
            return Unit.INSTANCE;
        }
        // The index must lie inside the list, or get throws IndexOutOfBoundsException.
        final VideoDisplayItem videoDisplayItem = (VideoDisplayItem) this.$videos.get(index);
        composer.M(-1372378288);
        Modifier itemModifier = z_2.q(Modifier.Companion, this.$itemWidth);
        final Function1 function1 = this.$onVideoClick;
        boolean inputsChanged = composer.L(function1) | composer.L(videoDisplayItem);
        Object onClick = composer.x();
        // A new VideoClickAction is built and handed to composer.q when either input changed or
        // the stored value equals Composer.Companion.a(). Otherwise the earlier action is reused.
        if (inputsChanged || onClick == Composer.Companion.a()) {
            onClick = new VideoClickAction(function1, videoDisplayItem);
            composer.q(onClick);
        }
        VideoListItemKt.VideoListItem(videoDisplayItem, itemModifier, (Function0) onClick, composer, 0, 0);
        composer.G();
        return Unit.INSTANCE;
    }
}
