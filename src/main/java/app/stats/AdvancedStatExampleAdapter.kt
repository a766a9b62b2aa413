/*
 * Converts AdvancedStatExample to and from protobuf wire bytes. decode reads tags until the reader
 * returns -1 and puts tags 1 to 4 into their fields. Any other tag, and any enum number with no
 * matching constant, is kept as an unknown field. Both encode methods write only fields that
 * differ from their proto3 default, followed by the stored unknown bytes. encodedSize must count
 * exactly the bytes they write.
 */
package app.stats

import okio.ByteString
import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import kotlin.reflect.KClass

public class AdvancedStatExampleAdapter(fieldEncoding: FieldEncoding, type: KClass<AdvancedStatExample>, syntax: Syntax, default: AdvancedStatExample?,) : ProtoAdapter<AdvancedStatExample>(fieldEncoding, type, null, syntax, default) {
		public override fun decode(reader: ProtoReader): AdvancedStatExample {
    // Every field starts at its proto3 default, so a tag missing from the input leaves the default
    // in place. The casts at the end restore the enum types.
    var stat: Any = AdvancedStatType.ADVANCED_STAT_TYPE_UNSPECIFIED
    var outcome: Any = AdvancedStatExampleOutcome.ADVANCED_STAT_EXAMPLE_OUTCOME_UNSPECIFIED
    var ply: Int = 0
    var san: String = ""
    // The token from beginMessage must be passed to endMessageAndGetUnknownFields, which returns
    // the unknown fields collected in between.
    val unknownFields = reader.beginMessage()
    while (true) {            val tag = reader.nextTag()
        when (tag) {
        -1 -> break
        // Unknown enum values are kept as unknown fields.
        1 -> try { stat = AdvancedStatType.ADAPTER.decode(reader) } catch (e: ProtoAdapter.EnumConstantNotFoundException) { reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong()) }
        // For example, an outcome number of 7 has no constant. outcome then stays UNSPECIFIED, and
        // 7 is stored as a varint under tag 2, so encode writes it back out through unknownFields.
        2 -> try { outcome = AdvancedStatExampleOutcome.ADAPTER.decode(reader) } catch (e: ProtoAdapter.EnumConstantNotFoundException) { reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong()) }
        // If a tag appears more than once, each decode overwrites the field, so the last value
        // wins.
        3 -> ply = ProtoAdapter.INT32.decode(reader)
        4 -> san = ProtoAdapter.STRING.decode(reader)
        else -> reader.readUnknownField(tag)
    }
            }
    // The casts cannot fail, because these variables only ever hold a default or an adapter result
    // of the matching enum type.
    return AdvancedStatExample(stat as AdvancedStatType, outcome as AdvancedStatExampleOutcome, ply, san, reader.endMessageAndGetUnknownFields(unknownFields))
}

/**
 * Enums are compared by identity, which works because each enum constant is a single instance.
 * Tags go out in ascending order and the unknown bytes go last.
 */
public override fun encode(writer: ProtoWriter, `value`: AdvancedStatExample) {    if (`value`.stat !== AdvancedStatType.ADVANCED_STAT_TYPE_UNSPECIFIED) { AdvancedStatType.ADAPTER.encodeWithTag(writer, 1, `value`.stat) }
if (`value`.outcome !== AdvancedStatExampleOutcome.ADVANCED_STAT_EXAMPLE_OUTCOME_UNSPECIFIED) { AdvancedStatExampleOutcome.ADAPTER.encodeWithTag(writer, 2, `value`.outcome) }
if (`value`.ply != 0) { ProtoAdapter.INT32.encodeWithTag(writer, 3, `value`.ply) }
if (`value`.san != "") { ProtoAdapter.STRING.encodeWithTag(writer, 4, `value`.san) }
writer.writeBytes(`value`.unknownFields) }

/**
 * This writer takes unknownFields first, then tags 4 down to 1, exactly reversing f; keep the two orders
 * mirrored.
 */
public override fun encode(writer: ReverseProtoWriter, `value`: AdvancedStatExample) {writer.writeBytes(`value`.unknownFields)
    if (`value`.san != "") { ProtoAdapter.STRING.encodeWithTag(writer, 4, `value`.san) }
    if (`value`.ply != 0) { ProtoAdapter.INT32.encodeWithTag(writer, 3, `value`.ply) }
    if (`value`.outcome !== AdvancedStatExampleOutcome.ADVANCED_STAT_EXAMPLE_OUTCOME_UNSPECIFIED) { AdvancedStatExampleOutcome.ADAPTER.encodeWithTag(writer, 2, `value`.outcome) }
    // A reverse writer puts what it writes last at the front, so tag 1 written here ends up first,
    // the same order as the forward encode.
    if (`value`.stat !== AdvancedStatType.ADVANCED_STAT_TYPE_UNSPECIFIED) { AdvancedStatType.ADAPTER.encodeWithTag(writer, 1, `value`.stat) } }

/**
 * The size must skip the same default values as both encode methods, or the computed length will not match the
 * bytes written.
 */
public override fun encodedSize(`value`: AdvancedStatExample): Int { var size = `value`.unknownFields.size
    // The sizes include the tag key. For example, ply 5 costs 2 bytes under tag 3: one key byte
    // and one varint byte.
    if (`value`.stat !== AdvancedStatType.ADVANCED_STAT_TYPE_UNSPECIFIED) { size += AdvancedStatType.ADAPTER.encodedSizeWithTag(1, `value`.stat) }
    if (`value`.outcome !== AdvancedStatExampleOutcome.ADVANCED_STAT_EXAMPLE_OUTCOME_UNSPECIFIED) { size += AdvancedStatExampleOutcome.ADAPTER.encodedSizeWithTag(2, `value`.outcome) }
    if (`value`.ply != 0) { size += ProtoAdapter.INT32.encodedSizeWithTag(3, `value`.ply) }
    // For a string the size is the tag key, plus the length prefix, plus the UTF-8 byte count of
    // san.
    if (`value`.san != "") { size += ProtoAdapter.STRING.encodedSizeWithTag(4, `value`.san) }
    return size }


		/**
		 * Redacting keeps all four fields unchanged and only drops the unknown bytes.
		 */
		override fun redact(value: AdvancedStatExample): AdvancedStatExample = AdvancedStatExample(
		  stat = value.stat,
		  outcome = value.outcome,
		  ply = value.ply,
		  san = value.san,
		  unknownFields = ByteString.EMPTY
		)
    }
