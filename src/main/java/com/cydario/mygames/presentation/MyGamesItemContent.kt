/*
 * List item content that only draws DividerStub.
 */
package com.cydario.mygames.presentation

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

val MyGamesItemContent: @Composable LazyItemScope.() -> Unit = {
    DividerStub()
}
