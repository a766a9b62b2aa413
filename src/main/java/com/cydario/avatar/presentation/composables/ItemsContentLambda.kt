/*
 * Lazy-list item content that ignores its index and draws only WeightedSpacerDefault.
 */
package com.cydario.avatar.presentation.composables

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

val ItemsContentLambda: @Composable LazyItemScope.(Int) -> Unit = {
    WeightedSpacerDefault()
}
