package app.api.errors

import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import okio.ByteString

class AuthRequiredError(
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<AuthRequiredError, Nothing>(ADAPTER, unknownFields) {
  override fun newBuilder(): Nothing = throw AssertionError()

  /**
   * With no declared fields, two instances are equal exactly when their unknownFields values are equal.
   */
  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is AuthRequiredError) return false
    if (unknownFields != other.unknownFields) return false
    return true
  }

  /**
   * Uses unknownFields alone so that it stays consistent with equals.
   */
  public override fun hashCode() = unknownFields.hashCode()

  public override fun toString(): String = "AuthRequiredError{}"

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<AuthRequiredError> = AuthRequiredAdapter()
  }
}
