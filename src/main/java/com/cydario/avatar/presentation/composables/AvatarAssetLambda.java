/*
 * Holds an asset, a selected flag and a flags int. On invoke it casts the first argument to
 * Composer and passes all four to AvatarItemComposablesKt.avatarAssetContent, returning that
 * call's result.
 */
package com.cydario.avatar.presentation.composables;

import com.cydario.avatar.model.AvatarAsset;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class AvatarAssetLambda implements Function2 {
    public final AvatarAsset asset;
    public final boolean selected;
    public final int changed;

    public AvatarAssetLambda(AvatarAsset avatarAsset, boolean selected, int i) {
        this.asset = avatarAsset;
        this.selected = selected;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The second argument must be a non-null Integer, because the unboxing below throws
        // otherwise.
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        return AvatarItemComposablesKt.avatarAssetContent(this.changed, composer, this.asset, this.selected);
    }
}
