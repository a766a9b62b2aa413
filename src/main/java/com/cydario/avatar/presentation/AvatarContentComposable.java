/*
 * Captures every argument of one AvatarScreenKt.AvatarScreen call so the call can be replayed
 * later as a two-argument function of a composer and an int. invoke casts its first argument to
 * the composer type and only unboxes the second. It then forwards all captured values in their
 * original order, plus two flag ints derived from changed and changedHigh. All fields are final,
 * so each invoke repeats the same call with the same inputs.
 */
package com.cydario.avatar.presentation;

import androidx.compose.runtime.a3_2;

import com.cydario.avatar.model.AvatarShopScreenState;
import com.cydario.avatar.presentation.composables.AvatarTrigger;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class AvatarContentComposable implements Function2 {
    public final AvatarShopScreenState screenState;
    public final AvatarViewModel viewModel;
    public final Function1 onAction;
    public final Function1 onSecondaryAction;
    public final Function1 onItemAction;
    public final Function1 onCategoryAction;
    public final Function1 onTertiaryAction;
    public final Function0 primaryCallback;
    public final Function0 secondaryCallback;
    public final Function0 tertiaryCallback;
    public final Function0 quaternaryCallback;
    public final androidx.compose.ui.d_2 modifier;
    public final AvatarTrigger trigger;
    public final h1.g_2 content;
    /**
     * changed and changedHigh are converted before each replay, while defaultFlags is passed to
     * AvatarScreen exactly as stored.
     */
    public final int changed;
    public final int changedHigh;
    public final int defaultFlags;

    public AvatarContentComposable(AvatarShopScreenState screenState, AvatarViewModel viewModel, Function1 onAction,
            Function1 onSecondaryAction, Function1 onItemAction, Function1 onCategoryAction, Function1 onTertiaryAction,
            Function0 primaryCallback, Function0 secondaryCallback, Function0 tertiaryCallback,
            Function0 quaternaryCallback, androidx.compose.ui.d_2 modifier, AvatarTrigger trigger, h1.g_2 content,
            int changed, int changedHigh, int defaultFlags) {
        this.screenState = screenState;
        this.viewModel = viewModel;
        this.onAction = onAction;
        this.onSecondaryAction = onSecondaryAction;
        this.onItemAction = onItemAction;
        this.onCategoryAction = onCategoryAction;
        this.onTertiaryAction = onTertiaryAction;
        this.primaryCallback = primaryCallback;
        this.secondaryCallback = secondaryCallback;
        this.tertiaryCallback = tertiaryCallback;
        this.quaternaryCallback = quaternaryCallback;
        this.modifier = modifier;
        this.trigger = trigger;
        this.content = content;
        this.changed = changed;
        this.changedHigh = changedHigh;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        androidx.compose.runtime.n_2 composer = (androidx.compose.runtime.n_2) composerObject;
        ((Integer) changedObject).intValue();
        // The lowest bit of changed is forced on before the conversion; for example changed 4
        // becomes 5, and changed 5 stays 5.
        int updatedChanged = a3_2.a(this.changed | 1);
        int updatedChangedHigh = a3_2.a(this.changedHigh);
        // The argument order must match AvatarScreen's parameter list exactly. Many parameters
        // share the Function1 or Function0 type, so swapping two of them would still compile.
        AvatarScreenKt.AvatarScreen(this.screenState, this.viewModel, this.onAction, this.onSecondaryAction, this.onItemAction, this.onCategoryAction, this.onTertiaryAction, this.primaryCallback, this.secondaryCallback, this.tertiaryCallback, this.quaternaryCallback, this.modifier, this.trigger, this.content, composer, updatedChanged, updatedChangedHigh, this.defaultFlags);
        return Unit.INSTANCE;
    }
}
