/*
 * Represents an immutable proto3 message with three strings, title, description and image_link,
 * encoded and decoded by the OGConfigAdapter held in the companion's ADAPTER field. equals,
 * hashCode and toString visit the fields in the same fixed order. Only equals and hashCode also
 * take in the unknown bytes.
 */
package app.api.proto

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.Syntax
import com.squareup.wire.internal.sanitize
import okio.ByteString

class OGConfig(
  val title: String = "",
  val description: String = "",
  val image_link: String = "",
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<OGConfig, Nothing>(ADAPTER, unknownFields) {
  /**
   * Always throws, because there is no builder.
   */
  override fun newBuilder(): Nothing = throw AssertionError()

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is OGConfig) return false
    if (unknownFields != other.unknownFields) return false
    if (title != other.title) return false
    if (description != other.description) return false
    if (image_link != other.image_link) return false
    return true
  }

  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      // Hash caching treats zero as unset. The result is ((u*37 + title)*37 + description)*37 +
      // image_link, where u is the hash of the unknown bytes and each field adds its own hash,
      // wrapping on overflow.
      result = unknownFields.hashCode()
      result = result * 37 + title.hashCode()
      result = result * 37 + description.hashCode()
      result = result * 37 + image_link.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """title=${sanitize(title)}"""
    result += """description=${sanitize(description)}"""
    result += """image_link=${sanitize(image_link)}"""
    return result.joinToString(prefix = "OGConfig{", separator = ", ", postfix = "}")
  }

  companion object {
    @JvmField
    val ADAPTER: OGConfigAdapter = OGConfigAdapter(
      FieldEncoding.LENGTH_DELIMITED,
      OGConfig::class,
      Syntax.PROTO_3,
      null,
    )
  }
}
