/*
 * Routes each avatar action for the onboarding view model. Item, colour and random-avatar loads
 * each run in their own coroutine in the view model scope. A save hands the selection to the
 * action's own callback. All other actions are ignored.
 */
package com.cydario.onboarding.presentation.signup.avatar

import androidx.lifecycle.viewModelScope
import com.cydario.avatar.model.AvatarAction
import kotlinx.coroutines.launch

internal fun SelectAvatarViewModel.handleAction(action: AvatarAction) {
    when (action) {
        is AvatarAction.LoadItems -> viewModelScope.launch {
            loadSectionItems(action)
        }
        is AvatarAction.LoadColors -> viewModelScope.launch {
            loadSectionColors(action)
        }
        AvatarAction.LoadRandomAvatar -> viewModelScope.launch {
            loadRandomAvatar()
        }
        is AvatarAction.SaveAvatar -> action.onAvatarSelected()
        // These actions have no effect in this step. Listing each one instead of an else branch
        // means a new action type must be placed here.
        AvatarAction.DisplayIntro,
        is AvatarAction.PurchaseItem,
        is AvatarAction.UpdateBalance,
        is AvatarAction.NavigateToMembership,
        AvatarAction.LoadRandomBoardAndPieces,
        is AvatarAction.SaveBoardAndPieces,
        is AvatarAction.ScheduleBadgeDismissal,
        is AvatarAction.SelectCoach,
        AvatarAction.LoadRandomCoach,
        is AvatarAction.EmoteAction -> Unit
    }
}
