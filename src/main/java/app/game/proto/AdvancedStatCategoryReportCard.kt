/*
 * Holds the result for one advanced-stat category: the category, a move classification for the
 * performance, a new rating and the rating change, plus any unknown fields kept from decoding. The
 * companion ADAPTER converts it to and from protobuf bytes under proto3 rules. encodedSize, both
 * encode methods and decode must agree on tags 1 to 4 and on skipping fields that hold their
 * default value. Instances are immutable, so the hash cached by hashCode stays valid. There is no
 * builder, so copies are made through the constructor or redact.
 */
package app.game.proto

import app.stats.AdvancedStatType
import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoReader
import com.squareup.wire.Message
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import okio.ByteString

public class AdvancedStatCategoryReportCard(
  public val category: AdvancedStatType = AdvancedStatType.ADVANCED_STAT_TYPE_UNSPECIFIED,
  public val performance: MoveClassification = MoveClassification.MOVE_CLASSIFICATION_UNSPECIFIED,
  public val new_rating: Int = 0,
  public val rating_change: Int = 0,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<AdvancedStatCategoryReportCard, Nothing>(ADAPTER, unknownFields) {
  /**
   * Builders are not supported for this type, and any call throws AssertionError, so new values
   * must come from the constructor.
   */
  override fun newBuilder(): Nothing = throw AssertionError()

  /**
   * unknownFields is compared first, so two cards whose fields match but whose unknown fields differ are not
   * equal.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is AdvancedStatCategoryReportCard) return false
    if (unknownFields != other.unknownFields) return false
    if (category != other.category) return false
    if (performance != other.performance) return false
    if (new_rating != other.new_rating) return false
    if (rating_change != other.rating_change) return false
    return true
  }

  /**
   * Folds unknownFields and the four fields in declaration order with multiplier 37, then stores
   * the result in the base message's cache. A result that happens to be 0 is never treated as
   * cached and is recomputed on each call. Any field added to equals must also be added here.
   */
  override fun hashCode(): Int {
    // Cached hash kept in the base message
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + category.hashCode()
      result = result * 37 + performance.hashCode()
      result = result * 37 + new_rating.hashCode()
      result = result * 37 + rating_change.hashCode()
      super.hashCode = result
    }
    return result
  }

  /**
   * Prints all four fields even when they hold defaults, for example new_rating=0, but
   * unknownFields are never printed.
   */
  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """category=$category"""
    result += """performance=$performance"""
    result += """new_rating=$new_rating"""
    result += """rating_change=$rating_change"""
    return result.joinToString(prefix = "AdvancedStatCategoryReportCard{", separator = ", ", postfix = "}")
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<AdvancedStatCategoryReportCard> = object :
        ProtoAdapter<AdvancedStatCategoryReportCard>(
      FieldEncoding.LENGTH_DELIMITED, 
      AdvancedStatCategoryReportCard::class, 
      null, Syntax.PROTO_3, 
      null
    ) {
      // Encoded size
      override fun encodedSize(`value`: AdvancedStatCategoryReportCard): Int {
        // Starts from the raw unknown bytes and adds the tag and value size for each non-default
        // field. For example, new_rating=1500 adds 3 bytes (one tag byte and two varint bytes).
        // rating_change=-12 adds 11 bytes, because INT32 writes negative numbers as ten-byte
        // varints.
        var size = value.unknownFields.size
        if (value.category != AdvancedStatType.ADVANCED_STAT_TYPE_UNSPECIFIED)
            size += AdvancedStatType.ADAPTER.encodedSizeWithTag(1, value.category)
        if (value.performance != MoveClassification.MOVE_CLASSIFICATION_UNSPECIFIED)
            size += MoveClassification.ADAPTER.encodedSizeWithTag(2, value.performance)
        if (value.new_rating != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(3, value.new_rating)
        if (value.rating_change != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(4,
                value.rating_change)
        return size
      }

      // Encode in field order
      override fun encode(writer: ProtoWriter, `value`: AdvancedStatCategoryReportCard): Unit  {
        // Proto3 omits default values, so an all-default card with no unknown fields encodes to
        // zero bytes and decodes back equal.
        if (value.category != AdvancedStatType.ADVANCED_STAT_TYPE_UNSPECIFIED)
            AdvancedStatType.ADAPTER.encodeWithTag(writer, 1, value.category)
        if (value.performance != MoveClassification.MOVE_CLASSIFICATION_UNSPECIFIED)
            MoveClassification.ADAPTER.encodeWithTag(writer, 2, value.performance)
        if (value.new_rating != 0) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.new_rating)
        if (value.rating_change != 0) ProtoAdapter.INT32.encodeWithTag(writer, 4, value.rating_change)
        writer.writeBytes(value.unknownFields)
      }

      // Encode with the reverse writer, last field first
      override fun encode(writer: ReverseProtoWriter, `value`: AdvancedStatCategoryReportCard):
          Unit  {
        // The reverse writer fills its buffer from the end, so writing unknownFields first and
        // then tags 4 down to 1 gives the same byte order as the forward encode.
        writer.writeBytes(value.unknownFields)
        if (value.rating_change != 0) ProtoAdapter.INT32.encodeWithTag(writer, 4, value.rating_change)
        if (value.new_rating != 0) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.new_rating)
        if (value.performance != MoveClassification.MOVE_CLASSIFICATION_UNSPECIFIED)
            MoveClassification.ADAPTER.encodeWithTag(writer, 2, value.performance)
        if (value.category != AdvancedStatType.ADVANCED_STAT_TYPE_UNSPECIFIED)
            AdvancedStatType.ADAPTER.encodeWithTag(writer, 1, value.category)
      }

      // Decode
      override fun decode(reader: ProtoReader): AdvancedStatCategoryReportCard {
        // The locals start at proto3 defaults, so a tag missing from the input leaves the matching
        // property at its default.
        var category: AdvancedStatType = AdvancedStatType.ADVANCED_STAT_TYPE_UNSPECIFIED
        var performance: MoveClassification = MoveClassification.MOVE_CLASSIFICATION_UNSPECIFIED
        var new_rating: Int = 0
        var rating_change: Int = 0
        val token = reader.beginMessage()
        while (true) {
          val tag = reader.nextTag()
          if (tag == -1) break
          // Tags other than 1..4 go to reader.readUnknownField rather than failing the decode.
          when (tag) {
            // If the enum adapter throws ProtoAdapter.EnumConstantNotFoundException, category keeps its earlier value. The tag and
            // the number carried by the exception go to reader.addUnknownField instead.
            1 -> try {
              category = AdvancedStatType.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            2 -> try {
              performance = MoveClassification.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            // If a tag repeats, each decode overwrites the local, so the last occurrence wins.
            3 -> new_rating = ProtoAdapter.INT32.decode(reader)
            4 -> rating_change = ProtoAdapter.INT32.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        // The token taken from reader.beginMessage() before the loop is handed back here, so the two calls
        // bracket the loop.
        val unknownFields = reader.endMessageAndGetUnknownFields(token)
        return AdvancedStatCategoryReportCard(
          category = category,
          performance = performance,
          new_rating = new_rating,
          rating_change = rating_change,
          unknownFields = unknownFields
        )
      }

      // Copies all four fields unchanged and drops unknownFields, so the result re-encodes with
      // only tags 1 to 4.
      override fun redact(value: AdvancedStatCategoryReportCard): AdvancedStatCategoryReportCard = AdvancedStatCategoryReportCard(
        category = value.category,
        performance = value.performance,
        new_rating = value.new_rating,
        rating_change = value.rating_change,
        unknownFields = ByteString.EMPTY
      )
    }
  }
}
