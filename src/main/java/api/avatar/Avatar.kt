/*
 * Defines an immutable proto3 message holding eight optional AvatarItem2 slots, each a nested
 * message under field numbers 1 through 8, plus any unrecognized bytes carried in unknownFields.
 * The companion ADAPTER is its only codec: encodedSize, both encode overloads and decode all list
 * the slots with the same numbers, so adding or renumbering a slot means editing all four together
 * with equals, hashCode and toString. Decode collects values in local variables and calls the
 * primary constructor once, so a message never changes after it is built.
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

class Avatar(
    eyes: AvatarItem2?,
    skin: AvatarItem2?,
    hair: AvatarItem2?,
    hat: AvatarItem2?,
    top: AvatarItem2?,
    bottom: AvatarItem2?,
    shoes: AvatarItem2?,
    accessory: AvatarItem2?,
    unknownFields: ByteString
) : Message<Avatar, Nothing>(ADAPTER, unknownFields) {
    /**
     * Every slot is nullable; null means the field was absent on the wire, and a null slot is
     * skipped when encoding and left out of toString.
     */
    val eyes: AvatarItem2?

    val skin: AvatarItem2?

    val hair: AvatarItem2?

    val hat: AvatarItem2?

    val top: AvatarItem2?

    val bottom: AvatarItem2?

    val shoes: AvatarItem2?

    val accessory: AvatarItem2?

    constructor() : this(null, null, null, null, null, null, null, null, ByteString.EMPTY)

    /**
     * The properties have no initializers and are set here from the same-named constructor
     * parameters; Kotlin requires each val to be assigned exactly once before use.
     */
    init {
        this.eyes = eyes
        this.skin = skin
        this.hair = hair
        this.hat = hat
        this.top = top
        this.bottom = bottom
        this.shoes = shoes
        this.accessory = accessory
    }

    // Builders are not generated for this message.
    override fun newBuilder(): Nothing = throw AssertionError()

    /**
     * Unknown fields count toward equality, so two avatars with identical slots but different
     * unrecognized bytes compare unequal; slots compare through AvatarItem2's own equals.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is Avatar) return false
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
     * The result is cached in the inherited hashCode field, where 0 means not yet computed, so a
     * hash that works out to exactly 0 is recomputed on every call. Each step multiplies by 37 and
     * adds the next slot's hash, or 0 for null, with Int overflow wrapping. Example: with
     * unknown-field hash h and only eyes set, with hash e, the result is h·37^8 + e·37^7, wrapped
     * to Int.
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
     * Only non-null slots are listed, so the no-argument instance prints Avatar{}; unknownFields
     * never appear in the text.
     */
    override fun toString(): String {
        val result = mutableListOf<String>()
        eyes?.let { result += "eyes=$it" }
        skin?.let { result += "skin=$it" }
        hair?.let { result += "hair=$it" }
        hat?.let { result += "hat=$it" }
        top?.let { result += "top=$it" }
        bottom?.let { result += "bottom=$it" }
        shoes?.let { result += "shoes=$it" }
        accessory?.let { result += "accessory=$it" }
        return result.joinToString(prefix = "Avatar{", separator = ", ", postfix = "}")
    }

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<Avatar> = object : ProtoAdapter<Avatar>(
            FieldEncoding.LENGTH_DELIMITED, 
            Avatar::class, 
            null,
            Syntax.PROTO_3, 
            null
        ) {
            // Must match exactly what encode writes, because a nested message's length prefix is
            // taken from this size; null slots add 0 and the unknown bytes are counted raw.
            override fun encodedSize(value: Avatar): Int {
                var size = value.unknownFields.size
                size += AvatarItem2.ADAPTER.encodedSizeWithTag(1, value.eyes)
                size += AvatarItem2.ADAPTER.encodedSizeWithTag(2, value.skin)
                size += AvatarItem2.ADAPTER.encodedSizeWithTag(3, value.hair)
                size += AvatarItem2.ADAPTER.encodedSizeWithTag(4, value.hat)
                size += AvatarItem2.ADAPTER.encodedSizeWithTag(5, value.top)
                size += AvatarItem2.ADAPTER.encodedSizeWithTag(6, value.bottom)
                size += AvatarItem2.ADAPTER.encodedSizeWithTag(7, value.shoes)
                size += AvatarItem2.ADAPTER.encodedSizeWithTag(8, value.accessory)
                return size
            }

            // Slots go out in ascending field order, with the preserved unknown bytes appended
            // last.
            override fun encode(writer: ProtoWriter, value: Avatar) {
                AvatarItem2.ADAPTER.encodeWithTag(writer, 1, value.eyes)
                AvatarItem2.ADAPTER.encodeWithTag(writer, 2, value.skin)
                AvatarItem2.ADAPTER.encodeWithTag(writer, 3, value.hair)
                AvatarItem2.ADAPTER.encodeWithTag(writer, 4, value.hat)
                AvatarItem2.ADAPTER.encodeWithTag(writer, 5, value.top)
                AvatarItem2.ADAPTER.encodeWithTag(writer, 6, value.bottom)
                AvatarItem2.ADAPTER.encodeWithTag(writer, 7, value.shoes)
                AvatarItem2.ADAPTER.encodeWithTag(writer, 8, value.accessory)
                writer.writeBytes(value.unknownFields)
            }

            // ReverseProtoWriter fills its buffer from the end, so the calls run in the opposite
            // order, unknown bytes first and then field 8 down to field 1, to produce the same
            // byte sequence as the forward encode.
            override fun encode(writer: ReverseProtoWriter, value: Avatar) {
                writer.writeBytes(value.unknownFields)
                AvatarItem2.ADAPTER.encodeWithTag(writer, 8, value.accessory)
                AvatarItem2.ADAPTER.encodeWithTag(writer, 7, value.shoes)
                AvatarItem2.ADAPTER.encodeWithTag(writer, 6, value.bottom)
                AvatarItem2.ADAPTER.encodeWithTag(writer, 5, value.top)
                AvatarItem2.ADAPTER.encodeWithTag(writer, 4, value.hat)
                AvatarItem2.ADAPTER.encodeWithTag(writer, 3, value.hair)
                AvatarItem2.ADAPTER.encodeWithTag(writer, 2, value.skin)
                AvatarItem2.ADAPTER.encodeWithTag(writer, 1, value.eyes)
            }

            // Reads tag by tag until nextTag returns -1 at the end of the message. Fields may
            // arrive in any order, and if a slot's tag appears twice the later value wins, because
            // each decode replaces the variable. Other tags are kept by readUnknownField and
            // returned by endMessageAndGetUnknownFields, which must follow the loop and receive
            // the token from beginMessage.
            override fun decode(reader: ProtoReader): Avatar {
                var eyes: AvatarItem2? = null
                var skin: AvatarItem2? = null
                var hair: AvatarItem2? = null
                var hat: AvatarItem2? = null
                var top: AvatarItem2? = null
                var bottom: AvatarItem2? = null
                var shoes: AvatarItem2? = null
                var accessory: AvatarItem2? = null
                val token = reader.beginMessage()
                while (true) {
                    val tag = reader.nextTag()
                    if (tag == -1) break
                    when (tag) {
                        1 -> eyes = AvatarItem2.ADAPTER.decode(reader)
                        2 -> skin = AvatarItem2.ADAPTER.decode(reader)
                        3 -> hair = AvatarItem2.ADAPTER.decode(reader)
                        4 -> hat = AvatarItem2.ADAPTER.decode(reader)
                        5 -> top = AvatarItem2.ADAPTER.decode(reader)
                        6 -> bottom = AvatarItem2.ADAPTER.decode(reader)
                        7 -> shoes = AvatarItem2.ADAPTER.decode(reader)
                        8 -> accessory = AvatarItem2.ADAPTER.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                val unknownFields = reader.endMessageAndGetUnknownFields(token)
                return Avatar(eyes, skin, hair, hat, top, bottom, shoes, accessory, unknownFields)
            }

            // Redaction is not supported.
            override fun redact(value: Avatar): Avatar = throw UnsupportedOperationException()
        }
    }
}
