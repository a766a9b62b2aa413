/*
 * Injection entry point that BaseFragment casts its component to, for SettingsFragment.
 */
package com.cydario.settings;

public interface EquipPieceThemeResponse {
    void injectSettingsFragment(SettingsFragment settingsFragment);
}
