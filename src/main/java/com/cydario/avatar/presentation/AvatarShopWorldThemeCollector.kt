/*
 * Forwards one captured world background to the shop view model's store as a
 * WorldBackgroundChanged event whenever collect runs.
 */
package com.cydario.avatar.presentation

import com.cydario.avatar.model.AvatarScreenEvent
import com.cydario.utils.worldtheme.WorldBackground

internal class AvatarShopWorldThemeCollector(
    private val theme: WorldBackground,
    private val viewModel: AvatarShopViewModel,
) {
    suspend fun collect() {
        viewModel.store.dispatch(AvatarScreenEvent.WorldBackgroundChanged(theme))
    }
}
