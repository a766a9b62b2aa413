/*
 * Applies volume effects collected from the view model to the fragment's sound controller.
 */
package com.cydario.lessons.presentation.test

import com.cydario.lessons.presentation.test.LessonsTestViewModel.Effect
import kotlinx.coroutines.flow.FlowCollector

private class SoundCollector<T>(val owner: LessonTestFragment) : FlowCollector<Effect.VolumeEffect> {

    override suspend fun emit(value: Effect.VolumeEffect) {
        // IncreaseVolume is the only branch, and it raises the volume.
        when (value) {
            Effect.VolumeEffect.IncreaseVolume -> owner.soundController.raiseVolume()
        }
    }
}
