/*
 * Extends the base Navigator with commands to open each top-level destination, go back one step,
 * or pop the stack to its root.
 */
package com.cydario.navigation;

import com.cydario.utils.navigation.Navigator;

public interface AppNavigator extends Navigator {
    void navigateBack();

    void navigateToBots();

    void navigateToFriends();

    void navigateToHome();

    void navigateToMyGames2();

    void navigateToOnboarding();

    void navigateToProfile();

    void navigateToPuzzles();

    void navigateToSettings();

    void popToRoot();
}
