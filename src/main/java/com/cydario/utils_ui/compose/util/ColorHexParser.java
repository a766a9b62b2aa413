package com.cydario.utils_ui.compose.util;

import kotlin.text.StringsKt;

import org.jetbrains.annotations.Nullable;

import s1.c1_2;
import s1.e1_2;

public final class ColorHexParser {
    // Returns a fully opaque color for a six-digit hex string, or null if it cannot be parsed.
    @Nullable
    public static final c1_2 parseHexColor(@Nullable String str) {
        String hex;
        Long value;
        // Exactly six characters must remain; eight- or three-digit forms return null.
        if (str == null || (hex = StringsKt.K(str, "#")) == null || hex.length() != 6 || (value = StringsKt.f0(16, hex)) == null) {
            return null;
        }
        // The top byte is forced on, so 0x336699 becomes 0xFF336699.
        return c1_2.h(e1_2.c(value.longValue() | 0xFF000000L));
    }
}
