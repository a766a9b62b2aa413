/*
 * Mirrors emote actions into a Compose state: each PlayAvatarEmote shows its emote, then resets
 * the state to AvatarTrigger.NONE after 320 ms.
 */
package com.cydario.avatar.presentation

import androidx.compose.runtime.MutableState
import com.cydario.avatar.model.AvatarAction
import com.cydario.avatar.presentation.composables.AvatarTrigger
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

internal class OverlayStateCollector(
    private val overlayState: MutableState<AvatarTrigger>
) : FlowCollector<AvatarAction.EmoteAction> {
  public override suspend fun emit(value: AvatarAction.EmoteAction) {
    when (value) {
      is AvatarAction.EmoteAction.PlayAvatarEmote -> {
        overlayState.value = value.emote
        // Because emit suspends during this delay, the next emote is collected only after the
        // reset below runs.
        delay(timeMillis = 320L)
        overlayState.value = AvatarTrigger.NONE
      }
    }
  }
}
