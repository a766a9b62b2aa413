/*
 * Converts a flow of action lists into a flow of inner flows, emitting one inner flow for each
 * upstream list.
 */
package com.cydario.onboarding.presentation.signup.avatar

import com.cydario.avatar.model.AvatarAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.asFlow

// Turns each emitted list of actions into a flow of those actions.
private class SectionListFlow(
    private val upstream: Flow<List<AvatarAction>>,
) : Flow<Flow<AvatarAction>> {
    override suspend fun collect(collector: FlowCollector<Flow<AvatarAction>>) {
        upstream.collect(
            SectionListCollector(downstream = collector),
        )
    }

    private class SectionListCollector(
        private val downstream: FlowCollector<Flow<AvatarAction>>,
    ) : FlowCollector<List<AvatarAction>> {
        /**
         * The inner flow is cold. It emits its actions only when collected, for example three
         * LoadItems actions in their list order, and an empty list gives a flow that completes
         * without emitting anything.
         */
        override suspend fun emit(value: List<AvatarAction>) {
            downstream.emit(
                value = value.asFlow(),
            )
        }
    }
}

/**
 * The extension form allows chaining onto any Flow<List<AvatarAction>>.
 */
internal fun Flow<List<AvatarAction>>.sectionListFlow(): Flow<Flow<AvatarAction>> = SectionListFlow(this)
