/*
 * Zero-argument callback that passes the captured category to onSelect and returns Unit.
 */
package com.cydario.avatar.presentation.composables;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import com.cydario.avatar.model.AvatarItemCategory;

public final class AvatarSelectLambda implements Function0 {
    public final Function1 onSelect;
    public final AvatarItemCategory category;

    public AvatarSelectLambda(Function1 function1, AvatarItemCategory avatarItemCategory) {
        this.onSelect = function1;
        this.category = avatarItemCategory;
    }

    @Override
    public final Object invoke() {
        this.onSelect.invoke(this.category);
        return Unit.INSTANCE;
    }
}
