package app.api.errors

import bh.l_2
import bh.o_2
import ch.b_2
import app.game.proto.InvalidGame
import app.game.proto.UnanalyzableGame
import sj.j_2

class BadRequestError(
    val invalidGame: InvalidGame? = null,
    val unanalyzableGame: UnanalyzableGame? = null,
    val invalidRequest: InvalidRequestError? = null,
    unknownFields: j_2 = j_2.i,
) : l_2(ADAPTER, unknownFields) {
  /**
   * The require throws IllegalArgumentException when it fails. Having all three null passes.
   */
  init {
    // The three fields form a oneof
    require(b_2.b(invalidGame, unanalyzableGame, invalidRequest) <= 1) {
      "At most one of invalid_game, unanalyzable_game, invalid_request may be non-null"
    }
  }

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is BadRequestError) return false
    if (c() != other.c()) return false
    if (invalidGame != other.invalidGame) return false
    if (unanalyzableGame != other.unanalyzableGame) return false
    if (invalidRequest != other.invalidRequest) return false
    return true
  }

  /**
   * The result is cached in e and reused while e is nonzero. A hash that really comes out as 0 is
   * recomputed on every call. Kotlin's hashCode on null gives 0, so unset fields add nothing but a
   * multiply by 37.
   */
  public override fun hashCode(): Int {
    var result = e
    if (result == 0) {
      result = c().hashCode()
      result = result * 37 + invalidGame.hashCode()
      result = result * 37 + unanalyzableGame.hashCode()
      result = result * 37 + invalidRequest.hashCode()
      e = result
    }
    return result
  }

  /**
   * Null fields are left out, so an instance with all three null prints "BadRequest{}".
   */
  public override fun toString(): String {
    val result = mutableListOf<String>()
    if (invalidGame != null) result += """invalid_game=$invalidGame"""
    if (unanalyzableGame != null) result += """unanalyzable_game=$unanalyzableGame"""
    if (invalidRequest != null) result += """invalid_request=$invalidRequest"""
    return result.joinToString(prefix = "BadRequest{", separator = ", ", postfix = "}")
  }

  public companion object {
    @JvmField
    public val ADAPTER: o_2<BadRequestError> = BadRequestAdapter()
  }
}
