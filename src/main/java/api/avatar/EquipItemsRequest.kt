/*
 * Holds eight optional string slots for an avatar equip request and converts them to and from
 * protobuf bytes through the Wire ProtoAdapter in its companion object. Decoding fills eight local
 * variables tag by tag and then builds one immutable instance. Both encoders and encodedSize walk
 * the same eight tags, and the size must match the bytes the encoders emit. A null slot means
 * absent and is never written, while an empty string is written and reads back as an empty string,
 * not null. Tags outside 1 to 8 survive a round trip through unknownFields.
 */
package api.avatar

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import okio.ByteString
import com.squareup.wire.internal.sanitize

/**
 * Instances are immutable and there is no builder, so a changed request is made by calling this
 * constructor again with every slot passed.
 */
class EquipItemsRequest(
    eyes: String? = null,
    skin: String? = null,
    hair: String? = null,
    hat: String? = null,
    top: String? = null,
    bottom: String? = null,
    shoes: String? = null,
    accessory: String? = null,
    unknownFields: ByteString = ByteString.EMPTY
) : Message<EquipItemsRequest, Nothing>(ADAPTER, unknownFields) {
    /**
     * The builder type is Nothing, so any call ends in AssertionError.
     */
    override fun newBuilder(): Nothing = throw AssertionError()

    /**
     * The tags live only in the adapter: eyes 1, skin 2, hair 3, hat 4, top 5, bottom 6, shoes 7,
     * accessory 8. Reordering these properties does not change the wire format.
     */
    val eyes: String? = eyes

    val skin: String? = skin

    val hair: String? = hair

    val hat: String? = hat

    val top: String? = top

    val bottom: String? = bottom

    val shoes: String? = shoes

    val accessory: String? = accessory

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is EquipItemsRequest) return false
        // unknownFields is compared before any slot, so two requests with identical slots but different unknownFields
        // are not equal.
        if (unknownFields != other.unknownFields) return false
        if (eyes != other.eyes) return false
        if (skin != other.skin) return false
        if (hair != other.hair) return false
        if (hat != other.hat) return false
        if (top != other.top) return false
        if (bottom != other.bottom) return false
        if (shoes != other.shoes) return false
        if (accessory != other.accessory) return false
        return true
    }

    /**
     * The result is cached in the Message base class's hashCode field, where 0 means not yet
     * computed. A result that happens to be 0 is recomputed on every call and comes out the same.
     * Each slot folds in as result * 37 + hash, with Int overflow wrapping, and a null slot adds
     * 0. For example, with unknownFields hash u and only eyes set to hash e, the result is (u * 37
     * + e) * 37^7.
     */
    override fun hashCode(): Int {
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + (eyes?.hashCode() ?: 0)
            result = result * 37 + (skin?.hashCode() ?: 0)
            result = result * 37 + (hair?.hashCode() ?: 0)
            result = result * 37 + (hat?.hashCode() ?: 0)
            result = result * 37 + (top?.hashCode() ?: 0)
            result = result * 37 + (bottom?.hashCode() ?: 0)
            result = result * 37 + (shoes?.hashCode() ?: 0)
            result = result * 37 + (accessory?.hashCode() ?: 0)
            super.hashCode = result
        }
        return result
    }

    /**
     * Null slots are left out and each present string goes through sanitize. With every slot null
     * the result is EquipItemsRequest{}.
     */
    override fun toString(): String {
        val fieldValues = mutableListOf<String>()
        if (eyes != null) fieldValues += "eyes=${sanitize(eyes)}"
        if (skin != null) fieldValues += "skin=${sanitize(skin)}"
        if (hair != null) fieldValues += "hair=${sanitize(hair)}"
        if (hat != null) fieldValues += "hat=${sanitize(hat)}"
        if (top != null) fieldValues += "top=${sanitize(top)}"
        if (bottom != null) fieldValues += "bottom=${sanitize(bottom)}"
        if (shoes != null) fieldValues += "shoes=${sanitize(shoes)}"
        if (accessory != null) fieldValues += "accessory=${sanitize(accessory)}"
        return fieldValues.joinToString(separator = ", ", prefix = "EquipItemsRequest{", postfix = "}")
    }

    companion object {
        /**
         * The adapter is proto3 and length-delimited when nested in another message. Decode, both
         * encoders and encodedSize must agree on every tag number.
         */
        @JvmField
        val ADAPTER: ProtoAdapter<EquipItemsRequest> = object : ProtoAdapter<EquipItemsRequest>(
            FieldEncoding.LENGTH_DELIMITED, 
            EquipItemsRequest::class, 
            null, Syntax.PROTO_3, 
            null
        ) {
            override fun decode(reader: ProtoReader): EquipItemsRequest {
                var eyes: String? = null
                var skin: String? = null
                var hair: String? = null
                var hat: String? = null
                var top: String? = null
                var bottom: String? = null
                var shoes: String? = null
                var accessory: String? = null
                val token = reader.beginMessage()
                // Reads until reader.nextTag() returns -1. A tag seen twice keeps its last value, and
                // tags outside 1 to 8 go to reader.readUnknownField.
                while (true) {
                    val tag = reader.nextTag()
                    if (tag == -1) break
                    when (tag) {
                        1 -> eyes = ProtoAdapter.STRING.decode(reader)
                        2 -> skin = ProtoAdapter.STRING.decode(reader)
                        3 -> hair = ProtoAdapter.STRING.decode(reader)
                        4 -> hat = ProtoAdapter.STRING.decode(reader)
                        5 -> top = ProtoAdapter.STRING.decode(reader)
                        6 -> bottom = ProtoAdapter.STRING.decode(reader)
                        7 -> shoes = ProtoAdapter.STRING.decode(reader)
                        8 -> accessory = ProtoAdapter.STRING.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                // The token taken from reader.beginMessage() before the loop is handed back to reader.endMessageAndGetUnknownFields to
                // build unknownFields.
                return EquipItemsRequest(
                    eyes = eyes,
                    skin = skin,
                    hair = hair,
                    hat = hat,
                    top = top,
                    bottom = bottom,
                    shoes = shoes,
                    accessory = accessory,
                    unknownFields = reader.endMessageAndGetUnknownFields(token)
                )
            }

            // Writes tags in ascending order and then the raw unknownFields bytes. encodeWithTag
            // writes nothing for a null value, so absent slots cost no bytes. An empty string
            // still costs a tag byte and a zero length byte.
            override fun encode(writer: ProtoWriter, value: EquipItemsRequest) {
                ProtoAdapter.STRING.encodeWithTag(writer, 1, value.eyes)
                ProtoAdapter.STRING.encodeWithTag(writer, 2, value.skin)
                ProtoAdapter.STRING.encodeWithTag(writer, 3, value.hair)
                ProtoAdapter.STRING.encodeWithTag(writer, 4, value.hat)
                ProtoAdapter.STRING.encodeWithTag(writer, 5, value.top)
                ProtoAdapter.STRING.encodeWithTag(writer, 6, value.bottom)
                ProtoAdapter.STRING.encodeWithTag(writer, 7, value.shoes)
                ProtoAdapter.STRING.encodeWithTag(writer, 8, value.accessory)
                writer.writeBytes(value.unknownFields)
            }

            // ReverseProtoWriter fills its output from the end backwards, so this mirrored order
            // yields the same bytes as the forward encode.
            override fun encode(writer: ReverseProtoWriter, value: EquipItemsRequest) {
                // g runs the steps of the forward encode in exact reverse: unknownFields first, then tags 8 down to 1. A new
                // slot must be added to d, f, g and j under the same tag.
                writer.writeBytes(value.unknownFields)
                ProtoAdapter.STRING.encodeWithTag(writer, 8, value.accessory)
                ProtoAdapter.STRING.encodeWithTag(writer, 7, value.shoes)
                ProtoAdapter.STRING.encodeWithTag(writer, 6, value.bottom)
                ProtoAdapter.STRING.encodeWithTag(writer, 5, value.top)
                ProtoAdapter.STRING.encodeWithTag(writer, 4, value.hat)
                ProtoAdapter.STRING.encodeWithTag(writer, 3, value.hair)
                ProtoAdapter.STRING.encodeWithTag(writer, 2, value.skin)
                ProtoAdapter.STRING.encodeWithTag(writer, 1, value.eyes)
            }

            // Worked example: with only eyes = "ab", the size is 1 tag byte (field 1,
            // length-delimited) plus 1 length byte plus 2 bytes, which gives 4. Unknown fields are
            // added as their raw length.
            override fun encodedSize(value: EquipItemsRequest): Int {
                var size = value.unknownFields.size
                size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.eyes)
                size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.skin)
                size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.hair)
                size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.hat)
                size += ProtoAdapter.STRING.encodedSizeWithTag(5, value.top)
                size += ProtoAdapter.STRING.encodedSizeWithTag(6, value.bottom)
                size += ProtoAdapter.STRING.encodedSizeWithTag(7, value.shoes)
                size += ProtoAdapter.STRING.encodedSizeWithTag(8, value.accessory)
                return size
            }

            // Every slot is copied as is and only unknownFields is dropped, because no slot here
            // is handled as redacted.
            override fun redact(value: EquipItemsRequest): EquipItemsRequest = EquipItemsRequest(
              eyes = value.eyes,
              skin = value.skin,
              hair = value.hair,
              hat = value.hat,
              top = value.top,
              bottom = value.bottom,
              shoes = value.shoes,
              accessory = value.accessory,
              unknownFields = ByteString.EMPTY
            )
        }
    }
}
