/*
 * Captures the arguments of an AvatarScreenKt.updateLandscapeLayout call and replays it as a
 * two-argument function of a composer and an int. Its constructor takes the same parameter order
 * as AvatarHeaderComposable's. invoke passes changed and the composer ahead of the captured values
 * and returns the layout call's own result.
 */
package com.cydario.avatar.presentation;

import com.dorvolio.entities.Color2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class AvatarSectionComposable implements Function2 {
    public final boolean flag;
    public final Color2 color;
    public final h1.g_2 primaryContent;
    public final h1.g_2 secondaryContent;
    public final h1.g_2 tertiaryContent;
    public final Function0 primaryCallback;
    public final Function0 secondaryCallback;

    public final String text;
    public final int changed;

    public AvatarSectionComposable(int changed, Color2 color, h1.g_2 primaryContent, h1.g_2 secondaryContent, h1.g_2 tertiaryContent, String text, Function0 primaryCallback, Function0 secondaryCallback, boolean flag) {
        this.flag = flag;
        this.color = color;
        this.primaryContent = primaryContent;
        this.secondaryContent = secondaryContent;
        this.tertiaryContent = tertiaryContent;
        this.primaryCallback = primaryCallback;
        this.secondaryCallback = secondaryCallback;
        this.text = text;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        androidx.compose.runtime.n_2 composer = (androidx.compose.runtime.n_2) composerObject;
        ((Integer) changedObject).intValue();
        return AvatarScreenKt.updateLandscapeLayout(this.changed, composer, this.color, this.primaryContent, this.secondaryContent, this.tertiaryContent, this.text, this.primaryCallback, this.secondaryCallback, this.flag);
    }
}
