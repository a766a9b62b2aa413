/*
 * Function object for the pass-and-play click; invoking it calls navigateToMyGames2.
 */
package com.cydario.onboarding.presentation.guest

import com.cydario.navigation.AppNavigator

internal class NavigateToPassAndPlayAction(private val navigator: AppNavigator) : () -> Unit {
    override fun invoke() {
        navigator.navigateToMyGames2()
    }
}
