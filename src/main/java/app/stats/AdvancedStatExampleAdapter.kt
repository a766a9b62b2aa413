package app.stats

import bh.e_2
import bh.k0_2
import bh.n0_2
import bh.o_2
import bh.r0_2
import bh.s0_2
import util.ProtoStringReader
import kotlin.reflect.KClass

public class AdvancedStatExampleAdapter(fieldEncoding: e_2, type: KClass<AdvancedStatExample>, syntax: s0_2, default: Any?,) : o_2<AdvancedStatExample>(fieldEncoding, type, syntax, default) {
		public override fun d(reader: k0_2): AdvancedStatExample {
    // Fields start at proto3 defaults, so tags absent from the input decode to unspecified, 0 and
    // empty.
    var stat: Any = AdvancedStatType.ADVANCED_STAT_TYPE_UNSPECIFIED
    var outcome: Any = AdvancedStatExampleOutcome.ADVANCED_STAT_EXAMPLE_OUTCOME_UNSPECIFIED
    var ply: Int = 0
    var san: String = ""
    val unknownFields = reader.e()
    while (true) {            val tag = reader.i()
        when (tag) {
        -1 -> break
        // Unknown enum values are kept as unknown fields.
        1 -> try { stat = AdvancedStatType.ADAPTER.d(reader) } catch (e: o_2.a_2) { reader.a(tag, e_2.VARINT, e.b.toLong()) }
        2 -> try { outcome = AdvancedStatExampleOutcome.ADAPTER.d(reader) } catch (e: o_2.a_2) { reader.a(tag, e_2.VARINT, e.b.toLong()) }
        3 -> ply = h.d(reader)
        4 -> san = ProtoStringReader.read(r, reader, "reader")
        else -> reader.o(tag)
    }
            }
    return AdvancedStatExample(stat as AdvancedStatType, outcome as AdvancedStatExampleOutcome, ply, san, reader.f(unknownFields))
}

/**
 * Default values are never written, and the reader restores them when their tag is absent.
 */
public override fun f(writer: n0_2, `value`: AdvancedStatExample) {    if (`value`.stat !== AdvancedStatType.ADVANCED_STAT_TYPE_UNSPECIFIED) { AdvancedStatType.ADAPTER.h(writer, 1, `value`.stat) }
if (`value`.outcome !== AdvancedStatExampleOutcome.ADVANCED_STAT_EXAMPLE_OUTCOME_UNSPECIFIED) { AdvancedStatExampleOutcome.ADAPTER.h(writer, 2, `value`.outcome) }
if (`value`.ply != 0) { h.h(writer, 3, `value`.ply) }
if (`value`.san != "") { r.h(writer, 4, `value`.san) }
writer.a(`value`.c()) }

/**
 * This writer takes c() first, then tags 4 down to 1, exactly reversing f; keep the two orders
 * mirrored.
 */
public override fun g(writer: r0_2, `value`: AdvancedStatExample) {writer.e(`value`.c())
    if (`value`.san != "") { r.i(writer, 4, `value`.san) }
    if (`value`.ply != 0) { h.i(writer, 3, `value`.ply) }
    if (`value`.outcome !== AdvancedStatExampleOutcome.ADVANCED_STAT_EXAMPLE_OUTCOME_UNSPECIFIED) { AdvancedStatExampleOutcome.ADAPTER.i(writer, 2, `value`.outcome) }
    if (`value`.stat !== AdvancedStatType.ADVANCED_STAT_TYPE_UNSPECIFIED) { AdvancedStatType.ADAPTER.i(writer, 1, `value`.stat) } }

/**
 * The size must skip the same default values as f and g, or the computed length will not match the
 * bytes written.
 */
public override fun j(`value`: AdvancedStatExample): Int { var size = `value`.c().m()
    if (`value`.stat !== AdvancedStatType.ADVANCED_STAT_TYPE_UNSPECIFIED) { size += AdvancedStatType.ADAPTER.k(1, `value`.stat) }
    if (`value`.outcome !== AdvancedStatExampleOutcome.ADVANCED_STAT_EXAMPLE_OUTCOME_UNSPECIFIED) { size += AdvancedStatExampleOutcome.ADAPTER.k(2, `value`.outcome) }
    if (`value`.ply != 0) { size += h.k(3, `value`.ply) }
    if (`value`.san != "") { size += r.k(4, `value`.san) }
    return size }

    }
