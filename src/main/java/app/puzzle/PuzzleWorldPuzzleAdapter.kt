/*
 * Sizes, encodes, decodes and redacts PuzzleWorldPuzzle messages, and it is the adapter that
 * PuzzleWorldPuzzle installs as ADAPTER. Fields 1 to 7 are written only when they differ from
 * their proto3 defaults. The themes list under tag 8 writes one entry per element, so an empty
 * list writes nothing. encodedSize and both encode methods must stay in step field by field.
 * decode rebuilds the message from the same tag numbers, keeping unrecognised tags and
 * unrecognised colour numbers as unknown bytes.
 */
package app.puzzle

import app.chess.model.Color2
import app.chess.model.Color2.COLOR_UNSPECIFIED
import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.internal.redactElements
import kotlin.reflect.KClass
import okio.ByteString

/**
 * Every constructor argument goes straight to ProtoAdapter, with null passed for the type URL.
 */
class PuzzleWorldPuzzleAdapter(FieldEncoding: FieldEncoding, type: KClass<*>, syntax: Syntax,
    identity: PuzzleWorldPuzzle?) :
    ProtoAdapter<PuzzleWorldPuzzle>(FieldEncoding, type, null, syntax, identity) {
  /**
   * Example: puzzleId 42, rating 1500, userMovesFirst true and no themes give 2 + 3 + 2 = 7 bytes.
   * Each field has one tag byte, and then 42 fits one varint byte, 1500 needs two, and true takes
   * one.
   */
  override fun encodedSize(`value`: PuzzleWorldPuzzle): Int {
    var size = value.unknownFields.size
    if (value.puzzleId != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(1, value.puzzleId)
    if (value.fen != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.fen)
    if (value.moves != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.moves)
    if (value.rating != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(4, value.rating)
    if (value.puzzlePosition != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(5,
        value.puzzlePosition)
    // Whether tag 6 is written depends on comparison with the COLOR_UNSPECIFIED constant. Both
    // encode methods use the same test, so the size stays in step with the bytes.
    if (value.userColor != COLOR_UNSPECIFIED) size += Color2.ADAPTER.encodedSizeWithTag(6,
        value.userColor)
    if (value.userMovesFirst != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(7,
        value.userMovesFirst)
    size += PuzzleTheme.ADAPTER.asRepeated().encodedSizeWithTag(8, value.themes)
    return size
  }

  override fun encode(writer: ProtoWriter, `value`: PuzzleWorldPuzzle) {
    if (value.puzzleId != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.puzzleId)
    if (value.fen != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.fen)
    if (value.moves != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.moves)
    if (value.rating != 0) ProtoAdapter.INT32.encodeWithTag(writer, 4, value.rating)
    if (value.puzzlePosition != 0) ProtoAdapter.INT32.encodeWithTag(writer, 5,
        value.puzzlePosition)
    if (value.userColor != COLOR_UNSPECIFIED) Color2.ADAPTER.encodeWithTag(writer, 6,
        value.userColor)
    if (value.userMovesFirst != false) ProtoAdapter.BOOL.encodeWithTag(writer, 7,
        value.userMovesFirst)
    PuzzleTheme.ADAPTER.asRepeated().encodeWithTag(writer, 8, value.themes)
    writer.writeBytes(value.unknownFields)
  }

  /**
   * The reverse writer prepends, so the unknown bytes go in first and the tags run from 8 down to
   * 1. The output then has the same order as the forward encode.
   */
  override fun encode(writer: ReverseProtoWriter, `value`: PuzzleWorldPuzzle) {
    writer.writeBytes(value.unknownFields)
    PuzzleTheme.ADAPTER.asRepeated().encodeWithTag(writer, 8, value.themes)
    if (value.userMovesFirst != false) ProtoAdapter.BOOL.encodeWithTag(writer, 7,
        value.userMovesFirst)
    if (value.userColor != COLOR_UNSPECIFIED) Color2.ADAPTER.encodeWithTag(writer, 6,
        value.userColor)
    if (value.puzzlePosition != 0) ProtoAdapter.INT32.encodeWithTag(writer, 5,
        value.puzzlePosition)
    if (value.rating != 0) ProtoAdapter.INT32.encodeWithTag(writer, 4, value.rating)
    if (value.moves != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.moves)
    if (value.fen != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.fen)
    if (value.puzzleId != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.puzzleId)
  }

  /**
   * Every local starts at its proto3 default. A repeated scalar tag keeps the last value read,
   * while each tag 8 appends one theme in stream order.
   */
  override fun decode(reader: ProtoReader): PuzzleWorldPuzzle {
    var puzzleId: Long = 0L
    var fen: String = ""
    var moves: String = ""
    var rating: Int = 0
    var puzzlePosition: Int = 0
    var userColor: Color2 = COLOR_UNSPECIFIED
    var userMovesFirst: Boolean = false
    val themes: MutableList<PuzzleTheme> = mutableListOf()
    val unknownFields = reader.forEachTag { tag ->
      when (tag) {
        1 -> puzzleId = ProtoAdapter.INT64.decode(reader)
        2 -> fen = ProtoAdapter.STRING.decode(reader)
        3 -> moves = ProtoAdapter.STRING.decode(reader)
        4 -> rating = ProtoAdapter.INT32.decode(reader)
        5 -> puzzlePosition = ProtoAdapter.INT32.decode(reader)
        // An unrecognised colour number leaves userColor at COLOR_UNSPECIFIED. The number is
        // saved as a varint unknown field so it survives re-encoding.
        6 -> try {
          userColor = Color2.ADAPTER.decode(reader)
        } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
          reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
        }
        7 -> userMovesFirst = ProtoAdapter.BOOL.decode(reader)
        8 -> themes.add(PuzzleTheme.ADAPTER.decode(reader))
        else -> reader.readUnknownField(tag)
      }
    }
    return PuzzleWorldPuzzle(
      puzzleId = puzzleId,
      fen = fen,
      moves = moves,
      rating = rating,
      puzzlePosition = puzzlePosition,
      userColor = userColor,
      userMovesFirst = userMovesFirst,
      themes = themes,
      unknownFields = unknownFields
    )
  }

  /**
   * Each theme is passed through PuzzleTheme.ADAPTER's redaction and the unknown bytes are
   * dropped. All other fields are kept unchanged.
   */
  override fun redact(`value`: PuzzleWorldPuzzle): PuzzleWorldPuzzle =
      value.copy(themes = value.themes.redactElements(PuzzleTheme.ADAPTER), unknownFields =
      ByteString.EMPTY)
}
