/*
 * Serializes OGConfig with title, description and image_link under tags 1, 2 and 3. It decodes the
 * message back while collecting any other tags as unknown bytes, which the encoders replay after
 * the known fields. The forward and reverse encoders must emit identical bytes, and encodedSize
 * must equal their length, so any change to a field or tag has to be mirrored in all of these
 * methods.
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

class OGConfigAdapter(
  fieldEncoding: FieldEncoding,
  type: KClass<*>?,
  syntax: Syntax,
  identity: OGConfig?,
) : ProtoAdapter<OGConfig>(fieldEncoding, type, null, syntax, identity) {
  override fun decode(reader: ProtoReader): OGConfig {
    val token = reader.beginMessage()
    var title = ""
    var description = ""
    var image_link = ""
    while (true) {
      // -1 from nextTag ends the loop. Unlisted tags go to readUnknownField so that
      // endMessageAndGetUnknownFields can return them.
      when (val tag = reader.nextTag()) {
        -1 -> break
        1 -> title = ProtoAdapter.STRING.decode(reader)
        2 -> description = ProtoAdapter.STRING.decode(reader)
        3 -> image_link = ProtoAdapter.STRING.decode(reader)
        else -> reader.readUnknownField(tag)
      }
    }
    return OGConfig(
      title = title,
      description = description,
      image_link = image_link,
      unknownFields = reader.endMessageAndGetUnknownFields(token),
    )
  }

  override fun encode(writer: ProtoWriter, value: OGConfig) {
    // Each empty string is left out because proto3 omits defaults, so an empty title decodes back
    // as empty.
    if (value.title != "") {
      ProtoAdapter.STRING.encodeWithTag(writer, 1, value.title)
    }
    if (value.description != "") {
      ProtoAdapter.STRING.encodeWithTag(writer, 2, value.description)
    }
    if (value.image_link != "") {
      ProtoAdapter.STRING.encodeWithTag(writer, 3, value.image_link)
    }
    writer.writeBytes(value.unknownFields)
  }

  // The reverse writer takes the fields from the last tag to the first.
  override fun encode(writer: ReverseProtoWriter, value: OGConfig) {
    // The reverse writer prepends, so these bytes, written first, come out after tag 1.
    writer.writeBytes(value.unknownFields)
    if (value.image_link != "") {
      ProtoAdapter.STRING.encodeWithTag(writer, 3, value.image_link)
    }
    if (value.description != "") {
      ProtoAdapter.STRING.encodeWithTag(writer, 2, value.description)
    }
    if (value.title != "") {
      ProtoAdapter.STRING.encodeWithTag(writer, 1, value.title)
    }
  }

  override fun encodedSize(value: OGConfig): Int {
    // With all three strings empty the size is just the unknown bytes, which is 0 for a freshly
    // built instance.
    var size = value.unknownFields.size
    if (value.title != "") {
      size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.title)
    }
    if (value.description != "") {
      size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.description)
    }
    if (value.image_link != "") {
      size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.image_link)
    }
    return size
  }

  /**
   * Copies the three strings unchanged and drops only the unknown bytes.
   */
  override fun redact(value: OGConfig): OGConfig = OGConfig(
    title = value.title,
    description = value.description,
    image_link = value.image_link,
    unknownFields = ByteString.EMPTY
  )
}
