package com.cydario.rewards.presentation

import androidx.compose.runtime.Composer
import b0.j_2

/**
 * Slot content that emits nothing; its only work is the skip check below.
 */
internal class RewardsColumnContent : (j_2, Composer, Int) -> Unit {
    override fun invoke(scope: j_2, composer: Composer, changed: Int) {
        // Empty content: only skip the group when nothing has to be recomposed.
        if (!composer.p(changed and 1, (changed and 0x11) != 16)) {
            // With nothing to emit, skipping to the group end keeps the composer's group structure
            // consistent.
            composer.skipToGroupEnd()
        }
    }
}
