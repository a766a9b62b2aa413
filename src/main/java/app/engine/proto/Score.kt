/*
 * Carries a chess-model score together with depth, node count, engine, variation and strength as a
 * proto3 message, and converts it to and from bytes through ADAPTER. Both encoders leave out
 * fields that hold their default (0, 0L, null or ENGINE_UNSPECIFIED), and decode starts from those
 * defaults, so absent fields come back as defaults. Field numbers don't follow declaration order:
 * nodes is tag 6 and strength is tag 5. Tags the decoder doesn't know are kept in unknownFields
 * and written back out on encode, so a decode then encode keeps them.
 */
package app.engine.proto

import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoReader
import com.squareup.wire.Message
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import okio.ByteString

class Score(
    val score: app.chess.model.Score? = null,
    val depth: Int = 0,
    val nodes: Long = 0L,
    val engine: Engine = Engine.ENGINE_UNSPECIFIED,
    val variation: Int = 0,
    val strength: Strength? = null,
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<Score, Nothing>(ADAPTER, unknownFields) {
  /**
   * The message has no builder, so every copy or change must go through the constructor.
   */
  override fun newBuilder(): Nothing = throw AssertionError()

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is Score) return false
    // Unknown fields take part in equality, so two messages that differ only in unrecognised tags
    // are unequal.
    if (unknownFields != other.unknownFields) return false
    if (score != other.score) return false
    if (depth != other.depth) return false
    if (nodes != other.nodes) return false
    if (engine != other.engine) return false
    if (variation != other.variation) return false
    if (strength != other.strength) return false
    return true
  }

  override fun hashCode(): Int {
    // The hash is cached in super.hashCode, with 0 meaning not yet computed. A message whose hash
    // really comes out as 0 is recomputed on every call.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (score?.hashCode() ?: 0)
      result = result * 37 + depth
      result = result * 37 + nodes.hashCode()
      result = result * 37 + engine.hashCode()
      result = result * 37 + variation
      result = result * 37 + (strength?.hashCode() ?: 0)
      super.hashCode = result
    }
    return result
  }

  /**
   * Null score and strength are omitted, but the numeric fields and engine are printed even at
   * their defaults, e.g. Score{depth=0, nodes=0, engine=ENGINE_UNSPECIFIED, variation=0}.
   */
  override fun toString(): String {
    val result = mutableListOf<String>()
    if (score != null) result += """score=$score"""
    result += """depth=$depth"""
    result += """nodes=$nodes"""
    result += """engine=$engine"""
    result += """variation=$variation"""
    if (strength != null) result += """strength=$strength"""
    return result.joinToString(prefix = """Score{""", separator = """, """, postfix = """}""")
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<Score> = object : ProtoAdapter<Score>(
        FieldEncoding.LENGTH_DELIMITED, 
        Score::class, 
        null, Syntax.PROTO_3,
        null, 
    ) {
      // Must add up exactly what encode writes, so it uses the same default checks. For example,
      // depth 0 adds nothing, while depth 20 adds one tag byte and one varint byte.
      override fun encodedSize(value: Score): Int {
        var size = value.unknownFields.size
        if (value.score != null) size += app.chess.model.Score.ADAPTER.encodedSizeWithTag(1, value.score)
        if (value.depth != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(2, value.depth)
        if (value.nodes != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(6, value.nodes)
        if (value.engine != Engine.ENGINE_UNSPECIFIED) size += Engine.ADAPTER.encodedSizeWithTag(3, value.engine)
        if (value.variation != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(4, value.variation)
        // Strength has no default check: a null value adds nothing, but any non-null value,
        // STRENGTH_UNSPECIFIED included, is counted and written.
        size += Strength.ADAPTER.encodedSizeWithTag(5, value.strength)
        return size
      }

      override fun encode(writer: ProtoWriter, value: Score) {
        if (value.score != null) app.chess.model.Score.ADAPTER.encodeWithTag(writer, 1, value.score)
        if (value.depth != 0) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.depth)
        if (value.nodes != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 6, value.nodes)
        if (value.engine != Engine.ENGINE_UNSPECIFIED) Engine.ADAPTER.encodeWithTag(writer, 3, value.engine)
        if (value.variation != 0) ProtoAdapter.INT32.encodeWithTag(writer, 4, value.variation)
        Strength.ADAPTER.encodeWithTag(writer, 5, value.strength)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer fills its buffer from the end, so fields are written in the opposite
      // order to the forward encode. This yields the same byte layout: score (tag 1) first and
      // unknown fields last.
      override fun encode(writer: ReverseProtoWriter, value: Score) {
        writer.writeBytes(value.unknownFields)
        Strength.ADAPTER.encodeWithTag(writer, 5, value.strength)
        if (value.variation != 0) ProtoAdapter.INT32.encodeWithTag(writer, 4, value.variation)
        if (value.engine != Engine.ENGINE_UNSPECIFIED) Engine.ADAPTER.encodeWithTag(writer, 3, value.engine)
        if (value.nodes != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 6, value.nodes)
        if (value.depth != 0) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.depth)
        if (value.score != null) app.chess.model.Score.ADAPTER.encodeWithTag(writer, 1, value.score)
      }

      // Each tag read overwrites its variable, so when a tag appears twice the later value wins.
      override fun decode(reader: ProtoReader): Score {
        var score: app.chess.model.Score? = null
        var depth: Int = 0
        var nodes: Long = 0L
        var engine: Engine = Engine.ENGINE_UNSPECIFIED
        var variation: Int = 0
        var strength: Strength? = null
        // The token taken before the loop is handed to reader.endMessageAndGetUnknownFields afterwards to gather the unknown
        // fields.
        val token = reader.beginMessage()
        while (true) {
          val tag = reader.nextTag()
          // nextTag returns -1 once the message's bytes are used up.
          if (tag == -1) break
          when (tag) {
            1 -> score = app.chess.model.Score.ADAPTER.decode(reader)
            2 -> depth = ProtoAdapter.INT32.decode(reader)
            6 -> nodes = ProtoAdapter.INT64.decode(reader)
            // An engine number the enum lacks does not fail the decode. Its raw value e.value is
            // recorded as a varint under the same tag.
            3 -> try {
              engine = Engine.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            4 -> variation = ProtoAdapter.INT32.decode(reader)
            // Strength numbers outside 0 to 4 get the same treatment as unknown engine numbers:
            // they are kept as an unknown varint field, and strength stays null.
            5 -> try {
              strength = Strength.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            else -> reader.readUnknownField(tag)
          }
        }
        val unknownFields = reader.endMessageAndGetUnknownFields(token)
        return Score(
          score = score,
          depth = depth,
          nodes = nodes,
          engine = engine,
          variation = variation,
          strength = strength,
          unknownFields = unknownFields
        )
      }

      // None of the fields is treated as sensitive, so redacting keeps every value and only drops
      // the unknown-field bytes.
      override fun redact(value: Score): Score = Score(
        score = value.score,
        depth = value.depth,
        nodes = value.nodes,
        engine = value.engine,
        variation = value.variation,
        strength = value.strength,
        unknownFields = ByteString.EMPTY
      )
    }
  }
}
