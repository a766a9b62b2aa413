/*
 * Holds two request-execution flags as a proto3 message: heartbeat_interval_seconds on tag 4 and
 * use_progress_updates on tag 5. The message uses no tags 1 to 3. Each flag is written only when
 * it differs from its default (0 or false). Decoding fills absent flags with those same defaults
 * and keeps every other tag as unknown bytes that are written back on encode. hashCode caches its
 * result in the base class field.
 */
package app.api.errors

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import okio.ByteString

/**
 * Flags for request execution behavior.
 */
class RequestOptions(
    val heartbeat_interval_seconds: Int = 0,
    val use_progress_updates: Boolean = false,
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<RequestOptions, Nothing>(ADAPTER, unknownFields) {
    // This message has no builder.
    override fun newBuilder(): Nothing = throw UnsupportedOperationException()

    /**
     * Equal only when the unknown bytes and both flags match.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is RequestOptions) return false
        if (unknownFields != other.unknownFields) return false
        if (heartbeat_interval_seconds != other.heartbeat_interval_seconds) return false
        if (use_progress_updates != other.use_progress_updates) return false
        return true
    }

    override fun hashCode(): Int {
        // A stored value of 0 means the hash is not yet computed, so a hash that really is 0 is
        // simply recomputed on each call.
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            // Combines the fields as (u*37+h)*37+p, in a fixed order.
            result = result * 37 + heartbeat_interval_seconds.hashCode()
            result = result * 37 + use_progress_updates.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // Both flags always print, even at their defaults.
        result += """heartbeat_interval_seconds=$heartbeat_interval_seconds"""
        result += """use_progress_updates=$use_progress_updates"""
        return result.joinToString(prefix = "RequestOptions{", separator = ", ", postfix = "}")
    }

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<RequestOptions> = object : ProtoAdapter<RequestOptions>(
            FieldEncoding.LENGTH_DELIMITED,
            RequestOptions::class,
            null,
            Syntax.PROTO_3,
            null,
            null
        ) {
            // Example: a heartbeat of 30 costs one tag byte plus one varint byte, and true costs
            // two more, so the total is 4 plus the unknown bytes. A negative int32 such as -1
            // takes a 10-byte varint, which makes 11 bytes with its tag.
            override fun encodedSize(`value`: RequestOptions): Int {
                var size = value.unknownFields.size
                if (value.heartbeat_interval_seconds != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(4,
                    value.heartbeat_interval_seconds)
                if (value.use_progress_updates != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(5,
                    value.use_progress_updates)
                return size
            }

            // Writes tag 4 before tag 5, and the retained unknown bytes last.
            override fun encode(writer: ProtoWriter, `value`: RequestOptions) {
                if (value.heartbeat_interval_seconds != 0) ProtoAdapter.INT32.encodeWithTag(writer, 4,
                    value.heartbeat_interval_seconds)
                if (value.use_progress_updates != false) ProtoAdapter.BOOL.encodeWithTag(writer, 5,
                    value.use_progress_updates)
                writer.writeBytes(value.unknownFields)
            }

            // The reverse writer fills from the end, so calls run in the opposite order to give
            // the same byte layout as the forward encoder.
            override fun encode(writer: ReverseProtoWriter, `value`: RequestOptions) {
                writer.writeBytes(value.unknownFields)
                if (value.use_progress_updates != false) ProtoAdapter.BOOL.encodeWithTag(writer, 5,
                    value.use_progress_updates)
                if (value.heartbeat_interval_seconds != 0) ProtoAdapter.INT32.encodeWithTag(writer, 4,
                    value.heartbeat_interval_seconds)
            }

            override fun decode(reader: ProtoReader): RequestOptions {
                var heartbeat_interval_seconds: Int = 0
                var use_progress_updates: Boolean = false
                val token = reader.beginMessage()
                while (true) {
                    when (val tag = reader.nextTag()) {
                        -1 -> break
                        // Anything arriving on tags 1 to 3 falls to the else branch and is kept as
                        // unknown bytes.
                        4 -> heartbeat_interval_seconds = ProtoAdapter.INT32.decode(reader)
                        5 -> use_progress_updates = ProtoAdapter.BOOL.decode(reader)
                        else -> {
                            reader.readUnknownField(tag)
                        }
                    }
                }
                val unknownFields1 = reader.endMessageAndGetUnknownFields(token)
                val result = RequestOptions(
                    heartbeat_interval_seconds = heartbeat_interval_seconds,
                    use_progress_updates = use_progress_updates,
                    unknownFields = unknownFields1
                )
                return result
            }

            // Keeps both flags and drops only the unknown bytes.
            override fun redact(`value`: RequestOptions): RequestOptions {
                val result = RequestOptions(
                    heartbeat_interval_seconds = value.heartbeat_interval_seconds,
                    use_progress_updates = value.use_progress_updates,
                    unknownFields = ByteString.EMPTY
                )
                return result
            }
        }
    }
}
