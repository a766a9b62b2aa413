/*
 * Orders the announcements once, and builds one Selection per change from mayShow, dismissed and
 * the per-announcement event states. The Loading check and the list of Available pairs are both
 * derived from the same states list, which lines up with sorted by index. The combined Selection
 * goes through AnnouncementStateCombiner and then AnnouncementStateUpdater, and contentFlow
 * follows activeAnnouncement through FlowMapper. mayShow, dismissed and activeAnnouncement are the
 * state shared between the flows and the public methods.
 */
package com.cydario.announcements

import com.cydario.announcements.model.AnnouncementAction
import com.cydario.announcements.model.AnnouncementContent
import com.cydario.announcements.model.AnnouncementState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn

internal typealias ActiveAnnouncement = AnnouncementManager.ActiveAnnouncement

/**
 * Chooses the one announcement the launcher shows in its popup: the first, by priority and then
 * id, whose content is available and which the user has not dismissed before. Nothing is chosen
 * while an announcement is still loading, while the popup may not show, or after a dismissal until
 * showing is allowed again.
 */
class AnnouncementManager(
    announcements: Set<@JvmSuppressWildcards Announcement>,
    private val dismissalStore: AnnouncementDismissalStore,
    scope: CoroutineScope,
) {
    /**
     * Pairs an announcement with the content taken from its Available state.
     */
    data class ActiveAnnouncement(val announcement: Announcement, val content: AnnouncementContent)

    data class Selection(
        val mayShow: Boolean,
        val hidden: Boolean,
        val hasServerData: Boolean,
        val currentAnnouncements: List<ActiveAnnouncement>,
    )

    /**
     * States are zipped with this list by position, so it must keep the same order as the flows
     * passed to CombinedStatesFlow.
     */
    private val sorted: List<Announcement> =
        announcements.sortedWith(IdTieBreakComparator<Announcement>(PriorityComparator<Announcement>()))
    private val mayShow = MutableStateFlow(false)
    internal val dismissed = MutableStateFlow(false)
    internal val activeAnnouncement = MutableStateFlow<ActiveAnnouncement?>(null)
    /**
     * Eager sharing starts collecting at once, so value is readable before any subscriber arrives,
     * and it starts as null.
     */
    private val contentFlow = FlowMapper(activeAnnouncement).stateIn(scope, SharingStarted.Eagerly, null)

    init {
        /**
         * With no announcements a single empty list is emitted. none() of an empty list is true
         * and the Available list is empty, so the selection ends up with nothing to show.
         */
        val states: Flow<List<AnnouncementState>> = if (sorted.isEmpty()) {
            flowOf(emptyList())
        } else {
            CombinedStatesFlow(sorted.map { it.events }.toTypedArray())
        }
        mayShow.onEach(AnnouncementResetCollector(this)).launchIn(scope)
        /**
         * combine emits only after every source has emitted at least once, so no Selection exists
         * until mayShow, dismissed and the states have each produced a value.
         */
        combine(
            mayShow,
            dismissed,
            states.map { list -> list.none { it is AnnouncementState.Loading } },
            states.map { list ->
                list.zip(sorted).mapNotNull { (state, announcement) ->
                    (state as? AnnouncementState.Available)?.let { ActiveAnnouncement(announcement, it.content) }
                }
            },
            AnnouncementStateCombiner(),
        ).onEach(AnnouncementStateUpdater(this)).launchIn(scope)
    }

    /**
     * current is not used. If any gate fails the result is null; otherwise it is the first pair in
     * sorted order whose id the store has not dismissed. For example, with A dismissed and B
     * available, B is chosen.
     */
    internal fun selectActive(current: ActiveAnnouncement?, update: Selection): ActiveAnnouncement? {
        if (!update.mayShow || update.hidden || !update.hasServerData) return null
        return update.currentAnnouncements.firstOrNull { !dismissalStore.isAnnouncementDismissed(it.announcement.id) }
    }

    fun setAnnouncementThrottlePause(mayShow: Boolean) {
        this.mayShow.value = mayShow
    }

    fun getContentFlow(): StateFlow<AnnouncementContent?> = contentFlow

    /**
     * Does nothing when no announcement is active. OnDisplayed only reports the display and
     * records no dismissal. Every other action stores the id and sets dismissed, which feeds back
     * into the combine.
     */
    fun dismiss(action: AnnouncementAction) {
        val active = activeAnnouncement.value ?: return
        when (action) {
            is AnnouncementAction.OnDisplayed -> active.announcement.onDisplayed()
            is AnnouncementAction.OnButtonClick -> {
                dismissalStore.dismissAnnouncement(active.announcement.id)
                active.announcement.dismiss()
                dismissed.value = true
            }
            else -> {
                dismissalStore.dismissAnnouncement(active.announcement.id)
                active.announcement.onDismissed()
                dismissed.value = true
            }
        }
    }
}
