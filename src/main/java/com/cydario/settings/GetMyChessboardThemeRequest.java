/*
 * Injection entry point that RewardsIconButton casts its component to, for
 * SettingsGamesAndPuzzlesFragment.
 */
package com.cydario.settings;

public interface GetMyChessboardThemeRequest {
    void injectSettingsPreferences(SettingsGamesAndPuzzlesFragment settingsFragment2);
}
