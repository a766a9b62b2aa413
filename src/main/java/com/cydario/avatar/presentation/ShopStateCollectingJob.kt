/*
 * Links the fragment's view model events to the overlay state, and collectOverlayState suspends
 * while collecting them through an OverlayStateCollector.
 */
package com.cydario.avatar.presentation

import androidx.compose.runtime.MutableState
import com.cydario.avatar.presentation.composables.AvatarTrigger

internal class ShopStateCollectingJob(
    private val fragment: AvatarShopFragment,
    private val overlayState: MutableState<AvatarTrigger>
) {
  public suspend fun collectOverlayState() {
    fragment.viewModel.getEvents().collect(OverlayStateCollector(overlayState))
  }
}
