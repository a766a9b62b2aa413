/*
 * Fires the "puff" trigger on a Rive view-model instance each time it runs as an effect.
 */
package com.cydario.puzzles.presentation.worldmap

import app.rive.ViewModelInstance
import kotlinx.coroutines.CoroutineScope

internal class PuffTriggerCoroutine(private val instance: ViewModelInstance) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        instance.fireTrigger("puff")
    }
}
