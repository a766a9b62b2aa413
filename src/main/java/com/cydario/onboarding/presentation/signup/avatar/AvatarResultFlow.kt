/*
 * Turns a flow of optional avatars into a flow of load states. Collecting it collects the upstream
 * once through a private collector, which wraps each value and forwards it, one state per avatar
 * and in the same order.
 */
package com.cydario.onboarding.presentation.signup.avatar

import com.cydario.avatar.model.Avatar
import com.cydario.avatar.model.AvatarLoadState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Maps an avatar to a loaded state, or no avatar to the never-selected state.
private class AvatarResultFlow(private val upstream: Flow<Avatar?>) : Flow<AvatarLoadState> {
    override suspend fun collect(collector: FlowCollector<AvatarLoadState>) {
        // Nothing runs until collect is called, and each collection starts its own upstream
        // collection.
        upstream.collect(
            AvatarResultCollector(downstream = collector),
        )
    }

    private class AvatarResultCollector(
        private val downstream: FlowCollector<AvatarLoadState>,
    ) : FlowCollector<Avatar?> {
        override suspend fun emit(value: Avatar?) {
            downstream.emit(
                value = value?.let {
                    AvatarLoadState.Loaded(avatar = it)
                } ?: AvatarLoadState.NeverSelected,
            )
        }
    }
}

/**
 * The extension form lets callers chain this mapping onto any Flow<Avatar?>.
 */
internal fun Flow<Avatar?>.avatarResultFlow(): Flow<AvatarLoadState> = AvatarResultFlow(this)
