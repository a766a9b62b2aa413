package com.cydario.result

import androidx.lifecycle.viewModelScope
import com.cydario.compengine.v2.EngineLauncher
import com.cydario.gamereview.GameReviewRequest
import com.cydario.gamereview.access.AccessPolicy
import com.cydario.gamereview.access.GameReviewEligibilityService
import com.cydario.gamereview.navigation.GameReviewNavigation
import com.cydario.gamereview.quick.QuickAnalysisHandler
import com.cydario.gamereview.quick.QuickAnalysisState
import com.cydario.gamereview.review.GameReviewService
import com.cydario.utils.coach.PieceType
import com.cydario.utils.coach.PieceTypeState
import com.cydario.utils.navigation.UpgradeNavigator
import com.cydario.utils_ui.mvi.CKViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

private typealias ViewModel = CKViewModel<
    GameEndPopupViewModel.ViewEvent,
    GameEndPopupViewModel.State,
    GameEndPopupViewModel.PopupEvent,
    >

internal class GameEndPopupViewModel(
    private val eligibilityService: GameReviewEligibilityService,
    private val gameReviewService: GameReviewService,
    private val gameReviewRouter: GameReviewNavigation,
    private val upgradeRouter: UpgradeNavigator,
    private val coachStorage: PieceTypeState,
    chessEngineLauncher: EngineLauncher
) : ViewModel(State(coach = coachStorage.pieceType)) {

    private val quickAnalysis = QuickAnalysisHandler(
        scope = viewModelScope,
        chessEngineLauncher = chessEngineLauncher
    )
    private var pendingJob: Job? = null
    private var analysisJob: Job? = null

    override fun onCreated() {
        // Coach changes go through dispatchEvent so they reach state through the same reducer as
        // view events.
        coachStorage.pieceTypeFlow
            .onEach { dispatchEvent(ViewEvent.OnCoachChanged(it)) }
            .launchIn(viewModelScope)
    }

    override fun handleEvent(event: ViewEvent) = when (event) {
        is ViewEvent.OnRequestReceived -> intent {
            pendingJob?.cancel()
            // Builds a fresh State so access, quick analysis, gate and the pending refresh flag
            // from the previous request are cleared; only the coach carries over.
            reduce {
                State(
                    coach = state.coach,
                    request = event.request,
                    flowVisible = event.request != null
                )
            }

            if (event.request != null) {
                startQuickAnalysis(event.request.sourceId)
            }
        }
        is ViewEvent.OnQuickAnalysisUpdate -> intent {
            // Drops updates for any request but the current one, since an older analysis job may
            // still emit before its cancel takes effect. After a null request, every update is
            // dropped here.
            if (state.request?.sourceId == event.sourceId) {
                // Any matching update makes the flow visible again, even if it had been hidden.
                reduce { state.copy(flowVisible = true, quickAnalysis = event.state) }
            }
        }
        is ViewEvent.OnAccessUpdate -> intent {
            if (state.request?.sourceId == event.sourceId) {
                reduce { state.copy(access = event.access) }
            }
        }
        is ViewEvent.OnCoachChanged -> intent {
            reduce { state.copy(coach = event.coach) }
        }
        is ViewEvent.OnFlowVisibleChanged -> intent {
            reduce { state.copy(flowVisible = event.visible) }
        }
        ViewEvent.OnReviewClicked -> intent {
            // A click with no request is ignored.
            val request = state.request ?: return@intent

            // Set before the service call so the refresh flag is already on while the review
            // starts.
            reduce { state.copy(pendingAccessRefresh = true) }

            val routerBootstrapResult = gameReviewService.startFromPopup(
                request.sourceId,
                request.type,
                request.playerColor
            )
            // If the review did not start, the popup stays open and pendingAccessRefresh stays
            // true.
            if (routerBootstrapResult !is RouterBootstrapResult.Started) return@intent
            gameReviewRouter.openReview(
                GameReviewRequest(
                    sourceId = request.sourceId,
                    type = request.type,
                    playerColor = request.playerColor
                )
            )
            // The flow is hidden only after navigation to the review has been requested.
            reduce { state.copy(flowVisible = false) }
        }
        ViewEvent.OnUpgradeCtaClicked -> intent {
            upgradeRouter.openUpgradeBoard(UpgradeOrigin.GameEndPopup)
        }
        // Both dismissals post the side effect first, then hide the flow and clear the pending
        // refresh flag.
        ViewEvent.OnGateDismissed -> intent {
            postSideEffect(PopupEvent.DismissPopup)
            reduce { state.copy(flowVisible = false, pendingAccessRefresh = false) }
        }
        ViewEvent.OnGameEndPopupDismissed -> intent {
            postSideEffect(PopupEvent.DismissPopup)
            reduce { state.copy(flowVisible = false, pendingAccessRefresh = false) }
        }
    }

    private fun startQuickAnalysis(sourceId: String) {
        // Only one analysis collection runs at a time; a new request stops the previous one before
        // starting.
        analysisJob?.cancel()
        analysisJob = viewModelScope.launch {
            eligibilityService.observeEligibility(
                quickAnalysis.observePoints(sourceId)
            ).collect { state ->
                dispatchEvent(
                    ViewEvent.OnQuickAnalysisUpdate(
                        sourceId = sourceId,
                        state = when (state) {
                            is GameReviewEligibilityService.AvailableState.Active -> state.point
                            // An unavailable review hides quick analysis rather than keeping the
                            // last point.
                            GameReviewEligibilityService.AvailableState.Unavailable -> QuickAnalysisState.Hidden
                        }
                    )
                )
            }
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

    data class State(
        val request: GameReviewRequest? = null,
        val access: AccessPolicy? = null,
        val quickAnalysis: QuickAnalysisState = QuickAnalysisState.Hidden,
        val gate: Boolean = false,
        val flowVisible: Boolean = false,
        val coach: PieceType = PieceType.PAWN,
        val pendingAccessRefresh: Boolean = false
    ) {
        /**
         * True only while the flow is visible and gate is false.
         */
        val isGateVisible: Boolean
            get() = flowVisible && !gate

        // Quick analysis is only shown once access is known and not an error.
        val visibleQuickAnalysis: QuickAnalysisState
            get() = when (access) {
                AccessPolicy.AllowedAccess,
                AccessPolicy.BlockedAccess -> quickAnalysis
                AccessPolicy.ErrorAccess,
                null -> QuickAnalysisState.Hidden
            }
    }

    sealed class PopupEvent {
        data object DismissPopup : PopupEvent()
    }
}
