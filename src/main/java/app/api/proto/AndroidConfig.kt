/*
 * Holds a proto3 message with one string field, package_name, as an immutable value that Wire
 * serializes through the shared ADAPTER in the companion. Equality and the cached hash both
 * include the unknown-field bytes kept from decoding, so two instances with the same package name
 * but different leftover bytes are unequal.
 */
package app.api.proto

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.Syntax
import com.squareup.wire.internal.sanitize
import okio.ByteString

class AndroidConfig(
  val package_name: String = "",
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<AndroidConfig, Nothing>(ADAPTER, unknownFields) {
  /**
   * Always throws, so instances are made only through the constructor.
   */
  override fun newBuilder(): Nothing = throw AssertionError()

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is AndroidConfig) return false
    if (unknownFields != other.unknownFields) return false
    if (package_name != other.package_name) return false
    return true
  }

  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + package_name.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """package_name=${sanitize(package_name)}"""
    return result.joinToString(prefix = "AndroidConfig{", separator = ", ", postfix = "}")
  }

  companion object {
    @JvmField
    val ADAPTER: AndroidConfigAdapter = AndroidConfigAdapter(
      FieldEncoding.LENGTH_DELIMITED,
      AndroidConfig::class,
      Syntax.PROTO_3,
      null,
    )
  }
}
