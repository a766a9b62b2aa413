package app.game.proto

import app.chess.model.BoardMarkings
import app.engine.proto.Score
import bh.FieldEncoding
import bh.Message
import bh.ProtoAdapter
import bh.ProtoReader
import bh.ProtoWriter
import bh.ReverseProtoWriter
import bh.Syntax
import ch.Internal
import sj.ByteString

/**
 * Field numbers are 1 and 3 to 7. No field uses 2, so a tag 2 on input goes to the else branch of
 * d like any unknown tag.
 */
class Move(
    val move: app.chess.model.Move?,
    val moveClassification: MoveClassification,
    val score: Score?,
    val speech: ThemeClickListener?,
    showMovesButtons: List<ShowMoves>,
    val boardMarkings: BoardMarkings?,
    unknownFields: ByteString
) : Message<Move, Nothing>(ADAPTER, unknownFields) {
    val showMovesButtons = Internal.d("show_moves_buttons", showMovesButtons)

    /**
     * All fields take their defaults here: nulls, UNSPECIFIED, an empty list and ByteString.EMPTY.
     */
    constructor() : this(null, MoveClassification.MOVE_CLASSIFICATION_UNSPECIFIED, null, null, emptyList(), null, ByteString.EMPTY)

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is Move) return false
        if (c() != other.c()) return false
        return move == other.move
            && moveClassification == other.moveClassification
            && score == other.score
            && speech == other.speech
            && showMovesButtons == other.showMovesButtons
            && boardMarkings == other.boardMarkings
    }

    /**
     * The hash is cached in e, and 0 means it has not been computed yet. A hash that works out to
     * exactly 0 is therefore recomputed on every call. Each step multiplies by 37 before adding,
     * so a running value of 2 becomes 74 plus the next field's hash.
     */
    override fun hashCode(): Int {
        var result = e
        if (result == 0) {
            result = c().hashCode()
            result = result * 37 + (move?.hashCode() ?: 0)
            result = result * 37 + moveClassification.hashCode()
            result = result * 37 + (score?.hashCode() ?: 0)
            result = result * 37 + (speech?.hashCode() ?: 0)
            result = result * 37 + showMovesButtons.hashCode()
            result = result * 37 + (boardMarkings?.hashCode() ?: 0)
            e = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        move?.let { result.add("move=$it") }
        // move_classification is always listed, even when UNSPECIFIED. The other fields appear
        // only when set or non-empty.
        result.add("move_classification=$moveClassification")
        score?.let { result.add("score=$it") }
        speech?.let { result.add("speech=$it") }
        if (showMovesButtons.isNotEmpty()) result.add("show_moves_buttons=$showMovesButtons")
        boardMarkings?.let { result.add("board_markings=$it") }
        return result.joinToString(", ", "Move{", "}")
    }

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<Move> = object : ProtoAdapter<Move>(
            FieldEncoding.LENGTH_DELIMITED,
            Move::class,
            Syntax.PROTO_3,
            null
        ) {
            // The skip conditions here must stay identical to those in f and g, or the computed
            // size will not match the bytes written.
            override fun j(value: Move): Int {
                var size = value.c().m()
                if (value.move != null) {
                    size += app.chess.model.Move.ADAPTER.k(1, value.move)
                }
                // UNSPECIFIED is never written. d starts from UNSPECIFIED, so an absent field 3
                // reads back equal.
                if (value.moveClassification != MoveClassification.MOVE_CLASSIFICATION_UNSPECIFIED) {
                    size += MoveClassification.ADAPTER.k(3, value.moveClassification)
                }
                if (value.score != null) {
                    size += Score.ADAPTER.k(4, value.score)
                }
                if (value.speech != null) {
                    size += ThemeClickListener.ADAPTER.k(5, value.speech)
                }
                size += ShowMoves.ADAPTER.b().k(6, value.showMovesButtons)
                if (value.boardMarkings != null) {
                    size += BoardMarkings.ADAPTER.k(7, value.boardMarkings)
                }
                return size
            }

            override fun f(writer: ProtoWriter, value: Move) {
                if (value.move != null) {
                    app.chess.model.Move.ADAPTER.h(writer, 1, value.move)
                }
                if (value.moveClassification != MoveClassification.MOVE_CLASSIFICATION_UNSPECIFIED) {
                    MoveClassification.ADAPTER.h(writer, 3, value.moveClassification)
                }
                if (value.score != null) {
                    Score.ADAPTER.h(writer, 4, value.score)
                }
                if (value.speech != null) {
                    ThemeClickListener.ADAPTER.h(writer, 5, value.speech)
                }
                ShowMoves.ADAPTER.b().h(writer, 6, value.showMovesButtons)
                if (value.boardMarkings != null) {
                    BoardMarkings.ADAPTER.h(writer, 7, value.boardMarkings)
                }
                writer.a(value.c())
            }

            // Fields go in descending tag order, the exact reverse of f. A new field needs the
            // matching spot in both.
            override fun g(writer: ReverseProtoWriter, value: Move) {
                writer.e(value.c())
                if (value.boardMarkings != null) {
                    BoardMarkings.ADAPTER.i(writer, 7, value.boardMarkings)
                }
                ShowMoves.ADAPTER.b().i(writer, 6, value.showMovesButtons)
                if (value.speech != null) {
                    ThemeClickListener.ADAPTER.i(writer, 5, value.speech)
                }
                if (value.score != null) {
                    Score.ADAPTER.i(writer, 4, value.score)
                }
                if (value.moveClassification != MoveClassification.MOVE_CLASSIFICATION_UNSPECIFIED) {
                    MoveClassification.ADAPTER.i(writer, 3, value.moveClassification)
                }
                if (value.move != null) {
                    app.chess.model.Move.ADAPTER.i(writer, 1, value.move)
                }
            }

            override fun d(reader: ProtoReader): Move {
                val unknownFields = reader.e()
                var result: app.chess.model.Move? = null
                var moveClassification = MoveClassification.MOVE_CLASSIFICATION_UNSPECIFIED
                var score: Score? = null
                var speech: ThemeClickListener? = null
                var showMovesButtons = mutableListOf<ShowMoves>()
                var boardMarkings: BoardMarkings? = null
                while (true) {
                    val tag = reader.i()
                    if (tag == -1) break
                    // A later tag 1, 4, 5 or 7 replaces the earlier value rather than combining
                    // with it.
                    when (tag) {
                        1 -> result = app.chess.model.Move.ADAPTER.d(reader)
                        3 -> {
                            // If MoveClassification.ADAPTER.d throws
                            // EnumConstantNotFoundException, moveClassification keeps its earlier
                            // value, which is UNSPECIFIED if none was read. e.b is then passed to
                            // reader.a as a VARINT under the same tag.
                            try {
                                moveClassification = MoveClassification.ADAPTER.d(reader)
                            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
                                reader.a(tag, FieldEncoding.VARINT, e.b.toLong())
                            }
                        }
                        4 -> score = Score.ADAPTER.d(reader)
                        5 -> speech = ThemeClickListener.ADAPTER.d(reader)
                        // Each tag 6 appends one element, so the list keeps the order the elements
                        // arrived in.
                        6 -> showMovesButtons.add(ShowMoves.ADAPTER.d(reader))
                        7 -> boardMarkings = BoardMarkings.ADAPTER.d(reader)
                        else -> reader.o(tag)
                    }
                }
                return Move(
                    move = result,
                    moveClassification = moveClassification,
                    score = score,
                    speech = speech,
                    showMovesButtons = showMovesButtons,
                    boardMarkings = boardMarkings,
                    unknownFields = reader.f(unknownFields)
                )
            }
        }
    }
}
