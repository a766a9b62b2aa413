package com.cydario.passandplay

import com.cydario.avatar.model.AvatarItemCategory
import com.cydario.avatar.presentation.AvatarShopFragment
import com.cydario.chessboard.controls.ControlItem
import com.cydario.passandplay.PassAndPlayViewModel.Event
import com.cydario.settings.GamesAndPuzzlesViewModel

/**
 * Forwards a clicked game control [ControlItem] to [onEvent] as
 * [Event.OnGameControlsItemClicked].
 */
internal fun controlsItemClickListener(onEvent: (Event) -> Unit): (ControlItem) -> Unit =
    { item -> onEvent(Event.OnGameControlsItemClicked(item)) }

/**
 * Forwards a switched settings value to [onEvent].
 */
internal fun settingsSwitchListener(onEvent: (GamesAndPuzzlesViewModel.Event) -> Unit): (Boolean) -> Unit =
    { checked -> onEvent(GamesAndPuzzlesViewModel.Event.OnSwitchChanged(checked)) }

/**
 * Forwards a selected avatar category to [fragment].
 */
internal fun avatarCategoryListener(fragment: AvatarShopFragment): (AvatarItemCategory) -> Unit =
    { category -> fragment.onCategorySelected(category) }
