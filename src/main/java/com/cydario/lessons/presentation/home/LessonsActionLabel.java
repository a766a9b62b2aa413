/*
 * Enumerates action labels from START through LOADING, each tied to the string resource id that
 * getTitleRes returns. $ENTRIES caches the constants once from values().
 */
package com.cydario.lessons.presentation.home;

import com.cydario.R;

public enum LessonsActionLabel {
    START(R.string.start),
    CONTINUE(R.string.continue_),
    RETRY(R.string.retry),
    RESTART(R.string.restart),
    UPGRADE_TO_GOLD(R.string.upgrade_to_gold),
    LOADING(R.string.loading);
    private static final kotlin.enums.EnumEntries<LessonsActionLabel> $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());
    private final int titleRes;

    private LessonsActionLabel(int titleRes) {
        this.titleRes = titleRes;
    }

    public final int getTitleRes() {
        return this.titleRes;
    }
}
