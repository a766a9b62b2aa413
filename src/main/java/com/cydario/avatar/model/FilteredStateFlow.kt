package com.cydario.avatar.model

/**
 * Passes on only AvatarLoadStateNeverSelected states from source; every other state is dropped,
 * not mapped.
 */
class FilteredStateFlow(
    private val source: pi.s1_2<com.cydario.avatar.model.AvatarLoadState2>,
) : kotlinx.coroutines.flow.Flow<com.cydario.avatar.model.AvatarLoadState2> {
    override suspend fun collect(collector: kotlinx.coroutines.flow.FlowCollector<com.cydario.avatar.model.AvatarLoadState2>) {
        source.collect { state ->
            if (state == com.cydario.avatar.model.AvatarLoadState2.AvatarLoadStateNeverSelected) {
                collector.emit(state)
            }
        }
    }
}
