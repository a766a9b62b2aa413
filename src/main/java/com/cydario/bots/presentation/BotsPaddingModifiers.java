package com.cydario.bots.presentation;

import androidx.compose.ui.Modifier;

public final class BotsPaddingModifiers {
    /** The Kotlin extension Modifier.withPadding (BotsPadding.kt), for Java callers. */
    public static Modifier withPadding(Modifier.Companion modifier, float paddingDp, int widthOffset, float heightOffset) {
        return BotsPaddingKt.withPadding(modifier, paddingDp, widthOffset, heightOffset);
    }
}
