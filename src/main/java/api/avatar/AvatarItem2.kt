/*
 * Holds one avatar item as an immutable proto3 message and converts it to and from protobuf bytes
 * through the ADAPTER in its companion. Encoding walks fields 1 to 17, skips scalars that equal
 * their proto3 default, and writes out the bytes kept in unknownFields. Decoding reads tags in any
 * order, uses those same defaults for absent tags, and collects unrecognized tags into
 * unknownFields so they survive a re-encode. equals and hashCode cover every field plus
 * unknownFields. encodedSize, both encode methods and decode must agree on tag numbers and skip
 * rules.
 */
package api.avatar

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoAdapter.EnumConstantNotFoundException
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.internal.immutableCopyOf
import com.squareup.wire.internal.sanitize
import okio.ByteString

/**
 * The constructor defaults match the proto3 defaults that the adapter skips on encode and restores
 * on decode, so an item built only from defaults round-trips to an equal item; Nothing as the
 * builder type means no builder exists.
 */
public class AvatarItem2(
  public val name: String = "",
  public val code: String = "",
  public val version: Int = 0,
  public val category: AvatarItemCategory =
      AvatarItemCategory.AVATAR_ITEM_CATEGORY_UNSPECIFIED,
  public val thumbnail: AvatarAsset2? = null,
  animation_images: List<AvatarAsset2> = emptyList(),
  public val itemGroup: String? = null,
  public val gems: Int = 0,
  public val stars: Int = 0,
  /**
   * Whether this item is active
   */
  public val active: Boolean = false,
  /**
   * Whether it is free
   */
  public val free: Boolean = false,
  public val trigger_name: String = "",
  public val color: AvatarItemColor2? = null,
  /**
   * Whether this item is marked as new
   */
  public val isNew: Boolean = false,
  public val isGold: Boolean = false,
  /**
   * Whether the user has purchased this item
   */
  public val purchased: Boolean = false,
  /**
   * Version of the Rive file
   */
  public val riveFileVersion: Int = 0,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<AvatarItem2, Nothing>(ADAPTER, unknownFields)
 {
  /**
   * No builder is provided, and calling this always throws AssertionError, so new instances come
   * only from the constructor or decode.
   */
  override fun newBuilder(): Nothing = throw AssertionError()

  /**
   * Only this property is kept from the animation_images parameter, and equals, hashCode, toString
   * and all three encoding methods read it; decode passes its mutable list in as that parameter.
   */
  public val animationImages: List<AvatarAsset2> =
      immutableCopyOf("animation_images", animation_images)

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is AvatarItem2) return false
    // Unknown fields count toward equality, so two items with identical known fields but different
    // preserved bytes from decode are not equal.
    if (unknownFields != other.unknownFields) return false
    if (name != other.name) return false
    if (code != other.code) return false
    if (version != other.version) return false
    if (category != other.category) return false
    if (thumbnail != other.thumbnail) return false
    if (animationImages != other.animationImages) return false
    if (itemGroup != other.itemGroup) return false
    if (gems != other.gems) return false
    if (stars != other.stars) return false
    if (active != other.active) return false
    if (free != other.free) return false
    if (trigger_name != other.trigger_name) return false
    if (color != other.color) return false
    if (isNew != other.isNew) return false
    if (isGold != other.isGold) return false
    if (purchased != other.purchased) return false
    if (riveFileVersion != other.riveFileVersion) return false
    return true
  }

  override fun hashCode(): Int {
    // super.hashCode serves as a cache in which 0 means not yet computed; a hash that itself comes
    // out as 0 is recomputed on each call.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // Each step multiplies by 37 and adds the next field's hash in declaration order, with null
      // optional fields adding 0; it must cover the same fields as equals.
      result = result * 37 + name.hashCode()
      result = result * 37 + code.hashCode()
      result = result * 37 + version.hashCode()
      result = result * 37 + category.hashCode()
      result = result * 37 + (thumbnail?.hashCode() ?: 0)
      result = result * 37 + animationImages.hashCode()
      result = result * 37 + (itemGroup?.hashCode() ?: 0)
      result = result * 37 + gems.hashCode()
      result = result * 37 + stars.hashCode()
      result = result * 37 + active.hashCode()
      result = result * 37 + free.hashCode()
      result = result * 37 + trigger_name.hashCode()
      result = result * 37 + (color?.hashCode() ?: 0)
      result = result * 37 + isNew.hashCode()
      result = result * 37 + isGold.hashCode()
      result = result * 37 + purchased.hashCode()
      result = result * 37 + riveFileVersion.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // sanitize is applied to every string field, and the keys use proto-style names such as
    // is_free and item_group instead of the Kotlin property names.
    result += """name=${sanitize(name)}"""
    result += """code=${sanitize(code)}"""
    result += """version=$version"""
    result += """category=$category"""
    // A null thumbnail, itemGroup or color and an empty image list are left out, while every
    // scalar is printed even when it holds its default.
    if (thumbnail != null) result += """thumbnail=$thumbnail"""
    if (animationImages.isNotEmpty()) result += """animation_images=$animationImages"""
    if (itemGroup != null) result += """item_group=${sanitize(itemGroup)}"""
    result += """gems=$gems"""
    result += """stars=$stars"""
    result += """active=$active"""
    result += """is_free=$free"""
    result += """trigger_name=${sanitize(trigger_name)}"""
    if (color != null) result += """color=$color"""
    result += """is_new=$isNew"""
    result += """is_gold=$isGold"""
    result += """purchased=$purchased"""
    result += """rive_file_version=$riveFileVersion"""
    return result.joinToString(prefix = "AvatarItem{", separator = ", ", postfix = "}")
  }

  public companion object {
    /**
     * LENGTH_DELIMITED encoding lets this item be nested as a field of another message; PROTO_3
     * syntax goes with the default-skipping rules below.
     */
    @JvmField
    public val ADAPTER: ProtoAdapter<AvatarItem2> = object : ProtoAdapter<AvatarItem2>(
      FieldEncoding.LENGTH_DELIMITED, 
      AvatarItem2::class, 
      null, Syntax.PROTO_3,
      null
    ) {
      // Starts from the raw size of unknownFields and adds the tagged size of each field that
      // encode would write; every condition here must mirror encode, or the length written for a
      // nested item will not match its bytes.
      override fun encodedSize(`value`: AvatarItem2): Int {
        var size = value.unknownFields.size
        if (value.name != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.name)
        if (value.code != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.code)
        if (value.version != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(3, value.version)
        // Example: gems = 0 adds nothing, while gems = 5 adds two bytes, one for the tag key of
        // field 8 and one for the varint 5.
        if (value.category !=
            AvatarItemCategory.AVATAR_ITEM_CATEGORY_UNSPECIFIED) size +=
            AvatarItemCategory.ADAPTER.encodedSizeWithTag(4, value.category)
        if (value.thumbnail != null) size +=
            AvatarAsset2.ADAPTER.encodedSizeWithTag(5, value.thumbnail)
        // The repeated adapter sizes one tagged entry per list element, so an empty list adds 0.
        size += AvatarAsset2.ADAPTER.asRepeated().encodedSizeWithTag(6, value.animationImages)
        size += ProtoAdapter.STRING.encodedSizeWithTag(7, value.itemGroup)
        if (value.gems != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(8, value.gems)
        if (value.stars != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(9, value.stars)
        if (value.active != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(10, value.active)
        if (value.free != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(11, value.free)
        if (value.trigger_name != "") size += ProtoAdapter.STRING.encodedSizeWithTag(12,
            value.trigger_name)
        // Unlike the scalars, fields 7 and 13 reach their adapters without a guard here and in
        // both encode methods, so any change to how they are skipped must be made in all three.
        size += AvatarItemColor2.ADAPTER.encodedSizeWithTag(13, value.color)
        if (value.isNew != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(14, value.isNew)
        if (value.isGold != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(15, value.isGold)
        if (value.purchased != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(16,
            value.purchased)
        if (value.riveFileVersion != 0) size +=
            ProtoAdapter.INT32.encodedSizeWithTag(17, value.riveFileVersion)
        return size
      }

      // Writes fields in ascending tag order, omitting defaults under the same rules as
      // encodedSize, and appends unknownFields last so bytes preserved by a decode follow the
      // known fields.
      override fun encode(writer: ProtoWriter, `value`: AvatarItem2) {
        if (value.name != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.name)
        if (value.code != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.code)
        if (value.version != 0) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.version)
        if (value.category !=
            AvatarItemCategory.AVATAR_ITEM_CATEGORY_UNSPECIFIED)
            AvatarItemCategory.ADAPTER.encodeWithTag(writer, 4, value.category)
        if (value.thumbnail != null) AvatarAsset2.ADAPTER.encodeWithTag(writer, 5, value.thumbnail)
        // Each animation image is written as its own tagged, length-delimited entry under tag 6.
        AvatarAsset2.ADAPTER.asRepeated().encodeWithTag(writer, 6, value.animationImages)
        ProtoAdapter.STRING.encodeWithTag(writer, 7, value.itemGroup)
        if (value.gems != 0) ProtoAdapter.INT32.encodeWithTag(writer, 8, value.gems)
        if (value.stars != 0) ProtoAdapter.INT32.encodeWithTag(writer, 9, value.stars)
        if (value.active != false) ProtoAdapter.BOOL.encodeWithTag(writer, 10, value.active)
        if (value.free != false) ProtoAdapter.BOOL.encodeWithTag(writer, 11, value.free)
        if (value.trigger_name != "") ProtoAdapter.STRING.encodeWithTag(writer, 12, value.trigger_name)
        AvatarItemColor2.ADAPTER.encodeWithTag(writer, 13, value.color)
        if (value.isNew != false) ProtoAdapter.BOOL.encodeWithTag(writer, 14, value.isNew)
        if (value.isGold != false) ProtoAdapter.BOOL.encodeWithTag(writer, 15, value.isGold)
        if (value.purchased != false) ProtoAdapter.BOOL.encodeWithTag(writer, 16, value.purchased)
        if (value.riveFileVersion != 0)
            ProtoAdapter.INT32.encodeWithTag(writer, 17, value.riveFileVersion)
        writer.writeBytes(value.unknownFields)
      }

      // ReverseProtoWriter builds its output back to front, so this method visits unknownFields
      // first and then tags 17 down to 1, which yields the same byte order as the forward encode.
      override fun encode(writer: ReverseProtoWriter, `value`: AvatarItem2) {
        writer.writeBytes(value.unknownFields)
        if (value.riveFileVersion != 0)
            ProtoAdapter.INT32.encodeWithTag(writer, 17, value.riveFileVersion)
        if (value.purchased != false) ProtoAdapter.BOOL.encodeWithTag(writer, 16, value.purchased)
        if (value.isGold != false) ProtoAdapter.BOOL.encodeWithTag(writer, 15, value.isGold)
        if (value.isNew != false) ProtoAdapter.BOOL.encodeWithTag(writer, 14, value.isNew)
        AvatarItemColor2.ADAPTER.encodeWithTag(writer, 13, value.color)
        if (value.trigger_name != "") ProtoAdapter.STRING.encodeWithTag(writer, 12, value.trigger_name)
        if (value.free != false) ProtoAdapter.BOOL.encodeWithTag(writer, 11, value.free)
        if (value.active != false) ProtoAdapter.BOOL.encodeWithTag(writer, 10, value.active)
        if (value.stars != 0) ProtoAdapter.INT32.encodeWithTag(writer, 9, value.stars)
        if (value.gems != 0) ProtoAdapter.INT32.encodeWithTag(writer, 8, value.gems)
        ProtoAdapter.STRING.encodeWithTag(writer, 7, value.itemGroup)
        AvatarAsset2.ADAPTER.asRepeated().encodeWithTag(writer, 6, value.animationImages)
        if (value.thumbnail != null) AvatarAsset2.ADAPTER.encodeWithTag(writer, 5, value.thumbnail)
        if (value.category !=
            AvatarItemCategory.AVATAR_ITEM_CATEGORY_UNSPECIFIED)
            AvatarItemCategory.ADAPTER.encodeWithTag(writer, 4, value.category)
        if (value.version != 0) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.version)
        if (value.code != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.code)
        if (value.name != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.name)
      }

      // Each local starts at its proto3 default, so a tag missing from the input leaves that field
      // at the value the constructor would use.
      override fun decode(reader: ProtoReader): AvatarItem2 {
        var name: String = ""
        var code: String = ""
        var version: Int = 0
        var category: AvatarItemCategory = AvatarItemCategory.AVATAR_ITEM_CATEGORY_UNSPECIFIED
        var thumbnail: AvatarAsset2? = null
        val animationImages = mutableListOf<AvatarAsset2>()
        var itemGroup: String? = null
        var gems: Int = 0
        var stars: Int = 0
        var active: Boolean = false
        var free: Boolean = false
        var triggerName: String = ""
        var color: AvatarItemColor2? = null
        var isNew: Boolean = false
        var isGold: Boolean = false
        var purchased: Boolean = false
        var riveFileVersion: Int = 0
        // forEachTag runs the block once per tag in stream order and returns the bytes gathered
        // through readUnknownField and addUnknownField; a repeated scalar tag overwrites the
        // earlier value, while tag 6 appends.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> name = ProtoAdapter.STRING.decode(reader)
            2 -> code = ProtoAdapter.STRING.decode(reader)
            3 -> version = ProtoAdapter.INT32.decode(reader)
            // An enum number with no matching constant is kept as a varint unknown field instead
            // of failing the decode; category stays UNSPECIFIED, and the number is written back
            // among the unknown bytes on re-encode.
            4 -> try {
              category = AvatarItemCategory.ADAPTER.decode(reader)
            } catch (e: EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            5 -> thumbnail = AvatarAsset2.ADAPTER.decode(reader)
            6 -> animationImages.add(AvatarAsset2.ADAPTER.decode(reader))
            7 -> itemGroup = ProtoAdapter.STRING.decode(reader)
            8 -> gems = ProtoAdapter.INT32.decode(reader)
            9 -> stars = ProtoAdapter.INT32.decode(reader)
            10 -> active = ProtoAdapter.BOOL.decode(reader)
            11 -> free = ProtoAdapter.BOOL.decode(reader)
            12 -> triggerName = ProtoAdapter.STRING.decode(reader)
            13 -> color = AvatarItemColor2.ADAPTER.decode(reader)
            14 -> isNew = ProtoAdapter.BOOL.decode(reader)
            15 -> isGold = ProtoAdapter.BOOL.decode(reader)
            16 -> purchased = ProtoAdapter.BOOL.decode(reader)
            17 -> riveFileVersion = ProtoAdapter.INT32.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        // The mutable animationImages list is handed to the constructor, which keeps only the
        // animationImages property built from it.
        return AvatarItem2(
          name = name,
          code = code,
          version = version,
          category = category,
          thumbnail = thumbnail,
          animation_images = animationImages,
          itemGroup = itemGroup,
          gems = gems,
          stars = stars,
          active = active,
          free = free,
          trigger_name = triggerName,
          color = color,
          isNew = isNew,
          isGold = isGold,
          purchased = purchased,
          riveFileVersion = riveFileVersion,
          unknownFields = unknownFields
        )
      }

      // Returns a copy with every known field carried over unchanged and only unknownFields
      // cleared to empty.
      override fun redact(value: AvatarItem2): AvatarItem2 = AvatarItem2(
        name = value.name,
        code = value.code,
        version = value.version,
        category = value.category,
        thumbnail = value.thumbnail,
        animation_images = value.animationImages,
        itemGroup = value.itemGroup,
        gems = value.gems,
        stars = value.stars,
        active = value.active,
        free = value.free,
        trigger_name = value.trigger_name,
        color = value.color,
        isNew = value.isNew,
        isGold = value.isGold,
        purchased = value.purchased,
        riveFileVersion = value.riveFileVersion,
        unknownFields = ByteString.EMPTY
      )
    }
  }
}
