/*
 * Turns the lesson test screen's current state and one incoming event into the next state plus a
 * list of effects, without holding any mutable state between calls. A lesson starts from Idle on
 * OnCreate and moves to LoadingTopic with a LoadTopic effect. TopicLoaded then goes through
 * processMove, which builds a UserMove, FreeMove or CommentOnlyMove screen for the topic position
 * selected by the lesson's completion.nextPositionIndex. A played or demonstrated move becomes
 * MoveCommentary and emits RecordMove, and MoveRecorded stores the server's record in the state.
 * Continue then plays any response move and calls handleMoveRecord, which picks the next position,
 * the next topic, completion or an error. Audio and hint sub-states live in the screen metadata
 * and are switched by their own events, while errors lead to Error, whose retry reloads the lesson
 * through ReloadingLesson.
 */
package com.cydario.lessons.presentation.test

import com.dorvolio.chessboard.variants.standard.StandardPosition
import com.dorvolio.chessboard.RawMovePromotion
import com.dorvolio.chessboard.compengine.historyToNotation
import com.dorvolio.chessboard.compengine.parseMove
import com.dorvolio.chessboard.tcn.fromTcn
import com.dorvolio.chessboard.v2.ChessBoardState
import com.dorvolio.chessboard.variants.standard.parseFullFen
import com.dorvolio.chessboard.vm.movesinput.SideFilter
import com.dorvolio.chessboard.vm.movesinput.toHighlightSide
import com.dorvolio.entities.Color2
import com.cydario.R
import com.cydario.analytics.event.lessons.LessonCompleteEvent
import com.cydario.api.lesson.LessonCompletionStatus
import com.cydario.api.lesson.LessonDetailsItem
import com.cydario.api.lesson.LessonMoveItem
import com.cydario.api.lesson.LessonMoveRecordItem
import com.cydario.api.lesson.LessonMoveResult
import com.cydario.api.lesson.LessonMoveType
import com.cydario.api.lesson.LessonTopicItem
import com.cydario.chessboard.stepBack
import com.cydario.rewards.model.RewardsBalance
import com.cydario.utils.interfaces.UserProfile
import com.cydario.utils.noActions
import com.cydario.utils.lazyNone
import com.cydario.utils.withActionsVararg
import com.cydario.utils.withOptionalActions
import com.cydario.utils_ui.StringResource

import java.io.IOException
import java.util.Locale

/**
 * The only dependency is userDataStorage, which completedState reads for the pass percentage shown
 * on a failed lesson. Every other result is computed from the state and event passed to reduce, so
 * repeated calls with the same inputs give the same output apart from that value.
 */
internal class LessonReducer(private val userDataStorage: UserProfile) {

    /**
     * Each branch first checks that the current state is one the event applies to. If it is not,
     * the branch returns the current state with noActions, so late, duplicate or out-of-order
     * events (for example a TopicLoaded after the screen left LoadingTopic) are dropped instead of
     * corrupting the flow.
     */
    fun reduce(
            currentState: LessonsTestViewModel.State,
            event: LessonsTestViewModel.Event,
    ): Pair<LessonsTestViewModel.State, List<LessonsTestViewModel.Effect>> {
        when (event) {
            is LessonsTestViewModel.Event.OnCreate -> {
                // OnCreate only acts from Idle, so a second OnCreate arriving while a lesson is
                // already running keeps the existing state and board.
                if (currentState != LessonsTestViewModel.State.Idle) {
                    return currentState.noActions()
                }
                // The caller's soundEnabled flag is inverted into audioDisabledManually, which
                // later decides whether clips start Playing or Stopped in toHintType.
                val metadata = LessonsTestViewModel.ScreenMetadata(
                        lessonDetails = event.lessonDetails,
                        audioDisabledManually = !event.soundEnabled,
                )
                // A non-empty nextTopicId wins over the completion status: the topic is loaded
                // even if the status reads finished. A null or empty id falls through to the two
                // checks below.
                val nextId = event.lessonDetails.completion.nextTopicId
                if (nextId != null && nextId.isNotEmpty()) {
                    return LessonsTestViewModel.State.LoadingTopic(metadata).withActionsVararg(
                            LessonsTestViewModel.Effect.LoadTopic(event.lessonDetails.completion.nextTopicId!!)
                    )
                }
                // Reached only when there is no topic to load. A finished status opens the
                // completion screen with the stored score, and rewardsBalance is null because no
                // move was recorded in this session.
                if (event.lessonDetails.completion.status.isFinished()) {
                    return LessonsTestViewModel.State.LessonComplete(
                            metadata = metadata.completedState(),
                            score = event.lessonDetails.completion.score,
                            rewardsBalance = null,
                    ).noActions()
                }
                // With neither a topic to load nor a finished status the lesson cannot continue,
                // so the screen shows Error, and OnRetryClick reloads the lesson from it through
                // resumeState.
                return LessonsTestViewModel.State.Error(metadata = metadata).noActions()
            }

            is LessonsTestViewModel.Event.TopicLoaded -> {
                // Only a pending load accepts the topic. processMove picks the position at
                // completion.nextPositionIndex, or index 0 when that is null, and builds the
                // screen for it.
                if (currentState is LessonsTestViewModel.State.LoadingTopic) {
                    return event.topic.processMove(currentState.metadata)
                }
                return currentState.noActions()
            }

            is LessonsTestViewModel.Event.OnBoardSettled -> {
                // Board changes count only while waiting for the user's move. In other states the
                // board is disabled or already showing commentary, so a settled board event is
                // ignored.
                if (currentState !is LessonsTestViewModel.State.TopicState.UserMove) {
                    return currentState.noActions()
                }
                val newState = event.newState
                val oldPos = currentState.metadata.state
                // Only react when the new board state is one move ahead of the current one
                if (newState.latestPosition.history.lastOrNull()?.positionCopy != oldPos.displayedPosition) {
                    return currentState.noActions()
                }
                val lastMove = event.newState.latestPosition.history.last()
                // For promotion moves, the notation becomes the first four characters,
                // "=", and the last character uppercased, e.g. "e7e8q" -> "e7e8=Q", so it can
                // match the topic's move strings.
                val notation = lastMove.historyToNotation().let {
                    if (lastMove.moveCopy is RawMovePromotion) {
                        "${it.take(4)}=${it.last().toString().uppercase()}"
                    } else {
                        it
                    }
                }
                // The index comes from the lesson's completion record and not from a local
                // counter, so the server's nextPositionIndex decides which position's moves are
                // accepted. It must be a valid index into topic.positions, or the lookup throws.
                val topicPosition = currentState.topic.positions[currentState.metadata.lessonDetails.getCurrentMoveIndex()]
                // Matching is exact string equality against the promotion-adjusted notation. Any
                // move not listed for the position becomes a synthetic WRONG item that carries the
                // position's standard wrong-move commentary and audio, with the remaining fields
                // empty or null.
                val expectedMove = topicPosition.moves.find { move ->
                    move.move == notation
                } ?: LessonMoveItem(
                        "",
                        "",
                        topicPosition.standardWrongMoveCommentary,
                        null,
                        null,
                        LessonMoveResult.WRONG,
                        "",
                        topicPosition.standardWrongMoveCommentaryAudio,
                        null,
                )
                // The board is locked until the user continues or retries, and the comment is
                // cleared here and then set by move type below. For audio, the response commentary
                // clip takes priority and the move's own clip is the fallback when that is null;
                // both still respect the manual mute flag.
                val metadata = currentState.metadata.copy(
                        state = event.newState,
                        chessboardEnabled = false,
                        comment = StringResource.ofText(""),
                        description = StringResource.ofText(expectedMove.moveCommentary.orEmpty()),
                        audioState = expectedMove.let { it.responseMoveCommentaryAudio ?: it.moveCommentaryAudio }.toHintType(currentState.metadata.audioDisabledManually),
                ).let {
                    // The when is exhaustive over LessonMoveResult. DEFAULT and ALTERNATE both use
                    // the correct icon but have different captions, and WRONG uses the wrong icon
                    // with try-again text. Continue and Retry visibility is set later, when
                    // MoveRecorded calls withMoveResult.
                    when (expectedMove.moveType) {
                        LessonMoveResult.DEFAULT -> {
                            it.copy(
                                    commentIconRes = R.drawable.ic_correct,
                                    comment = StringResource.ofId(R.string.correct_ex),
                            )
                        }
                        LessonMoveResult.ALTERNATE -> {
                            it.copy(
                                    commentIconRes = R.drawable.ic_correct,
                                    comment = StringResource.ofId(R.string.good_move_e),
                            )
                        }

                        LessonMoveResult.WRONG -> {
                            it.copy(
                                    commentIconRes = R.drawable.ic_wrong,
                                    comment = StringResource.ofId(R.string.try_again_e),
                            )
                        }
                    }
                }
                // The played notation is recorded even when wrong. moveRecorded stays false
                // until MoveRecorded arrives.
                return LessonsTestViewModel.State.TopicState.MoveCommentary(
                        metadata = metadata,
                        topic = currentState.topic,
                        move = expectedMove,
                        moveRecorded = false,
                        moveRecord = null,
                ).withActionsVararg(
                        LessonsTestViewModel.Effect.RecordMove(
                                topicPosition.id,
                                notation,
                                currentState.metadata.lessonDetails.lesson.id,
                                currentState.topic.isLastPosition(currentState.metadata),
                        )
                )
            }

            is LessonsTestViewModel.Event.MoveRecorded -> {
                // The server record is stored in whichever topic state issued the RecordMove. Any
                // other state, such as one reached by back navigation or an error, is left
                // unchanged, although the analytics check below still runs.
                val newState = when (currentState) {
                    is LessonsTestViewModel.State.TopicState.MoveCommentary -> {
                        // MoveCommentary also sets moveRecorded. resumeState checks this flag
                        // before Retry rebuilds the position, and the response step uses it to
                        // decide whether Continue is shown.
                        currentState.copy(
                                metadata = currentState.metadata.withMoveResult(currentState.move.moveType, event.rewardsBalance),
                                moveRecorded = true,
                                moveRecord = event.moveRecord,
                        )
                    }

                    is LessonsTestViewModel.State.TopicState.ResponseMove -> {
                        // ResponseMove has no moveRecorded flag. Holding a non-null moveRecord is
                        // what lets Continue advance from it, and withMoveResult reveals the
                        // Continue or Retry button once the record arrives.
                        currentState.copy(
                                metadata = currentState.metadata.withMoveResult(currentState.move.moveType, event.rewardsBalance),
                                moveRecord = event.moveRecord,
                        )
                    }

                    is LessonsTestViewModel.State.TopicState.CommentOnlyMove -> {
                        // Comment-only positions have no graded move, so their result is treated
                        // as DEFAULT: Continue is shown and Retry is hidden.
                        currentState.copy(
                                metadata = currentState.metadata.withMoveResult(LessonMoveResult.DEFAULT, event.rewardsBalance),
                                moveRecord = event.moveRecord,
                        )
                    }

                    else -> currentState
                }
                // Completion depends only on the record, so the completion event is tracked even
                // when the state did not take the record.
                return newState.withOptionalActions(event.moveRecord.completion.status.isFinished()) {
                    // Lesson name, id and level come from the state before this event. The passed
                    // flag is true only for PASSED, so any other finished status is reported as
                    // not passed.
                    val lesson = currentState.metadata.lessonDetails.lesson
                    listOf(
                        LessonsTestViewModel.Effect.TrackAnalyticsEvent(
                            LessonCompleteEvent(
                                lesson.level.number,
                                event.moveRecord.completion.score,
                                lesson.name,
                                lesson.id,
                                lesson.level.piece.piece,
                                event.moveRecord.completion.status == LessonCompletionStatus.PASSED,
                            )
                        )
                    )
                }
            }

            // Continue means something different in each state: play the demonstrated move
            // (FreeMove), play the opponent's response (MoveCommentary), advance using the stored
            // record, or leave a completed lesson. Any other state ignores the click.
            LessonsTestViewModel.Event.OnContinueClick -> {
                when (currentState) {
                    is LessonsTestViewModel.State.TopicState.FreeMove -> {
                        val metadata = currentState.metadata
                        val topicPosition = currentState.topic.positions[metadata.lessonDetails.getCurrentMoveIndex()]
                        // first throws NoSuchElementException when the position has no DEFAULT
                        // move, so every FREE_MOVE position must list one.
                        val defaultMove = topicPosition.moves.first { it.moveType == LessonMoveResult.DEFAULT }
                        val noResponseMove = defaultMove.shortResponseMove.isNullOrEmpty()
                        // The cast assumes a standard chess position, and any other position type
                        // throws ClassCastException. The same assumption is made for the response
                        // move below.
                        val position = metadata.state.latestPosition as StandardPosition
                        // The board advances by applying defaultMove.movePiotr to the position
                        // through fromTcn, and a new ChessBoardState wraps the result.
                        val movedMetadata = metadata.copy(
                                state = ChessBoardState(position.fromTcn(defaultMove.movePiotr)),
                        )
                        // Continue stays visible only when a response move follows, so the next
                        // click can play it. Without a response, the screen waits for
                        // MoveRecorded, where withMoveResult shows Continue for the DEFAULT move.
                        val newMetadata = movedMetadata.copy(
                                commentIconRes = 0,
                                comment = StringResource.ofText(currentState.topic.name),
                                description = StringResource.ofText(defaultMove.moveCommentary.orEmpty()),
                                continueButtonVisible = !noResponseMove,
                                audioState = defaultMove.let { it.responseMoveCommentaryAudio ?: it.moveCommentaryAudio }.toHintType(currentState.metadata.audioDisabledManually),
                        )
                        // This sends the same RecordMove as a played move, but with the DEFAULT
                        // move's notation, because the user did not play a move on this position
                        // type.
                        return LessonsTestViewModel.State.TopicState.MoveCommentary(
                                metadata = newMetadata,
                                topic = currentState.topic,
                                move = defaultMove,
                                moveRecorded = false,
                                moveRecord = null,
                        ).withActionsVararg(
                                LessonsTestViewModel.Effect.RecordMove(
                                        topicPosition.id,
                                        defaultMove.move,
                                        currentState.metadata.lessonDetails.lesson.id,
                                        currentState.topic.isLastPosition(currentState.metadata),
                                )
                        )
                    }

                    is LessonsTestViewModel.State.TopicState.MoveCommentary -> {
                        val metadata = currentState.metadata
                        val move = currentState.move
                        // The response move is applied to the board only when one exists.
                        // Otherwise the metadata is passed on unchanged and the board stays on the
                        // user's move.
                        val metadataAfterResponse = if (!move.shortResponseMove.isNullOrEmpty()) {
                            val position = metadata.state.latestPosition as StandardPosition
                            var responseMove = move.shortResponseMove!!
                            // Promotion notation is converted back into parser input: for example,
                            // "e7e8=Q" becomes "e7e8q". This reverses the conversion done in
                            // OnBoardSettled.
                            if (responseMove.contains("=")) {
                                responseMove = responseMove.replace("=", "").lowercase(Locale.ENGLISH)
                            }
                            // The !! requires the stored response string to parse in this
                            // position, or a NullPointerException is thrown. The move is applied
                            // for position.player, the side to move after the user's move.
                            val rawMove = position.parseMove(responseMove, false)!!
                            metadata.copy(
                                    state = ChessBoardState(position.applyMove(rawMove, position.player).position),
                            )
                        } else {
                            metadata
                        }
                        // Both boards are lazy, so the next position's FEN is parsed only if
                        // skipResponse reaches the board comparison. That comparison runs only
                        // after the index check before it has passed, which keeps index + 1 within
                        // positions.
                        val responseBoard by lazyNone { metadataAfterResponse.state.latestPosition.board }
                        val nextPositionBoard by lazyNone {
                            parseFullFen(
                                    currentState.topic.positions[metadata.lessonDetails.getCurrentMoveIndex() + 1].fen,
                                    false,
                            ).board
                        }
                        val responseMove = move.shortResponseMove
                        if (responseMove != null && responseMove.isNotEmpty()) {
                            // A silent response move that already leads to the next position needs no extra step
                            val skipResponse = move.responseMoveCommentary.isNullOrEmpty() &&
                                    metadata.lessonDetails.getCurrentMoveIndex() < currentState.topic.positions.size - 1 &&
                                    responseBoard == nextPositionBoard
                            // When the response is not skipped, a ResponseMove screen shows the
                            // response commentary and audio. Continue appears at once only if
                            // MoveRecorded has already arrived; otherwise a later MoveRecorded
                            // sets the buttons through withMoveResult.
                            if (!skipResponse) {
                                val newMetadata = metadataAfterResponse.copy(
                                        commentIconRes = 0,
                                        comment = StringResource.ofText(currentState.topic.name),
                                        description = StringResource.ofText(move.responseMoveCommentary.orEmpty()),
                                        continueButtonVisible = currentState.moveRecorded,
                                        audioState = move.responseMoveCommentaryAudio.toHintType(metadataAfterResponse.audioDisabledManually),
                                )
                                // This step emits no effects. A record that is already present is
                                // carried into ResponseMove so the next Continue can advance.
                                return LessonsTestViewModel.State.TopicState.ResponseMove(
                                        metadata = newMetadata,
                                        topic = currentState.topic,
                                        move = move,
                                        moveRecord = currentState.moveRecord,
                                ).noActions()
                            }
                        }
                        // With no response step, either because there is none or because it was
                        // skipped, the screen advances now if the record has arrived. The metadata
                        // passed on includes any response already applied to the board.
                        val moveRecord = currentState.moveRecord
                        if (moveRecord != null) {
                            return handleMoveRecord(
                                    currentState.copy(metadata = metadataAfterResponse),
                                    moveRecord,
                                    currentState.metadata.rewardsBalance,
                            )
                        }
                        // The record has not returned yet, so Continue does nothing. Any Continue
                        // button still visible here does not advance until MoveRecorded has stored
                        // the record.
                        return currentState.noActions()
                    }

                    is LessonsTestViewModel.State.TopicState.ResponseMove -> {
                        val moveRecord = currentState.moveRecord
                        if (moveRecord != null) {
                            // Any response move was already applied when this state was created,
                            // so only the stored record is needed to advance.
                            return handleMoveRecord(currentState, moveRecord, currentState.metadata.rewardsBalance)
                        }
                        return currentState.noActions()
                    }

                    is LessonsTestViewModel.State.TopicState.CommentOnlyMove -> {
                        val moveRecord = currentState.moveRecord
                        if (moveRecord != null) {
                            // Comment-only positions record their placeholder move when created,
                            // so the stored record alone decides the next screen.
                            return handleMoveRecord(currentState, moveRecord, currentState.metadata.rewardsBalance)
                        }
                        return currentState.noActions()
                    }

                    is LessonsTestViewModel.State.LessonComplete -> {
                        // Continue on the completion screen leaves the lesson and keeps the state
                        // unchanged.
                        return currentState.withActionsVararg(LessonsTestViewModel.Effect.NavigateHome)
                    }

                    else -> return currentState.noActions()
                }
            }

            // Retry advances a recorded commentary, and reloads the lesson from an Error.
            LessonsTestViewModel.Event.OnRetryClick -> return resumeState(currentState)

            // Both back events navigate home from any state, including loading and error states,
            // and leave the state as it is.
            LessonsTestViewModel.Event.OnLessonBackClick,
            LessonsTestViewModel.Event.OnBackPressed -> return currentState.withActionsVararg(LessonsTestViewModel.Effect.NavigateHome)

            is LessonsTestViewModel.Event.OnError -> {
                // An IOException selects the connection message and any other exception the
                // generic retry message. errorState keeps the current state's board and lesson
                // data behind the error.
                return errorState(
                        currentState,
                        if (event.exception is IOException) {
                            StringResource.ofId(R.string.network_error_check_connection)
                        } else {
                            StringResource.ofId(R.string.network_error_please_try_again)
                        }
                ).noActions()
            }

            is LessonsTestViewModel.Event.LessonReloaded -> {
                // A reload result is accepted only while ReloadingLesson. The same three-way
                // choice as OnCreate follows, but the board and the mute preference are carried
                // over from the current metadata.
                if (currentState !is LessonsTestViewModel.State.ReloadingLesson) {
                    return currentState.noActions()
                }
                val nextId = event.lessonDetails.completion.nextTopicId
                if (nextId != null && nextId.isNotEmpty()) {
                    val metadata = LessonsTestViewModel.ScreenMetadata(
                            lessonDetails = event.lessonDetails,
                            state = currentState.metadata.state,
                            audioDisabledManually = currentState.metadata.audioDisabledManually,
                    )
                    return LessonsTestViewModel.State.LoadingTopic(metadata).withActionsVararg(
                            LessonsTestViewModel.Effect.LoadTopic(event.lessonDetails.completion.nextTopicId!!)
                    )
                }
                if (event.lessonDetails.completion.status.isFinished()) {
                    // A completed lesson gets fresh metadata, so neither the board nor the mute
                    // flag is kept in this branch.
                    val metadata = LessonsTestViewModel.ScreenMetadata(lessonDetails = event.lessonDetails).completedState()
                    return LessonsTestViewModel.State.LessonComplete(
                            metadata = metadata,
                            score = event.lessonDetails.completion.score,
                            rewardsBalance = null,
                    ).noActions()
                }
                val metadata = LessonsTestViewModel.ScreenMetadata(
                        lessonDetails = event.lessonDetails,
                        state = currentState.metadata.state,
                        audioDisabledManually = currentState.metadata.audioDisabledManually,
                )
                return LessonsTestViewModel.State.Error(metadata = metadata).noActions()
            }

            is LessonsTestViewModel.Event.OnAudioClick -> {
                // Audio toggling applies only on topic screens. When no clip exists (Unavailable),
                // there is nothing to toggle.
                if (currentState !is LessonsTestViewModel.State.TopicState) {
                    return currentState.noActions()
                }
                val metadata = currentState.metadata
                val audio = metadata.audioState
                if (audio == LessonsTestViewModel.AudioState.Unavailable) {
                    return currentState.noActions()
                }
                // Playing becomes Stopped with shouldResume false, so a later OnStart does not
                // restart a clip the user stopped. Stopped becomes Playing with the same url. The
                // Unavailable branch only satisfies exhaustiveness, because that case already
                // returned above.
                val newAudio = when (audio) {
                    is LessonsTestViewModel.AudioState.Playing -> LessonsTestViewModel.AudioState.Stopped(audio.url, false)
                    is LessonsTestViewModel.AudioState.Stopped -> LessonsTestViewModel.AudioState.Playing(audio.url)
                    LessonsTestViewModel.AudioState.Unavailable -> audio
                }
                // audioDisabledManually becomes true when playback is stopped and false when it
                // starts. toHintType treats it as isMuted, so after the user stops audio, later
                // clips start Stopped instead of Playing.
                return currentState.withMetadata(
                        metadata.copy(
                                audioDisabledManually = metadata.audioState is LessonsTestViewModel.AudioState.Playing,
                                audioState = newAudio,
                        )
                ).withOptionalActions(newAudio is LessonsTestViewModel.AudioState.Playing && event.volumeMinimal) {
                    // When the user starts playback while the volume is reported as minimal, an
                    // IncreaseVolume effect is also emitted. Stopping playback never emits it.
                    listOf(LessonsTestViewModel.Effect.VolumeEffect.IncreaseVolume)
                }
            }

            LessonsTestViewModel.Event.OnAudioFinished -> {
                // Only a clip that is still Playing is changed. A clip the user already stopped
                // keeps its state.
                if (currentState is LessonsTestViewModel.State.TopicState) {
                    val audio = currentState.metadata.audioState
                    if (audio is LessonsTestViewModel.AudioState.Playing) {
                        // A finished clip becomes Stopped but not paused, so OnStart will
                        // not restart it.
                        return currentState.withMetadata(
                                currentState.metadata.copy(
                                        audioState = LessonsTestViewModel.AudioState.Stopped(audio.url, false)
                                )
                        ).noActions()
                    }
                }
                return currentState.noActions()
            }

            LessonsTestViewModel.Event.OnStart -> {
                if (currentState is LessonsTestViewModel.State.TopicState) {
                    val audio = currentState.metadata.audioState
                    // Only clips paused by OnStop resume; stopped or finished ones stay
                    // stopped.
                    if (audio is LessonsTestViewModel.AudioState.Stopped && audio.shouldResume) {
                        return currentState.withMetadata(
                                currentState.metadata.copy(
                                        audioState = LessonsTestViewModel.AudioState.Playing(audio.url)
                                )
                        ).noActions()
                    }
                }
                return currentState.noActions()
            }

            // OnStop pauses a playing clip with shouldResume true, which is the only case OnStart
            // resumes. A stop/start pair therefore restores a clip that was playing and leaves
            // stopped clips alone.
            LessonsTestViewModel.Event.OnStop -> {
                if (currentState is LessonsTestViewModel.State.TopicState) {
                    val audio = currentState.metadata.audioState
                    if (audio is LessonsTestViewModel.AudioState.Playing) {
                        return currentState.withMetadata(
                                currentState.metadata.copy(
                                        audioState = LessonsTestViewModel.AudioState.Stopped(audio.url, true)
                                )
                        ).noActions()
                    }
                }
                return currentState.noActions()
            }

            // For a user move, Available goes to DeductionConfirmation without showing the hint
            // yet. Closed, which is reached only from Displayed through OnHintClosed, reopens
            // directly as Displayed with the hint's audio and no new RecordHint. Displayed,
            // DeductionConfirmation and Unavailable are left unchanged.
            LessonsTestViewModel.Event.OnHintClick -> {
                if (currentState is LessonsTestViewModel.State.TopicState.UserMove) {
                    return when (val hint = currentState.hintState) {
                        is LessonsTestViewModel.HintState.Available -> {
                            currentState.copy(hintState = LessonsTestViewModel.HintState.DeductionConfirmation(hint.hint))
                        }

                        is LessonsTestViewModel.HintState.Closed -> {
                            currentState.copy(
                                    metadata = currentState.metadata.copy(
                                            audioState = hint.hint.hintAudio.toHintType(currentState.metadata.audioDisabledManually),
                                    ),
                                    hintState = LessonsTestViewModel.HintState.Displayed(hint.hint),
                            )
                        }

                        else -> currentState
                    }.noActions()
                }
                return currentState.noActions()
            }

            // Accepting the confirmation shows the hint and switches audio to the hint clip, muted
            // according to audioDisabledManually. It also emits RecordHint for the hint's position
            // id, and this is the only path that emits RecordHint.
            LessonsTestViewModel.Event.OnHintDeductionAccepted -> {
                if (currentState is LessonsTestViewModel.State.TopicState.UserMove) {
                    val hintState = currentState.hintState
                    if (hintState is LessonsTestViewModel.HintState.DeductionConfirmation) {
                        val hint = hintState.hint
                        return currentState.copy(
                                metadata = currentState.metadata.copy(
                                        audioState = hint.hintAudio.toHintType(currentState.metadata.audioDisabledManually),
                                ),
                                hintState = LessonsTestViewModel.HintState.Displayed(hint),
                        ).withActionsVararg(LessonsTestViewModel.Effect.RecordHint(hint.positionId))
                    }
                }
                return currentState.noActions()
            }

            // Declining returns to Available with the same hint, so the next hint click asks for
            // confirmation again.
            LessonsTestViewModel.Event.OnHintDeductionClosed -> {
                if (currentState is LessonsTestViewModel.State.TopicState.UserMove) {
                    val hintState = currentState.hintState
                    if (hintState is LessonsTestViewModel.HintState.DeductionConfirmation) {
                        return currentState.copy(
                                hintState = LessonsTestViewModel.HintState.Available(hintState.hint),
                        ).noActions()
                    }
                }
                return currentState.noActions()
            }

            // Closing a displayed hint switches audio back to the position's lesson clip. Passing
            // isMuted true always makes it Stopped, so the clip does not replay on its own, and
            // the hint becomes Closed so it can be reopened without confirmation.
            LessonsTestViewModel.Event.OnHintClosed -> {
                if (currentState is LessonsTestViewModel.State.TopicState.UserMove) {
                    val hintState = currentState.hintState
                    if (hintState is LessonsTestViewModel.HintState.Displayed) {
                        val hint = hintState.hint
                        return currentState.copy(
                                metadata = currentState.metadata.copy(
                                        audioState = hint.lessonAudio.toHintType(true),
                                ),
                                hintState = LessonsTestViewModel.HintState.Closed(hint),
                        ).noActions()
                    }
                }
                return currentState.noActions()
            }
        }
    }

    /**
     * Retry acts in only two states. A recorded MoveCommentary rebuilds its topic position, and an
     * Error starts a lesson reload. Every other state, including a MoveCommentary whose record has
     * not arrived, is returned unchanged.
     */
    private fun resumeState(h: LessonsTestViewModel.State): Pair<LessonsTestViewModel.State, List<LessonsTestViewModel.Effect>> {
        return when {
            h is LessonsTestViewModel.State.TopicState.MoveCommentary -> {
                if (h.moveRecorded) {
                    // MoveRecorded does not change metadata.lessonDetails, so processMove reads
                    // the same nextPositionIndex and rebuilds the same position. For example,
                    // after a wrong move, processMove finds the board one move past the start and
                    // steps it back.
                    h.topic.processMove(h.metadata)
                } else {
                    h.noActions()
                }
            }

            h is LessonsTestViewModel.State.Error -> {
                // Clears the error caption and hides Retry while the reload runs. The description
                // and board are kept until LessonReloaded replaces the screen.
                val metadata = h.metadata.copy(
                        commentIconRes = 0,
                        comment = StringResource.ofText(""),
                        retryButtonVisible = false,
                )
                LessonsTestViewModel.State.ReloadingLesson(
                        metadata = metadata
                ).withActionsVararg(
                        LessonsTestViewModel.Effect.ReloadLesson(h.metadata.lessonDetails.lesson.id)
                )
            }

            else -> h.noActions()
        }
    }

    /**
     * Builds the screen for the topic position at the current index. A new ScreenMetadata keeps
     * only the lesson details, the board, the mute flag and values derived from the position;
     * every other field takes its constructor default, so buttons, rewards and captions from the
     * previous screen are dropped.
     */
    private fun LessonTopicItem.processMove(
            metadata: LessonsTestViewModel.ScreenMetadata
    ): Pair<LessonsTestViewModel.State, List<LessonsTestViewModel.Effect>> {
        with(positions[metadata.lessonDetails.getCurrentMoveIndex()]) {
            val initialPosition = parseFullFen(fen, false)
            // userToMove sets both the highlighted side and the board orientation, and the board
            // is flipped only when the user plays black.
            val color = Color2.Companion.fromInt(userToMove)
            val side = color.toHighlightSide()
            var boardState = metadata.state
            val historySize = boardState.latestPosition.history.size
            // The board is kept when it already matches the FEN board, for example after a
            // response move that reached this position. Only the piece layout is compared, not the
            // side to move or the history.
            if (boardState.latestPosition.board != initialPosition.board) {
                // Reuse the previous position when the board is one move past the topic's start
                boardState = if (historySize > 0 && boardState.stepBack().displayedPosition.board == initialPosition.board) {
                    ChessBoardState(boardState.stepBack().displayedPosition)
                } else {
                    ChessBoardState(initialPosition)
                }
            }

            val scoreState = LessonsTestViewModel.ScreenMetadata(
                    lessonDetails = metadata.lessonDetails,
                    state = boardState,
                    lessonProgress = metadata.lessonDetails.completion.progress,
                    color = color,
                    side = side,
                    isBoardFlipped = side == SideFilter.BLACK,
                    hintedSquares = hyperPosition,
                    audioDisabledManually = metadata.audioDisabledManually,
            )

            // The when is exhaustive over the three LessonMoveType values, and only
            // COMMENT_ONLY_MOVE emits an effect immediately.
            return when (type) {
                // STANDARD_MOVE is the only type that enables the board, and it then waits for
                // OnBoardSettled. The icon shows which colour the user plays.
                LessonMoveType.STANDARD_MOVE -> LessonsTestViewModel.State.TopicState.UserMove(
                        metadata = scoreState.copy(
                                commentIconRes = when (scoreState.color) {
                                    Color2.WHITE -> R.drawable.ic_white_move
                                    Color2.BLACK -> R.drawable.ic_black_move
                                },
                                comment = StringResource.ofId(R.string.your_move),
                                description = StringResource.ofText(about.orEmpty()),
                                chessboardEnabled = true,
                                audioState = aboutAudio.toHintType(scoreState.audioDisabledManually),
                        ),
                        topic = this@processMove,
                        hintState = if (!advice1.isNullOrEmpty()) {
                            // A hint is offered only when advice1 is non-empty. The HintMetadata
                            // stores the position id, the advice text, its audio and the
                            // position's aboutAudio together, so the hint events can switch
                            // between the two clips.
                            LessonsTestViewModel.HintState.Available(
                                    LessonsTestViewModel.HintMetadata(
                                            id,
                                            advice1,
                                            advice1Audio,
                                            aboutAudio,
                                    )
                            )
                        } else {
                            LessonsTestViewModel.HintState.Unavailable
                        }
                ).noActions()

                // FREE_MOVE does not enable the board here and shows Continue at once.
                // OnContinueClick then plays the DEFAULT move itself.
                LessonMoveType.FREE_MOVE -> LessonsTestViewModel.State.TopicState.FreeMove(
                        topic = this@processMove,
                        metadata = scoreState.copy(
                                comment = StringResource.ofText(name),
                                description = StringResource.ofText(about.orEmpty()),
                                continueButtonVisible = true,
                                audioState = aboutAudio.toHintType(scoreState.audioDisabledManually),
                        ),
                ).noActions()

                // COMMENT_ONLY_MOVE records a fixed placeholder move string immediately, so no
                // user input is needed. Continue appears once MoveRecorded applies a DEFAULT
                // result.
                LessonMoveType.COMMENT_ONLY_MOVE -> LessonsTestViewModel.State.TopicState.CommentOnlyMove(
                        metadata = scoreState.copy(
                                comment = StringResource.ofText(name),
                                description = StringResource.ofText(about.orEmpty()),
                                audioState = aboutAudio.toHintType(scoreState.audioDisabledManually),
                        ),
                        topic = this@processMove,
                        moveRecord = null,
                ).withActionsVararg(
                        LessonsTestViewModel.Effect.RecordMove(
                                id,
                                "comment-only-move",
                                this@processMove.lessonId,
                                this@processMove.isLastPosition(scoreState),
                        )
                )
            }
        }
    }

    /**
     * The last topic is any topicNumber at or past the lesson's topicCount. positions must be
     * non-empty for last().
     */
    private fun LessonTopicItem.isLastPosition(metadata: LessonsTestViewModel.ScreenMetadata): Boolean {
        val isLastTopic = topicNumber >= metadata.lessonDetails.lesson.topicCount
        // For example, with topicCount 5 and topicNumber 5, the result is true only at the
        // position equal to the topic's last one. Any lower topicNumber always gives false.
        val isLastPositionInTopic = positions.last() == this.positions[metadata.lessonDetails.getCurrentMoveIndex()]
        return isLastTopic && isLastPositionInTopic
    }

    /**
     * Continue and Retry are never both shown: WRONG shows only Retry, and DEFAULT and ALTERNATE
     * show only Continue. rewardsBalance is always replaced, including with null.
     */
    private fun LessonsTestViewModel.ScreenMetadata.withMoveResult(
            result: LessonMoveResult,
            rewardsBalance: RewardsBalance?,
    ): LessonsTestViewModel.ScreenMetadata = copy(
            continueButtonVisible = result != LessonMoveResult.WRONG,
            retryButtonVisible = result == LessonMoveResult.WRONG,
            rewardsBalance = rewardsBalance,
    )

    /**
     * Advances after a recorded move in priority order: finished lesson, next position in this
     * topic, next topic, otherwise error. The record's completion overwrites the lesson's, so
     * getCurrentMoveIndex then points at the position the server returned.
     */
    private fun handleMoveRecord(
            state: LessonsTestViewModel.State.TopicState,
            moveRecord: LessonMoveRecordItem,
            rewardsBalance: RewardsBalance?,
    ): Pair<LessonsTestViewModel.State, List<LessonsTestViewModel.Effect>> {
        val metadata = state.metadata.copy(
                lessonDetails = state.metadata.lessonDetails.copy(completion = moveRecord.completion),
        )
        val completion = moveRecord.completion
        if (completion.status.isFinished()) {
            return LessonsTestViewModel.State.LessonComplete(
                    metadata = metadata.completedState(),
                    score = moveRecord.completion.score,
                    rewardsBalance = rewardsBalance,
            ).noActions()
        }
        // Only a positive index continues within the current topic. Null or 0 falls through to the
        // next-topic check.
        val nextMoveIndex = completion.nextPositionIndex
        if (nextMoveIndex != null && nextMoveIndex > 0) {
            return state.topic.processMove(metadata)
        }
        if (!completion.nextTopicId.isNullOrEmpty()) {
            // Continue and audio are turned off until TopicLoaded arrives, and processMove then
            // rebuilds the metadata.
            val loadingMetadata = metadata.copy(
                    continueButtonVisible = false,
                    audioState = LessonsTestViewModel.AudioState.Unavailable,
            )
            return LessonsTestViewModel.State.LoadingTopic(loadingMetadata).withActionsVararg(
                    LessonsTestViewModel.Effect.LoadTopic(completion.nextTopicId!!)
            )
        }
        // With no finished status, no later position and no next topic, the screen shows Error
        // with an empty description and Retry, and Retry then reloads the lesson.
        return errorState(state, StringResource.ofText("")).noActions()
    }

    /**
     * Keeps the board and lesson data of whatever state it is given and replaces only the caption,
     * the buttons and the audio. Retry is the only button left visible.
     */
    private fun errorState(
        h: LessonsTestViewModel.State,
        message: StringResource,
    ): LessonsTestViewModel.State.Error = LessonsTestViewModel.State.Error(
            metadata = h.metadata.copy(
                    commentIconRes = R.drawable.ic_wrong,
                    comment = StringResource.ofId(R.string.error),
                    description = message,
                    continueButtonVisible = false,
                    retryButtonVisible = true,
                    audioState = LessonsTestViewModel.AudioState.Unavailable,
            )
    )

    /**
     * Reads status and score from lessonDetails.completion, so callers must set completion first,
     * as handleMoveRecord does. PASSED gets the correct icon and caption, and every other status
     * gets the wrong icon and a caption with the score.
     */
    private fun LessonsTestViewModel.ScreenMetadata.completedState(): LessonsTestViewModel.ScreenMetadata = copy(
            lessonProgress = lessonDetails.completion.progress,
            commentIconRes = when (lessonDetails.completion.status) {
                LessonCompletionStatus.PASSED -> R.drawable.ic_correct
                else -> R.drawable.ic_wrong
            },
            comment = when (lessonDetails.completion.status) {
                LessonCompletionStatus.PASSED -> StringResource.ofId(R.string.you_passed_e)
                else -> StringResource.ofIdWithArgs(R.string.you_did_not_pass, lessonDetails.completion.score)
            },
            description = when (lessonDetails.completion.status) {
                // Only FAILED shows a message. For example, a lessonsPercentageToPass of 70 is passed as
                // the argument "70%".
                LessonCompletionStatus.FAILED ->
                    StringResource.ofIdWithArgs(R.string.percent_required_to_pass_lesson, "${userDataStorage.lessonsPercentageToPass}%")

                else -> StringResource.ofText("")
            },
            continueButtonVisible = true,
            audioState = LessonsTestViewModel.AudioState.Unavailable,
            lessonStatus = lessonDetails.completion.status,
            lessonScore = lessonDetails.completion.score,
    )

    /**
     * A null nextPositionIndex maps to 0, the topic's first position.
     */
    private fun LessonDetailsItem.getCurrentMoveIndex(): Int =
            completion.nextPositionIndex ?: 0

    /**
     * Maps an audio url to a state: a null or empty url gives Unavailable. Otherwise the result is
     * Playing when not muted, or Stopped with shouldResume false when muted, so OnStart will not
     * start the clip later.
     */
    private fun String?.toHintType(
        isMuted: Boolean,
    ): LessonsTestViewModel.AudioState = if (!this.isNullOrEmpty()) {
        if (!isMuted) {
            LessonsTestViewModel.AudioState.Playing(this)
        } else {
            LessonsTestViewModel.AudioState.Stopped(this, false)
        }
    } else {
        LessonsTestViewModel.AudioState.Unavailable
    }
}
