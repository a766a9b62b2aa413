/*
 * Exposes a ComposeView container together with the Context and Lifecycle that go with it.
 */
package com.cydario.live

import android.content.Context
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.Lifecycle

interface ChallengeNotificationHost {
    val challengeNotificationContainer: ComposeView

    val context: Context

    val lifecycle: Lifecycle
}
