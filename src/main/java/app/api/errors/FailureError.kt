/*
 * Defines FailureError, a protobuf message that wraps a ClientError, a ServerError or neither,
 * plus the Wire adapter that sizes, writes, reads and redacts it. Sizing and encoding hand each
 * present branch to that branch's own adapter under tags 1 and 2. Decoding rebuilds the value
 * through the constructor, so the one-of check also guards parsed input. Unknown fields are
 * carried from decode to encode, and redact clears them.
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

class FailureError(
    val clientError: ClientError? = null,
    val serverError: ServerError? = null,
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<FailureError, Nothing>(ADAPTER, unknownFields) {
    init {
        // Either branch or neither may be set. Passing both throws IllegalArgumentException, and
        // decode hits the same check when both tags 1 and 2 arrive.
        require(countNonNull(clientError, serverError) <= 1) {
            "At most one of client_error, server_error may be non-null"
        }
    }

    /**
     * Always throws, because FailureError has no builder type.
     */
    override fun newBuilder(): Nothing = throw AssertionError()

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is FailureError) return false
        if (unknownFields != other.unknownFields) return false
        if (clientError != other.clientError) return false
        if (serverError != other.serverError) return false
        return true
    }

    override fun hashCode(): Int {
        // The hash is computed once and stored in the inherited cache field. Each nested message
        // contributes its own hashCode, and a null branch contributes 0.
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + (clientError?.hashCode() ?: 0)
            result = result * 37 + (serverError?.hashCode() ?: 0)
            hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        if (clientError != null) result += """client_error=$clientError"""
        if (serverError != null) result += """server_error=$serverError"""
        return result.joinToString(prefix = "FailureError{", separator = ", ", postfix = "}")
    }

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<FailureError> = object : ProtoAdapter<FailureError>(
              FieldEncoding.LENGTH_DELIMITED, FailureError::class, null, Syntax.PROTO_3, null
          ) {
            override fun encodedSize(value: FailureError): Int {
                // A ClientError under tag 1 costs its key byte, a length prefix and its own
                // encodedSize, and that size in turn counts its inner error.
                var size = value.unknownFields.size
                size += ClientError.ADAPTER.encodedSizeWithTag(1, value.clientError)
                size += ServerError.ADAPTER.encodedSizeWithTag(2, value.serverError)
                return size
            }

            override fun encode(writer: ProtoWriter, value: FailureError) {
                ClientError.ADAPTER.encodeWithTag(writer, 1, value.clientError)
                ServerError.ADAPTER.encodeWithTag(writer, 2, value.serverError)
                writer.writeBytes(value.unknownFields)
            }

            // The reverse writer takes the fields from last to first.
            override fun encode(writer: ReverseProtoWriter, value: FailureError) {
                // Unknown fields are written first so they land at the end of the final bytes,
                // matching the forward encode.
                writer.writeBytes(value.unknownFields)
                ServerError.ADAPTER.encodeWithTag(writer, 2, value.serverError)
                ClientError.ADAPTER.encodeWithTag(writer, 1, value.clientError)
            }

            override fun decode(reader: ProtoReader): FailureError {
                var clientError: ClientError? = null
                var serverError: ServerError? = null
                val token = reader.beginMessage()
                while (true) {
                    val tag = reader.nextTag()
                    when (tag) {
                        -1 -> break
                        // A branch seen again replaces the earlier one. Unmatched tags are stored,
                        // and endMessageAndGetUnknownFields returns them.
                        1 -> clientError = ClientError.ADAPTER.decode(reader)
                        2 -> serverError = ServerError.ADAPTER.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                val unknownFields = reader.endMessageAndGetUnknownFields(token)
                return FailureError(
                      clientError = clientError,
                      serverError = serverError,
                      unknownFields = unknownFields,
                )
            }

            // Each branch is redacted by its own adapter, so ClientError.ADAPTER.redact in turn
            // redacts whichever inner error is set.
            override fun redact(value: FailureError): FailureError = FailureError(
                  clientError = value.clientError?.let(ClientError.ADAPTER::redact),
                  serverError = value.serverError?.let(ServerError.ADAPTER::redact),
                  unknownFields = ByteString.EMPTY,
            )
        }
    }
}
