/*
 * A suspend block that ignores its scope and passes the next index, page + 1, to pagerState.n.
 */
package com.cydario.announcements.presentation

import f0.w0_2

import kotlinx.coroutines.CoroutineScope

internal class AnnouncementPopupContentCoroutine(
    private val pagerState: w0_2,
    private val page: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        pagerState.n(page + 1)
    }
}
