/*
 * Wraps an ordered, immutable list of TimeControlStage messages as a proto3 Wire message with one
 * repeated field under tag 1. The adapter writes each stage as its own tag-1 entry through
 * TimeControlStage.ADAPTER. decode appends every tag-1 entry it meets, so stage order survives a
 * round trip. Unknown fields are kept, compared, hashed and re-encoded alongside the stages.
 */
package app.chess.model

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.internal.immutableCopyOf
import com.squareup.wire.internal.redactElements
import kotlin.reflect.KClass
import okio.ByteString

class MultiStageTimeControl(
    stages: List<TimeControlStage> = emptyList(),
    unknownFields: ByteString = ByteString.EMPTY
) : Message<MultiStageTimeControl, Nothing>(ADAPTER, unknownFields) {
    override fun newBuilder(): Nothing = throw AssertionError()

    /**
     * The constructor argument is copied into an immutable list, so changing the caller's list
     * afterwards does not affect this message.
     */
    val stages: List<TimeControlStage> = immutableCopyOf("stages", stages)

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is MultiStageTimeControl) return false
        if (unknownFields != other.unknownFields) return false
        return stages == other.stages
    }

    override fun hashCode(): Int {
        // The hash is cached after the first computation, and because List.hashCode depends on
        // every stage and its position, equal stage lists in the same order hash alike.
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + stages.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // An empty stage list is left out of the text entirely, giving MultiStageTimeControl{}.
        if (stages.isNotEmpty()) result += "stages=$stages"
        return result.joinToString(prefix = "MultiStageTimeControl{", separator = ", ", postfix = "}")
    }

    class MultiStageTimeControlAdapter(
        fieldEncoding: FieldEncoding,
        type: KClass<*>?,
        syntax: Syntax,
        identity: MultiStageTimeControl?
    ) : ProtoAdapter<MultiStageTimeControl>(fieldEncoding, type, null, syntax, identity) {
        override fun encodedSize(value: MultiStageTimeControl): Int {
            var size = value.unknownFields.size
            // For each stage, the repeated adapter adds a tag byte, a length prefix and the
            // stage's own encoded size, and an empty list adds 0.
            size += TimeControlStage.ADAPTER.asRepeated().encodedSizeWithTag(1, value.stages)
            return size
        }

        override fun encode(writer: ProtoWriter, value: MultiStageTimeControl) {
            TimeControlStage.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.stages)
            writer.writeBytes(value.unknownFields)
        }

        override fun encode(writer: ReverseProtoWriter, value: MultiStageTimeControl) {
            writer.writeBytes(value.unknownFields)
            // Unknown fields come first here because the reverse writer builds output back to
            // front, which leaves them after the stages, as in the forward encode.
            TimeControlStage.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.stages)
        }

        override fun decode(reader: ProtoReader): MultiStageTimeControl {
            val stages = mutableListOf<TimeControlStage>()
            val token = reader.beginMessage()
            while (true) {
                val tag = reader.nextTag()
                // -1 marks the end of the message
                if (tag == -1) break
                when (tag) {
                    // Each occurrence of tag 1 is one more stage, appended in the order it appears
                    // on the wire.
                    1 -> stages.add(TimeControlStage.ADAPTER.decode(reader))
                    else -> reader.readUnknownField(tag)
                }
            }
            val unknownFields = reader.endMessageAndGetUnknownFields(token)
            return MultiStageTimeControl(
                stages = stages,
                unknownFields = unknownFields
            )
        }

        override fun redact(value: MultiStageTimeControl): MultiStageTimeControl = MultiStageTimeControl(
          stages = value.stages.redactElements(TimeControlStage.ADAPTER),
          unknownFields = ByteString.EMPTY
        )
    }

    companion object {
        @JvmField
        val ADAPTER: MultiStageTimeControlAdapter = MultiStageTimeControlAdapter(
            FieldEncoding.LENGTH_DELIMITED,
            MultiStageTimeControl::class,
            Syntax.PROTO_3,
            null
        )
    }
}
