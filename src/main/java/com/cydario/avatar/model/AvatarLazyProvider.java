/*
 * A no-argument supplier that returns one of two values picked by caseId: the avatar character
 * categories, or a Handler on the main looper.
 */
package com.cydario.avatar.model;

import android.os.Handler;
import android.os.Looper;

import com.cydario.bots.presentation.game.BotGameFragment;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

public final class AvatarLazyProvider implements Function0 {
    public final int caseId;

    public AvatarLazyProvider(int caseId) {
        this.caseId = caseId;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.caseId) {
            case 0:
                // The eight character categories go to CollectionsKt.E in this fixed order, from
                // Hair to Accessory.
                return CollectionsKt.E(new AvatarCategory.Character[]{AvatarCategory.Character.Hair.INSTANCE, AvatarCategory.Character.Clothes.INSTANCE, AvatarCategory.Character.Eyes.INSTANCE, AvatarCategory.Character.Face.INSTANCE,
                        AvatarCategory.Character.Hat.INSTANCE, AvatarCategory.Character.Body.INSTANCE, AvatarCategory.Character.Glasses.INSTANCE, AvatarCategory.Character.Accessory.INSTANCE});
            default:
                {
                    BotGameFragment.Companion companion = BotGameFragment.INSTANCE;
                    // Each call creates a new Handler bound to the main thread's looper rather
                    // than reusing one.
                    return new Handler(Looper.getMainLooper());
                }
        }
    }
}
