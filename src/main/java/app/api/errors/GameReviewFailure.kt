/*
 * Models a game-review failure as a protobuf message and converts it with a Wire ProtoAdapter. It
 * holds a reason string and up to three optional nested errors. ADAPTER writes fields in the order
 * 1, 5, 3, 4, then any unknown bytes. decode rebuilds an instance through the primary constructor,
 * so the init check also applies to decoded data.
 */
package app.api.errors

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.`internal`.countNonNull
import com.squareup.wire.`internal`.sanitize
import okio.ByteString

class GameReviewFailure(
    val reason: String,
    val invalidGameError: InvalidGameError?,
    val generalError: GeneralError?,
    val failureError: FailureError?,
    unknownFields: ByteString,
) : Message<GameReviewFailure, Nothing>(ADAPTER, unknownFields) {
    /**
     * The builder type is Nothing, so there is no builder; to change a field, construct a new
     * instance.
     */
    override fun newBuilder(): Nothing = throw AssertionError()

    /**
     * This runs on every construction, decode included. failureError is not counted, so it may sit
     * beside either of the other two. A payload with both tag 3 and tag 4 makes decode fail with
     * IllegalArgumentException.
     */
    init {
        require(
            countNonNull(invalidGameError, generalError)
            <= 1
        ) {
            "At most one of invalid_game_error, general_error " +
            "may be non-null"
        }
    }

    constructor() : this(
        reason = "",
        invalidGameError = null,
        generalError = null,
        failureError = null,
        unknownFields = ByteString.EMPTY
    )

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is GameReviewFailure) return false
        // Unknown bytes take part in equality, so messages that differ only in unknown fields are
        // unequal.
        if (unknownFields != other.unknownFields) return false
        if (reason != other.reason) return false
        if (invalidGameError != other.invalidGameError) return false
        if (generalError != other.generalError) return false
        if (failureError != other.failureError) return false
        return true
    }

    override fun hashCode(): Int {
        // This reads the hash cached in Message; 0 means not yet computed, so a hash that is
        // itself 0 is recomputed on every call. Each step multiplies by 37 and adds the next
        // field's hash, using 0 for a null error.
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + reason.hashCode()
            result = result * 37 + (invalidGameError?.hashCode() ?: 0)
            result = result * 37 + (generalError?.hashCode() ?: 0)
            result = result * 37 + (failureError?.hashCode() ?: 0)
            hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        result += "reason=${sanitize(reason)}"
        if (invalidGameError != null) result += "invalid_game_error=$invalidGameError"
        if (generalError != null) result += "general_error=$generalError"
        if (failureError != null) result += "failure_error=$failureError"
        // reason is always listed and null errors are left out, so the default instance prints
        // GameReviewResponseFailure{reason=}.
        return "GameReviewResponseFailure{${result.joinToString(", ")}}"
    }

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<GameReviewFailure> = object : ProtoAdapter<GameReviewFailure>(
            FieldEncoding.LENGTH_DELIMITED, 
            GameReviewFailure::class, 
            null, Syntax.PROTO_3,
            null
        ) {
            override fun encodedSize(value: GameReviewFailure): Int {
                var size = value.unknownFields.size
                // proto3 skips an empty reason, and decode restores "" when tag 1 is absent.
                if (value.reason != "") size += STRING.encodedSizeWithTag(1, value.reason)
                // Wire's encodedSizeWithTag returns 0 for a null value, so an absent error adds
                // nothing even without a null check.
                size += InvalidGameError.ADAPTER.encodedSizeWithTag(3, value.invalidGameError)
                size += GeneralError.ADAPTER.encodedSizeWithTag(4, value.generalError)
                if (value.failureError != null) size += FailureError.ADAPTER.encodedSizeWithTag(5, value.failureError)
                return size
            }

            override fun encode(writer: ProtoWriter, value: GameReviewFailure) {
                if (value.reason != "") STRING.encodeWithTag(writer, 1, value.reason)
                if (value.failureError != null) FailureError.ADAPTER.encodeWithTag(writer, 5, value.failureError)
                InvalidGameError.ADAPTER.encodeWithTag(writer, 3, value.invalidGameError)
                GeneralError.ADAPTER.encodeWithTag(writer, 4, value.generalError)
                writer.writeBytes(value.unknownFields)
            }

            override fun encode(writer: ReverseProtoWriter, value: GameReviewFailure) {
                // ReverseProtoWriter fills its output from the end, so the steps run opposite to
                // the forward encode and produce the same bytes.
                writer.writeBytes(value.unknownFields)
                GeneralError.ADAPTER.encodeWithTag(writer, 4, value.generalError)
                InvalidGameError.ADAPTER.encodeWithTag(writer, 3, value.invalidGameError)
                if (value.failureError != null) FailureError.ADAPTER.encodeWithTag(writer, 5, value.failureError)
                if (value.reason != "") STRING.encodeWithTag(writer, 1, value.reason)
            }

            override fun decode(reader: ProtoReader): GameReviewFailure {
                var reason: String = ""
                var invalidGameError: InvalidGameError? = null
                var generalError: GeneralError? = null
                var failureError: FailureError? = null
                // Each known tag overwrites its local variable, so a repeated tag keeps its last
                // value. All other tags go into the returned unknownFields.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> reason = STRING.decode(reader)
                        3 -> invalidGameError = InvalidGameError.ADAPTER.decode(reader)
                        4 -> generalError = GeneralError.ADAPTER.decode(reader)
                        5 -> failureError = FailureError.ADAPTER.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return GameReviewFailure(
                    reason = reason,
                    invalidGameError = invalidGameError,
                    generalError = generalError,
                    failureError = failureError,
                    unknownFields = unknownFields
                )
            }

            // reason stays as it is, each nested error is redacted by its own adapter, and unknown
            // bytes are dropped.
            override fun redact(value: GameReviewFailure): GameReviewFailure = GameReviewFailure(
              reason = value.reason,
              invalidGameError = value.invalidGameError?.let(InvalidGameError.ADAPTER::redact),
              generalError = value.generalError?.let(GeneralError.ADAPTER::redact),
              failureError = value.failureError?.let(FailureError.ADAPTER::redact),
              unknownFields = ByteString.EMPTY
            )
        }
    }
}
