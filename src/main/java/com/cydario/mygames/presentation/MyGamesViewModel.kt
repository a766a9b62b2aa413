/*
 * Drives a screen that lists the user's ongoing slow-chess games, incoming challenges and a paged
 * history of finished games. onCreated subscribes to a friends stream and to the slow-chess games
 * flow, and each emission is folded into the immutable MyGamesState through Orbit intent and
 * reduce blocks. History pages come separately from FinishedGamesRepository through
 * loadHistoryPage. UI input arrives through handleEvent, which either navigates at once or starts
 * an intent that updates state. Challenger presence is matched from both sides: friends updates
 * recompute presence on the current challenges, and newly loaded challenges are matched against
 * the last stored friends list.
 */
package com.cydario.mygames.presentation

import androidx.lifecycle.viewModelScope
import com.cydario.R
import com.cydario.api.model.ColorItem
import com.cydario.api.model.FinishedGameCategory
import com.cydario.api.model.FinishedGameItem
import com.cydario.api.model.GameType
import com.cydario.api.model.PlayerColor
import com.cydario.api.model.SlowChessChallengeItem
import com.cydario.api.model.SlowChessGameIdRequestItem
import com.cydario.api.model.SlowChessGameItem
import com.cydario.api.model.SlowChessGamesItem
import com.cydario.api.model.toGameResult
import com.cydario.api.v1.SlowChessService
import com.cydario.api.v1.countGamesToMove
import com.cydario.backend.image_load.ImageUrlResolver
import com.cydario.bots.model.Bot
import com.cydario.bots.presentation.game.FinishedBotGame
import com.cydario.chess.PlayerInfoMapper
import com.cydario.gamereview.access.GameReviewEligibilityService
import com.cydario.gamereview.navigation.GameReviewNavigation
import com.cydario.gamereview.review.GameReviewService
import com.cydario.lcc.newlcc.presentation.game.FinishedLiveChessGameMapper
import com.cydario.live.friends.LccFriendsStore
import com.cydario.live.model.FriendsState
import com.cydario.live.model.LccFriend
import com.cydario.live.toPresence
import com.cydario.mygames.data.FinishedGamesRepository
import com.cydario.mygames.model.GameHistoryItem
import com.cydario.mygames.model.GameListModel
import com.cydario.mygames.model.GameReviewRequestMapper
import com.cydario.mygames.model.Opponent
import com.cydario.mygames.model.toAvatarSource
import com.cydario.navigation.AppRouter
import com.cydario.utils.LoadState
import com.cydario.utils.RemainingTime
import com.cydario.utils.chess.PlayerInfo
import com.cydario.utils.chess.PresenceStatus
import com.cydario.utils.navigation.UpgradeNavigator
import com.cydario.utils.upgrade.UpgradeEventData
import com.cydario.gamereview.GameReviewOrigin
import com.cydario.gamereview.access.AccessPolicy
import com.dorvolio.chessboard.tcn.fromTcn
import com.dorvolio.chessboard.variants.GenericVariant
import com.dorvolio.chessboard.variants.standard.parseFullFen
import com.dorvolio.entities.Color2
import com.cydario.utils.remainingTimeOf
import com.cydario.utils_ui.StringResource
import com.cydario.utils_ui.mvi.CKViewModel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.orbitmvi.orbit.syntax.Syntax

/**
 * State starts from the MyGamesState defaults, so both loading flags are true and initialLoadDone
 * is false until a load returns.
 */
class MyGamesViewModel(
    private val service: FinishedGamesRepository,
    private val slowChessService: SlowChessService,
    private val lccFriendsStore: LccFriendsStore,
    private val playerInfoMapper: PlayerInfoMapper,
    private val urlFixer: ImageUrlResolver,
    private val appRouter: AppRouter,
    private val gameReviewRouter: GameReviewNavigation,
    private val gameReviewService: GameReviewService,
    private val eligibilityService: GameReviewEligibilityService,
    private val finishedGameToLiveGameEndMapper: FinishedLiveChessGameMapper,
    private val finishedGameToBotGameMapper: GameListModel,
    private val finishedGameToReviewRequestMapper: GameReviewRequestMapper,
    private val upgradeRouter: UpgradeNavigator,
) : CKViewModel<MyGamesViewModel.MyGamesEvent, MyGamesViewModel.MyGamesState, Nothing>(MyGamesViewModel.MyGamesState()) {

    /**
     * handleEvent maps each subclass. LoadGamesAndChallenges and OnRefreshPulled share the refresh
     * path, and OnLoadMoreCompleteGames and OnRetryLoadMore share the next-page path.
     */
    sealed class MyGamesEvent {
        /**
         * Sent for an ongoing slow-chess game, while OnCompletedGameClick and OnGameReviewClick
         * carry an item from the finished-games history.
         */
        data class OnGameClicked(val game: MyGamesState.GameItem) : MyGamesEvent()

        data class OnChallengeAcceptClicked(val challenge: MyGamesState.ChallengeItem) : MyGamesEvent()

        data class OnChallengeRejectClicked(val challenge: MyGamesState.ChallengeItem) : MyGamesEvent()

        data object OnRefreshPulled : MyGamesEvent()

        data object OnUpgradeModalCtaClicked : MyGamesEvent()

        data object OnRetry : MyGamesEvent()

        data object OnLoadMoreCompleteGames : MyGamesEvent()

        data object LoadGamesAndChallenges : MyGamesEvent()

        data object OnErrorDismissed : MyGamesEvent()

        data object OnGameReviewGateDismissed : MyGamesEvent()

        data object OnReviewUnavailableDismissed : MyGamesEvent()

        data object OnRetryLoadMore : MyGamesEvent()

        data class OnCompletedGameClick(val game: GameHistoryItem) : MyGamesEvent()

        data class OnGameReviewClick(val game: GameHistoryItem) : MyGamesEvent()
    }

    /**
     * Slow-chess data and history pages load independently, so each has its own loading flag.
     * error covers a failed slow-chess load or a failed first history page, while loadMoreError
     * covers only later pages.
     */
    data class MyGamesState(
        val challenges: List<ChallengeItem> = emptyList(),
        val currentGames: List<GameItem> = emptyList(),
        val onlineFriends: List<LccFriend> = emptyList(),
        val slowChessLoading: Boolean = true,
        val historyLoading: Boolean = true,
        val initialLoadDone: Boolean = false,
        val error: Boolean = false,
        val completedGames: List<GameHistoryItem> = emptyList(),
        val hasMoreCompletedGames: Boolean = false,
        val loadingMoreCompletedGames: Boolean = false,
        val loadMoreError: Boolean = false,
        val currentHistoryPage: Int = 0,
        val errorPopup: Boolean = false,
        val reviewRequestInProgress: Boolean = false,
        val gameReviewGate: Boolean = false,
        val reviewUnavailablePopup: Boolean = false,
        ) {
            /**
             * True only before either source has loaded and while nothing has failed. For example,
             * the defaults (false, false) give true, and a failed slow-chess load sets error and
             * ends it.
             */
            val isInitialLoading: Boolean
                get() = !initialLoadDone && !error

            /**
             * Computed from the raw SlowChessGameItem of each current game, so it follows every
             * change to currentGames.
             */
            val gamesToMoveCount: Int
                get() = countGamesToMove(currentGames.map { it.item })

            /**
             * Separates a refresh after content exists from the first load. For example,
             * initialLoadDone true with historyLoading true reports refreshing, while the same
             * flag before any load does not.
             */
            val isRefreshing: Boolean
                get() = initialLoadDone && (slowChessLoading || historyLoading)

            /**
             * isLoading is flipped around accept and reject calls, and onlineState is filled from
             * the friends list by updateOnlineStates.
             */
            data class ChallengeItem(
                val item: SlowChessChallengeItem,
                val isLoading: Boolean,
                val onlineState: PresenceStatus,
            )
            /**
             * Display values are computed once in mapCurrentGames, and item keeps the source game
             * for its id and for gamesToMoveCount.
             */
            data class GameItem(
                val playerInfo: PlayerInfo,
                val position: GenericVariant<*>,
                val flipBoard: Boolean,
                val remainingTime: RemainingTime?,
                val dimChessboard: Boolean,
                val item: SlowChessGameItem,
            )
        }

    /**
     * Both collectors run in viewModelScope, and each emission becomes its own intent, so friends
     * and games updates reach state independently.
     */
    override fun onCreated() {
        lccFriendsStore.states().onEach { friendsState ->
            onLccFriendsStateReceived(friendsState)
        }.launchIn(viewModelScope)

        // Loading only raises slowChessLoading and keeps the games and challenges already shown.
        // LoadState values other than these three are ignored.
        slowChessService.gamesFlow.onEach { result ->
            when (result) {
                is LoadState.Loaded -> onGamesAndChallengesLoaded(result.data)

                is LoadState.Loading -> intent {
                    reduce {
                        state.copy(slowChessLoading = true)
                    }
                }

                is LoadState.Error -> onGamesAndChallengesFailed(result.error)

                else -> Unit
            }
        }.launchIn(viewModelScope)
    }

    /**
     * The when is an expression, so every branch yields a value. Navigation branches return the
     * router's result directly, and the other branches return what intent returns, which makes the
     * return type Any.
     */
    override fun handleEvent(event: MyGamesEvent): Any = when (event) {
        is MyGamesEvent.OnGameClicked -> appRouter.showSlowChessFragment(event.game.item.id)
        is MyGamesEvent.OnChallengeAcceptClicked -> intent { acceptChallenge(event.challenge) }
        is MyGamesEvent.OnChallengeRejectClicked -> intent { rejectChallenge(event.challenge) }
        // The initial load and pull-to-refresh both run refresh, which reloads slow-chess data and
        // history page 1 together.
        MyGamesEvent.LoadGamesAndChallenges,
        MyGamesEvent.OnRefreshPulled -> intent { refresh() }
        MyGamesEvent.OnUpgradeModalCtaClicked -> intent {
            upgradeRouter.onUpgradeEvent(UpgradeEventData.GameReview)
        }
        // error is cleared only when slow-chess data next loads in onGamesAndChallengesLoaded.
        MyGamesEvent.OnRetry -> intent { refresh() }
        MyGamesEvent.OnErrorDismissed -> intent { reduce { state.copy(errorPopup = false) } }
        MyGamesEvent.OnGameReviewGateDismissed -> intent { reduce { state.copy(gameReviewGate = false) } }
        MyGamesEvent.OnReviewUnavailableDismissed -> intent { reduce { state.copy(reviewUnavailablePopup = false) } }
        MyGamesEvent.OnLoadMoreCompleteGames -> intent { loadNextHistoryPage() }
        MyGamesEvent.OnRetryLoadMore -> intent { loadNextHistoryPage() }
        is MyGamesEvent.OnCompletedGameClick -> {
            val item = event.game

            when (item.gameCategory) {
                FinishedGameCategory.SLOW_CHESS -> {
                    appRouter.showSlowChessFragment(item.id)
                }
                FinishedGameCategory.LIVE_CHESS -> {
                    appRouter.showLiveChessGameResult(finishedGameToLiveGameEndMapper.toFinishedLiveChessGame(item.item))
                }
                // The bot is found by matching the opponent code against Bot.entries. If no entry
                // matches, nothing opens. Missing moves become an empty string.
                FinishedGameCategory.ROBOT,
                FinishedGameCategory.PERSONALITY,
                FinishedGameCategory.ANIMAL -> {
                    val game = item.item
                    val bot = Bot.entries.firstOrNull { it.code == game.opponent.code }
                    val finishedBotGame = bot?.let {
                        FinishedBotGame(
                            game.id,
                            it,
                            when (game.playerColor) {
                                ColorItem.WHITE -> Color2.WHITE
                                ColorItem.BLACK -> Color2.BLACK
                            },
                            game.moves ?: "",
                            game.toGameResult(),
                        )
                    }
                    if (finishedBotGame != null) {
                        appRouter.showFinishedGame(finishedBotGame)
                    }
                }
                // Games in the OTHER category do nothing on click.
                FinishedGameCategory.OTHER -> Unit
            }
            Unit
        }
        is MyGamesEvent.OnGameReviewClick -> intent { reviewGame(event.game) }
    }

    /**
     * Stores the whole list and recomputes presence on the existing challenges, so a challenger
     * coming online updates without a reload.
     */
    private fun onLccFriendsStateReceived(friendsState: FriendsState) {
        intent {
            reduce {
                state.copy(
                    onlineFriends = friendsState.friends,
                    challenges = updateOnlineStates(state.challenges, friendsState.friends),
                )
            }
        }
    }

    /**
     * New challenges start as not loading with NONE presence, and then they are matched against
     * the last stored friends. Setting initialLoadDone and clearing error ends the initial spinner
     * and any error screen.
     */
    private fun onGamesAndChallengesLoaded(item: SlowChessGamesItem) {
        intent {
            reduce {
                state.copy(
                    challenges = updateOnlineStates(
                        item.challenges.map { MyGamesState.ChallengeItem(it, false, PresenceStatus.NONE) },
                        state.onlineFriends,
                    ),
                    currentGames = mapCurrentGames(item.currentGames),
                    slowChessLoading = false,
                    initialLoadDone = true,
                    error = false,
                )
            }
        }
    }

    /**
     * Marks the load as failed, while the games and challenges already in state stay as they were.
     */
    private fun onGamesAndChallengesFailed(error: Exception) {
        intent {
            reduce {
                state.copy(slowChessLoading = false, error = true)
            }
        }
    }

    /**
     * loadAllGames only triggers the service. Its result arrives through gamesFlow, which is
     * collected in onCreated. History is reset and page 1 is requested, which replaces the
     * completed list when it succeeds.
     */
    fun refresh() {
        slowChessService.loadAllGames()
        intent {
            reduce {
                state.copy(historyLoading = true, loadMoreError = false)
            }
        }
        loadHistoryPage(1)
    }

    /**
     * The next page is read from state inside the intent, so currentHistoryPage 2 requests page 3.
     * currentHistoryPage advances only on success, so a retry after a failure asks for the same
     * page again.
     */
    suspend fun Syntax<MyGamesState, *>.loadNextHistoryPage() {
        val page = state.currentHistoryPage + 1
        reduce {
            state.copy(loadingMoreCompletedGames = true, loadMoreError = false)
        }
        loadHistoryPage(page)
    }

    /**
     * Runs in viewModelScope outside any intent. Mapping happens inside runCatching, so an
     * exception while mapping counts as a failed page just like a network error.
     */
    private fun loadHistoryPage(page: Int) {
        viewModelScope.launch {
            runCatching { mapCompletedGames(service.getFinishedGamesPage(page).items) }
                .onSuccess { games ->
                    intent {
                        reduce {
                            // Page 1 replaces the list. Later pages append only unseen ids. For
                            // example, existing A, B plus a page holding B, C gives A, B, C.
                            val completedGames = if (page == 1) {
                                games
                            } else {
                                state.completedGames + filterNewGames(games, state.completedGames)
                            }
                            // hasMoreCompletedGames stays true while the last page had items, so
                            // paging ends after the first empty page.
                            state.copy(
                                completedGames = completedGames,
                                currentHistoryPage = page,
                                hasMoreCompletedGames = games.isNotEmpty(),
                                historyLoading = false,
                                loadingMoreCompletedGames = false,
                                initialLoadDone = true,
                            )
                        }
                    }
                }
                .onFailure {
                    // A failed page 1 shows the full error state. A failed later page only flags
                    // load-more. For example, page 3 failing sets loadMoreError true and error
                    // false.
                    intent {
                        reduce {
                            state.copy(
                                historyLoading = false,
                                loadingMoreCompletedGames = false,
                                loadMoreError = page > 1,
                                error = page == 1,
                            )
                        }
                    }
                }
        }
    }

    /**
     * isLoading is flipped before and after the request, so two toggles return the row to its
     * starting value. A failure shows errorPopup, and a success refreshes everything so the
     * accepted challenge moves into current games.
     */
    private suspend fun Syntax<MyGamesState, *>.acceptChallenge(challenge: MyGamesState.ChallengeItem) {
        val challengeId = challenge.item.id
        reduce { state.copy(challenges = toggleChallengeLoading(state.challenges, challengeId)) }
        val accepted = runCatching { slowChessService.requestGameId(SlowChessGameIdRequestItem(challengeId)) }.isSuccess
        reduce {
            state.copy(challenges = toggleChallengeLoading(state.challenges, challengeId), errorPopup = !accepted)
        }
        if (accepted) {
            refresh()
        }
    }

    /**
     * Same sequence as acceptChallenge, but it calls abandonGame. On success the rejected
     * challenge disappears after refresh.
     */
    private suspend fun Syntax<MyGamesState, *>.rejectChallenge(challenge: MyGamesState.ChallengeItem) {
        val challengeId = challenge.item.id
        reduce { state.copy(challenges = toggleChallengeLoading(state.challenges, challengeId)) }
        val rejected = runCatching { slowChessService.abandonGame(SlowChessGameIdRequestItem(challengeId)) }.isSuccess
        reduce {
            state.copy(challenges = toggleChallengeLoading(state.challenges, challengeId), errorPopup = !rejected)
        }
        if (rejected) {
            refresh()
        }
    }

    private suspend fun Syntax<MyGamesState, *>.reviewGame(game: GameHistoryItem) {
        // A game that cannot be reviewed shows the unavailable popup.
        val request = game.gameReviewRequest
        if (request == null) {
            reduce { state.copy(reviewUnavailablePopup = true) }
            return
        }
        // reviewRequestInProgress brackets the suspending eligibility check. The check is always
        // made with isFree = true.
        reduce { state.copy(reviewRequestInProgress = true) }
        val access = eligibilityService.canReviewGame(request.analysisSourceId, isFree = true)
        // BlockedAccess opens the upgrade gate and ErrorAccess shows the unavailable popup. Any
        // other result leaves both off.
        reduce {
            state.copy(
                reviewRequestInProgress = false,
                gameReviewGate = access == AccessPolicy.BlockedAccess,
                reviewUnavailablePopup = access == AccessPolicy.ErrorAccess,
            )
        }
        // The review is requested before the review screen is shown, with History as the origin.
        if (access == AccessPolicy.AllowedAccess) {
            gameReviewService.requestReview(request)
            gameReviewRouter.showGameReview(request, GameReviewOrigin.History)
        }
    }

    /**
     * Games with no usable opponent are dropped by mapNotNull. The opponent's color is the
     * opposite of the user's color, and the age of the game is bucketed into a plural string.
     */
    fun mapCompletedGames(games: List<FinishedGameItem>): List<GameHistoryItem> {
        return games.mapNotNull { item ->
            val opponent = when (item.category) {
                // Human games need both humanGameInfo and an opponent user. A missing chess title
                // becomes an empty string.
                FinishedGameCategory.SLOW_CHESS,
                FinishedGameCategory.LIVE_CHESS -> {
                    val user = item.opponent.user
                    if (item.humanGameInfo != null && user != null) {
                        Opponent(
                            user.username,
                            item.toAvatarSource(urlFixer),
                            item.opponent.rating,
                            when (item.playerColor) {
                                ColorItem.WHITE -> Color2.WHITE
                                ColorItem.BLACK -> Color2.BLACK
                            }.opposite(),
                            user.chessTitle?.name ?: "",
                        )
                    } else {
                        null
                    }
                }
                // Bot games need both an opponent code and a name, and they never carry a title.
                FinishedGameCategory.ROBOT,
                FinishedGameCategory.PERSONALITY,
                FinishedGameCategory.ANIMAL -> {
                    val name = item.opponent.name
                    if (item.opponent.code != null && name != null) {
                        Opponent(
                            name,
                            item.toAvatarSource(urlFixer),
                            item.opponent.rating,
                            when (item.playerColor) {
                                ColorItem.WHITE -> Color2.WHITE
                                ColorItem.BLACK -> Color2.BLACK
                            }.opposite(),
                            "",
                        )
                    } else {
                        null
                    }
                }
                // OTHER games have no opponent and are dropped from the history.
                FinishedGameCategory.OTHER -> null
            } ?: return@mapNotNull null

            // Seconds since the game ended, never negative
            val elapsed = (System.currentTimeMillis() / 1000 - item.finishDate).coerceAtLeast(0L)
            // The buckets are 30 days (2592000 s), a day, an hour and a minute, each rounded down.
            // For example, 90000 s gives 1 day and 59 s gives 0 minutes.
            val timeAgo = when {
                elapsed >= 2592000L -> {
                    val months = (elapsed / 2592000).toInt()
                    StringResource.ofPlural(R.plurals.x_months_ago, months, months)
                }
                elapsed >= 86400L -> {
                    val days = (elapsed / 86400).toInt()
                    StringResource.ofPlural(R.plurals.x_days_ago, days, days)
                }
                elapsed >= 3600L -> {
                    val hours = (elapsed / 3600).toInt()
                    StringResource.ofPlural(R.plurals.x_hours_ago, hours, hours)
                }
                else -> {
                    val minutes = (elapsed / 60).toInt()
                    StringResource.ofPlural(R.plurals.x_minutes_ago, minutes, minutes)
                }
            }
            // Time control is divided by 60, so 600 gives 10. The value is null when humanGameInfo
            // or its time control is missing.
            val minutes = item.humanGameInfo?.timeControl?.let { it / 60 }

            // The review request from the mapper may be null, and reviewGame turns that into the
            // unavailable popup.
            GameHistoryItem(
                item.id,
                opponent,
                item.category,
                item.result,
                timeAgo,
                minutes,
                item,
                finishedGameToReviewRequestMapper.toGameReviewRequest(item),
            )
        }
    }

    /**
     * Only rows with the given id are flipped. An unknown id returns an unchanged copy of the
     * list.
     */
    private fun toggleChallengeLoading(
        challenges: List<MyGamesState.ChallengeItem>,
        challengeId: String,
    ): List<MyGamesState.ChallengeItem> {
        return challenges.map {
            if (it.item.id == challengeId) it.copy(isLoading = !it.isLoading) else it
        }
    }

    /**
     * Challengers are matched to friends by username. A challenger who is not a friend, or a
     * friend without a status, gets NONE. With duplicate usernames, associateBy keeps the last
     * friend.
     */
    fun updateOnlineStates(
        challenges: List<MyGamesState.ChallengeItem>,
        friends: List<LccFriend>,
    ): List<MyGamesState.ChallengeItem> {
        val friendsByUsername = friends.associateBy { it.user.username }
        return challenges.map { challenge ->
            val onlineState = friendsByUsername[challenge.item.challenger.username]
                ?.status
                ?.toPresence()
                ?: PresenceStatus.NONE
            challenge.copy(onlineState = onlineState)
        }
    }

    // Keeps only the games that are not already in the list
    fun filterNewGames(games: List<GameHistoryItem>, existing: List<GameHistoryItem>): List<GameHistoryItem> {
        // Set lookup keeps the filter linear. Duplicates inside games itself are not removed.
        val existingIds = existing.mapTo(LinkedHashSet()) { it.id }
        return games.filter { it.id !in existingIds }
    }

    /**
     * The FEN is parsed with the Chess960 flag taken from gameType, and the remaining time comes
     * from the user's timeRemainingS.
     */
    fun mapCurrentGames(games: List<SlowChessGameItem>): List<MyGamesState.GameItem> {
        return games.map { item ->
            val me = item.playerData
            // Any usersColor other than WHITE selects whitePlayer as the opponent.
            val opponentRatings = if (me.usersColor == PlayerColor.WHITE) item.blackPlayer else item.whitePlayer
            // The opponent is the player of the other color. Missing moves give the position of
            // the FEN. The board is flipped when playing black and dimmed when it is not the
            // player's turn.
            MyGamesState.GameItem(
                playerInfoMapper.fromUserAndRatings(opponentRatings),
                parseFullFen(item.fen, item.gameType == GameType.CHESS_960).fromTcn(item.moveListTCN ?: ""),
                me.usersColor == PlayerColor.BLACK,
                remainingTimeOf(me.timeRemainingS),
                !me.isUsersTurn,
                item,
            )
        }
    }
}
