package api.avatar

import bh.FieldEncoding
import bh.Message
import bh.ProtoAdapter
import bh.ProtoReader
import bh.ProtoWriter
import bh.ReverseProtoWriter
import bh.Syntax
import ch.b_2
import sj.ByteString

/**
 * Eight optional item slots, each a nullable string. Null and an empty string are different values
 * here, and equals tells them apart.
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
) : Message(ADAPTER, unknownFields) {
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
        // c() is compared before any slot, so two requests with identical slots but different c()
        // are not equal.
        if (c() != other.c()) return false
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

    override fun hashCode(): Int {
        // e caches the hash and 0 means "not computed yet", so a message whose hash works out to 0
        // is recomputed on every call.
        var result = e
        if (result == 0) {
            result = c().hashCode()
            // Each step multiplies by 37 and adds the next slot, with null counting as 0. Keep the
            // slot order the same as in equals.
            result = result * 37 + (eyes?.hashCode() ?: 0)
            result = result * 37 + (skin?.hashCode() ?: 0)
            result = result * 37 + (hair?.hashCode() ?: 0)
            result = result * 37 + (hat?.hashCode() ?: 0)
            result = result * 37 + (top?.hashCode() ?: 0)
            result = result * 37 + (bottom?.hashCode() ?: 0)
            result = result * 37 + (shoes?.hashCode() ?: 0)
            result = result * 37 + (accessory?.hashCode() ?: 0)
            e = result
        }
        return result
    }

    override fun toString(): String {
        val fieldValues = mutableListOf<String>()
        // Only non-null slots are listed, so a request with every slot null prints
        // "EquipItemsRequest{}".
        if (eyes != null) fieldValues += "eyes=${b_2.h(eyes)}"
        if (skin != null) fieldValues += "skin=${b_2.h(skin)}"
        if (hair != null) fieldValues += "hair=${b_2.h(hair)}"
        if (hat != null) fieldValues += "hat=${b_2.h(hat)}"
        if (top != null) fieldValues += "top=${b_2.h(top)}"
        if (bottom != null) fieldValues += "bottom=${b_2.h(bottom)}"
        if (shoes != null) fieldValues += "shoes=${b_2.h(shoes)}"
        if (accessory != null) fieldValues += "accessory=${b_2.h(accessory)}"
        return fieldValues.joinToString(separator = ", ", prefix = "EquipItemsRequest{", postfix = "}")
    }

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<EquipItemsRequest> = object : ProtoAdapter<EquipItemsRequest>(
            FieldEncoding.LENGTH_DELIMITED, 
            EquipItemsRequest::class, 
            Syntax.PROTO_3, 
            null
        ) {
            override fun d(reader: ProtoReader): EquipItemsRequest {
                var eyes: String? = null
                var skin: String? = null
                var hair: String? = null
                var hat: String? = null
                var top: String? = null
                var bottom: String? = null
                var shoes: String? = null
                var accessory: String? = null
                val token = reader.e()
                // Reads until reader.i() returns -1. A tag seen twice keeps its last value, and
                // tags outside 1 to 8 go to reader.o.
                while (true) {
                    val tag = reader.i()
                    if (tag == -1) break
                    when (tag) {
                        1 -> eyes = r.d(reader)
                        2 -> skin = r.d(reader)
                        3 -> hair = r.d(reader)
                        4 -> hat = r.d(reader)
                        5 -> top = r.d(reader)
                        6 -> bottom = r.d(reader)
                        7 -> shoes = r.d(reader)
                        8 -> accessory = r.d(reader)
                        else -> reader.o(tag)
                    }
                }
                // The token taken from reader.e() before the loop is handed back to reader.f to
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
                    unknownFields = reader.f(token)
                )
            }

            override fun f(writer: ProtoWriter, value: EquipItemsRequest) {
                // No slot is checked before r.h is called, so an empty string goes to r.h like any
                // other value.
                r.h(writer, 1, value.eyes)
                r.h(writer, 2, value.skin)
                r.h(writer, 3, value.hair)
                r.h(writer, 4, value.hat)
                r.h(writer, 5, value.top)
                r.h(writer, 6, value.bottom)
                r.h(writer, 7, value.shoes)
                r.h(writer, 8, value.accessory)
                writer.a(value.c())
            }

            override fun g(writer: ReverseProtoWriter, value: EquipItemsRequest) {
                // g runs the steps of f in exact reverse: c() first, then tags 8 down to 1. A new
                // slot must be added to d, f, g and j under the same tag.
                writer.e(value.c())
                r.i(writer, 8, value.accessory)
                r.i(writer, 7, value.shoes)
                r.i(writer, 6, value.bottom)
                r.i(writer, 5, value.top)
                r.i(writer, 4, value.hat)
                r.i(writer, 3, value.hair)
                r.i(writer, 2, value.skin)
                r.i(writer, 1, value.eyes)
            }

            override fun j(value: EquipItemsRequest): Int {
                // j calls r.k for the same tags that f passes to r.h. Keep the two lists
                // identical.
                var size = value.c().m()
                size += r.k(1, value.eyes)
                size += r.k(2, value.skin)
                size += r.k(3, value.hair)
                size += r.k(4, value.hat)
                size += r.k(5, value.top)
                size += r.k(6, value.bottom)
                size += r.k(7, value.shoes)
                size += r.k(8, value.accessory)
                return size
            }
        }
    }
}
