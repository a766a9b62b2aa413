/*
 * Turns a flow of active announcements into a flow of their content. Each collection subscribes
 * upstream through a private collector that forwards only the content of each value it receives.
 */
package com.cydario.announcements

import com.cydario.announcements.model.AnnouncementContent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class FlowMapper(
    private val upstream: Flow<AnnouncementManager.ActiveAnnouncement?>,
) : Flow<AnnouncementContent?> {

    override suspend fun collect(collector: FlowCollector<AnnouncementContent?>) {
        upstream.collect(MappingCollector(collector))
    }

    private class MappingCollector(
        private val downstream: FlowCollector<AnnouncementContent?>,
    ) : FlowCollector<AnnouncementManager.ActiveAnnouncement?> {
        override suspend fun emit(value: AnnouncementManager.ActiveAnnouncement?) {
            // A null value is passed on as null rather than dropped, so downstream still sees when
            // no announcement is active.
            downstream.emit(value?.content)
        }
    }
}
