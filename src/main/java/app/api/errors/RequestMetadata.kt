/*
 * Holds per-request metadata as a proto3 message: client platform (field 1), product (2), an
 * optional received time (3) and a debug flag (4), plus any unknown bytes. Encoding skips each
 * field that holds its default (unspecified enum, null time, false). Decoding restores those same
 * defaults for absent fields, so a default instance encodes to nothing but its unknown bytes.
 * encodedSize must skip exactly the fields encode skips, or the declared length would not match
 * the written bytes. hashCode stores its result in the base class's hashCode field.
 */
package app.api.errors

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import java.time.Instant
import okio.ByteString

/**
 * Metadata about the request.
 */
class RequestMetadata(
    val client: ClientPlatform = ClientPlatform.CLIENT_UNSPECIFIED,
    val product: Product = Product.PRODUCT_UNSPECIFIED,
    received_time: Instant? = null,
    val debug_mode: Boolean = false,
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<RequestMetadata, Nothing>(ADAPTER, unknownFields) {
    /**
     * Timestamp when the request was received.
     */
    val received_time: Instant? = received_time

    // This message has no builder.
    override fun newBuilder(): Nothing = throw UnsupportedOperationException()

    /**
     * Compares the unknown bytes first, then each declared field. received_time uses Instant
     * equality, and null equals only null.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is RequestMetadata) return false
        if (unknownFields != other.unknownFields) return false
        if (client != other.client) return false
        if (product != other.product) return false
        if (received_time != other.received_time) return false
        if (debug_mode != other.debug_mode) return false
        return true
    }

    override fun hashCode(): Int {
        // The base class field works as a cache, with 0 meaning "not yet computed". A hash that
        // really comes out as 0 is recomputed on each call, which still gives the same answer.
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            // Folds the fields in a fixed order with multiplier 37, giving
            // ((((u*37+c)*37+p)*37+t)*37+d).
            result = result * 37 + client.hashCode()
            result = result * 37 + product.hashCode()
            // A null received_time adds 0, so hashing never dereferences null.
            result = result * 37 + (received_time?.hashCode() ?: 0)
            result = result * 37 + debug_mode.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        result += """client=$client"""
        result += """product=$product"""
        // Only received_time is left out when unset. The other fields always print, even when they
        // hold their defaults.
        if (received_time != null) result += """received_time=$received_time"""
        result += """debug_mode=$debug_mode"""
        return result.joinToString(prefix = "RequestMetadata{", separator = ", ", postfix = "}")
    }

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<RequestMetadata> = object : ProtoAdapter<RequestMetadata>(
            FieldEncoding.LENGTH_DELIMITED,
            RequestMetadata::class,
            null,
            Syntax.PROTO_3,
            null,
            null
        ) {
            // Each condition mirrors the one in both encode overloads, so size and written bytes
            // stay in agreement.
            override fun encodedSize(`value`: RequestMetadata): Int {
                var size = value.unknownFields.size
                if (value.client != ClientPlatform.CLIENT_UNSPECIFIED) size +=
                    ClientPlatform.ADAPTER.encodedSizeWithTag(1, value.client)
                if (value.product != Product.PRODUCT_UNSPECIFIED) size +=
                    Product.ADAPTER.encodedSizeWithTag(2, value.product)
                // ProtoAdapter.INSTANT writes the value as a nested protobuf Timestamp message
                // under tag 3.
                if (value.received_time != null) size += ProtoAdapter.INSTANT.encodedSizeWithTag(3,
                    value.received_time)
                if (value.debug_mode != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(4,
                    value.debug_mode)
                return size
            }

            override fun encode(writer: ProtoWriter, `value`: RequestMetadata) {
                if (value.client != ClientPlatform.CLIENT_UNSPECIFIED) ClientPlatform.ADAPTER.encodeWithTag(writer, 1,
                    value.client)
                if (value.product != Product.PRODUCT_UNSPECIFIED) Product.ADAPTER.encodeWithTag(writer, 2,
                    value.product)
                if (value.received_time != null) ProtoAdapter.INSTANT.encodeWithTag(writer, 3, value.received_time)
                if (value.debug_mode != false) ProtoAdapter.BOOL.encodeWithTag(writer, 4, value.debug_mode)
                // Known fields go out in ascending tag order, and the retained unknown bytes go
                // last.
                writer.writeBytes(value.unknownFields)
            }

            override fun encode(writer: ReverseProtoWriter, `value`: RequestMetadata) {
                // ReverseProtoWriter builds output from the back, so calls run in the opposite
                // order: unknowns first, then tags 4, 3, 2, 1. This produces the same layout as
                // the forward encoder.
                writer.writeBytes(value.unknownFields)
                if (value.debug_mode != false) ProtoAdapter.BOOL.encodeWithTag(writer, 4, value.debug_mode)
                if (value.received_time != null) ProtoAdapter.INSTANT.encodeWithTag(writer, 3, value.received_time)
                if (value.product != Product.PRODUCT_UNSPECIFIED) Product.ADAPTER.encodeWithTag(writer, 2,
                    value.product)
                if (value.client != ClientPlatform.CLIENT_UNSPECIFIED) ClientPlatform.ADAPTER.encodeWithTag(writer, 1,
                    value.client)
            }

            override fun decode(reader: ProtoReader): RequestMetadata {
                var client: ClientPlatform = ClientPlatform.CLIENT_UNSPECIFIED
                var product: Product = Product.PRODUCT_UNSPECIFIED
                var received_time: Instant? = null
                var debug_mode: Boolean = false
                // The token from beginMessage must be handed to endMessageAndGetUnknownFields to
                // close this nested message and collect its unknown bytes.
                val token = reader.beginMessage()
                while (true) {
                    when (val tag = reader.nextTag()) {
                        -1 -> break
                        // An enum number the adapter does not recognise, for example product 14,
                        // raises EnumConstantNotFoundException. The catch stores the raw number as
                        // a varint unknown field under the same tag, so it is re-encoded later,
                        // while the field keeps its previous value.
                        1 -> try {
                            client = ClientPlatform.ADAPTER.decode(reader)
                        } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
                            reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
                        }
                        2 -> try {
                            product = Product.ADAPTER.decode(reader)
                        } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
                            reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
                        }
                        // Plain assignment means that when a tag repeats, the last occurrence
                        // wins.
                        3 -> received_time = ProtoAdapter.INSTANT.decode(reader)
                        4 -> debug_mode = ProtoAdapter.BOOL.decode(reader)
                        else -> {
                            reader.readUnknownField(tag)
                        }
                    }
                }
                val unknownFields1 = reader.endMessageAndGetUnknownFields(token)
                val result = RequestMetadata(
                    client = client,
                    product = product,
                    received_time = received_time,
                    debug_mode = debug_mode,
                    unknownFields = unknownFields1
                )
                return result
            }

            // Keeps every declared field, received_time included, and removes only the unknown
            // bytes.
            override fun redact(`value`: RequestMetadata): RequestMetadata {
                val result = RequestMetadata(
                    client = value.client,
                    product = value.product,
                    received_time = value.received_time,
                    debug_mode = value.debug_mode,
                    unknownFields = ByteString.EMPTY
                )
                return result
            }
        }
    }
}
