package com.cydario.onboarding.presentation.signup.avatar

import com.cydario.avatar.model.Avatar
import com.cydario.avatar.model.AvatarLoadState2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Maps an avatar to a loaded state, or no avatar to the never-selected state.
private class AvatarResultFlow(private val upstream: Flow<Avatar?>) : Flow<AvatarLoadState2> {
    override suspend fun collect(collector: FlowCollector<AvatarLoadState2>) {
        upstream.collect(
            AvatarResultCollector(downstream = collector),
        )
    }

    private class AvatarResultCollector(
        private val downstream: FlowCollector<AvatarLoadState2>,
    ) : FlowCollector<Avatar?> {
        /**
         * No duplicate filtering: each upstream value, repeats included, produces one emission.
         * Null maps to NeverSelected.
         */
        override suspend fun emit(value: Avatar?) {
            downstream.emit(
                value = value?.let {
                    AvatarLoadState2.Loaded(avatar = it)
                } ?: AvatarLoadState2.NeverSelected,
            )
        }
    }
}

internal fun Flow<Avatar?>.avatarResultFlow(): Flow<AvatarLoadState2> = AvatarResultFlow(this)
