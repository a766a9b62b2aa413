/*
 * Adapts a one-argument callback by kind. Kind 0 wraps a Boolean in an OnFlipBoardToggled event
 * for a stored event callback. Kind 1 hands the stored callback and a j1.m_2 argument to j1.r_2.a.
 * Any other kind forwards an AvatarItemColor to AvatarShopFragment.onColorSelected on the stored
 * fragment.
 */
package com.cydario.settings;

import com.cydario.avatar.model.AvatarItemColor;
import com.cydario.avatar.presentation.AvatarShopFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SettingsCallbackAdapter2 implements Function1 {
    public final int kind;
    public final Object delegate;

    public SettingsCallbackAdapter2(int i9, Object obj) {
        this.kind = i9;
        this.delegate = obj;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                // Unboxing a null argument here throws NullPointerException, and any argument that
                // is not a Boolean fails the cast.
                boolean booleanValue = ((Boolean) obj).booleanValue();
                ((Function1) this.delegate).invoke(new GamesAndPuzzlesViewModel.SettingsEvent.OnFlipBoardToggled(booleanValue));
                return Unit.INSTANCE;
            case 1:
                Function1 function1 = (Function1) this.delegate;
                return j1.r_2.a(function1, (j1.m_2) obj);
            default:
                return AvatarShopFragment.onColorSelected((AvatarShopFragment) this.delegate, (AvatarItemColor) obj);
        }
    }
}
