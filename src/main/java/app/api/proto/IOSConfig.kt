/*
 * Holds an immutable proto3 message with two strings, bundle_id and appstore_id, serialized by the
 * IOSConfigAdapter kept in the companion as ADAPTER. The Message base uses that same adapter
 * instance, and equality and hashing include the unknown bytes kept from decoding.
 */
package app.api.proto

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.Syntax
import com.squareup.wire.internal.sanitize
import okio.ByteString

class IOSConfig(
  val bundle_id: String = "",
  val appstore_id: String = "",
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<IOSConfig, Nothing>(ADAPTER, unknownFields) {
  /**
   * Always throws, so build instances with the constructor.
   */
  override fun newBuilder(): Nothing = throw AssertionError()

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is IOSConfig) return false
    if (unknownFields != other.unknownFields) return false
    if (bundle_id != other.bundle_id) return false
    if (appstore_id != other.appstore_id) return false
    return true
  }

  override fun hashCode(): Int {
    var result = super.hashCode
    // Zero stands for no cached hash, so the value is computed once and stored unless the result
    // itself is zero.
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + bundle_id.hashCode()
      result = result * 37 + appstore_id.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """bundle_id=${sanitize(bundle_id)}"""
    result += """appstore_id=${sanitize(appstore_id)}"""
    return result.joinToString(prefix = "IOSConfig{", separator = ", ", postfix = "}")
  }

  companion object {
    @JvmField
    val ADAPTER: IOSConfigAdapter = IOSConfigAdapter(
      FieldEncoding.LENGTH_DELIMITED,
      IOSConfig::class,
      Syntax.PROTO_3,
      null,
    )
  }
}
