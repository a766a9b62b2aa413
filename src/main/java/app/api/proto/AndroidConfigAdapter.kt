/*
 * Converts AndroidConfig to and from protobuf bytes. decode reads tags until the end marker and
 * keeps any it does not recognize. Both encoders write package_name under tag 1 only when it is
 * non-empty, along with the kept unknown bytes. encodedSize must count exactly what the encoders
 * write, so a new field has to be added to decode, both encode methods, encodedSize and redact
 * together.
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

class AndroidConfigAdapter(
  fieldEncoding: FieldEncoding,
  type: KClass<*>?,
  syntax: Syntax,
  identity: AndroidConfig?,
) : ProtoAdapter<AndroidConfig>(fieldEncoding, type, null, syntax, identity) {
  override fun decode(reader: ProtoReader): AndroidConfig {
    val token = reader.beginMessage()
    var package_name = ""
    while (true) {
      when (val tag = reader.nextTag()) {
        -1 -> break
        1 -> package_name = ProtoAdapter.STRING.decode(reader)
        else -> reader.readUnknownField(tag)
      }
    }
    return AndroidConfig(
      package_name = package_name,
      unknownFields = reader.endMessageAndGetUnknownFields(token),
    )
  }

  override fun encode(writer: ProtoWriter, value: AndroidConfig) {
    // Proto3 leaves default values off the wire, so an empty name and an absent one decode the
    // same way.
    if (value.package_name != "") {
      ProtoAdapter.STRING.encodeWithTag(writer, 1, value.package_name)
    }
    writer.writeBytes(value.unknownFields)
  }

  // The reverse writer takes the fields from the last tag to the first.
  override fun encode(writer: ReverseProtoWriter, value: AndroidConfig) {
    writer.writeBytes(value.unknownFields)
    if (value.package_name != "") {
      ProtoAdapter.STRING.encodeWithTag(writer, 1, value.package_name)
    }
  }

  override fun encodedSize(value: AndroidConfig): Int {
    var size = value.unknownFields.size
    if (value.package_name != "") {
      size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.package_name)
    }
    return size
  }

  /**
   * Keeps the name but drops the unknown bytes.
   */
  override fun redact(value: AndroidConfig): AndroidConfig = AndroidConfig(
    package_name = value.package_name,
    unknownFields = ByteString.EMPTY
  )
}
