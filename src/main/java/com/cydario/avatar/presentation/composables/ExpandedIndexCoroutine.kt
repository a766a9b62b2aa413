/*
 * Passes the index read from pagerState straight to onIndexChanged each time it is called.
 */
package com.cydario.avatar.presentation.composables

internal fun reportExpandedIndex(onIndexChanged: (Int) -> Unit, pagerState: androidx.compose.runtime.w1_2) {
    val index = pagerState.q()
    onIndexChanged(index)
}
