/*
 * Holds a proto3 evaluation message in which at most one of four fields is set: a centipawn score
 * under tag 1, mate counts under tags 2 and 3, or a Stalemate message under tag 4. The init check
 * enforces that limit on every construction, including the one the adapter's decode makes. The
 * adapter reads tags into locals and builds the object once at the end. Both encode paths and
 * encodedSize walk the same four fields with the same wire types, so a change to one field's tag
 * or type must be made in all of them.
 */
package app.chess.model

import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoReader
import com.squareup.wire.Message
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import okio.ByteString
import com.squareup.wire.internal.countNonNull

public class Score(
  public val score_centipawns_white: Int? = null,
  public val mate_in_white: Int? = null,
  public val mate_in_black: Int? = null,
  public val stalemate: Stalemate? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<Score, Nothing>(ADAPTER, unknownFields) {
  /**
   * The builder type is Nothing, so this always throws; construct a new Score instead.
   */
  override fun newBuilder(): Nothing = throw AssertionError()

  init {
    // countNonNull counts the set fields; for example mate_in_white = 3 together with a set
    // stalemate gives 2, and require then throws IllegalArgumentException with the message below.
    require(countNonNull(score_centipawns_white, mate_in_white, mate_in_black, stalemate) <= 1) {
      "At most one of score_centipawns_white, mate_in_white, mate_in_black, stalemate may be non-null"
    }
  }

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is Score) return false
    // Two scores with equal fields still differ when unknownFields differs.
    if (unknownFields != other.unknownFields) return false
    if (score_centipawns_white != other.score_centipawns_white) return false
    if (mate_in_white != other.mate_in_white) return false
    if (mate_in_black != other.mate_in_black) return false
    if (stalemate != other.stalemate) return false
    return true
  }

  override fun hashCode(): Int {
    // The hash is cached in e; 0 means it has not been computed yet
    var result = super.hashCode
    if (result == 0) {
      // Fields are folded in declaration order. With all four null the result is unknownFields.hashCode()
      // times 37^4, which is 1874161. A hash that comes out as 0 is recomputed on every call.
      result = unknownFields.hashCode()
      result = result * 37 + (score_centipawns_white?.hashCode() ?: 0)
      result = result * 37 + (mate_in_white?.hashCode() ?: 0)
      result = result * 37 + (mate_in_black?.hashCode() ?: 0)
      result = result * 37 + (stalemate?.hashCode() ?: 0)
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    if (score_centipawns_white != null) result += """score_centipawns_white=$score_centipawns_white"""
    if (mate_in_white != null) result += """mate_in_white=$mate_in_white"""
    if (mate_in_black != null) result += """mate_in_black=$mate_in_black"""
    if (stalemate != null) result += """stalemate=$stalemate"""
    return result.joinToString(prefix = "Score{", separator = ", ", postfix = "}")
  }

  class ScoreAdapter : ProtoAdapter<Score>(
    FieldEncoding.LENGTH_DELIMITED, 
    Score::class, 
    null, Syntax.PROTO_3,
    null
  ) {
    override fun decode(reader: ProtoReader): Score {
      var score_centipawns_white: Int? = null
      var mate_in_white: Int? = null
      var mate_in_black: Int? = null
      var stalemate: Stalemate? = null
      val token = reader.beginMessage()
      while (true) {
        val tag = reader.nextTag()
        if (tag == -1) break
        when (tag) {
          // SINT32 uses zigzag varints, so a negative score stays short: -50 becomes 99 and takes
          // one byte, where INT32 would take ten.
          1 -> score_centipawns_white = ProtoAdapter.SINT32.decode(reader)
          2 -> mate_in_white = ProtoAdapter.INT32.decode(reader)
          3 -> mate_in_black = ProtoAdapter.INT32.decode(reader)
          // If the input carries more than one of tags 1 to 4, each value is kept here and the
          // constructor check then throws, so decode fails on such input.
          4 -> stalemate = Stalemate.ADAPTER.decode(reader)
          // Unrecognised tags are kept as unknown fields
          else -> reader.readUnknownField(tag)
        }
      }
      val unknownFields = reader.endMessageAndGetUnknownFields(token)
      return Score(
        score_centipawns_white = score_centipawns_white,
        mate_in_white = mate_in_white,
        mate_in_black = mate_in_black,
        stalemate = stalemate,
        unknownFields = unknownFields
      )
    }

    /**
     * encodeWithTag writes nothing for null, so only the one set field, if any, reaches the
     * writer, followed by the unknown bytes.
     */
    override fun encode(writer: ProtoWriter, value: Score) {
      ProtoAdapter.SINT32.encodeWithTag(writer, 1, value.score_centipawns_white)
      ProtoAdapter.INT32.encodeWithTag(writer, 2, value.mate_in_white)
      ProtoAdapter.INT32.encodeWithTag(writer, 3, value.mate_in_black)
      Stalemate.ADAPTER.encodeWithTag(writer, 4, value.stalemate)
      writer.writeBytes(value.unknownFields)
    }

    /**
     * Writes in exactly the reverse of the forward encode: unknownFields first, then tag 4 down to tag 1. Keep this mirror
     * when adding a field.
     */
    override fun encode(writer: ReverseProtoWriter, value: Score) {
      writer.writeBytes(value.unknownFields)
      Stalemate.ADAPTER.encodeWithTag(writer, 4, value.stalemate)
      ProtoAdapter.INT32.encodeWithTag(writer, 3, value.mate_in_black)
      ProtoAdapter.INT32.encodeWithTag(writer, 2, value.mate_in_white)
      ProtoAdapter.SINT32.encodeWithTag(writer, 1, value.score_centipawns_white)
    }

    /**
     * Only the set field adds bytes; tag 1 holding -50 adds one tag byte plus one zigzag byte, so
     * 2.
     */
    override fun encodedSize(value: Score): Int {
      var size = value.unknownFields.size
      size += ProtoAdapter.SINT32.encodedSizeWithTag(1, value.score_centipawns_white)
      size += ProtoAdapter.INT32.encodedSizeWithTag(2, value.mate_in_white)
      size += ProtoAdapter.INT32.encodedSizeWithTag(3, value.mate_in_black)
      size += Stalemate.ADAPTER.encodedSizeWithTag(4, value.stalemate)
      return size
    }

    /**
     * Keeps the three numbers unchanged, passes stalemate through its own adapter's redact, and
     * drops the unknown fields.
     */
    override fun redact(value: Score): Score = Score(
      score_centipawns_white = value.score_centipawns_white,
      mate_in_white = value.mate_in_white,
      mate_in_black = value.mate_in_black,
      stalemate = value.stalemate?.let(Stalemate.ADAPTER::redact),
      unknownFields = ByteString.EMPTY
    )
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<Score> = ScoreAdapter()
  }
}
