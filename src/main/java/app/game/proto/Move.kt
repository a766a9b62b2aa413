/*
 * Carries a move from app.chess.model together with its MoveClassification, a Score, a speech
 * Sentence, a list of ShowMoves buttons, BoardMarkings and unrecognized bytes. The companion
 * ADAPTER reads and writes it as protobuf under tags 1 and 3 through 7; tag 2 is not a field here,
 * so it ends up in unknownFields. encodedSize and both encode methods skip null messages and the
 * UNSPECIFIED classification, so these defaults take no bytes, and decode restores them as its
 * starting values when their tags are absent. equals and hashCode cover every field including
 * unknownFields, and redact strips unknown bytes while redacting each nested message.
 */
package app.game.proto

import app.chess.model.BoardMarkings
import app.engine.proto.Score
import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import okio.ByteString
import com.squareup.wire.internal.immutableCopyOf
import com.squareup.wire.internal.redactElements

class Move(
    val move: app.chess.model.Move?,
    val moveClassification: MoveClassification,
    val score: Score?,
    val speech: Sentence?,
    showMovesButtons: List<ShowMoves>,
    val boardMarkings: BoardMarkings?,
    unknownFields: ByteString
) : Message<Move, Nothing>(ADAPTER, unknownFields) {
    /**
     * Builders are not supported; calling this always throws AssertionError.
     */
    override fun newBuilder(): Nothing = throw AssertionError()

    /**
     * The stored list is the one immutableCopyOf returns under the proto field name
     * show_moves_buttons; equals, hashCode, toString and the adapter all read this property rather
     * than the constructor argument.
     */
    val showMovesButtons = immutableCopyOf("show_moves_buttons", showMovesButtons)

    /**
     * Gives an empty move: null messages, an empty button list, the UNSPECIFIED classification and
     * no unknown fields, which is also what decode returns for zero bytes.
     */
    constructor() : this(null, MoveClassification.MOVE_CLASSIFICATION_UNSPECIFIED, null, null, emptyList(), null, ByteString.EMPTY)

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is Move) return false
        // Checking unknownFields first returns false for two moves that differ only in
        // unrecognized bytes before any field is compared.
        if (unknownFields != other.unknownFields) return false
        return move == other.move
            && moveClassification == other.moveClassification
            && score == other.score
            && speech == other.speech
            && showMovesButtons == other.showMovesButtons
            && boardMarkings == other.boardMarkings
    }

    override fun hashCode(): Int {
        // The hash is cached in super.hashCode, where zero stands for not yet computed; each field
        // is folded in with a factor of 37, and null fields count as 0.
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + (move?.hashCode() ?: 0)
            result = result * 37 + moveClassification.hashCode()
            result = result * 37 + (score?.hashCode() ?: 0)
            result = result * 37 + (speech?.hashCode() ?: 0)
            result = result * 37 + showMovesButtons.hashCode()
            result = result * 37 + (boardMarkings?.hashCode() ?: 0)
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        move?.let { result.add("move=$it") }
        // The classification is always listed, even when UNSPECIFIED, while null messages and an
        // empty button list are left out.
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
            null, Syntax.PROTO_3,
            null
        ) {
            // The skip conditions here must stay identical to those in both encode methods, or the computed
            // size will not match the bytes written.
            override fun encodedSize(value: Move): Int {
                var size = value.unknownFields.size
                if (value.move != null) {
                    size += app.chess.model.Move.ADAPTER.encodedSizeWithTag(1, value.move)
                }
                // UNSPECIFIED is the value decode starts with, so leaving it out loses nothing
                // when the bytes are read back.
                if (value.moveClassification != MoveClassification.MOVE_CLASSIFICATION_UNSPECIFIED) {
                    size += MoveClassification.ADAPTER.encodedSizeWithTag(3, value.moveClassification)
                }
                if (value.score != null) {
                    size += Score.ADAPTER.encodedSizeWithTag(4, value.score)
                }
                if (value.speech != null) {
                    size += Sentence.ADAPTER.encodedSizeWithTag(5, value.speech)
                }
                // Each button becomes its own tag-6 entry, so an empty list adds nothing to the
                // size.
                size += ShowMoves.ADAPTER.asRepeated().encodedSizeWithTag(6, value.showMovesButtons)
                if (value.boardMarkings != null) {
                    size += BoardMarkings.ADAPTER.encodedSizeWithTag(7, value.boardMarkings)
                }
                return size
            }

            override fun encode(writer: ProtoWriter, value: Move) {
                if (value.move != null) {
                    app.chess.model.Move.ADAPTER.encodeWithTag(writer, 1, value.move)
                }
                if (value.moveClassification != MoveClassification.MOVE_CLASSIFICATION_UNSPECIFIED) {
                    MoveClassification.ADAPTER.encodeWithTag(writer, 3, value.moveClassification)
                }
                if (value.score != null) {
                    Score.ADAPTER.encodeWithTag(writer, 4, value.score)
                }
                if (value.speech != null) {
                    Sentence.ADAPTER.encodeWithTag(writer, 5, value.speech)
                }
                ShowMoves.ADAPTER.asRepeated().encodeWithTag(writer, 6, value.showMovesButtons)
                if (value.boardMarkings != null) {
                    BoardMarkings.ADAPTER.encodeWithTag(writer, 7, value.boardMarkings)
                }
                // Unknown fields are written last, after every known field.
                writer.writeBytes(value.unknownFields)
            }

            // Fields go in descending tag order, the exact reverse of the forward encode. A new field needs the
            // matching spot in both.
            override fun encode(writer: ReverseProtoWriter, value: Move) {
                // The reverse writer builds its output from the end, so unknown fields written
                // first end up last, as in the forward encode.
                writer.writeBytes(value.unknownFields)
                if (value.boardMarkings != null) {
                    BoardMarkings.ADAPTER.encodeWithTag(writer, 7, value.boardMarkings)
                }
                ShowMoves.ADAPTER.asRepeated().encodeWithTag(writer, 6, value.showMovesButtons)
                if (value.speech != null) {
                    Sentence.ADAPTER.encodeWithTag(writer, 5, value.speech)
                }
                if (value.score != null) {
                    Score.ADAPTER.encodeWithTag(writer, 4, value.score)
                }
                if (value.moveClassification != MoveClassification.MOVE_CLASSIFICATION_UNSPECIFIED) {
                    MoveClassification.ADAPTER.encodeWithTag(writer, 3, value.moveClassification)
                }
                if (value.move != null) {
                    app.chess.model.Move.ADAPTER.encodeWithTag(writer, 1, value.move)
                }
            }

            override fun decode(reader: ProtoReader): Move {
                val unknownFields = reader.beginMessage()
                var result: app.chess.model.Move? = null
                var moveClassification = MoveClassification.MOVE_CLASSIFICATION_UNSPECIFIED
                var score: Score? = null
                var speech: Sentence? = null
                // Every tag-6 entry appends one button, keeping the order in which the buttons
                // arrive.
                var showMovesButtons = mutableListOf<ShowMoves>()
                var boardMarkings: BoardMarkings? = null
                while (true) {
                    // Tag 2 and any tag outside 1 and 3 through 7 fall to readUnknownField and are
                    // kept in unknownFields.
                    val tag = reader.nextTag()
                    if (tag == -1) break
                    when (tag) {
                        // For tags 1, 4, 5 and 7 a later occurrence replaces the earlier message
                        // instead of merging with it.
                        1 -> result = app.chess.model.Move.ADAPTER.decode(reader)
                        3 -> {
                            // If MoveClassification.ADAPTER.d throws
                            // EnumConstantNotFoundException, moveClassification keeps its earlier
                            // value, which is UNSPECIFIED if none was read. e.value is then passed to
                            // reader.addUnknownField as a VARINT under the same tag.
                            try {
                                moveClassification = MoveClassification.ADAPTER.decode(reader)
                            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
                                reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
                            }
                        }
                        4 -> score = Score.ADAPTER.decode(reader)
                        5 -> speech = Sentence.ADAPTER.decode(reader)
                        6 -> showMovesButtons.add(ShowMoves.ADAPTER.decode(reader))
                        7 -> boardMarkings = BoardMarkings.ADAPTER.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                // The mutable button list is handed to the constructor, which stores the result of
                // immutableCopyOf.
                return Move(
                    move = result,
                    moveClassification = moveClassification,
                    score = score,
                    speech = speech,
                    showMovesButtons = showMovesButtons,
                    boardMarkings = boardMarkings,
                    unknownFields = reader.endMessageAndGetUnknownFields(unknownFields)
                )
            }

            // The classification passes through unchanged, every nested message including each
            // button is redacted by its own adapter, and unknown fields are dropped.
            override fun redact(value: Move): Move = Move(
              move = value.move?.let(app.chess.model.Move.ADAPTER::redact),
              moveClassification = value.moveClassification,
              score = value.score?.let(Score.ADAPTER::redact),
              speech = value.speech?.let(Sentence.ADAPTER::redact),
              showMovesButtons = value.showMovesButtons.redactElements(ShowMoves.ADAPTER),
              boardMarkings = value.boardMarkings?.let(BoardMarkings.ADAPTER::redact),
              unknownFields = ByteString.EMPTY
            )
        }
    }
}
