/*
 * Drives the post-game popup that offers a game review. A request starts an access check and a
 * quick analysis, and their results come back as ViewEvents through handleEvent, so every State
 * change goes through its reducers. Each result carries the analysis source id of the request it
 * was started for, and results for any other request are ignored. Clicking review uses the last
 * access result: it opens the review, shows the upgrade gate or does nothing. Dismissals cancel
 * the analysis and post a DismissPopup side effect.
 */
package com.cydario.result

import androidx.lifecycle.viewModelScope
import com.cydario.gamereview.GameReviewOrigin
import com.cydario.gamereview.GameReviewRequest
import com.cydario.gamereview.hasFourOrMorePieces
import com.cydario.gamereview.access.AccessPolicy
import com.cydario.gamereview.access.GameReviewEligibilityService
import com.cydario.gamereview.navigation.GameReviewNavigation
import com.cydario.gamereview.quick.QuickAnalysisHandler
import com.cydario.gamereview.quick.QuickAnalysisState
import com.cydario.gamereview.review.GameReviewService
import com.cydario.utils.coach.PieceType
import com.cydario.utils.coach.PieceTypeState
import com.cydario.utils.navigation.UpgradeNavigator
import com.cydario.utils.upgrade.UpgradeEventData
import com.cydario.utils_ui.mvi.CKViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import javax.inject.Inject

/**
 * Binds CKViewModel to the three nested types below, and inside this file the name refers to this
 * alias.
 */
private typealias ViewModel = CKViewModel<
    GameEndPopupViewModel.ViewEvent,
    GameEndPopupViewModel.State,
    GameEndPopupViewModel.PopupEvent,
    >

/**
 * The initial state takes its coach from the stored piece type, and every other field keeps its
 * default until a request arrives.
 */
internal class GameEndPopupViewModel @Inject constructor(
    private val eligibilityService: GameReviewEligibilityService,
    private val gameReviewService: GameReviewService,
    private val gameReviewRouter: GameReviewNavigation,
    private val upgradeRouter: UpgradeNavigator,
    private val coachStorage: PieceTypeState,
    private val quickAnalysis: QuickAnalysisHandler,
) : ViewModel(State(coach = coachStorage.pieceType)) {

    private var pendingJob: Job? = null
    // Holds the one running analysis. startQuickAnalysis cancels it before replacing it, and the
    // dismiss handlers and the visibility check read it.
    private var analysisJob: Job? = null

    override fun onCreated() {
        // Each emitted piece type goes back through handleEvent as OnCoachChanged rather than
        // being reduced here, and collection lasts as long as viewModelScope.
        coachStorage.pieceTypeFlow
            .onEach { dispatchEvent(ViewEvent.OnCoachChanged(it)) }
            .launchIn(viewModelScope)
    }

    override fun handleEvent(event: ViewEvent) = when (event) {
        is ViewEvent.OnRequestReceived -> intent {
            pendingJob?.cancel()
            // Builds a fresh State instead of copying, so access, quick analysis and gate from the
            // previous request reset to defaults and only the coach carries over. A null request
            // hides the flow and starts nothing.
            reduce {
                State(
                    coach = state.coach,
                    request = event.request,
                    flowVisible = event.request != null
                )
            }

            if (event.request != null) {
                startQuickAnalysis(event.request)
            }
        }
        is ViewEvent.OnQuickAnalysisUpdate -> intent {
            // Results from a replaced request are dropped. If request "a" is replaced by "b", a
            // late update tagged "a" no longer matches and leaves the state unchanged. A matching
            // update also forces the flow visible.
            if (state.request?.analysisSourceId == event.sourceId) {
                reduce { state.copy(flowVisible = true, quickAnalysis = event.state) }
            }
        }
        is ViewEvent.OnAccessUpdate -> intent {
            // The same source id check keeps a late access result from overwriting the current
            // request's access.
            if (state.request?.analysisSourceId == event.sourceId) {
                reduce { state.copy(access = event.access) }
            }
        }
        is ViewEvent.OnCoachChanged -> intent {
            reduce { state.copy(coach = event.coach) }
        }
        is ViewEvent.OnFlowVisibleChanged -> intent {
            reduce { state.copy(flowVisible = event.visible) }
            // Shown again, the popup resumes the analysis that its dismissal cancelled.
            val request = state.request
            // A job that completed normally, or a null job, is not restarted. Only a cancelled one
            // is.
            if (event.visible && request != null && analysisJob?.isCancelled == true) startQuickAnalysis(request)
        }
        ViewEvent.OnReviewClicked -> intent {
            // Clicks before any request arrives are ignored.
            val request = state.request ?: return@intent

            when (state.access) {
                is AccessPolicy.AllowedAccess -> {
                    // The review is requested before navigating, and the flow is hidden only after
                    // navigation.
                    gameReviewService.requestReview(request)
                    gameReviewRouter.showGameReview(request, GameReviewOrigin.PostGame)
                    reduce { state.copy(flowVisible = false) }
                }
                // Without access the upgrade gate takes the sheet's place.
                is AccessPolicy.BlockedAccess -> reduce { state.copy(gate = true) }
                // Error or unknown access does nothing: no navigation and no gate.
                else -> Unit
            }
        }
        ViewEvent.OnUpgradeCtaClicked -> intent {
            upgradeRouter.onUpgradeEvent(UpgradeEventData.GameReview)
        }
        // Both dismissals cancel the analysis and post the side effect first, then hide the flow
        // and clear the pending refresh flag.
        ViewEvent.OnGateDismissed -> intent {
            analysisJob?.cancel()
            postSideEffect(PopupEvent.DismissPopup)
            reduce { state.copy(flowVisible = false, pendingAccessRefresh = false) }
        }
        ViewEvent.OnGameEndPopupDismissed -> intent {
            analysisJob?.cancel()
            postSideEffect(PopupEvent.DismissPopup)
            reduce { state.copy(flowVisible = false, pendingAccessRefresh = false) }
        }
    }

    private fun startQuickAnalysis(request: GameReviewRequest) {
        val sourceId = request.analysisSourceId
        // Cancelling first keeps at most one analysis running. The id is read once, so every event
        // from this job stays tagged with its own request even if the state's request changes
        // meanwhile.
        analysisJob?.cancel()
        analysisJob = viewModelScope.launch {
            // Access decides whether the summary shows and where the review button leads.
            dispatchEvent(ViewEvent.OnAccessUpdate(sourceId, eligibilityService.canReviewGame(sourceId, true)))
            // Positions with fewer than four pieces are not analysed.
            if (!request.hasFourOrMorePieces()) return@launch
            // A cached preview is sent once; otherwise the live analysis updates are forwarded.
            val points = gameReviewService.getCachedReviewPreview(request)?.let { flowOf(it) }
                ?: quickAnalysis.makeReview(request)
            // Collection suspends until the flow completes or the job is cancelled, so a dismissal
            // stops further updates.
            points.collect { state -> dispatchEvent(ViewEvent.OnQuickAnalysisUpdate(sourceId, state)) }
        }
    }

    sealed class ViewEvent {
        data class OnRequestReceived(val request: GameReviewRequest?) : ViewEvent()
        data class OnQuickAnalysisUpdate(
            val sourceId: String,
            val state: QuickAnalysisState
        ) : ViewEvent()
        data class OnAccessUpdate(
            val sourceId: String,
            val access: AccessPolicy
        ) : ViewEvent()
        data class OnCoachChanged(val coach: PieceType) : ViewEvent()
        data class OnFlowVisibleChanged(val visible: Boolean) : ViewEvent()
        data object OnReviewClicked : ViewEvent()
        data object OnUpgradeCtaClicked : ViewEvent()
        data object OnGateDismissed : ViewEvent()
        data object OnGameEndPopupDismissed : ViewEvent()
    }

    // Each reduce replaces this immutable snapshot. access stays null until the first access
    // result for the current request arrives.
    data class State(
        val request: GameReviewRequest? = null,
        val access: AccessPolicy? = null,
        val quickAnalysis: QuickAnalysisState = QuickAnalysisState.Hidden,
        val gate: Boolean = false,
        val flowVisible: Boolean = false,
        val coach: PieceType = PieceType.PAWN,
        val pendingAccessRefresh: Boolean = false
    ) {
        val isGateVisible: Boolean
            get() = flowVisible && !gate

        // Quick analysis is only shown once access is known and not an error.
        val visibleQuickAnalysis: QuickAnalysisState
            get() = when (access) {
                // The when has no else branch, so as an expression it must cover every
                // AccessPolicy value plus null, and any new access kind must be added here.
                AccessPolicy.AllowedAccess,
                AccessPolicy.BlockedAccess -> quickAnalysis
                AccessPolicy.ErrorAccess,
                null -> QuickAnalysisState.Hidden
            }
    }

    // One-off effects are posted through postSideEffect rather than kept in State, and
    // DismissPopup is the only one.
    sealed class PopupEvent {
        data object DismissPopup : PopupEvent()
    }
}
