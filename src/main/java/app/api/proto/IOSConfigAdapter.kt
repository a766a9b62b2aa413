/*
 * Reads and writes IOSConfig in protobuf form, with bundle_id under tag 1 and appstore_id under
 * tag 2. decode keeps every unrecognized tag so that encode can write it back unchanged after the
 * known fields. encodedSize must total the same bytes the encoders produce, so the three methods
 * change together.
 */
package app.api.proto

import okio.ByteString
import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import kotlin.reflect.KClass

class IOSConfigAdapter(
  fieldEncoding: FieldEncoding,
  type: KClass<*>?,
  syntax: Syntax,
  identity: IOSConfig?,
) : ProtoAdapter<IOSConfig>(fieldEncoding, type, null, syntax, identity) {
  override fun decode(reader: ProtoReader): IOSConfig {
    val token = reader.beginMessage()
    var bundle_id = ""
    var appstore_id = ""
    while (true) {
      // nextTag gives -1 once the message ends. When a tag repeats, its last value is kept.
      when (val tag = reader.nextTag()) {
        -1 -> break
        1 -> bundle_id = ProtoAdapter.STRING.decode(reader)
        2 -> appstore_id = ProtoAdapter.STRING.decode(reader)
        else -> reader.readUnknownField(tag)
      }
    }
    return IOSConfig(
      bundle_id = bundle_id,
      appstore_id = appstore_id,
      unknownFields = reader.endMessageAndGetUnknownFields(token),
    )
  }

  override fun encode(writer: ProtoWriter, value: IOSConfig) {
    // Empty strings are skipped because proto3 omits default values, so an empty field and an
    // absent one decode the same way.
    if (value.bundle_id != "") {
      ProtoAdapter.STRING.encodeWithTag(writer, 1, value.bundle_id)
    }
    if (value.appstore_id != "") {
      ProtoAdapter.STRING.encodeWithTag(writer, 2, value.appstore_id)
    }
    writer.writeBytes(value.unknownFields)
  }

  // The reverse writer takes the fields from the last tag to the first.
  override fun encode(writer: ReverseProtoWriter, value: IOSConfig) {
    // Writing the unknown bytes first puts them last in the finished output, which matches the
    // forward encoder.
    writer.writeBytes(value.unknownFields)
    if (value.appstore_id != "") {
      ProtoAdapter.STRING.encodeWithTag(writer, 2, value.appstore_id)
    }
    if (value.bundle_id != "") {
      ProtoAdapter.STRING.encodeWithTag(writer, 1, value.bundle_id)
    }
  }

  override fun encodedSize(value: IOSConfig): Int {
    var size = value.unknownFields.size
    if (value.bundle_id != "") {
      // For bundle_id = "com.x" (5 bytes) this adds 1 key byte, 1 length byte and 5 data bytes, 7
      // in all.
      size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.bundle_id)
    }
    if (value.appstore_id != "") {
      size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.appstore_id)
    }
    return size
  }

  override fun redact(value: IOSConfig): IOSConfig = IOSConfig(
    bundle_id = value.bundle_id,
    appstore_id = value.appstore_id,
    unknownFields = ByteString.EMPTY
  )
}
