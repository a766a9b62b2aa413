/*
 * Queries review eligibility for a game and re-dispatches the result as an event.
 */
package com.cydario.result

internal suspend fun GameEndPopupViewModel.launchAccessCheck(gameId: String) {
    val result = eligibilityService.canReviewGame(gameId, true)
    dispatchEvent(GameEndPopupViewModel.ViewEvent.OnAccessUpdate(gameId, result))
}
