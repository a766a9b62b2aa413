/*
 * When invoked with a Composer, renders FriendListPreview with the stored title and changed value;
 * the Integer second argument is type-checked and ignored.
 */
package com.cydario.profile.friend;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;

public final class FriendTitleLambda implements Function2 {
    public final String title;
    public final int changed;

    public FriendTitleLambda(String str, int i) {
        this.title = str;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).getClass();
        return FriendListComposables.FriendListPreview(this.title, (Composer) obj, this.changed);
    }
}
