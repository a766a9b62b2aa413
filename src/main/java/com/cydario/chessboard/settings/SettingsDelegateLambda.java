/*
 * One class serves two render callbacks, chosen by the constructor that built it: switchId 0 draws
 * the settings sheet content with a modifier, and switchId 1 draws the video list. Both modes
 * share the same fields, so content and extra hold different types in each mode and invoke casts
 * them back.
 */
package com.cydario.chessboard.settings;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.a3_2;
import androidx.compose.ui.d_2;

import java.util.List;

import com.cydario.video.presentation.videolist.VideoListModel;
import com.cydario.video.presentation.videolist.composables.VideoListContentKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SettingsDelegateLambda implements Function2 {
    public final int switchId;
    public final int $bumpedFlags;
    public final Object content;
    public final Function0 action;
    public final Object extra;
    public final Function1 listener;

    /**
     * Sets switchId 0, with the item list in content and the d_2 modifier in extra.
     */
    public SettingsDelegateLambda(List list, d_2 modifier, Function1 function1, Function0 function0, int i) {
        this.switchId = 0;
        this.content = list;
        this.extra = modifier;
        this.listener = function1;
        this.action = function0;
        this.$bumpedFlags = i;
    }

    /**
     * Sets switchId 1, with the State in content, the first Function0 in action and the second in
     * extra, so the two callbacks keep their order when they are passed on.
     */
    public SettingsDelegateLambda(VideoListModel.State state, Function0 function0, Function0 function02, Function1 function1, int i) {
        this.switchId = 1;
        this.content = state;
        this.action = function0;
        this.extra = function02;
        this.listener = function1;
        this.$bumpedFlags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.switchId) {
            case 0:
                List list = (List) this.content;
                d_2 modifier = (d_2) this.extra;
                ((Integer) obj2).intValue();
                // Passes $bumpedFlags unchanged and returns whatever sheetContentWithModifier
                // returns.
                return ChessboardSettingsSheet.sheetContentWithModifier(this.$bumpedFlags, (Composer) obj, modifier, list, this.action, this.listener);
            default:
                VideoListModel.State state = (VideoListModel.State) this.content;
                Function0 function02 = (Function0) this.extra;
                ((Integer) obj2).intValue();
                // Unlike case 0, this mode sets the lowest flag bit first, so 4 becomes 5, before
                // the value goes through a3_2.a.
                int result = a3_2.a(this.$bumpedFlags | 1);
                VideoListContentKt.VideoListContent(state, this.action, function02, this.listener, (Composer) obj, result);
                return Unit.INSTANCE;
        }
    }
}
