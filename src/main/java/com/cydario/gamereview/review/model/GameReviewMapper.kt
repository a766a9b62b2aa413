/*
 * Converts a server game review into the board model by replaying each played move from the
 * starting FEN. Each move is paired with the position it was played from, its classification,
 * score and coach text, and an optional best alternative. The result feeds two views:
 * toFeedbackMap keys board badges by ply, and toReviewFeedback or toAlternativeFeedback build
 * speech bubble metadata through createMoveFeedback. Moves must arrive in play order, since each
 * one is parsed against the position left by the previous one.
 */
package com.cydario.gamereview.review.model

import app.chess.model.PromotionPieceType
import app.chess.model.Square
import com.dorvolio.chessboard.compengine.parseMove
import com.dorvolio.chessboard.fen.FenParser
import com.dorvolio.chessboard.history.PositionAndMove
import com.dorvolio.chessboard.san.toSanMove
import com.dorvolio.chessboard.toSquare
import com.dorvolio.chessboard.variants.standard.StandardPosition
import com.dorvolio.chessboard.variants.standard.parseFen
import com.dorvolio.compengine.Classification
import com.dorvolio.entities.Color2
import com.dorvolio.entities.Score
import com.cydario.R
import com.cydario.chessboard.feedback.OverboardFeedbackList
import com.cydario.gamereview.createFeedback
import com.cydario.utils_ui.StringResource
import app.game.proto.GameReview as GameReviewResultResponse
import app.game.proto.MoveClassification
import app.game.proto.Sentence as CoachComment
import app.chess.model.Score as IdlScore

/**
 * Builds a speech bubble whose title names the move in SAN. With no classification the title is
 * the bare SAN; otherwise it is a classification-specific string that takes the SAN as its
 * argument.
 */
private fun createMoveFeedback(
    positionAndMove: PositionAndMove<*>,
    classification: Classification?,
    coachComment: String,
): ReviewScreenState.SpeechBubbleMetadata {
    val title = classification?.let {
        val move = positionAndMove.toSanMove().toString()
        when (classification) {
            // Played moves built by toGameReview never carry these three classifications, so in
            // practice only best alternatives, which are not remapped, can reach this branch.
            Classification.GOOD, Classification.INACCURACY, Classification.FORCED -> StringResource.ofText("")
            Classification.BLUNDER -> StringResource.ofIdWithArgs(R.string.move_is_blunder, move)
            Classification.MISS -> StringResource.ofIdWithArgs(R.string.move_is_miss, move)
            Classification.MISTAKE -> StringResource.ofIdWithArgs(R.string.move_is_mistake, move)
            Classification.BOOK -> StringResource.ofIdWithArgs(R.string.move_is_book, move)
            Classification.EXCELLENT -> StringResource.ofIdWithArgs(R.string.move_is_excellent, move)
            Classification.BEST -> StringResource.ofIdWithArgs(R.string.move_is_best, move)
            Classification.GREAT -> StringResource.ofIdWithArgs(R.string.move_is_great, move)
            Classification.BRILLIANT -> StringResource.ofIdWithArgs(R.string.move_is_brilliant, move)
        }
    } ?: StringResource.ofText(positionAndMove.toSanMove().toString())
    val coach = StringResource.ofText(coachComment)
    return ReviewScreenState.SpeechBubbleMetadata(classification, title, coach)
}

// Squares are numbered from 1 (a1), file by file within each rank.
private fun Square.name(): String {
    if (this == Square.SQUARE_UNSPECIFIED) return ""
    // Example: value 12 gives zeroBased 11, file 11 % 8 = 3 ('d') and rank 11 / 8 = 1 ('2'), so
    // the name is d2.
    val zeroBased = value - 1
    val file = (zeroBased % 8) + 'a'.code
    val rank = (zeroBased / 8) + '1'.code
    return "${file.toChar()}${rank.toChar()}"
}

fun GameReviewResultResponse.toGameReview(): GameReview {
    val startingPosition = parseFen(
        fen = this.review?.startingFen ?: "",
        fenVariant = FenParser.FenVariant.DETECT_HAHA,
        fenType = FenParser.FenType.FULL,
    )
    // Holds the position before the current move. It is advanced only in the also block, after the
    // AnalyzedMove has stored the pre-move position.
    var position: StandardPosition = startingPosition
    val analyzedMoves = review?.playedMoves.orEmpty().mapIndexed { moveIndex, playedMove ->
        val idlPlayedMove = playedMove.playedMove
            ?: error("played_moves[$moveIndex].played_move is missing")
        val idlMove = idlPlayedMove.move
            ?: error("playedMove is missing move")
        // A missing move, or one the current position cannot parse, throws and aborts the whole
        // mapping rather than skipping that move.
        val move = position.parseMove(idlMove.toUci(), chess960Notation = false)
            ?: error("Cannot decode IDL move ${idlMove.toUci()} against position ${position.variantName}")
        val applied = position.applyMove(move, position.player)
        val positionAndMove = PositionAndMove(
            moveCopy = move,
            positionCopy = position,
            capture = applied.capture,
        )

        AnalyzedMove(
            positionAndMove = positionAndMove,
            classification = idlPlayedMove
                .moveClassification
                .toMoveClassification()
                ?.let {
                    // Played moves are coarsened: GOOD shows as EXCELLENT, INACCURACY shows as
                    // MISTAKE, and FORCED gets no classification.
                    when (it) {
                        Classification.GOOD -> Classification.EXCELLENT
                        Classification.INACCURACY -> Classification.MISTAKE
                        Classification.FORCED -> null
                        else -> it
                    }
                },
            score = idlPlayedMove.score?.score.toPlayerRating(),
            coachComment = idlPlayedMove.speech.toCommentText(),
            isKeyMoment = playedMove.isKeyMoment,
            bestAlternativeMove = playedMove.bestAlternativeMove?.let { alt ->
                val altPosition = positionAndMove.positionCopy
                // The alternative is parsed against the same pre-move position as the played move.
                // If it is missing or cannot be parsed, the move simply has no alternative.
                val altMove = alt.move?.let { altMoveValue ->
                    altPosition.parseMove(altMoveValue.toUci(), chess960Notation = false)
                } ?: return@let null
                BestAlternativeMove(
                    positionAndMove = PositionAndMove(
                        moveCopy = altMove,
                        positionCopy = altPosition,
                        capture = altPosition.applyMove(altMove, altPosition.player).capture,
                    ),
                    classification = alt.moveClassification.toMoveClassification(),
                    score = alt.score?.score.toPlayerRating(),
                    coachComment = alt.speech.toCommentText(),
                )
            },
        ).also {
            position = applied.position
        }
    }
    return GameReview(startingPosition, analyzedMoves)
}

/**
 * FORCED, TRICKY and UNSPECIFIED map to null, which the mapping functions in this file treat as no
 * classification.
 */
fun MoveClassification.toMoveClassification(): Classification? = when (this) {
    MoveClassification.MOVE_CLASSIFICATION_BRILLIANT -> Classification.BRILLIANT
    MoveClassification.MOVE_CLASSIFICATION_GREAT_FIND -> Classification.GREAT
    MoveClassification.MOVE_CLASSIFICATION_BEST -> Classification.BEST
    MoveClassification.MOVE_CLASSIFICATION_EXCELLENT -> Classification.EXCELLENT
    MoveClassification.MOVE_CLASSIFICATION_GOOD -> Classification.GOOD
    MoveClassification.MOVE_CLASSIFICATION_BOOK -> Classification.BOOK
    MoveClassification.MOVE_CLASSIFICATION_INACCURACY -> Classification.INACCURACY
    MoveClassification.MOVE_CLASSIFICATION_MISTAKE -> Classification.MISTAKE
    MoveClassification.MOVE_CLASSIFICATION_BLUNDER -> Classification.BLUNDER
    MoveClassification.MOVE_CLASSIFICATION_MISSED -> Classification.MISS
    MoveClassification.MOVE_CLASSIFICATION_FORCED,
    MoveClassification.MOVE_CLASSIFICATION_TRICKY,
    MoveClassification.MOVE_CLASSIFICATION_UNSPECIFIED,
    -> null
}

/**
 * The fields are checked in the order centipawns, white mate, black mate, so the first one that is
 * set wins. A null score, or one with none of these set, becomes 0 centipawns. Example: with only
 * mate_in_black = 3 the result is MateIn(3, BLACK).
 */
fun IdlScore?.toPlayerRating(): Score = when {
    this?.score_centipawns_white != null -> Score.Centipawns(score_centipawns_white)
    this?.mate_in_white != null -> Score.MateIn(mate_in_white, Color2.WHITE)
    this?.mate_in_black != null -> Score.MateIn(mate_in_black, Color2.BLACK)
    else -> Score.Centipawns(0)
}

/**
 * Joins the fragments with spaces, then collapses whitespace runs and trims, so the fragments
 * "Nice " and "move." become "Nice move.".
 */
private fun CoachComment?.toCommentText(): String = this
    ?.sentenceFragments
    ?.joinToString(separator = " ") { it.fragment }
    ?.replace(Regex("\\s+"), " ")
    ?.trim()
    ?: ""

/**
 * Keys are 1-based plies, so index 0 is ply 1. Moves without a classification, or without a square
 * from toSquare, get no entry.
 */
fun GameReview.toFeedbackMap(): Map<Int, OverboardFeedbackList> = moves
    .mapIndexed { index, m ->
        val ply = index + 1
        m.classification?.let {
            val f = m.positionAndMove.moveCopy.toSquare()?.let { square -> it.createFeedback(square) }
            if (f != null) ply to OverboardFeedbackList(listOf(f)) else null
        }
    }
    .filterNotNull()
    .toMap()

/**
 * Builds UCI text from the two square names plus a promotion letter. For example, e7 to e8
 * promoting to a queen gives e7e8q; any other promotion value adds nothing.
 */
private fun app.chess.model.Move.toUci(): String {
    val promotion = when (promotionPieceType) {
        PromotionPieceType.PROMOTION_PIECE_TYPE_QUEEN -> "q"
        PromotionPieceType.PROMOTION_PIECE_TYPE_ROOK -> "r"
        PromotionPieceType.PROMOTION_PIECE_TYPE_BISHOP -> "b"
        PromotionPieceType.PROMOTION_PIECE_TYPE_KNIGHT -> "n"
        else -> ""
    }
    return "${from.name()}${to.name()}$promotion"
}

/**
 * Played moves and alternative moves share one bubble builder, so the title rules stay the same
 * for both.
 */
internal fun AnalyzedMove.toReviewFeedback(): ReviewScreenState.SpeechBubbleMetadata = createMoveFeedback(
    positionAndMove = positionAndMove,
    classification = classification,
    coachComment = coachComment,
)

internal fun BestAlternativeMove.toAlternativeFeedback(): ReviewScreenState.SpeechBubbleMetadata = createMoveFeedback(
    positionAndMove = positionAndMove,
    classification = classification,
    coachComment = coachComment,
)
