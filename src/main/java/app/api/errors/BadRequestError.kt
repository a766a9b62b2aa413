/*
 * An immutable proto3 message that carries at most one of three error details (an invalid game, an
 * unanalyzable game or an invalid request) plus the unknown fields read from the wire. The init
 * check applies both to direct construction and to the adapter's decode. Equality and hashing
 * cover unknown fields and all three fields, and the hash is cached.
 */
package app.api.errors

import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import app.game.proto.InvalidGame
import app.game.proto.UnanalyzableGame
import okio.ByteString
import com.squareup.wire.internal.countNonNull

class BadRequestError(
    val invalidGame: InvalidGame? = null,
    val unanalyzableGame: UnanalyzableGame? = null,
    val invalidRequest: InvalidRequestError? = null,
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<BadRequestError, Nothing>(ADAPTER, unknownFields) {
  /**
   * There is no builder, so a changed copy has to be made through the constructor.
   */
  override fun newBuilder(): Nothing = throw AssertionError()

  init {
    // The three fields form a oneof
    require(countNonNull(invalidGame, unanalyzableGame, invalidRequest) <= 1) {
      "At most one of invalid_game, unanalyzable_game, invalid_request may be non-null"
    }
  }

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is BadRequestError) return false
    if (unknownFields != other.unknownFields) return false
    if (invalidGame != other.invalidGame) return false
    if (unanalyzableGame != other.unanalyzableGame) return false
    if (invalidRequest != other.invalidRequest) return false
    return true
  }

  public override fun hashCode(): Int {
    var result = super.hashCode
    // Zero means the hash has not been computed yet. A hash that really is 0 is recomputed on
    // every call but stays correct.
    if (result == 0) {
      result = unknownFields.hashCode()
      // A null field contributes 0, because hashCode on a null Kotlin reference returns 0.
      result = result * 37 + invalidGame.hashCode()
      result = result * 37 + unanalyzableGame.hashCode()
      result = result * 37 + invalidRequest.hashCode()
      super.hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    if (invalidGame != null) result += """invalid_game=$invalidGame"""
    if (unanalyzableGame != null) result += """unanalyzable_game=$unanalyzableGame"""
    if (invalidRequest != null) result += """invalid_request=$invalidRequest"""
    // With no field set this returns "BadRequest{}".
    return result.joinToString(prefix = "BadRequest{", separator = ", ", postfix = "}")
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<BadRequestError> = BadRequestAdapter()
  }
}
