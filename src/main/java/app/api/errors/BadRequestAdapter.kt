/*
 * Converts BadRequestError to and from the protobuf wire format as a proto3 message with three
 * optional message fields under tags 1, 2 and 3, and keeps unknown fields. The size is the sum of
 * each field's tagged size plus the raw unknown bytes. The forward writer emits fields in tag
 * order and then the unknown bytes. The reverse writer takes the mirrored order, so both produce
 * the same layout. Decode gathers the fields and hands them to the BadRequestError constructor,
 * which checks that only one is set.
 */
package app.api.errors

import okio.ByteString
import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import app.game.proto.InvalidGame
import app.game.proto.UnanalyzableGame

class BadRequestAdapter : ProtoAdapter<BadRequestError>(
  FieldEncoding.LENGTH_DELIMITED, 
  BadRequestError::class, 
  null, Syntax.PROTO_3,
  null
) {
  /**
   * The tag numbers 1, 2 and 3 must match those used in the forward encode, g and d.
   */
  public override fun encodedSize(`value`: BadRequestError): Int {
    var size = 0
    size += value.unknownFields.size
    size += InvalidGame.ADAPTER.encodedSizeWithTag(1, value.invalidGame)
    size += UnanalyzableGame.ADAPTER.encodedSizeWithTag(2, value.unanalyzableGame)
    size += InvalidRequestError.ADAPTER.encodedSizeWithTag(3, value.invalidRequest)
    return size
  }

  public override fun encode(writer: ProtoWriter, value: BadRequestError) {
    InvalidGame.ADAPTER.encodeWithTag(writer, 1, value.invalidGame)
    UnanalyzableGame.ADAPTER.encodeWithTag(writer, 2, value.unanalyzableGame)
    InvalidRequestError.ADAPTER.encodeWithTag(writer, 3, value.invalidRequest)
    // Unknown bytes go after the known fields, so re-encoding a decoded message keeps any
    // unrecognized tags, though they may move behind fields that came after them.
    writer.writeBytes(value.unknownFields)
  }

  /**
   * This writes in the reverse order of the forward encode: unknownFields first, then fields 3, 2 and 1.
   */
  public override fun encode(writer: ReverseProtoWriter, `value`: BadRequestError) {
    writer.writeBytes(value.unknownFields)
    InvalidRequestError.ADAPTER.encodeWithTag(writer, 3, value.invalidRequest)
    UnanalyzableGame.ADAPTER.encodeWithTag(writer, 2, value.unanalyzableGame)
    InvalidGame.ADAPTER.encodeWithTag(writer, 1, value.invalidGame)
  }

  /**
   * If a tag repeats, the later value overwrites the earlier one, so the last occurrence wins.
   */
  public override fun decode(reader: ProtoReader): BadRequestError {
    var invalidGame: InvalidGame? = null
    var unanalyzableGame: UnanalyzableGame? = null
    var invalidRequest: InvalidRequestError? = null
    val token = reader.beginMessage()
    // A tag of -1 marks the end of the message
    while (true) {
      val tag = reader.nextTag()
      if (tag == -1) break
      when (tag) {
        1 -> invalidGame = InvalidGame.ADAPTER.decode(reader)
        2 -> unanalyzableGame = UnanalyzableGame.ADAPTER.decode(reader)
        3 -> invalidRequest = InvalidRequestError.ADAPTER.decode(reader)
        else -> reader.readUnknownField(tag)
      }
    }
    val unknownFields = reader.endMessageAndGetUnknownFields(token)
    // If the input carries two different tags, for example 1 and 3, the constructor's require
    // throws IllegalArgumentException here instead of returning a message.
    return BadRequestError(
      invalidGame = invalidGame,
      unanalyzableGame = unanalyzableGame,
      invalidRequest = invalidRequest,
      unknownFields = unknownFields
    )
  }

  /**
   * Only the one set field is redacted, through its own adapter, and unknown fields are dropped,
   * so no unparsed bytes survive redaction.
   */
  override fun redact(value: BadRequestError): BadRequestError = BadRequestError(
    invalidGame = value.invalidGame?.let(InvalidGame.ADAPTER::redact),
    unanalyzableGame = value.unanalyzableGame?.let(UnanalyzableGame.ADAPTER::redact),
    invalidRequest = value.invalidRequest?.let(InvalidRequestError.ADAPTER::redact),
    unknownFields = ByteString.EMPTY
  )
}
