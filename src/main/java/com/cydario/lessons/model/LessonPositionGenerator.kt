/*
 * Builds the lesson screens' data: per-level configuration, randomly generated practice positions,
 * and the resources for the level overview and completion screens. buildLevel and createLevelInfo
 * map a LessonLevel to counts, string resources, a themed piece and a success checker.
 * generatePosition is called again for each position and may be given the previous one. For
 * piece-movement levels it carries the player square forward, and for CHECKMATE it advances
 * through a fixed FEN list. The instance's own Random drives every random choice, so one generator
 * keeps a single sequence across calls.
 */
package com.cydario.lessons.model

import androidx.annotation.StringRes
import com.dorvolio.chessboard.File
import com.dorvolio.chessboard.Piece
import com.dorvolio.chessboard.PieceType
import com.dorvolio.chessboard.Rank
import com.dorvolio.chessboard.Square
import com.dorvolio.chessboard.SquareRegistry
import com.dorvolio.chessboard.variants.GenericVariant
import com.dorvolio.chessboard.variants.standard.StandardPosition
import com.dorvolio.chessboard.variants.standard.parseFullFen
import com.cydario.R
import com.cydario.avatar.model.BoardsAndPiecesManager
import com.cydario.chessboard.theme.ThemePreferences
import kotlin.random.Random

/**
 * Only the pieces theme is read from storage, and that happens in buildLevel; position generation
 * is independent of it.
 */
internal class LessonPositionGenerator(
    private val themeStorage: ThemePreferences,
) {
    /**
     * Seeded once from the global generator, so each generator instance draws its own sequence.
     * Every random call in this class goes through it.
     */
    private val random = Random(Random.nextInt())

    /**
     * Ordered CHECKMATE lessons. generatePosition walks this list by index, and buildLevel uses
     * its size as the CHECKMATE position count, so adding an entry lengthens that level.
     */
    private val fenPositions = listOf(
        "k7/8/K7/8/8/8/2Q5/8 w - - 0 1",
        "7k/7P/7K/6N1/8/8/8/8 w - - 0 1",
        "8/8/k1K5/8/3R4/8/8/8 w - - 0 1",
        "6k1/5ppp/8/8/8/8/8/4R1K1 w - - 0 1",
        "7k/6pp/8/8/7Q/8/8/6K1 w - - 0 1",
        "6k1/5p1p/5PpQ/8/8/8/8/6K1 w - - 0 1",
        "6rk/6pp/3N4/8/8/8/6K1/8 w - - 0 1",
        "7k/5B2/6K1/6B1/8/8/8/8 w - - 0 1",
        "rnbqkbnr/ppppp2p/5p2/6p1/3PP3/8/PPP2PPP/RNBQKBNR w KQkq - 0 1",
        "k7/P7/KP6/8/8/8/8/8 w - - 0 1"
    )

    /**
     * Pure mapping from level to configuration, apart from reading the pieces theme, which can
     * fall back to the default theme.
     */
    fun buildLevel(level: LessonLevel): LearnToPlayLevelConfig =
        LearnToPlayLevelConfig(
            level = level,
            positionsCount = when (level) {
                // The six single-piece movement levels each use five positions.
                LessonLevel.KING,
                LessonLevel.PAWN,
                LessonLevel.KNIGHT,
                LessonLevel.BISHOP,
                LessonLevel.ROOK,
                LessonLevel.QUEEN,
                -> 5

                LessonLevel.CAPTURE_PIECES,
                LessonLevel.CHECK_THE_KING,
                -> 10

                // Matches the FEN list size, so CHECKMATE plays through every entry.
                LessonLevel.CHECKMATE -> fenPositions.size
            },
            title = getTitleResId(level),
            description = getDescriptionResId(level),
            goal = when (level) {
                LessonLevel.KING,
                LessonLevel.PAWN,
                LessonLevel.KNIGHT,
                LessonLevel.BISHOP,
                LessonLevel.ROOK,
                LessonLevel.QUEEN,
                -> R.string.capture_the_star

                LessonLevel.CAPTURE_PIECES -> R.string.capture_pieces
                LessonLevel.CHECK_THE_KING -> R.string.check_the_king
                LessonLevel.CHECKMATE -> R.string.get_checkmate
            },
            piece = (themeStorage.readPiecesTheme() ?: BoardsAndPiecesManager.defaultPiecesTheme).pieces.first {
                // first throws NoSuchElementException if the chosen theme has no entry for the
                // white piece selected here. The composite levels reuse the pawn's or king's
                // image.
                it.piece == when (level) {
                    LessonLevel.KING -> Piece.WHITE_KING
                    LessonLevel.PAWN -> Piece.WHITE_PAWN
                    LessonLevel.KNIGHT -> Piece.WHITE_KNIGHT
                    LessonLevel.BISHOP -> Piece.WHITE_BISHOP
                    LessonLevel.ROOK -> Piece.WHITE_ROOK
                    LessonLevel.QUEEN -> Piece.WHITE_QUEEN
                    LessonLevel.CAPTURE_PIECES -> Piece.WHITE_PAWN
                    LessonLevel.CHECK_THE_KING -> Piece.WHITE_KING
                    LessonLevel.CHECKMATE -> Piece.WHITE_KING
                }
            },
            successCheck = when (level) {
                // The success checker follows the goal: all six movement levels share one checker
                // type, and each of the other three levels has its own.
                LessonLevel.KING,
                LessonLevel.QUEEN,
                LessonLevel.ROOK,
                LessonLevel.BISHOP,
                LessonLevel.KNIGHT,
                LessonLevel.PAWN,
                -> LearnToPlayFunctionZero()

                LessonLevel.CAPTURE_PIECES -> LearnToPlayFunctionOne()

                LessonLevel.CHECK_THE_KING -> LearnToPlayFunctionTwo()
                LessonLevel.CHECKMATE -> LearnToPlayFunctionThree()
            },
        )

    /**
     * Gives the piece the player moves. It is fixed for movement levels and drawn at random for
     * the two composite levels.
     */
    private fun pickPieceType(level: LessonLevel): PieceType = when (level) {
        LessonLevel.KING -> PieceType.KING
        LessonLevel.PAWN -> PieceType.PAWN
        LessonLevel.KNIGHT -> PieceType.KNIGHT
        LessonLevel.BISHOP -> PieceType.BISHOP
        LessonLevel.ROOK -> PieceType.ROOK
        LessonLevel.QUEEN -> PieceType.QUEEN
        // Any type may be drawn here, including the king.
        LessonLevel.CAPTURE_PIECES -> PieceType.entries.random(random)
        // The king is filtered out, so generatePosition's KING branch for CHECK_THE_KING is never
        // reached through this function.
        LessonLevel.CHECK_THE_KING -> PieceType.entries.filter { it != PieceType.KING }.random(random)
        // CHECKMATE positions come from FEN and place no single player piece, so asking for one is
        // an error.
        LessonLevel.CHECKMATE -> throw UnsupportedOperationException("CHECKMATE level shouldn't request a player piece")
    }

    /**
     * Edge files have only one neighbour. Other files step the ordinal by -1 or +1, so C gives B
     * or D.
     */
    private fun adjacentFile(file: File): File {
        return when (file) {
            File.A -> File.B
            File.H -> File.G
            else -> {
                val fileDelta = listOf(-1, 1).random(random)
                File.entries[file.ordinal + fileDelta]
            }
        }
    }

    /**
     * maxRank is inclusive: 2 gives ranks 1 or 2 and 6 gives ranks 1 to 6. Used for pawns so there
     * is room to move forward.
     */
    private fun randomSquare(maxRank: Int): Square {
        val file = File.entries.random(random)
        val rank = (1..maxRank).random(random)
        // The !! throws if findByRow returns null. Callers keep maxRank within 1..8.
        return Square(file, Rank.findByRow(rank)!!, true)
    }

    /**
     * Each branch builds a new position. Only the movement levels and CHECKMATE read previous.
     */
    @Suppress("CyclomaticComplexMethod", "ComplexMethod")
    fun generatePosition(level: LessonLevel, previous: GenericVariant<*>?): GenericVariant<*> =
        when (level) {
            LessonLevel.KING,
            LessonLevel.PAWN,
            LessonLevel.KNIGHT,
            LessonLevel.BISHOP,
            LessonLevel.ROOK,
            LessonLevel.QUEEN,
            -> {
                // When the previous position is a LearnToPlayPosition, its player square is reused
                // so that consecutive positions continue from that square. Otherwise a fresh start
                // is drawn.
                val playerPieceSquare = (previous as? LearnToPlayPosition)?.boardState?.playerPieceSquare
                    ?: if (level == LessonLevel.PAWN) {
                        // The pawn starts on the first or second rank.
                        randomSquare(2)
                    } else {
                        SquareRegistry.getAllSquares().random(random)
                    }
                // The star must be reachable by the chosen piece, so the square rules depend on
                // the level.
                val starSquare = when (level) {
                    // Redraws until the square differs from the player's and has the same square
                    // colour.
                    LessonLevel.BISHOP -> {
                        var nextSquare: Square
                        do {
                            nextSquare = SquareRegistry.getAllSquares().random(random)
                        } while (nextSquare == playerPieceSquare || !nextSquare.isSameSquareColor(playerPieceSquare))
                        nextSquare
                    }

                    // One rank up on a neighbouring file. For a start on rank 2, the star lands on
                    // rank 3 of file B or D when the file is C. The !! throws if the player square
                    // is on rank 8.
                    LessonLevel.PAWN -> Square(
                        adjacentFile(playerPieceSquare.file),
                        Rank.findByRow(playerPieceSquare.rank.row + 1)!!,
                        true,
                    )

                    else -> {
                        // Squares the star must avoid: the player's square and, if one exists, the
                        // previous star, so a star never repeats twice in a row.
                        val starsSet = buildSet {
                            add(playerPieceSquare)
                            if (previous is LearnToPlayPosition) {
                                (previous.goal as? BoardEvent.Star)?.square?.let(::add)
                            }
                        }

                        var selected: Square
                        do {
                            selected = SquareRegistry.getAllSquares().random(random)
                        } while (selected in starsSet)
                        selected
                    }
                }

                // The star is both the goal event and the highlighted target, so both receive the
                // same square.
                val boardState = CapturePieceBoardState(
                    playerPiece = pickPieceType(level),
                    playerPieceSquare = playerPieceSquare,
                    target = SquareHighlight.StarHighlight(starSquare),
                )

                LearnToPlayPosition(
                    goal = BoardEvent.Star(starSquare),
                    boardState = boardState,
                    history = emptyList(),
                )
            }

            // Picks a piece, a start square and an enemy square for the player to capture.
            LessonLevel.CAPTURE_PIECES -> {
                val pt = pickPieceType(level)
                val start = if (pt == PieceType.PAWN) {
                    randomSquare(6)
                } else {
                    SquareRegistry.getAllSquares().random(random)
                }
                // The king is never an enemy, and when the player holds a king the queen is
                // excluded too. A king player therefore faces pawn, knight, bishop or rook.
                val enemyPiece =
                    PieceType.entries.filter { it != PieceType.KING && (pt != PieceType.KING || it != PieceType.QUEEN) }
                        .random(random)
                // Target placement depends on the player's piece.
                val capturePos = when (pt) {
                    // Pawn targets sit on a neighbouring file at any higher rank. A start on rank
                    // 3 gives ranks 4 to 8, and the start cap of 6 keeps that range non-empty.
                    PieceType.PAWN -> Square(
                        adjacentFile(start.file),
                        Rank.findByRow((start.rank.row + 1..8).random(random))!!,
                        true,
                    )

                    // Bishops only reach squares of their own colour, so other squares are
                    // redrawn.
                    PieceType.BISHOP -> {
                        var nextSquare: Square
                        do {
                            nextSquare = SquareRegistry.getAllSquares().random(random)
                        } while (nextSquare == start || !nextSquare.isSameSquareColor(start))
                        nextSquare
                    }

                    else -> {
                        var nextSquare: Square
                        do {
                            nextSquare = SquareRegistry.getAllSquares().random(random)
                        } while (nextSquare == start)
                        nextSquare
                    }
                }

                LearnToPlayPosition(
                    goal = BoardEvent.CapturePiece(enemyPiece, capturePos),
                    boardState = CapturePieceBoardState(
                        playerPiece = pt,
                        playerPieceSquare = start,
                        target = SquareHighlight.PieceHighlight(enemyPiece, capturePos),
                    ),
                    history = emptyList(),
                )
            }

            // Places the enemy king somewhere the player needs at least one move to give check.
            LessonLevel.CHECK_THE_KING -> {
                val pt = pickPieceType(level)
                val start = if (pt == PieceType.PAWN) {
                    randomSquare(6)
                } else {
                    SquareRegistry.getAllSquares().random(random)
                }
                val checkPos = when (pt) {
                    // The king goes at least two ranks ahead on a neighbouring file. A start on
                    // rank 6 leaves only rank 8, and rank 4 gives 6 to 8.
                    PieceType.PAWN -> Square(
                        adjacentFile(start.file),
                        Rank.findByRow((start.rank.row + 2..8).random(random))!!,
                        true,
                    )

                    // Same-colour squares are kept, and squares flagged by isKnightAttack against
                    // the start are redrawn.
                    PieceType.BISHOP -> {
                        var nextSquare: Square
                        do {
                            nextSquare = SquareRegistry.getAllSquares().random(random)
                        } while (nextSquare == start || !nextSquare.isSameSquareColor(start) || isKnightAttack(nextSquare, start))
                        nextSquare
                    }

                    // Same file and same rank are rejected, as well as squares flagged by
                    // isKnightAttack.
                    PieceType.QUEEN -> {
                        var nextSquare: Square
                        do {
                            nextSquare = SquareRegistry.getAllSquares().random(random)
                        } while (nextSquare.file == start.file || nextSquare.rank == start.rank || isKnightAttack(nextSquare, start))
                        nextSquare
                    }

                    // Same file or same rank are rejected, so the king is never on one of the
                    // rook's lines at the start.
                    PieceType.ROOK -> {
                        var nextSquare: Square
                        do {
                            nextSquare = SquareRegistry.getAllSquares().random(random)
                        } while (nextSquare.file == start.file || nextSquare.rank == start.rank)
                        nextSquare
                    }

                    // This branch is not reached because pickPieceType excludes the king for this
                    // level.
                    PieceType.KING -> throw UnsupportedOperationException("KING shouldn't be used to generate Check the King position")
                    PieceType.KNIGHT -> {
                        // Numbers squares as (row - 1) * 8 + column, so moving one rank up adds 8.
                        fun getPositionNumber(square: Square): Int = (square.rank.row - 1) * 8 + square.file.column

                        // The king must not already be within a knight's jump of the start square.
                        var nextSquare: Square
                        do {
                            nextSquare = SquareRegistry.getAllSquares().random(random)
                            val first = getPositionNumber(nextSquare)
                            val second = getPositionNumber(start)
                            // Rejects the start square and any square whose number differs from
                            // the start's by 6, 10, 15 or 17 in either direction. With the start
                            // at 20 and a candidate at 3, 3 + 17 equals 20 and the candidate is
                            // redrawn.
                            val isFree = nextSquare != start &&
                                first + 15 != second &&
                                first + 17 != second &&
                                first + 10 != second &&
                                first - 6 != second &&
                                first - 15 != second &&
                                first - 17 != second &&
                                first - 10 != second &&
                                first + 6 != second
                        } while (!isFree)
                        nextSquare
                    }
                }

                LearnToPlayPosition(
                    goal = BoardEvent.CheckTheKing(checkPos),
                    boardState = CapturePieceBoardState(
                        playerPiece = pt,
                        playerPieceSquare = start,
                        target = SquareHighlight.PieceHighlight(PieceType.KING, checkPos),
                    ),
                    history = emptyList(),
                )
            }

            // Finds the previous FEN's place in the list and moves to the next one.
            LessonLevel.CHECKMATE -> {
                // With history, the name is read from the last history entry's position copy, not
                // from the outer position. That cast throws if the copy is not a StandardPosition.
                val previousPosition = if (previous is StandardPosition) {
                    if (previous.history.isEmpty()) {
                        previous.variantName
                    } else {
                        (previous.history.last().positionCopy as StandardPosition).variantName
                    }
                } else {
                    // use zero level
                    ""
                }
                // indexOf gives -1 for a name not in the list, so index 0 is chosen. Index 3 leads
                // to 4, and the last index stays at 9 instead of running past the end.
                val nextIndex =
                    (fenPositions.indexOf(previousPosition) + 1).coerceAtMost(fenPositions.lastIndex)
                // A new position is parsed from the FEN on each call, so nothing is shared with
                // the previous position.
                parseFullFen(fen = fenPositions[nextIndex], false)
            }
        }

    /**
     * Uses the same numbering as the CHECK_THE_KING knight branch. Returns true when b's number
     * differs from a's by 7 or 9 times any factor from 1 to 7, in either direction.
     */
    private fun isKnightAttack(a: Square, b: Square): Boolean {
        fun getPositionNumber(square: Square): Int = (square.rank.row - 1) * 8 + square.file.column

        val first = getPositionNumber(a)
        val second = getPositionNumber(b)
        // With a at 28 and b at 10, 28 - 9 * 2 equals 10, so the result is true.
        for (i in 1..7) {
            if (first - 7 * i == second) return true
            if (first - 9 * i == second) return true
            if (first + 7 * i == second) return true
            if (first + 9 * i == second) return true
        }
        return false
    }

    /**
     * The completion animation of a level. KING, CHECK_THE_KING and CHECKMATE share the king's,
     * and CAPTURE_PIECES reuses the pawn's.
     */
    fun buildCompleteLevel(level: LessonLevel): LearnToPlayLevelCompleteConfig =
        LearnToPlayLevelCompleteConfig(
            when (level) {
                LessonLevel.KING,
                LessonLevel.CHECK_THE_KING,
                LessonLevel.CHECKMATE,
                -> R.raw.level_king_complete

                LessonLevel.QUEEN -> R.raw.level_queen_complete
                LessonLevel.ROOK -> R.raw.level_rook_complete
                LessonLevel.BISHOP -> R.raw.level_bishop_complete
                LessonLevel.KNIGHT -> R.raw.level_knight_complete
                LessonLevel.PAWN,
                LessonLevel.CAPTURE_PIECES,
                -> R.raw.level_pawn_complete
            },
        )

    /**
     * These need no instance state, so level overview screens can use them without a
     * ThemePreferences.
     */
    companion object {
        // The illustrations follow the same grouping as the completion animations: king art for
        // the king-related levels and pawn art for CAPTURE_PIECES.
        fun createLevelInfo(level: LessonLevel): LevelOverviewConfig = LevelOverviewConfig(
            level = level,
            titleResId = getTitleResId(level),
            illustrationResId = when (level) {
                LessonLevel.KING,
                LessonLevel.CHECK_THE_KING,
                LessonLevel.CHECKMATE,
                -> R.raw.level_king

                LessonLevel.PAWN -> R.raw.level_pawn
                LessonLevel.KNIGHT -> R.raw.level_knight
                LessonLevel.BISHOP -> R.raw.level_bishop
                LessonLevel.ROOK -> R.raw.level_rook
                LessonLevel.QUEEN -> R.raw.level_queen
                LessonLevel.CAPTURE_PIECES -> R.raw.level_pawn
            },
            descriptionResId = getDescriptionResId(level),
        )

        // Shared by buildLevel and createLevelInfo, so a level's title is the same on the overview
        // and lesson screens.
        @StringRes
        private fun getTitleResId(level: LessonLevel): Int = when (level) {
            LessonLevel.KING -> R.string.king
            LessonLevel.PAWN -> R.string.pawn
            LessonLevel.KNIGHT -> R.string.knight
            LessonLevel.BISHOP -> R.string.bishop
            LessonLevel.ROOK -> R.string.rook
            LessonLevel.QUEEN -> R.string.queen
            LessonLevel.CAPTURE_PIECES -> R.string.capture_pieces
            LessonLevel.CHECK_THE_KING -> R.string.check_the_king
            LessonLevel.CHECKMATE -> R.string.checkmate
        }

        // Also shared by buildLevel and createLevelInfo. Every level has its own description
        // string.
        @StringRes
        private fun getDescriptionResId(level: LessonLevel): Int = when (level) {
            LessonLevel.KING -> R.string.chess_is_a_fun_game_where_two_players_take_turns
            LessonLevel.PAWN -> R.string.the_pawn_can_move
            LessonLevel.KNIGHT -> R.string.the_knight_can_move
            LessonLevel.BISHOP -> R.string.the_bishop_can_move
            LessonLevel.ROOK -> R.string.the_rook_can_move
            LessonLevel.QUEEN -> R.string.the_queen_can_move
            LessonLevel.CAPTURE_PIECES -> R.string.looks_like_you_know_how_to_move_the_pieces
            LessonLevel.CHECK_THE_KING -> R.string.the_goal_in_chess_is_to_go_after_your_opponents_king
            LessonLevel.CHECKMATE -> R.string.you_win_when_the_king_is_in_check
        }
    }
}
