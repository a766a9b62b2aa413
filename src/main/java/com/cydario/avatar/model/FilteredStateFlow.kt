/*
 * Passes on only NeverSelected states from the source StateFlow and drops all others. Because
 * StateFlow collection does not finish on its own, collecting this flow runs until it is
 * cancelled.
 */
package com.cydario.avatar.model

class FilteredStateFlow(
    private val source: kotlinx.coroutines.flow.StateFlow<com.cydario.avatar.model.AvatarLoadState>,
) : kotlinx.coroutines.flow.Flow<com.cydario.avatar.model.AvatarLoadState> {
    override suspend fun collect(collector: kotlinx.coroutines.flow.FlowCollector<com.cydario.avatar.model.AvatarLoadState>) {
        source.collect { state ->
            if (state == com.cydario.avatar.model.AvatarLoadState.NeverSelected) {
                collector.emit(state)
            }
        }
    }
}
