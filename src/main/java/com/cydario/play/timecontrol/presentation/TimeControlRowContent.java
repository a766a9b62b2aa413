/*
 * Two-argument content lambda chosen by type: 0 shows the challenge-sent dialog for a state and
 * click handler, and any other value draws UppercaseLabel with a string and a modifier. The fields
 * named content and onClick hold different classes in each case.
 */
package com.cydario.play.timecontrol.presentation;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.cydario.play.timecontrol.model.TimeControlState;
import com.cydario.upgrademodal.UpgradeModalComposables;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class TimeControlRowContent implements Function2 {
    public final Object $content;
    /**
     * Holds a Function0 for type 0 and a Modifier otherwise.
     */
    public final Object $onClick;
    public final int $type;
    public final int $value;

    public TimeControlRowContent(int value, int type, Object content, Object onClick) {
        this.$type = type;
        this.$content = content;
        this.$onClick = onClick;
        this.$value = value;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.$type) {
            case 0:
                TimeControlState timeControlState = (TimeControlState) this.$content;
                Function0 onClick = (Function0) this.$onClick;
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                // $value goes first; the incoming int is only unboxed.
                return TimeControlPopupKt.ChallengeSentDialogComposable(this.$value, composer, timeControlState, onClick);
            default:
                String str = (String) this.$content;
                Modifier modifier = (Modifier) this.$onClick;
                Composer composer2 = (Composer) p1;
                ((Integer) p2).intValue();
                // The string is passed last, after the modifier.
                return UpgradeModalComposables.UppercaseLabel(this.$value, composer2, modifier, str);
        }
    }
}
