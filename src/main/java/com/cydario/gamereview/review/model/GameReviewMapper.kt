package com.cydario.gamereview.review.model

import chessmodel.IdlScore
import app.chess.model.PromotionPieceType
import app.chess.model.Square
import com.dorvolio.chessboard.compengine.MoveConverter
import com.dorvolio.chessboard.fen.FenParser
import com.dorvolio.chessboard.history.PositionAndMove
import com.dorvolio.chessboard.san.toSanMove
import com.dorvolio.chessboard.toSquare
import com.dorvolio.chessboard.variants.Position
import com.dorvolio.chessboard.variants.isCastlingPiece
import com.dorvolio.chessboard.variants.standard.StandardPosition
import com.dorvolio.chessboard.variants.standard.parseFen
import com.dorvolio.compengine.Classification
import com.dorvolio.entities.Color
import com.dorvolio.entities.Score
import com.cydario.R
import com.cydario.chessboard.feedback.OverboardFeedbackList
import com.cydario.gamereview.createFeedback
import com.cydario.utils_ui.StringResource
import gameproto.CoachComment
import gameproto.GameReviewResultResponse
import gameproto.MoveClassification

/**
 * Builds the speech bubble for a move: a title from its classification and SAN, plus the coach
 * text.
 */
private fun createMoveFeedback(
    positionAndMove: PositionAndMove<*>,
    classification: Classification?,
    coachComment: String,
): ReviewScreenState.SpeechBubbleMetadata {
    val title = classification?.let {
        val move = positionAndMove.toSanMove().toString()
        when (classification) {
            // These classes get an empty title. Played moves never reach here with them, because
            // of the remapping in toGameReview, but alternative moves can.
            Classification.GOOD, Classification.INACCURACY, Classification.FORCED -> StringResource.ofText("")
            Classification.BLUNDER -> StringResource.ofIdWithArgs(arrayOf(move), R.string.move_is_blunder)
            Classification.MISS -> StringResource.ofIdWithArgs(arrayOf(move), R.string.move_is_miss)
            Classification.MISTAKE -> StringResource.ofIdWithArgs(arrayOf(move), R.string.move_is_mistake)
            Classification.BOOK -> StringResource.ofIdWithArgs(arrayOf(move), R.string.move_is_book)
            Classification.EXCELLENT -> StringResource.ofIdWithArgs(arrayOf(move), R.string.move_is_excellent)
            Classification.BEST -> StringResource.ofIdWithArgs(arrayOf(move), R.string.move_is_best)
            Classification.GREAT -> StringResource.ofIdWithArgs(arrayOf(move), R.string.move_is_great)
            Classification.BRILLIANT -> StringResource.ofIdWithArgs(arrayOf(move), R.string.move_is_brilliant)
        }
    } ?: StringResource.ofText(positionAndMove.toSanMove().toString())
    val coach = StringResource.ofText(coachComment)
    return ReviewScreenState.SpeechBubbleMetadata(classification, title, coach)
}

// Squares are numbered from 1 (a1), file by file within each rank.
private fun Square.name(): String {
    if (this == Square.SQUARE_UNSPECIFIED) return ""
    // Example: value 10 gives zeroBased 9, file 9 % 8 = 1 ('b') and rank 9 / 8 = 1 ('2'), so "b2".
    val zeroBased = value - 1
    val file = (zeroBased % 8) + 'a'.code
    val rank = (zeroBased / 8) + '1'.code
    return "${file.toChar()}${rank.toChar()}"
}

fun GameReviewResultResponse.toGameReview(): GameReview {
    val startingPosition = parseFen(
        fen = this.review?.startingFen ?: "",
        fenVariant = FenParser.FenVariant.DETECT_HAHA,
        fenTypes = FenParser.FenType.FULL,
    )
    var position: Position<*> = startingPosition
    // Each move is parsed against the position left by the previous one, so the list order must
    // match the game order. A missing review yields no moves.
    val analyzedMoves = review?.playedMoves.orEmpty().mapIndexed { moveIndex, playedMove ->
        val idlPlayedMove = playedMove.playedMove
            ?: error("played_moves[$moveIndex].played_move is missing")
        val idlMove = idlPlayedMove.move
            ?: error("playedMove is missing move")
        // An unparsable or illegal move aborts the whole mapping instead of skipping that move.
        val move = MoveConverter.parseMove(
            position = position,
            parsingNotation = idlMove.toUci(),
            failIfIllegal = true,
        ) ?: error("Cannot decode IDL move ${idlMove.toUci()} against position ${(position as StandardPosition).variantName}")
        // positionCopy is the position before the move is played.
        val positionAndMove = PositionAndMove(
            move = move,
            positionCopy = position,
            isCastling = move.isCastlingPiece(position),
        )

        AnalyzedMove(
            positionAndMove = positionAndMove,
            classification = idlPlayedMove
                .moveClassification
                .toMoveClassification()
                ?.let {
                    // Played moves never keep GOOD, INACCURACY or FORCED: the first two are
                    // promoted to stronger classes and FORCED drops the classification.
                    when (it) {
                        Classification.GOOD -> Classification.EXCELLENT
                        Classification.INACCURACY -> Classification.MISTAKE
                        Classification.FORCED -> null
                        else -> it
                    }
                },
            mate = idlPlayedMove.score?.score.toPlayerRating(),
            coachComment = idlPlayedMove.speech.toCommentText(),
            isTrickyMove = playedMove.isKeyMoment == true,
            bestMove = playedMove.bestAlternativeMove?.let { alt ->
                val altPosition = positionAndMove.positionCopy as StandardPosition
                // The alternative is parsed against the same pre-move position as the played move.
                // If its move is absent or cannot be parsed, bestMove is null.
                val altMove = alt.move?.let { altMoveValue ->
                    MoveConverter.parseMove(
                        position = altPosition,
                        parsingNotation = altMoveValue.toUci(),
                        failIfIllegal = true,
                    )
                } ?: return@let null
                BestAlternativeMove(
                    positionAndMove = PositionAndMove(
                        move = altMove,
                        positionCopy = altPosition,
                        isCastling = altMove.isCastlingPiece(altPosition),
                    ),
                    classification = alt.moveClassification.toMoveClassification(),
                    mate = alt.score?.score.toPlayerRating(),
                    coachComment = alt.speech.toCommentText(),
                )
            },
        ).also {
            // The position advances only after both moves are parsed, since both need the position
            // before the move.
            position = position.applyMove(move, position.sideToMove).position
        }
    }
    return GameReview(startingPosition, analyzedMoves)
}

/**
 * FORCED, TRICKY and UNSPECIFIED have no Classification, so they map to null.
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
 * Centipawns take priority, then White's mate, then Black's mate. A null or empty score counts as
 * 0 centipawns.
 */
fun IdlScore?.toPlayerRating(): Score = when {
    this?.scoreCentipawnsWhite != null -> Score.Centipawns(scoreCentipawnsWhite!!)
    this?.mateInWhite != null -> Score.MateIn(mateInWhite!!, Color.WHITE)
    this?.mateInBlack != null -> Score.MateIn(mateInBlack!!, Color.BLACK)
    else -> Score.Centipawns(0)
}

/**
 * Joins the sentences with spaces, collapses whitespace runs and trims. For example, ["Nice. ", "
 * Go"] becomes "Nice. Go". A null comment gives "".
 */
private fun CoachComment?.toCommentText(): String = this
    ?.sentences
    ?.joinToString(separator = " ") { it.text }
    ?.replace(Regex("\\s+"), " ")
    ?.trim()
    ?: ""

/**
 * Keys are 1-based plies: the first move is ply 1. Moves with no classification, or with no
 * feedback from createFeedback, get no entry.
 */
fun GameReview.toFeedbackMap(): Map<Int, OverboardFeedbackList> = moves
    .mapIndexed { index, m ->
        val ply = index + 1
        m.classification?.let {
            val f = createFeedback(it, m.move.toSquare())
            if (f != null) ply to OverboardFeedbackList(listOf(f)) else null
        }
    }
    .filterNotNull()
    .toMap()

/**
 * Produces UCI text such as "e7e8q". No promotion, or an unrecognised one, adds no suffix.
 */
private fun chessmodel.Move.toUci(): String {
    val promotion = when (promotion_piece_type) {
        PromotionPieceType.PROMOTION_PIECE_TYPE_QUEEN -> "q"
        PromotionPieceType.PROMOTION_PIECE_TYPE_ROOK -> "r"
        PromotionPieceType.PROMOTION_PIECE_TYPE_BISHOP -> "b"
        PromotionPieceType.PROMOTION_PIECE_TYPE_KNIGHT -> "n"
        else -> ""
    }
    return "${from.name()}${to.name()}$promotion"
}

fun AnalyzedMove.toReviewFeedback(): ReviewScreenState.SpeechBubbleMetadata = createMoveFeedback(
    positionAndMove = positionAndMove,
    classification = classification,
    coachComment = coachComment,
)

fun BestAlternativeMove.toAlternativeFeedback(): ReviewScreenState.SpeechBubbleMetadata = createMoveFeedback(
    positionAndMove = positionAndMove,
    classification = classification,
    coachComment = coachComment,
)
