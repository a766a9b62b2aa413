package app.chess.model

import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Message
import kotlin.reflect.KClass
import okio.ByteString
import com.squareup.wire.Syntax

/**
 * Time control with a `base` + `increment`.
 */
class BaseTimeControl(
  /** The base time length for the time control. */
  val baseMs: Long,
  /** The increment amount per move. */
  val incrementMs: Long,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<BaseTimeControl, Nothing>(ADAPTER, unknownFields) {
  override fun newBuilder(): Nothing = throw AssertionError()

  /**
   * Both fields start at 0, which the writers skip, so this instance encodes to nothing beyond
   * unknownFields.
   */
  constructor() : this(0L, 0L, ByteString.EMPTY)


  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is BaseTimeControl) return false
    if (unknownFields != other.unknownFields) return false
    return baseMs == other.baseMs &&
        incrementMs == other.incrementMs
  }

  override fun hashCode(): Int {
    // The hash is kept in e and reused. While e is 0 it is recomputed, so a hash that works out to
    // 0 is recomputed on every call.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + baseMs.hashCode()
      result = result * 37 + incrementMs.hashCode()
      super.hashCode = result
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
    syntax: Syntax,
    identity: BaseTimeControl?,
  ) : ProtoAdapter<BaseTimeControl>(fieldEncoding, type, null, syntax, identity) {
    override fun decode(reader: ProtoReader): BaseTimeControl {
      var baseMs: Long = 0L
      var incrementMs: Long = 0L
      val token = reader.beginMessage()
      // Tags other than 1 and 2 go to reader.readUnknownField. The loop ends at -1, and reader.endMessageAndGetUnknownFields(token) is then
      // passed on as unknownFields.
      while (true) {
        when (val tag = reader.nextTag()) {
          1 -> baseMs = ProtoAdapter.INT64.decode(reader).toLong()
          2 -> incrementMs = ProtoAdapter.INT64.decode(reader).toLong()
          -1 -> break
          else -> reader.readUnknownField(tag)
        }
      }
      return BaseTimeControl(
        baseMs = baseMs,
        incrementMs = incrementMs,
        unknownFields = reader.endMessageAndGetUnknownFields(token)
      )
    }

    override fun encode(writer: ProtoWriter, value: BaseTimeControl) {
      // Zero is the proto3 default and is not written, so a 0 field and an absent field decode
      // alike.
      if (value.baseMs != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.baseMs)
      if (value.incrementMs != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.incrementMs)
      writer.writeBytes(value.unknownFields)
    }

    override fun encode(writer: ReverseProtoWriter, value: BaseTimeControl) {
      // The reverse writer builds output from the end, so the steps run opposite to f: unknownFields first,
      // then field 2, then field 1.
      writer.writeBytes(value.unknownFields)
      if (value.incrementMs != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.incrementMs)
      if (value.baseMs != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.baseMs)
    }

    override fun encodedSize(value: BaseTimeControl): Int {
      var size = value.unknownFields.size
      if (value.baseMs != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(1, value.baseMs)
      if (value.incrementMs != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(2, value.incrementMs)
      return size
    }


    override fun redact(value: BaseTimeControl): BaseTimeControl = BaseTimeControl(
      baseMs = value.baseMs,
      incrementMs = value.incrementMs,
      unknownFields = ByteString.EMPTY
    )
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<BaseTimeControl> = Adapter(
      FieldEncoding.LENGTH_DELIMITED,
        BaseTimeControl::class,
        Syntax.PROTO_3,
        null
    )
  }
}
