package app.game.proto

import bh.FieldEncoding
import bh.Message
import bh.ProtoAdapter
import bh.ProtoReader
import bh.ProtoWriter
import bh.ReverseProtoWriter
import bh.Syntax
import sj.ByteString

/**
 * The fields are 1 (grv2) and 2 (tricky), and both stay null when absent from the input.
 */
class CharmInferenceRequest(
    val grv2: CharmGameRatingV2Settings?,
    val tricky: CharmTrickySettings?,
    unknownFields: ByteString
) : Message<CharmInferenceRequest, Nothing>(ADAPTER, unknownFields) {

    constructor() : this(null, null, ByteString.EMPTY)

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is CharmInferenceRequest) return false
        if (c() != other.c()) return false
        return grv2 == other.grv2 && tricky == other.tricky
    }

    /**
     * The hash is cached in e like the other messages, with 0 meaning not yet computed.
     */
    override fun hashCode(): Int {
        var result = e
        if (result == 0) {
            result = c().hashCode()
            result = result * 37 + (grv2?.hashCode() ?: 0)
            result = result * 37 + (tricky?.hashCode() ?: 0)
            e = result
        }
        return result
    }

    override fun toString(): String {
        val parts = mutableListOf<String>()
        grv2?.let { parts.add("grv2=$it") }
        tricky?.let { parts.add("tricky=$it") }
        return parts.joinToString(", ", "CharmInferenceRequest{", "}")
    }

    companion object {
        @JvmField
        val ADAPTER = object : ProtoAdapter<CharmInferenceRequest>(
            FieldEncoding.LENGTH_DELIMITED,
            CharmInferenceRequest::class,
            Syntax.PROTO_3,
            null
        ) {
            // Neither field is null-checked here or in f and g. The nullable values go straight to
            // the adapters, so size and output follow the same path.
            override fun j(value: CharmInferenceRequest): Int {
                var size = value.c().m()
                size += CharmGameRatingV2Settings.ADAPTER.k(1, value.grv2)
                size += CharmTrickySettings.ADAPTER.k(2, value.tricky)
                return size
            }

            override fun f(writer: ProtoWriter, value: CharmInferenceRequest) {
                CharmGameRatingV2Settings.ADAPTER.h(writer, 1, value.grv2)
                CharmTrickySettings.ADAPTER.h(writer, 2, value.tricky)
                writer.a(value.c())
            }

            // Tag 2 comes before tag 1, the reverse of f.
            override fun g(writer: ReverseProtoWriter, value: CharmInferenceRequest) {
                writer.e(value.c())
                CharmTrickySettings.ADAPTER.i(writer, 2, value.tricky)
                CharmGameRatingV2Settings.ADAPTER.i(writer, 1, value.grv2)
            }

            override fun d(reader: ProtoReader): CharmInferenceRequest {
                val unknownFields = reader.e()
                var grv2: CharmGameRatingV2Settings? = null
                var tricky: CharmTrickySettings? = null
                while (true) {
                    val tag = reader.i()
                    if (tag == -1) break
                    // A repeated tag 1 or 2 replaces the earlier value.
                    when (tag) {
                        1 -> grv2 = CharmGameRatingV2Settings.ADAPTER.d(reader)
                        2 -> tricky = CharmTrickySettings.ADAPTER.d(reader)
                        else -> reader.o(tag)
                    }
                }
                return CharmInferenceRequest(grv2, tricky, reader.f(unknownFields))
            }
        }
    }
}
