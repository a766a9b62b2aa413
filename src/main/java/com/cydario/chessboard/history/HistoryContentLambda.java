/*
 * Bundles the arguments of one of three composable calls so that it can run later as a
 * two-argument function. caseIndex selects the call: 0 calls HistoryPanel, 1 calls PlayScreen, and
 * any other value calls SettingsScreen. The three stored objects are untyped and are cast in
 * invoke, so the constructor used must match the case. invoke's first argument is cast to the
 * composer type and its second is ignored.
 */
package com.cydario.chessboard.history;

import androidx.compose.runtime.a3_2;

import com.cydario.avatar.model.AvatarManager;
import com.cydario.avatar.presentation.AvatarViewModel;
import com.cydario.play.PlayScreenKt;
import com.cydario.play.PlayViewModel;
import com.cydario.settings.SettingsScreenKt;
import com.cydario.settings.SettingsViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class HistoryContentLambda implements Function2 {
    public final int caseIndex;
    public final Object value;
    public final Object callback;
    public final Object modifier;

    /**
     * Settings constructor: it fixes caseIndex at 2, which the switch handles in its default
     * branch.
     */
    public HistoryContentLambda(SettingsViewModel.SettingsState settingsState, Function1 function1, androidx.compose.ui.d_2 modifier, int i) {
        this.caseIndex = 2;
        this.value = settingsState;
        this.callback = function1;
        this.modifier = modifier;
    }

    /**
     * General constructor: i2 becomes caseIndex, and obj goes into the field named modifier, obj2
     * into value and obj3 into callback. For case 1 these hold the PlayViewModel, AvatarManager
     * and AvatarViewModel, so the field names do not describe their contents there.
     */
    public HistoryContentLambda(Object obj, Object obj2, Object obj3, int i, int i2) {
        this.caseIndex = i2;
        this.modifier = obj;
        this.value = obj2;
        this.callback = obj3;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.caseIndex) {
            case 0:
                androidx.compose.ui.d_2 modifier = (androidx.compose.ui.d_2) this.modifier;
                HistoryMetadata historyMetadata = (HistoryMetadata) this.value;
                Function1 function1 = (Function1) this.callback;
                // Cases 0 and 1 pass a3_2.a(65) and the default branch passes a3_2.a(1); none of
                // them passes a value stored in this object.
                HistoryPanelKt.HistoryPanel(modifier, historyMetadata, function1, (androidx.compose.runtime.n_2) obj, a3_2.a(65));
                return Unit.a;
            case 1:
                PlayViewModel playViewModel = (PlayViewModel) this.modifier;
                AvatarManager avatarManager = (AvatarManager) this.value;
                AvatarViewModel avatarViewModel = (AvatarViewModel) this.callback;
                PlayScreenKt.PlayScreen(playViewModel, avatarManager, avatarViewModel, (androidx.compose.runtime.n_2) obj, a3_2.a(65));
                return Unit.a;
            default:
                SettingsViewModel.SettingsState settingsState = (SettingsViewModel.SettingsState) this.value;
                Function1 function12 = (Function1) this.callback;
                androidx.compose.ui.d_2 modifier2 = (androidx.compose.ui.d_2) this.modifier;
                SettingsScreenKt.SettingsScreen(settingsState, function12, modifier2, (androidx.compose.runtime.n_2) obj, a3_2.a(1));
                return Unit.a;
        }
    }
}
