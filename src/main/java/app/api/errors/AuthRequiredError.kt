package app.api.errors

import bh.l_2
import bh.o_2
import sj.j_2

class AuthRequiredError(
    unknownFields: j_2 = j_2.i,
) : l_2(ADAPTER, unknownFields) {
  /**
   * With no declared fields, two instances are equal exactly when their c() values are equal.
   */
  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is AuthRequiredError) return false
    if (c() != other.c()) return false
    return true
  }

  /**
   * Uses c() alone so that it stays consistent with equals.
   */
  public override fun hashCode() = c().hashCode()

  public override fun toString(): String = "AuthRequiredError{}"

  public companion object {
    @JvmField
    public val ADAPTER: o_2<AuthRequiredError> = AuthRequiredAdapter()
  }
}
