/*
 * Models one game review response as a proto3 message whose five payload fields form a oneof, with
 * Wire serialization in the companion ADAPTER. The init block enforces the oneof at construction.
 * Because decode ends by calling the constructor, incoming bytes that carry two payload tags fail
 * there too. Sizing, both encoders, decode and redact all walk the same tags 1 to 5, and
 * unrecognized tags are kept in unknownFields. There is no builder, and newBuilder always throws.
 */
package app.api.errors

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.internal.countNonNull
import okio.ByteString

public class GameReviewResponse(
  public val progress: GameReviewProgress? = null,
  public val success: GameReviewSuccess? = null,
  public val failure: GameReviewFailure? = null,
  public val heartbeat: Heartbeat? = null,
  public val waitingForCapacity: WaitingForCapacity? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<GameReviewResponse, Nothing>(ADAPTER, unknownFields) {
  override fun newBuilder(): Nothing = throw AssertionError()

  /**
   * Runs for every instance, including decoded and redacted ones; zero set fields is allowed,
   * while progress and heartbeat both set gives a count of 2, and require then throws
   * IllegalArgumentException.
   */
  init {
    // The response fields form a oneof: at most one may be set.
    require(countNonNull(progress, success, failure, heartbeat, waitingForCapacity) <= 1) {
      "At most one of progress, success, failure, heartbeat, waiting_for_capacity may be non-null"
    }
  }

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is GameReviewResponse) return false
    // Preserved unknown bytes count toward equality just like the payload fields.
    if (unknownFields != other.unknownFields) return false
    if (progress != other.progress) return false
    if (success != other.success) return false
    if (failure != other.failure) return false
    if (heartbeat != other.heartbeat) return false
    if (waitingForCapacity != other.waitingForCapacity) return false
    return true
  }

  public override fun hashCode(): Int {
    // Cached in the Message base after the first computation; a computed 0 looks the same as
    // not-yet-computed and is redone on each call.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (progress?.hashCode() ?: 0)
      result = result * 37 + (success?.hashCode() ?: 0)
      result = result * 37 + (failure?.hashCode() ?: 0)
      result = result * 37 + (heartbeat?.hashCode() ?: 0)
      result = result * 37 + (waitingForCapacity?.hashCode() ?: 0)
      super.hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    if (progress != null) result += """progress=$progress"""
    if (success != null) result += """success=$success"""
    if (failure != null) result += """failure=$failure"""
    if (heartbeat != null) result += """heartbeat=$heartbeat"""
    if (waitingForCapacity != null) result += """waiting_for_capacity=$waitingForCapacity"""
    return result.joinToString(prefix = "GameReviewResponse{", separator = ", ", postfix = "}")
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<GameReviewResponse> = object : ProtoAdapter<GameReviewResponse>(
      FieldEncoding.LENGTH_DELIMITED, 
      GameReviewResponse::class, 
      null, Syntax.PROTO_3, 
      null
    ) {
      // With at most one payload non-null, at most one term besides unknownFields is nonzero,
      // since null fields add 0.
      public override fun encodedSize(`value`: GameReviewResponse): Int {
        var size = value.unknownFields.size
        size += GameReviewProgress.ADAPTER.encodedSizeWithTag(1, value.progress)
        size += GameReviewSuccess.ADAPTER.encodedSizeWithTag(2, value.success)
        size += GameReviewFailure.ADAPTER.encodedSizeWithTag(3, value.failure)
        size += Heartbeat.ADAPTER.encodedSizeWithTag(4, value.heartbeat)
        size += WaitingForCapacity.ADAPTER.encodedSizeWithTag(5, value.waitingForCapacity)
        return size
      }

      public override fun encode(writer: ProtoWriter, `value`: GameReviewResponse): Unit {
        GameReviewProgress.ADAPTER.encodeWithTag(writer, 1, value.progress)
        GameReviewSuccess.ADAPTER.encodeWithTag(writer, 2, value.success)
        GameReviewFailure.ADAPTER.encodeWithTag(writer, 3, value.failure)
        Heartbeat.ADAPTER.encodeWithTag(writer, 4, value.heartbeat)
        WaitingForCapacity.ADAPTER.encodeWithTag(writer, 5, value.waitingForCapacity)
        writer.writeBytes(value.unknownFields)
      }

      // Calls mirror the forward encoder in reverse because this writer fills from the end, so the
      // final bytes are tags 1 to 5 followed by unknownFields.
      public override fun encode(writer: ReverseProtoWriter, `value`: GameReviewResponse): Unit {
        writer.writeBytes(value.unknownFields)
        WaitingForCapacity.ADAPTER.encodeWithTag(writer, 5, value.waitingForCapacity)
        Heartbeat.ADAPTER.encodeWithTag(writer, 4, value.heartbeat)
        GameReviewFailure.ADAPTER.encodeWithTag(writer, 3, value.failure)
        GameReviewSuccess.ADAPTER.encodeWithTag(writer, 2, value.success)
        GameReviewProgress.ADAPTER.encodeWithTag(writer, 1, value.progress)
      }

      public override fun decode(reader: ProtoReader): GameReviewResponse {
        var progress: GameReviewProgress? = null
        var success: GameReviewSuccess? = null
        var failure: GameReviewFailure? = null
        var heartbeat: Heartbeat? = null
        var waitingForCapacity: WaitingForCapacity? = null
        // If the bytes hold two different payload tags, both variables get set and the constructor
        // below throws IllegalArgumentException instead of returning; a repeated identical tag
        // just keeps the last value.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> progress = GameReviewProgress.ADAPTER.decode(reader)
            2 -> success = GameReviewSuccess.ADAPTER.decode(reader)
            3 -> failure = GameReviewFailure.ADAPTER.decode(reader)
            4 -> heartbeat = Heartbeat.ADAPTER.decode(reader)
            5 -> waitingForCapacity = WaitingForCapacity.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return GameReviewResponse(
          progress = progress,
          success = success,
          failure = failure,
          heartbeat = heartbeat,
          waitingForCapacity = waitingForCapacity,
          unknownFields = unknownFields
        )
      }

      // Redacts whichever payload is set through its own adapter and drops unknownFields; the
      // oneof rule still holds, because only the one non-null input produces a non-null output.
      override fun redact(value: GameReviewResponse): GameReviewResponse = GameReviewResponse(
        progress = value.progress?.let(GameReviewProgress.ADAPTER::redact),
        success = value.success?.let(GameReviewSuccess.ADAPTER::redact),
        failure = value.failure?.let(GameReviewFailure.ADAPTER::redact),
        heartbeat = value.heartbeat?.let(Heartbeat.ADAPTER::redact),
        waitingForCapacity = value.waitingForCapacity?.let(WaitingForCapacity.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }
  }
}
