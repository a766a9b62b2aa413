/*
 * Picks a random avatar drawable resource id from a fixed list of eleven, six boy and five girl
 * images, using its own generator seeded once at construction.
 */
package com.cydario.play;

import com.cydario.R;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.random.Random;
import kotlin.random.XorWowRandom;

import org.jetbrains.annotations.NotNull;

public final class RandomAvatarPicker {
    @NotNull
    private final XorWowRandom random;
    @NotNull
    private final List<Integer> avatarIds;

    public RandomAvatarPicker() {
        Random.Default companion = Random.Default;
        int seed = companion.nextInt();
        // The second seed word is seed >> 31, which is 0 for a non-negative seed and -1 for a
        // negative one; for example, -5 gives -1.
        this.random = new XorWowRandom(seed, seed >> 31);
        Integer[] drawables = {Integer.valueOf(R.drawable.ic_boy_1), Integer.valueOf(R.drawable.ic_boy_2), Integer.valueOf(R.drawable.ic_boy_3), Integer.valueOf(R.drawable.ic_boy_4), Integer.valueOf(R.drawable.ic_boy_5), Integer.valueOf(R.drawable.ic_boy_6), Integer.valueOf(R.drawable.ic_girl_1), Integer.valueOf(R.drawable.ic_girl_2), Integer.valueOf(R.drawable.ic_girl_3), Integer.valueOf(R.drawable.ic_girl_4), Integer.valueOf(R.drawable.ic_girl_5)};
        this.avatarIds = CollectionsKt.listOf(drawables);
    }

    public final int nextAvatarResId() {
        // Any of the eleven ids can be returned, including the same id twice in a row, because
        // nothing is removed from the list.
        return ((Number) CollectionsKt.random(this.avatarIds, this.random)).intValue();
    }
}
