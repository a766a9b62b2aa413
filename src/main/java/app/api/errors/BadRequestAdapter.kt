package app.api.errors

import bh.e_2
import bh.k0_2
import bh.n0_2
import bh.o_2
import bh.r0_2
import bh.s0_2
import app.game.proto.InvalidGame
import app.game.proto.UnanalyzableGame

class BadRequestAdapter : o_2<BadRequestError>(
  e_2.LENGTH_DELIMITED, 
  BadRequestError::class, 
  s0_2.PROTO_3,
  null
) {
  /**
   * The tag numbers 1, 2 and 3 must match those used in f, g and d.
   */
  public override fun j(`value`: BadRequestError): Int {
    var size = 0
    size += value.c().m()
    size += InvalidGame.ADAPTER.k(1, value.invalidGame)
    size += UnanalyzableGame.ADAPTER.k(2, value.unanalyzableGame)
    size += InvalidRequestError.ADAPTER.k(3, value.invalidRequest)
    return size
  }

  public override fun f(writer: n0_2, value: BadRequestError) {
    InvalidGame.ADAPTER.h(writer, 1, value.invalidGame)
    UnanalyzableGame.ADAPTER.h(writer, 2, value.unanalyzableGame)
    InvalidRequestError.ADAPTER.h(writer, 3, value.invalidRequest)
    writer.a(value.c())
  }

  /**
   * This writes in the reverse order of f: c() first, then fields 3, 2 and 1.
   */
  public override fun g(writer: r0_2, `value`: BadRequestError) {
    writer.e(value.c())
    InvalidRequestError.ADAPTER.i(writer, 3, value.invalidRequest)
    UnanalyzableGame.ADAPTER.i(writer, 2, value.unanalyzableGame)
    InvalidGame.ADAPTER.i(writer, 1, value.invalidGame)
  }

  /**
   * If a field's tag repeats, the last value read wins. If more than one oneof tag appears, all of
   * them are kept, and the constructor's require then throws.
   */
  public override fun d(reader: k0_2): BadRequestError {
    var invalidGame: InvalidGame? = null
    var unanalyzableGame: UnanalyzableGame? = null
    var invalidRequest: InvalidRequestError? = null
    val token = reader.e()
    // A tag of -1 marks the end of the message
    while (true) {
      val tag = reader.i()
      if (tag == -1) break
      when (tag) {
        1 -> invalidGame = InvalidGame.ADAPTER.d(reader)
        2 -> unanalyzableGame = UnanalyzableGame.ADAPTER.d(reader)
        3 -> invalidRequest = InvalidRequestError.ADAPTER.d(reader)
        else -> reader.o(tag)
      }
    }
    val unknownFields = reader.f(token)
    return BadRequestError(
      invalidGame = invalidGame,
      unanalyzableGame = unanalyzableGame,
      invalidRequest = invalidRequest,
      unknownFields = unknownFields
    )
  }
}
