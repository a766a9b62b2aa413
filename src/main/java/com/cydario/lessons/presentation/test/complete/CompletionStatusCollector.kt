/*
 * Collects the completion dialog's navigation effects for LessonCompleteFragment and dismisses the
 * fragment when a CloseDialog effect arrives; onViewCreated hands it to collectOnViewStarted.
 */
package com.cydario.lessons.presentation.test.complete

import kotlinx.coroutines.flow.FlowCollector

internal class CompletionStatusCollector(private val fragment: LessonCompleteFragment) :
    FlowCollector<LessonCompleteDialogViewModel.Effect.Navigation> {

    override suspend fun emit(value: LessonCompleteDialogViewModel.Effect.Navigation) {
        when (value) {
            LessonCompleteDialogViewModel.Effect.Navigation.CloseDialog -> {
                fragment.dismiss()
            }
        }
    }
}
