/*
 * Handles popup dismissal with a single reduce step using RegWallSwitchLambda(1); it takes no
 * arguments and reads no state itself.
 */
package com.cydario.profile.friend

import com.cydario.onboarding.regwall.presentation.RegWallSwitchLambda
import org.orbitmvi.orbit.syntax.Syntax

internal class PopupDismissedIntent() :
    suspend (Syntax<FriendProfileViewModel.FriendProfileState, *>) -> Unit {

    override suspend fun invoke(syntax: Syntax<FriendProfileViewModel.FriendProfileState, *>) {
        syntax.reduce(reducer = RegWallSwitchLambda(1))
    }
}
