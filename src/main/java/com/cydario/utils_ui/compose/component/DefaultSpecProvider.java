/*
 * Builds a v.m0_2 through w0.j_2.b from a radius and a color, with the low bits of defaults
 * choosing fallbacks.
 */
package com.cydario.utils_ui.compose.component;

import com.cydario.utils_ui.compose.theme.ColorScheme;

import v.m0_2;

public final class DefaultSpecProvider {
    public static m0_2 createDefault(float radius, int defaults, long color) {
        // For example, defaults 7 yields true, NaN and ColorScheme.getSchemeD(), so both arguments
        // are ignored.
        return w0.j_2.b((defaults & 1) != 0, (defaults & 2) != 0 ? Float.NaN : radius, (defaults & 4) != 0 ? ColorScheme.getSchemeD() : color);
    }
}
