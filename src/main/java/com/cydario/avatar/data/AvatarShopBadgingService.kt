package com.cydario.avatar.data

import api.avatar.AvatarService
import api.avatar.DismissShopBadgeRequest
import api.avatar.GetShopBadgesRequest
import api.avatar.GetShopBadgesResponse
import com.cydario.avatar.model.AvatarItemCategory
import com.cydario.logging.Log2
import com.cydario.rewards.data.RewardsService
import com.cydario.utils.interfaces.AppStateListener
import com.cydario.utils.rethrowIfCancellation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * A service responsible for tracking and notifying about badges
 * corresponding to different sections of the Avatar Shop.
 *
 * This service listens to changes in the user's rewards balance to fetch
 * badge statuses from the backend and provides a flow of active badges.
 * It also handles dismissing badges locally and on the server.
 */
class AvatarShopBadgingService internal constructor(
    private val scope: CoroutineScope,
    private val avatarService: AvatarService,
    rewardsService: RewardsService,
) : AppStateListener {

    private val mutableBadges = MutableStateFlow<Set<AvatarItemCategory>>(emptySet())

    /**
     * A [kotlinx.coroutines.flow.StateFlow] representing the set of active badge categories.
     *
     * This flow emits a set of [AvatarItemCategory] whenever the badge
     * status changes due to reward balance updates, app state changes,
     * or user actions (e.g., dismissing a badge).
     */
    val badges = mutableBadges.asStateFlow()

    init {
        // Each non-zero balance triggers a fresh load. The StateFlow's current value is collected
        // at once, so a load starts as soon as a non-zero balance is present.
        FilteredRewardsBalanceFlow(rewardsService.balance)
            .onEach {
                launchLoadBadges()
            }
            .launchIn(scope)
    }

    override fun onStop() {
        // Badges stay empty until a later non-zero balance, mute change or sound enable reloads
        // them.
        mutableBadges.update { emptySet() }
    }

    override fun onMuteChanged(muted: Boolean) {
        launchLoadBadges()
    }

    override fun onSoundChanged(enabled: Boolean) {
        // Disabling sound leaves the badges unchanged.
        if (!enabled) return
        launchLoadBadges()
    }

    /**
     * Dismisses the badge for a specific [AvatarItemCategory].
     *
     * After a short delay this removes the badge locally and sends a request
     * to the backend to dismiss it.
     *
     * @param section The category of the avatar item to dismiss the badge for.
     */
    fun dismissBadge(section: AvatarItemCategory) {
        scope.launch {
            // The badge stays visible for 300 ms after this call. The server request is also sent
            // only after this delay.
            delay(300)
            // The badge is removed locally before the request is sent, so a failed request does
            // not bring it back until the next load.
            mutableBadges.update { set -> set - section }
            try {
                val request = when (section) {
                    is AvatarItemCategory.AvatarCategory ->
                        DismissShopBadgeRequest(category = section.itemCategory)
                    is AvatarItemCategory.BoardsCategory ->
                        DismissShopBadgeRequest(dismissChessboardTheme = true)
                    is AvatarItemCategory.PiecesCategory ->
                        DismissShopBadgeRequest(dismissPieceTheme = true)
                }
                avatarService.dismissShopBadge(request, emptyMap())
            } catch (e: Exception) {
                e.rethrowIfCancellation()
                Log2.errorWithThrowable(TAG, e, "Failed to dismiss badge for $section")
            }
        }
    }

    private fun launchLoadBadges() {
        scope.launch {
            try {
                val response = avatarService.getShopBadges(GetShopBadgesRequest(), emptyMap())
                // A response replaces the whole set. When loads overlap, the last one to finish
                // wins.
                mutableBadges.update { buildBadgeSet(response) }
            } catch (e: Exception) {
                e.rethrowIfCancellation()
                Log2.errorWithThrowable(TAG, e, "Failed to load shop badges")
            }
        }
    }

    private fun buildBadgeSet(response: GetShopBadgesResponse): Set<AvatarItemCategory> {
        val categoryMap = AvatarItemCategory.getCategories().value.associateBy { it.itemCategory }
        return buildSet {
            // Server categories with no local match are dropped, so the lookup below always finds
            // an entry.
            addAll(response.badges
                .filter { it.hasBadge && it.category in categoryMap.keys }
                .map { categoryMap[it.category]!! }
            )
            // Board and piece badges come from their own response flags, not from the badges list.
            if (response.chessboardThemeBadge) {
                add(AvatarItemCategory.BoardsCategory.INSTANCE)
            }
            if (response.pieceThemeBadge) {
                add(AvatarItemCategory.PiecesCategory.INSTANCE)
            }
        }
    }

    companion object {
        private const val TAG = "AvatarShopBadgingService"
    }
}
