/*
 * Injection entry point that BaseSettingsFragment casts its component to, for
 * SettingsSoundsFragment.
 */
package com.cydario.settings;

public interface MoveScore {
    void injectSettingsScreen(SettingsSoundsFragment settingsSoundsFragment);
}
