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
 * Time control with a `base` + `increment`.
 */
class BaseTimeControl(
  /** The base time length for the time control. */
  val baseMs: Long,
  /** The increment amount per move. */
  val incrementMs: Long,
  unknownFields: ByteString = ByteString.i,
) : l_2<BaseTimeControl>(ADAPTER, unknownFields) {
  /**
   * Both fields start at 0, which the writers skip, so this instance encodes to nothing beyond
   * c().
   */
  constructor() : this(0L, 0L, ByteString.i)


  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is BaseTimeControl) return false
    if (c() != other.c()) return false
    return baseMs == other.baseMs &&
        incrementMs == other.incrementMs
  }

  override fun hashCode(): Int {
    // The hash is kept in e and reused. While e is 0 it is recomputed, so a hash that works out to
    // 0 is recomputed on every call.
    var result = e
    if (result == 0) {
      result = c().hashCode()
      result = result * 37 + baseMs.hashCode()
      result = result * 37 + incrementMs.hashCode()
      e = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """base_ms=$baseMs"""
    result += """increment_ms=$incrementMs"""
    return result.joinToString(separator = ", ", prefix = "BaseTimeControl{", postfix = "}")
  }

  /** Reads, writes and sizes [BaseTimeControl] in the protobuf wire format. */
  class Adapter(
    fieldEncoding: FieldEncoding,
    type: KClass<*>,
    syntax: bh.Syntax,
    identity: Any?,
  ) : ProtoAdapter<BaseTimeControl>(fieldEncoding, type, syntax, identity) {
    override fun d(reader: ProtoReader): BaseTimeControl {
      var baseMs: Long = 0L
      var incrementMs: Long = 0L
      val token = reader.e()
      // Tags other than 1 and 2 go to reader.o. The loop ends at -1, and reader.f(token) is then
      // passed on as unknownFields.
      while (true) {
        when (val tag = reader.i()) {
          1 -> baseMs = ProtoAdapter.l.d(reader).toLong()
          2 -> incrementMs = ProtoAdapter.l.d(reader).toLong()
          -1 -> break
          else -> reader.o(tag)
        }
      }
      return BaseTimeControl(
        baseMs = baseMs,
        incrementMs = incrementMs,
        unknownFields = reader.f(token)
      )
    }

    override fun f(writer: ProtoWriter, value: BaseTimeControl) {
      // Zero is the proto3 default and is not written, so a 0 field and an absent field decode
      // alike.
      if (value.baseMs != 0L) ProtoAdapter.l.h(writer, 1, value.baseMs)
      if (value.incrementMs != 0L) ProtoAdapter.l.h(writer, 2, value.incrementMs)
      writer.a(value.c())
    }

    override fun g(writer: ReverseProtoWriter, value: BaseTimeControl) {
      // The reverse writer builds output from the end, so the steps run opposite to f: c() first,
      // then field 2, then field 1.
      writer.e(value.c())
      if (value.incrementMs != 0L) ProtoAdapter.l.i(writer, 2, value.incrementMs)
      if (value.baseMs != 0L) ProtoAdapter.l.i(writer, 1, value.baseMs)
    }

    override fun j(value: BaseTimeControl): Int {
      var size = value.c().m()
      if (value.baseMs != 0L) size += ProtoAdapter.l.k(1, value.baseMs)
      if (value.incrementMs != 0L) size += ProtoAdapter.l.k(2, value.incrementMs)
      return size
    }

  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<BaseTimeControl> = Adapter(
      FieldEncoding.LENGTH_DELIMITED,
        BaseTimeControl::class,
        bh.Syntax.PROTO_3,
        null
    )
  }
}
