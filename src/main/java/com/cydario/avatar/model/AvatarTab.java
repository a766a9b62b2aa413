/*
 * Lists the three avatar screen tabs in display order, each holding a string resource id for its
 * label, which getLabelRes returns; getEntries gives the cached Kotlin entries list.
 */
package com.cydario.avatar.model;

import com.cydario.R;

import org.jetbrains.annotations.NotNull;

public enum AvatarTab {
    AVATARS(R.string.me),
    BOARD_AND_PIECES(R.string.board),
    COACHES(R.string.coaches);

    private static final kotlin.enums.EnumEntries<AvatarTab> $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    private final int label;

    AvatarTab(int label) {
        this.label = label;
    }

    @NotNull
    public static kotlin.enums.EnumEntries<AvatarTab> getEntries() {
        return $ENTRIES;
    }

    public final int getLabelRes() {
        return this.label;
    }
}
