/*
 * Adds settings-screen navigation to Navigator as default methods. Each show method pushes a new
 * fragment through addFragment, tagged with the simple name of that fragment's class.
 */
package com.cydario.settings;

import android.os.Build;

import com.cydario.settings.developer.DeveloperSettingsFragment;
import com.cydario.utils.navigation.Navigator;

import kotlin.Unit;

public interface SettingsNavigator extends Navigator {

    default void requestNotificationPermission() {
        // Runs only on API 33 (TIRAMISU) and above; on older versions the call does nothing and no
        // dialog appears.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            runInActivity(activity -> {
                new NotificationPermissionDialog().show(activity.getSupportFragmentManager(), "NotificationPermissionDialog");
                return Unit.INSTANCE;
            });
        }
    }

    default void showDeveloperSettings() {
        addFragment(new DeveloperSettingsFragment(), "DeveloperSettingsFragment");
    }

    default void showGamesAndPuzzlesSettings() {
        addFragment(new SettingsGamesAndPuzzlesFragment(), "SettingsGamesAndPuzzlesFragment");
    }

    default void showSettings() {
        addFragment(new SettingsFragment(), "SettingsFragment");
    }

    default void showSoundsSettings() {
        addFragment(new SettingsSoundsFragment(), "SettingsSoundsFragment");
    }
}
