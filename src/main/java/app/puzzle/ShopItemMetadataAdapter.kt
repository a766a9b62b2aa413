/*
 * Encodes, sizes, decodes and redacts ShopItemMetadata for proto3. The fields gems through
 * is_equippable map to tags 1, 2, 3 and 5 through 10. encodedSize and both encode methods apply
 * the same skip rules, so they must be kept in step whenever a field or condition changes, or the
 * computed size will not match the bytes written.
 */
package app.puzzle

import okio.ByteString
import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax

public class ShopItemMetadataAdapter : ProtoAdapter<ShopItemMetadata>(FieldEncoding.LENGTH_DELIMITED,
    ShopItemMetadata::class, null, Syntax.PROTO_3, null) {
  public override fun encodedSize(`value`: ShopItemMetadata): Int {
    var size = value.unknownFields.size
    // Only non-zero values are written. A negative count is still written: int32 sign-extends to a
    // 10-byte varint, so gems = -1 costs 11 bytes including its key.
    if (value.gems != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(1, value.gems)
    if (value.stars != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(2, value.stars)
    // Plain flags are written only when true, because false is the proto3 default that decode
    // starts from.
    if (value.is_active) size += ProtoAdapter.BOOL.encodedSizeWithTag(3, value.is_active)
    if (value.is_gold) size += ProtoAdapter.BOOL.encodedSizeWithTag(5, value.is_gold)
    if (value.is_new) size += ProtoAdapter.BOOL.encodedSizeWithTag(6, value.is_new)
    if (value.is_purchased) size += ProtoAdapter.BOOL.encodedSizeWithTag(7, value.is_purchased)
    // There is no presence check here. A null thumbnail adds 0 bytes, but any non-null Asset is
    // sized with its tag and length even when it is empty.
    size += Asset.ADAPTER.encodedSizeWithTag(8, value.thumbnail)
    if (value.is_free) size += ProtoAdapter.BOOL.encodedSizeWithTag(9, value.is_free)
    // is_equippable is counted whenever it is non-null, so false still costs 2 bytes: key 80 (10
    // shifted left by 3, varint wire type) plus one value byte.
    size += ProtoAdapter.BOOL.encodedSizeWithTag(10, value.is_equippable)
    return size
  }

  public override fun encode(writer: ProtoWriter, `value`: ShopItemMetadata): Unit {
    if (value.gems != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.gems)
    if (value.stars != 0) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.stars)
    if (value.is_active) ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.is_active)
    if (value.is_gold) ProtoAdapter.BOOL.encodeWithTag(writer, 5, value.is_gold)
    if (value.is_new) ProtoAdapter.BOOL.encodeWithTag(writer, 6, value.is_new)
    if (value.is_purchased) ProtoAdapter.BOOL.encodeWithTag(writer, 7, value.is_purchased)
    Asset.ADAPTER.encodeWithTag(writer, 8, value.thumbnail)
    if (value.is_free) ProtoAdapter.BOOL.encodeWithTag(writer, 9, value.is_free)
    ProtoAdapter.BOOL.encodeWithTag(writer, 10, value.is_equippable)
    writer.writeBytes(value.unknownFields)
  }

  public override fun encode(writer: ReverseProtoWriter, `value`: ShopItemMetadata): Unit {
    // The reverse writer fills from the end, so fields are written in descending tag order after
    // the unknown bytes to reproduce the forward byte layout.
    writer.writeBytes(value.unknownFields)
    ProtoAdapter.BOOL.encodeWithTag(writer, 10, value.is_equippable)
    if (value.is_free) ProtoAdapter.BOOL.encodeWithTag(writer, 9, value.is_free)
    Asset.ADAPTER.encodeWithTag(writer, 8, value.thumbnail)
    if (value.is_purchased) ProtoAdapter.BOOL.encodeWithTag(writer, 7, value.is_purchased)
    if (value.is_new) ProtoAdapter.BOOL.encodeWithTag(writer, 6, value.is_new)
    if (value.is_gold) ProtoAdapter.BOOL.encodeWithTag(writer, 5, value.is_gold)
    if (value.is_active) ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.is_active)
    if (value.stars != 0) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.stars)
    if (value.gems != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.gems)
  }

  public override fun decode(reader: ProtoReader): ShopItemMetadata {
    var gems: Int = 0
    var stars: Int = 0
    var is_active: Boolean = false
    var is_gold: Boolean = false
    var is_new: Boolean = false
    var is_purchased: Boolean = false
    var thumbnail: Asset? = null
    var is_free: Boolean = false
    var is_equippable: Boolean? = null
    // Tag 4 has no case, so it lands in unknownFields like any other unlisted tag and is
    // re-emitted on encode.
    val unknownFields = reader.forEachTag { tag ->
      when (tag) {
        1 -> gems = ProtoAdapter.INT32.decode(reader)
        2 -> stars = ProtoAdapter.INT32.decode(reader)
        3 -> is_active = ProtoAdapter.BOOL.decode(reader)
        5 -> is_gold = ProtoAdapter.BOOL.decode(reader)
        6 -> is_new = ProtoAdapter.BOOL.decode(reader)
        7 -> is_purchased = ProtoAdapter.BOOL.decode(reader)
        8 -> thumbnail = Asset.ADAPTER.decode(reader)
        9 -> is_free = ProtoAdapter.BOOL.decode(reader)
        // Only this branch can change is_equippable from null. An explicit false on the wire
        // yields false, not null.
        10 -> is_equippable = ProtoAdapter.BOOL.decode(reader)
        else -> reader.readUnknownField(tag)
      }
    }
    return ShopItemMetadata(
      gems = gems,
      stars = stars,
      is_active = is_active,
      is_gold = is_gold,
      is_new = is_new,
      is_purchased = is_purchased,
      thumbnail = thumbnail,
      is_free = is_free,
      is_equippable = is_equippable,
      unknownFields = unknownFields
    )
  }

  /**
   * The thumbnail is redacted with Asset's adapter, all scalar fields are copied unchanged, and
   * unknown bytes are discarded.
   */
  override fun redact(value: ShopItemMetadata): ShopItemMetadata = ShopItemMetadata(
    gems = value.gems,
    stars = value.stars,
    is_active = value.is_active,
    is_gold = value.is_gold,
    is_new = value.is_new,
    is_purchased = value.is_purchased,
    thumbnail = value.thumbnail?.let(Asset.ADAPTER::redact),
    is_free = value.is_free,
    is_equippable = value.is_equippable,
    unknownFields = ByteString.EMPTY
  )
}
