package com.cydario.avatar.presentation

import androidx.lifecycle.viewModelScope
import com.cydario.avatar.model.AvatarAction
import com.cydario.rewards.data.RewardsService
import com.cydario.utils.upgrade.UpgradeEventData
import kotlinx.coroutines.launch

class AvatarShopEffectHandler(
    private val viewModel: AvatarShopViewModel,
    private val rewardsRepository: RewardsService,
) {
    /**
     * Branches wrapped in viewModelScope.launch return at once and are cancelled with that scope.
     * The others run in the caller's coroutine before invoke returns.
     */
    suspend operator fun invoke(effect: AvatarAction) {
        when (effect) {
            is AvatarAction.LoadColors -> {
                viewModel.viewModelScope.launch {
                    AvatarShopLoadColorsAction(viewModel, effect)()
                }
            }
            is AvatarAction.LoadItems -> viewModel.viewModelScope.launch {
                viewModel.loadItems(effect.filter, effect.page, effect.preview)
            }
            is AvatarAction.PurchaseItem -> viewModel.viewModelScope.launch {
                viewModel.purchase(effect)
            }
            is AvatarAction.SaveAvatar -> viewModel.trackAvatarSelected(effect)
            is AvatarAction.SaveBoardAndPieces -> viewModel.applyThemes(effect.boardPiecesTheme, effect.chessboardTheme)
            is AvatarAction.SelectCoach -> viewModel.coachStorage.select(effect.coach)
            AvatarAction.LoadRandomAvatar -> {
                viewModel.viewModelScope.launch {
                    // A null state emits nothing, so no random avatar is selected.
                    viewModel.avatarService.loadAvatarState()?.let {
                        viewModel.events.emit(AvatarAction.SelectNewRandomAvatar(it))
                    }
                }
            }
            AvatarAction.LoadRandomBoardAndPieces -> {
                viewModel.viewModelScope.launch {
                    // SelectNewRandomBoardAndPieces is emitted only when loadBoardAppearance
                    // returns true.
                    if (viewModel.avatarService.loadBoardAppearance()) {
                        viewModel.events.emit(AvatarAction.SelectNewRandomBoardAndPieces)
                    }
                }
            }
            AvatarAction.LoadRandomCoach -> viewModel.selectRandomCoach()
            is AvatarAction.UpdateBalance -> rewardsRepository.award(0, spentGems = -effect.spentGems)
            is AvatarAction.NavigateToMembership -> viewModel.upgradeRouter.navigate(UpgradeEventData.Avatar(effect.itemCode))
            // The intro is marked seen before the avatar screen opens.
            AvatarAction.DisplayIntro -> viewModel.apply {
                avatarPreferencesStorage.markIntroSeen()
                avatarRouter.openAvatar()
            }
            is AvatarAction.ScheduleBadgeDismissal ->
                viewModel.badgingService.dismiss(effect.section)
            is AvatarAction.EmoteAction -> viewModel.events.emit(effect)
        }
    }
}
