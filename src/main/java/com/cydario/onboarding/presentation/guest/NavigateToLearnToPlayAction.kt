/*
 * Function object for the learn-to-play click; invoking it only hides the toolbar.
 */
package com.cydario.onboarding.presentation.guest

import com.cydario.utils.navigation.ToolbarNavigator

internal class NavigateToLearnToPlayAction(private val navigator: ToolbarNavigator) : () -> Unit {
    override fun invoke() {
        navigator.setToolbarVisible(false)
    }
}
