package app.chess.model

import bh.FieldEncoding
import bh.ProtoAdapter
import bh.ProtoReader
import bh.ProtoWriter
import bh.ReverseProtoWriter
import bh.l_2
import kotlin.reflect.KClass
import sj.ByteString

/**
 * Player rating information
 */
class Rating(
  /** Player's skill rating */
  val rating: Int? = null,
  unknownFields: ByteString = ByteString.i,
) : l_2<Rating>(ADAPTER, unknownFields) {
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is Rating) return false
    if (c() != other.c()) return false
    return rating == other.rating
  }

  override fun hashCode(): Int {
    // The hash is cached in e. A hash that works out to 0 is recomputed on each call.
    var result = e
    if (result == 0) {
      result = c().hashCode()
      result = result * 37 + (rating?.hashCode() ?: 0)
      e = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // Only a non-null rating is printed, so an unset one prints Rating{}.
    if (rating != null) result += """rating=$rating"""
    return result.joinToString(separator = ", ", prefix = "Rating{", postfix = "}")
  }

  /** Reads, writes and sizes [Rating] in the protobuf wire format. */
  class Adapter(
    fieldEncoding: FieldEncoding,
    type: KClass<*>,
    syntax: bh.Syntax,
    identity: Any?,
  ) : ProtoAdapter<Rating>(fieldEncoding, type, syntax, identity) {
    override fun d(reader: ProtoReader): Rating {
      // This starts as null, so a message without tag 1 decodes with rating null, not 0.
      var rating: Int? = null
      val token = reader.e()
      while (true) {
        when (val tag = reader.i()) {
          1 -> rating = ProtoAdapter.h.d(reader)
          -1 -> break
          else -> reader.o(tag)
        }
      }
      return Rating(
        rating = rating,
        unknownFields = reader.f(token)
      )
    }

    override fun f(writer: ProtoWriter, value: Rating) {
      // The value is passed as is, with no zero check as in the other messages. Presence is
      // carried by null, so a rating of 0 stays distinct from an unset one.
      ProtoAdapter.h.h(writer, 1, value.rating)
      writer.a(value.c())
    }

    override fun g(writer: ReverseProtoWriter, value: Rating) {
      writer.e(value.c())
      ProtoAdapter.h.i(writer, 1, value.rating)
    }

    override fun j(value: Rating): Int {
      var size = value.c().m()
      size += ProtoAdapter.h.k(1, value.rating)
      return size
    }

  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<Rating> = Adapter(
      FieldEncoding.LENGTH_DELIMITED,
        Rating::class,
        bh.Syntax.PROTO_3,
        null
    )
  }
}
