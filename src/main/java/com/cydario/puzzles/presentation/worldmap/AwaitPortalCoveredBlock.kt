/*
 * Suspends the caller until another party completes the given deferred.
 */
package com.cydario.puzzles.presentation.worldmap

import kotlinx.coroutines.CompletableDeferred

internal suspend fun awaitPortalCoveredBlock(onComplete: CompletableDeferred<Unit>) {
    onComplete.await()
}
