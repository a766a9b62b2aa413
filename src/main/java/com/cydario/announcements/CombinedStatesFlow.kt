/*
 * Merges several announcement state flows into one flow of lists that holds each source's latest
 * state in array order and re-emits whenever any source emits.
 */
package com.cydario.announcements

import com.cydario.announcements.model.AnnouncementState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine

internal class CombinedStatesFlow(val sources: Array<Flow<AnnouncementState>>) : Flow<List<AnnouncementState>> {
    override suspend fun collect(collector: FlowCollector<List<AnnouncementState>>) {
        // combine emits nothing until every source has produced a first value.
        combine(*sources) { it.toList() }.collect(collector)
    }
}
