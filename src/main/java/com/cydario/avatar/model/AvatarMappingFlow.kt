/*
 * Maps each load state from the source to the avatar it carries: Loaded and Refreshing states give
 * their avatar, every other state gives null, so collectors receive one value per source state.
 */
package com.cydario.avatar.model

class AvatarMappingFlow(
    private val source: pi.s1_2<com.cydario.avatar.model.AvatarLoadState>,
) : kotlinx.coroutines.flow.Flow<com.cydario.avatar.model.Avatar?> {
    override suspend fun collect(collector: kotlinx.coroutines.flow.FlowCollector<com.cydario.avatar.model.Avatar?>) {
        source.collect { state ->
            val avatar = when (state) {
                is com.cydario.avatar.model.AvatarLoadState.AvatarLoadStateLoaded -> state.avatar
                is com.cydario.avatar.model.AvatarLoadState.AvatarLoadStateRefreshing -> state.avatar
                else -> null
            }
            collector.emit(avatar)
        }
    }
}
