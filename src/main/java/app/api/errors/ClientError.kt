/*
 * Holds the ClientError protobuf message, which carries at most one of three error kinds, and the
 * Wire adapter that sizes, encodes, decodes and redacts it. Values built by callers and values
 * produced by decode both pass through the constructor, so its one-of check applies to both.
 * Unknown fields read by decode are written back by both encoders, so bytes from a wider schema
 * round-trip unchanged. FailureError nests a ClientError under its tag 1 by calling this adapter.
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

class ClientError(
    val badRequest: BadRequestError? = null,
    val rateLimited: RateLimitedError? = null,
    val authRequired: AuthRequiredError? = null,
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<ClientError, Nothing>(ADAPTER, unknownFields) {
    init {
        // The three fields form a one-of. Setting two or more throws IllegalArgumentException, and
        // leaving all three null is allowed.
        require(countNonNull(badRequest, rateLimited, authRequired) <= 1) {
            "At most one of bad_request, rate_limited, auth_required may be non-null"
        }
    }

    /**
     * The second type argument is Nothing, so there is no builder and any call throws; new values
     * come only from the constructor.
     */
    override fun newBuilder(): Nothing = throw AssertionError()

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is ClientError) return false
        if (unknownFields != other.unknownFields) return false
        if (badRequest != other.badRequest) return false
        if (rateLimited != other.rateLimited) return false
        if (authRequired != other.authRequired) return false
        return true
    }

    override fun hashCode(): Int {
        // The hash is cached in the inherited field, and 0 means not yet computed. A result that
        // itself comes out as 0 is recomputed on each call.
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + (badRequest?.hashCode() ?: 0)
            result = result * 37 + (rateLimited?.hashCode() ?: 0)
            result = result * 37 + (authRequired?.hashCode() ?: 0)
            hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // Only set fields are listed, so a value with none set prints as ClientError{};
        // unknownFields are never printed.
        if (badRequest != null) result += """bad_request=$badRequest"""
        if (rateLimited != null) result += """rate_limited=$rateLimited"""
        if (authRequired != null) result += """auth_required=$authRequired"""
        return result.joinToString(prefix = "ClientError{", separator = ", ", postfix = "}")
    }

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<ClientError> = object : ProtoAdapter<ClientError>(
              FieldEncoding.LENGTH_DELIMITED, ClientError::class, null, Syntax.PROTO_3, null
          ) {
            // A null field adds nothing. A set field adds its key byte, its length prefix and its
            // body, e.g. a badRequest of 5 bytes adds 1 + 1 + 5 = 7.
            override fun encodedSize(value: ClientError): Int {
                var size = value.unknownFields.size
                size += BadRequestError.ADAPTER.encodedSizeWithTag(1, value.badRequest)
                size += RateLimitedError.ADAPTER.encodedSizeWithTag(2, value.rateLimited)
                size += AuthRequiredError.ADAPTER.encodedSizeWithTag(3, value.authRequired)
                return size
            }

            override fun encode(writer: ProtoWriter, value: ClientError) {
                BadRequestError.ADAPTER.encodeWithTag(writer, 1, value.badRequest)
                RateLimitedError.ADAPTER.encodeWithTag(writer, 2, value.rateLimited)
                AuthRequiredError.ADAPTER.encodeWithTag(writer, 3, value.authRequired)
                writer.writeBytes(value.unknownFields)
            }

            // The reverse writer takes the fields from last to first.
            override fun encode(writer: ReverseProtoWriter, value: ClientError) {
                // Writing unknown fields first here puts them after tag 3 in the final bytes, the
                // same layout the forward encode produces.
                writer.writeBytes(value.unknownFields)
                AuthRequiredError.ADAPTER.encodeWithTag(writer, 3, value.authRequired)
                RateLimitedError.ADAPTER.encodeWithTag(writer, 2, value.rateLimited)
                BadRequestError.ADAPTER.encodeWithTag(writer, 1, value.badRequest)
            }

            override fun decode(reader: ProtoReader): ClientError {
                var badRequest: BadRequestError? = null
                var rateLimited: RateLimitedError? = null
                var authRequired: AuthRequiredError? = null
                val token = reader.beginMessage()
                while (true) {
                    val tag = reader.nextTag()
                    // nextTag returns -1 at the end of this message. A repeated tag replaces the
                    // earlier value, and any tag other than 1 to 3 is kept as an unknown field.
                    when (tag) {
                        -1 -> break
                        1 -> badRequest = BadRequestError.ADAPTER.decode(reader)
                        2 -> rateLimited = RateLimitedError.ADAPTER.decode(reader)
                        3 -> authRequired = AuthRequiredError.ADAPTER.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                val unknownFields = reader.endMessageAndGetUnknownFields(token)
                // If the input set more than one of the three tags, the constructor's one-of check
                // throws, so decode fails instead of returning a mixed value.
                return ClientError(
                      badRequest = badRequest,
                      rateLimited = rateLimited,
                      authRequired = authRequired,
                      unknownFields = unknownFields,
                )
            }

            // Each set field is passed to its own adapter's redact, and unknown fields are
            // dropped, so a redacted value never re-emits unparsed bytes.
            override fun redact(value: ClientError): ClientError = ClientError(
                  badRequest = value.badRequest?.let(BadRequestError.ADAPTER::redact),
                  rateLimited = value.rateLimited?.let(RateLimitedError.ADAPTER::redact),
                  authRequired = value.authRequired?.let(AuthRequiredError.ADAPTER::redact),
                  unknownFields = ByteString.EMPTY,
            )
        }
    }
}
