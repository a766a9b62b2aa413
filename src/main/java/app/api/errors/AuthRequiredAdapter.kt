package app.api.errors

import bh.e_2
import bh.k0_2
import bh.n0_2
import bh.o_2
import bh.r0_2
import bh.s0_2

class AuthRequiredAdapter : o_2<AuthRequiredError>(
  e_2.LENGTH_DELIMITED, 
  AuthRequiredError::class, 
  s0_2.PROTO_3,
  null
) {
  public override fun j(`value`: AuthRequiredError): Int {
    var size = 0
    size += value.c().m()
    return size
  }

  public override fun f(writer: n0_2, `value`: AuthRequiredError) {
    writer.a(value.c())
  }

  public override fun g(writer: r0_2, `value`: AuthRequiredError) {
    writer.e(value.c())
  }

  /**
   * This message declares no fields, so every tag read goes to reader.o.
   */
  public override fun d(reader: k0_2): AuthRequiredError {
    // The token from reader.e() goes to reader.f after the loop, so the whole read loop must run
    // between them.
    val token = reader.e()
    // A tag of -1 marks the end of the message; every field here is kept as unknown
    while (true) {
      val tag = reader.i()
      if (tag == -1) break
      reader.o(tag)
    }
    val unknownFields = reader.f(token)
    return AuthRequiredError(
      unknownFields = unknownFields)
  }
}
