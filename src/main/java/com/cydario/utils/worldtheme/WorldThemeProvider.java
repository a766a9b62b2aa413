package com.cydario.utils.worldtheme;

import org.jetbrains.annotations.NotNull;

import pi.s1_2;

/**
 * Returns a stream of themes, not a single value, so consumers see later changes.
 */
public interface WorldThemeProvider {

    /**
     * A flow of world themes.
     */
    @NotNull
    s1_2<WorldBackground> getThemes();
}
