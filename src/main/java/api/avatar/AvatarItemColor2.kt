/*
 * Holds one avatar item colour option as an immutable proto3 message: a string code, a category
 * enum, an optional thumbnail message, a trigger name, and any bytes it could not parse. The
 * companion ADAPTER turns instances into protobuf bytes and back. Both encode paths skip fields
 * that hold their proto3 default. decode fills locals tag by tag and then builds a new instance.
 * redact rebuilds an instance through the thumbnail's own adapter, and equals, hashCode and
 * toString cover the same four fields.
 */
package api.avatar

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax.PROTO_3
import com.squareup.wire.internal.sanitize
import okio.ByteString

class AvatarItemColor2(
    code: String = "",
    category: AvatarItemCategory = AvatarItemCategory.AVATAR_ITEM_CATEGORY_UNSPECIFIED,
    thumbnail: AvatarAsset2? = null,
    trigger_name: String = "",
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<AvatarItemColor2, Nothing>(ADAPTER, unknownFields) {
  val code: String = code

  val category: AvatarItemCategory = category

  val thumbnail: AvatarAsset2? = thumbnail

  /**
   * The constructor takes trigger_name, but the property is triggerName, and the adapter maps it
   * to field 4.
   */
  val triggerName: String = trigger_name

  /**
   * Always throws IllegalStateException, so new values can only be made through the constructor.
   */
  override fun newBuilder(): Nothing {
    error("Builders are deprecated and only available in proto2 syntax!")
  }

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is AvatarItemColor2) return false
    // Unknown bytes count toward equality, so two messages with equal fields but different
    // preserved unknown data are not equal.
    if (unknownFields != other.unknownFields) return false
    if (code != other.code) return false
    if (category != other.category) return false
    if (thumbnail != other.thumbnail) return false
    if (triggerName != other.triggerName) return false
    return true
  }

  override fun hashCode(): Int {
    // super.hashCode caches the result and 0 means not yet computed, so a hash that works out to
    // exactly 0 is recomputed on every call.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + code.hashCode()
      result = result * 37 + category.hashCode()
      result = result * 37 + (thumbnail?.hashCode() ?: 0)
      result = result * 37 + triggerName.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """code=${sanitize(code)}"""
    result += """category=$category"""
    // A null thumbnail is left out of the text, while the code, category and trigger name are
    // always printed.
    if (thumbnail != null) result += """thumbnail=$thumbnail"""
    result += """trigger_name=${sanitize(triggerName)}"""
    return result.joinToString(prefix = "AvatarItemColor{", separator = ", ", postfix = "}")
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<AvatarItemColor2> = object : ProtoAdapter<AvatarItemColor2>(
      FieldEncoding.LENGTH_DELIMITED, 
      AvatarItemColor2::class, 
      null, 
      PROTO_3, 
      null
    ) {
      override fun encodedSize(value: AvatarItemColor2): Int {
        var size = value.unknownFields.size
        // Each field adds its tag-plus-value size only when it differs from its default, so an
        // empty code or an UNSPECIFIED category costs 0 bytes; this must match what encode writes.
        size += if (value.code != "") ProtoAdapter.STRING.encodedSizeWithTag(1, value.code) else 0
        size += if (value.category != AvatarItemCategory.AVATAR_ITEM_CATEGORY_UNSPECIFIED) AvatarItemCategory.ADAPTER.encodedSizeWithTag(2, value.category) else 0
        size += if (value.thumbnail != null) AvatarAsset2.ADAPTER.encodedSizeWithTag(3, value.thumbnail) else 0
        size += if (value.triggerName != "") ProtoAdapter.STRING.encodedSizeWithTag(4, value.triggerName) else 0
        return size
      }

      override fun encode(writer: ProtoWriter, value: AvatarItemColor2) {
        if (value.code != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.code)
        if (value.category != AvatarItemCategory.AVATAR_ITEM_CATEGORY_UNSPECIFIED) AvatarItemCategory.ADAPTER.encodeWithTag(writer, 2, value.category)
        if (value.thumbnail != null) AvatarAsset2.ADAPTER.encodeWithTag(writer, 3, value.thumbnail)
        if (value.triggerName != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.triggerName)
        // Preserved unknown fields go after the known ones, so a decoded message re-encodes with
        // them intact.
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer fills its buffer from the end, so unknownFields are written first and
      // fields run from 4 down to 1; this gives the same byte order as the forward encode.
      override fun encode(writer: ReverseProtoWriter, value: AvatarItemColor2) {
        writer.writeBytes(value.unknownFields)
        if (value.triggerName != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.triggerName)
        if (value.thumbnail != null) AvatarAsset2.ADAPTER.encodeWithTag(writer, 3, value.thumbnail)
        if (value.category != AvatarItemCategory.AVATAR_ITEM_CATEGORY_UNSPECIFIED) AvatarItemCategory.ADAPTER.encodeWithTag(writer, 2, value.category)
        if (value.code != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.code)
      }

      override fun decode(reader: ProtoReader): AvatarItemColor2 {
        var code: String = ""
        var category: AvatarItemCategory = AvatarItemCategory.AVATAR_ITEM_CATEGORY_UNSPECIFIED
        var thumbnail: AvatarAsset2? = null
        var triggerName: String = ""
        // forEachTag reads to the end of the message and returns the bytes gathered by
        // readUnknownField and addUnknownField. A tag seen twice keeps its last value, and a
        // missing tag keeps the default set above.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> code = ProtoAdapter.STRING.decode(reader)
            // An enum number this build does not know, say 99, leaves category at its earlier
            // value and stores 99 as a varint unknown field under tag 2, so it survives
            // re-encoding.
            2 -> try {
              category = AvatarItemCategory.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              // An unrecognized enum value is kept as an unknown field
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            3 -> thumbnail = AvatarAsset2.ADAPTER.decode(reader)
            4 -> triggerName = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return AvatarItemColor2(
          code = code,
          category = category,
          thumbnail = thumbnail,
          trigger_name = triggerName,
          unknownFields = unknownFields
        )
      }

      // Only the thumbnail goes through its own redact; the strings and category are copied
      // unchanged and unknown bytes are dropped.
      override fun redact(value: AvatarItemColor2): AvatarItemColor2 = AvatarItemColor2(
        code = value.code,
        category = value.category,
        thumbnail = value.thumbnail?.let(AvatarAsset2.ADAPTER::redact),
        trigger_name = value.triggerName,
        unknownFields = ByteString.EMPTY
      )
    }
  }
}
