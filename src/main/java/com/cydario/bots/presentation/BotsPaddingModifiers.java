package com.cydario.bots.presentation;

import androidx.compose.foundation.layout.z_2;
import androidx.compose.ui.Modifier;

import com.cydario.utils_ui.compose.theme.LayoutDimensions;

public final class BotsPaddingModifiers {
    /**
     * Height always comes from LayoutDimensions.getHeight(). heightOffset goes only to the second
     * call, z_2.d.
     */
    public static Modifier withPadding(Modifier.Companion modifier, float paddingDp, int widthOffset, float heightOffset) {
        Modifier layout = z_2.s(modifier, paddingDp, LayoutDimensions.getHeight(), widthOffset);
        return z_2.d(layout, heightOffset);
    }
}
