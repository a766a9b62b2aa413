/*
 * Wire adapter that turns PuzzleWorldLevel into proto3 bytes and back, with tags 1 to 3 for the
 * Int fields and tag 4 for the state enum. A field equal to its default is skipped by encodedSize
 * and both encoders alike. That keeps the computed size equal to the bytes written, and decoding
 * restores any missing field to the same default. Unknown tags and unknown state numbers are kept
 * in unknownFields for re-encoding.
 */
package app.puzzle

import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import okio.ByteString

class PuzzleWorldLevelAdapter : ProtoAdapter<PuzzleWorldLevel>(
  FieldEncoding.LENGTH_DELIMITED, 
  PuzzleWorldLevel::class, 
  null, 
  Syntax.PROTO_3, 
  null
) {
  override fun encodedSize(value: PuzzleWorldLevel): Int {
    var size = value.unknownFields.size
    // For example, number 5 costs 2 bytes: one tag byte and a one-byte varint. Number 0 costs
    // nothing, and a negative number costs 11.
    if (value.number != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(1, value.number)
    if (value.puzzle_count != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(2, value.puzzle_count)
    if (value.completed_puzzles != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(3, value.completed_puzzles)
    if (value.state != LevelState.LEVEL_STATE_UNSPECIFIED) size += LevelState.ADAPTER.encodedSizeWithTag(4, value.state)
    return size
  }

  override fun encode(writer: ProtoWriter, value: PuzzleWorldLevel) {
    if (value.number != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.number)
    if (value.puzzle_count != 0) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.puzzle_count)
    if (value.completed_puzzles != 0) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.completed_puzzles)
    if (value.state != LevelState.LEVEL_STATE_UNSPECIFIED) LevelState.ADAPTER.encodeWithTag(writer, 4, value.state)
    writer.writeBytes(value.unknownFields)
  }

  /**
   * Fields are written from tag 4 down to tag 1 after the unknown bytes, because the reverse
   * writer builds its output back to front.
   */
  override fun encode(writer: ReverseProtoWriter, value: PuzzleWorldLevel) {
    writer.writeBytes(value.unknownFields)
    if (value.state != LevelState.LEVEL_STATE_UNSPECIFIED) LevelState.ADAPTER.encodeWithTag(writer, 4, value.state)
    if (value.completed_puzzles != 0) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.completed_puzzles)
    if (value.puzzle_count != 0) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.puzzle_count)
    if (value.number != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.number)
  }

  override fun decode(reader: ProtoReader): PuzzleWorldLevel {
    var number: Int = 0
    var puzzle_count: Int = 0
    var completed_puzzles: Int = 0
    var state: LevelState = LevelState.LEVEL_STATE_UNSPECIFIED
    val unknownFields = reader.forEachTag { tag ->
      when (tag) {
        1 -> number = ProtoAdapter.INT32.decode(reader)
        2 -> puzzle_count = ProtoAdapter.INT32.decode(reader)
        3 -> completed_puzzles = ProtoAdapter.INT32.decode(reader)
        // An unrecognised state number is stored as a varint unknown field and state stays
        // LEVEL_STATE_UNSPECIFIED, so the decode does not fail.
        4 -> try { state = LevelState.ADAPTER.decode(reader) } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
          reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
        }
        else -> reader.readUnknownField(tag)
      }
    }
    return PuzzleWorldLevel(
      number = number,
      puzzle_count = puzzle_count,
      completed_puzzles = completed_puzzles,
      state = state,
      unknownFields = unknownFields
    )
  }

  /**
   * None of the fields is marked for redaction, so redact only clears the unknown bytes.
   */
  override fun redact(value: PuzzleWorldLevel): PuzzleWorldLevel = PuzzleWorldLevel(
    number = value.number,
    puzzle_count = value.puzzle_count,
    completed_puzzles = value.completed_puzzles,
    state = value.state,
    unknownFields = ByteString.EMPTY
  )
}
