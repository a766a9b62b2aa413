/*
 * Takeaway carries a stat category, a classification, a text and an optional example, and its
 * companion ADAPTER maps them to proto3 tags 1 to 4. Enum fields left at their UNSPECIFIED
 * constant and an empty speech are omitted on the wire and restored as those defaults on decode;
 * example goes to its own adapter with no check here. Enum numbers the local enums lack are kept:
 * decode stores them as unknown varint fields, which encode writes back. hashCode is cached in the
 * Message base.
 */
package app.game.proto

import app.stats.AdvancedStatExample
import app.stats.AdvancedStatType
import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.`internal`.sanitize
import okio.ByteString

/**
 * The defaults match the values decode starts from, so decoding empty input gives an instance
 * equal to Takeaway().
 */
class Takeaway(
    val category: AdvancedStatType = AdvancedStatType.ADVANCED_STAT_TYPE_UNSPECIFIED,
    val classification: TakeawayClassification = TakeawayClassification.TAKEAWAY_CLASSIFICATION_UNSPECIFIED,
    val speech: String = "",
    val example: AdvancedStatExample? = null,
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<Takeaway, Nothing>(ADAPTER, unknownFields) {
    override fun newBuilder(): Nothing = throw AssertionError()

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is Takeaway) return false
        if (unknownFields != other.unknownFields) return false
        if (category != other.category) return false
        if (classification != other.classification) return false
        if (speech != other.speech) return false
        if (example != other.example) return false
        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + category.hashCode()
            result = result * 37 + classification.hashCode()
            result = result * 37 + speech.hashCode()
            result = result * 37 + (example?.hashCode() ?: 0)
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        result += """category=$category"""
        result += """classification=$classification"""
        // speech is free text, so it goes through sanitize before being placed between the comma
        // separators.
        result += """speech=${sanitize(speech)}"""
        // Unlike the other three fields, example is left out of the text when it is null.
        if (example != null) result += """example=$example"""
        return result.joinToString(prefix = "Takeaway{", separator = ", ", postfix = "}")
    }

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<Takeaway> = object : ProtoAdapter<Takeaway>(
            FieldEncoding.LENGTH_DELIMITED, 
            Takeaway::class, 
            null,
            Syntax.PROTO_3,
            null
        ) {
            override fun encodedSize(value: Takeaway): Int {
                var size = value.unknownFields.size
                if (value.category != AdvancedStatType.ADVANCED_STAT_TYPE_UNSPECIFIED) size += AdvancedStatType.ADAPTER.encodedSizeWithTag(1, value.category)
                if (value.classification != TakeawayClassification.TAKEAWAY_CLASSIFICATION_UNSPECIFIED) size += TakeawayClassification.ADAPTER.encodedSizeWithTag(2, value.classification)
                if (value.speech != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.speech)
                // example is handed to its adapter even when null, because encodedSizeWithTag and
                // encodeWithTag accept a nullable value here. The other three fields are skipped
                // by explicit default checks instead.
                size += AdvancedStatExample.ADAPTER.encodedSizeWithTag(4, value.example)
                return size
            }

            override fun encode(writer: ProtoWriter, value: Takeaway) {
                if (value.category != AdvancedStatType.ADVANCED_STAT_TYPE_UNSPECIFIED) AdvancedStatType.ADAPTER.encodeWithTag(writer, 1, value.category)
                if (value.classification != TakeawayClassification.TAKEAWAY_CLASSIFICATION_UNSPECIFIED) TakeawayClassification.ADAPTER.encodeWithTag(writer, 2, value.classification)
                if (value.speech != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.speech)
                AdvancedStatExample.ADAPTER.encodeWithTag(writer, 4, value.example)
                writer.writeBytes(value.unknownFields)
            }

            // The calls run in the reverse order of the forward encode, so both emit tags 1 to 4
            // followed by the unknown fields.
            override fun encode(writer: ReverseProtoWriter, value: Takeaway) {
                writer.writeBytes(value.unknownFields)
                AdvancedStatExample.ADAPTER.encodeWithTag(writer, 4, value.example)
                if (value.speech != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.speech)
                if (value.classification != TakeawayClassification.TAKEAWAY_CLASSIFICATION_UNSPECIFIED) TakeawayClassification.ADAPTER.encodeWithTag(writer, 2, value.classification)
                if (value.category != AdvancedStatType.ADVANCED_STAT_TYPE_UNSPECIFIED) AdvancedStatType.ADAPTER.encodeWithTag(writer, 1, value.category)
            }

            override fun decode(reader: ProtoReader): Takeaway {
                var category: AdvancedStatType = AdvancedStatType.ADVANCED_STAT_TYPE_UNSPECIFIED
                var classification: TakeawayClassification = TakeawayClassification.TAKEAWAY_CLASSIFICATION_UNSPECIFIED
                var speech: String = ""
                var example: AdvancedStatExample? = null
                val unknownFields = reader.beginMessage()
                while (true) {
                    val tag = reader.nextTag()
                    if (tag == -1) break
                    when (tag) {
                        // An enum number with no matching AdvancedStatType constant throws. The
                        // catch records that number as an unknown varint field under tag 1 and
                        // leaves category at its earlier value, which is UNSPECIFIED unless an
                        // earlier tag 1 was valid.
                        1 -> try {
                            category = AdvancedStatType.ADAPTER.decode(reader)
                        } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
                            reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
                        }
                        // classification gets the same fallback under tag 2, so an unrecognised
                        // number is written again after the known fields on the next encode.
                        2 -> try {
                            classification = TakeawayClassification.ADAPTER.decode(reader)
                        } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
                            reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
                        }
                        // A repeated tag overwrites the earlier value, so the last occurrence
                        // wins.
                        3 -> speech = ProtoAdapter.STRING.decode(reader)
                        4 -> example = AdvancedStatExample.ADAPTER.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return Takeaway(
                    category = category,
                    classification = classification,
                    speech = speech,
                    example = example,
                    unknownFields = reader.endMessageAndGetUnknownFields(unknownFields)
                )
            }

            // Only the unknown fields are dropped at this level. example is redacted by its own
            // adapter, while speech and both enums are kept.
            override fun redact(value: Takeaway): Takeaway = Takeaway(
                category = value.category,
                classification = value.classification,
                speech = value.speech,
                example = value.example?.let(AdvancedStatExample.ADAPTER::redact),
                unknownFields = ByteString.EMPTY
            )
        }
    }
}
