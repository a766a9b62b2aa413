/*
 * Turns each AvatarAction effect into its side effect on the avatar shop view model. Loading
 * colors and items, purchases, and random avatar or board loads run in coroutines launched on
 * viewModelScope, so invoke returns without waiting for them and that work ends with the view
 * model's scope. Other effects run inline, such as applying themes, storing the coach, opening the
 * upgrade flow or dismissing a badge. A balance update calls award with zero stars and the spent
 * gems negated, so spending 30 gems passes gems = -30.
 */
package com.cydario.avatar.presentation

import androidx.lifecycle.viewModelScope
import com.cydario.avatar.model.AvatarAction
import com.cydario.rewards.data.RewardsService
import com.cydario.utils.upgrade.UpgradeEventData
import kotlinx.coroutines.launch

internal class AvatarShopEffectHandler(
    private val viewModel: AvatarShopViewModel,
    private val rewardsRepository: RewardsService,
) {
    suspend operator fun invoke(effect: AvatarAction) {
        when (effect) {
            is AvatarAction.LoadColors -> {
                viewModel.viewModelScope.launch {
                    AvatarShopLoadColorsAction(viewModel, effect)()
                }
            }
            is AvatarAction.LoadItems -> viewModel.viewModelScope.launch {
                LoadItemsCoroutine(effect, viewModel)()
            }
            is AvatarAction.PurchaseItem -> viewModel.viewModelScope.launch {
                PurchaseItemCoroutine(effect, viewModel)()
            }
            is AvatarAction.SaveAvatar -> viewModel.trackAvatarSelected(effect)
            is AvatarAction.SaveBoardAndPieces -> viewModel.applyThemes(effect.boardPiecesTheme, effect.chessboardTheme)
            is AvatarAction.SelectCoach -> viewModel.coachStorage.pieceType = effect.coach
            AvatarAction.LoadRandomAvatar -> {
                viewModel.viewModelScope.launch {
                    // The loaded avatar or the error goes back to the reducer as an event.
                    LoadRandomAvatarContinuation(viewModel).run()
                }
            }
            AvatarAction.LoadRandomBoardAndPieces -> {
                viewModel.viewModelScope.launch {
                    // The loaded themes or the error go back to the reducer as an event.
                    LoadRandomBoardAndPiecesContinuation(viewModel).run()
                }
            }
            // Unlike the other random loads, the random coach is picked inline without launching a
            // coroutine.
            AvatarAction.LoadRandomCoach -> viewModel.selectRandomCoach()
            is AvatarAction.UpdateBalance -> rewardsRepository.award(stars = 0, gems = -effect.spentGems)
            is AvatarAction.NavigateToMembership -> viewModel.upgradeRouter.onUpgradeEvent(UpgradeEventData.Avatar(effect.itemCode))
            // The intro is marked as displayed before the router leaves the screen through onBack.
            AvatarAction.DisplayIntro -> viewModel.apply {
                avatarPreferencesStorage.markIntroDisplayed()
                avatarRouter.onBack()
            }
            is AvatarAction.ScheduleBadgeDismissal ->
                viewModel.badgingService.dismissBadge(effect.section)
            is AvatarAction.EmoteAction -> viewModel.events.send(effect)
        }
    }
}
