/*
 * Adapts three unrelated zero-argument callbacks to one Function0 type, fixed by the kind given at
 * construction. The callbacks are a continue handler on LessonCompleteFragment, a Boolean read
 * from a y1_2 value, and a back handler on QuestsFragment.
 */
package com.cydario.lessons.presentation.test.complete;

import androidx.compose.runtime.y1_2;

import com.cydario.puzzles.presentation.worldmap.PortalTransitionOverlay;
import com.cydario.quests.presentation.QuestsFragment;

import kotlin.jvm.functions.Function0;

// kind selects which callback runs on the target.
public final class DelegatingInvoker implements Function0 {
    public final int kind;
    public final Object target;

    public DelegatingInvoker(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        Object obj = this.target;
        // Any kind other than 0 or 1 falls to the QuestsFragment branch. The target must match the
        // cast for its kind, or invoke throws ClassCastException.
        switch (kind) {
            case 0:
                return LessonCompleteFragment.onContinue((LessonCompleteFragment) obj);
            case 1:
                int overlayFlags = PortalTransitionOverlay.stableFlags;
                return Boolean.valueOf(((Boolean) ((y1_2) obj).getValue()).booleanValue());
            default:
                return QuestsFragment.onBackPressed((QuestsFragment) obj);
        }
    }
}
