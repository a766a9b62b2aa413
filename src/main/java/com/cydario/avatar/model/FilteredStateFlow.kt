package com.cydario.avatar.model

/**
 * Passes on only AvatarLoadStateNeverSelected states from source; every other state is dropped,
 * not mapped.
 */
class FilteredStateFlow(
    private val source: kotlinx.coroutines.flow.StateFlow<com.cydario.avatar.model.AvatarLoadState2>,
) : kotlinx.coroutines.flow.Flow<com.cydario.avatar.model.AvatarLoadState2> {
    override suspend fun collect(collector: kotlinx.coroutines.flow.FlowCollector<com.cydario.avatar.model.AvatarLoadState2>) {
        source.collect { state ->
            if (state == com.cydario.avatar.model.AvatarLoadState2.NeverSelected) {
                collector.emit(state)
            }
        }
    }
}
