package com.cydario.utils.worldtheme;

import org.jetbrains.annotations.NotNull;

import kotlinx.coroutines.flow.StateFlow;

/**
 * Returns a stream of themes, not a single value, so consumers see later changes.
 */
public interface WorldThemeProvider {

    /**
     * A flow of world themes.
     */
    @NotNull
    StateFlow<WorldBackground> getThemes();
}
