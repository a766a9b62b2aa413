/*
 * Converts OrderedAsset to and from proto3 bytes, with asset on tag 1 and sort_order on tag 2. It
 * is the object behind OrderedAsset.ADAPTER.
 */
package app.puzzle

import okio.ByteString
import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax

public class OrderedAssetAdapter : ProtoAdapter<OrderedAsset>(FieldEncoding.LENGTH_DELIMITED,
    OrderedAsset::class, null, Syntax.PROTO_3, null) {
  public override fun encodedSize(`value`: OrderedAsset): Int {
    var size = value.unknownFields.size
    if (value.asset != null) size += Asset.ADAPTER.encodedSizeWithTag(1, value.asset)
    // The proto3 default of 0 is skipped, and decode fills in 0 when tag 2 is absent, so the value
    // still round-trips. Example: sort_order 5 costs one key byte and one varint byte, 2 bytes in
    // total.
    if (value.sort_order != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(2, value.sort_order)
    return size
  }

  public override fun encode(writer: ProtoWriter, `value`: OrderedAsset): Unit {
    if (value.asset != null) Asset.ADAPTER.encodeWithTag(writer, 1, value.asset)
    if (value.sort_order != 0) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.sort_order)
    writer.writeBytes(value.unknownFields)
  }

  public override fun encode(writer: ReverseProtoWriter, `value`: OrderedAsset): Unit {
    // For the reverse writer, the steps run in the opposite order of the forward encode so the
    // final bytes come out the same.
    writer.writeBytes(value.unknownFields)
    if (value.sort_order != 0) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.sort_order)
    if (value.asset != null) Asset.ADAPTER.encodeWithTag(writer, 1, value.asset)
  }

  public override fun decode(reader: ProtoReader): OrderedAsset {
    var asset: Asset? = null
    var sort_order: Int = 0
    val unknownFields = reader.forEachTag { tag ->
      when (tag) {
        1 -> asset = Asset.ADAPTER.decode(reader)
        2 -> sort_order = ProtoAdapter.INT32.decode(reader)
        else -> reader.readUnknownField(tag)
      }
    }
    return OrderedAsset(
      asset = asset,
      sort_order = sort_order,
      unknownFields = unknownFields
    )
  }

  /**
   * The nested asset is redacted through Asset's own adapter, sort_order is copied, and unknown
   * bytes are dropped.
   */
  override fun redact(value: OrderedAsset): OrderedAsset = OrderedAsset(
    asset = value.asset?.let(Asset.ADAPTER::redact),
    sort_order = value.sort_order,
    unknownFields = ByteString.EMPTY
  )
}
