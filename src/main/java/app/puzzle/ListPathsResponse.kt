/*
 * Carries a list of PuzzleWorldPath entries in a protobuf response and converts it through the
 * companion ADAPTER. The constructor stores an immutable copy of the list, and decode collects
 * each field-1 entry in the order it arrives. Both encode overloads and encodedSize treat the list
 * as repeated field 1. Any other tags are kept in unknownFields and written back after the list.
 */
package app.puzzle

import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoReader
import com.squareup.wire.Message
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import okio.ByteString
import com.squareup.wire.internal.immutableCopyOf
import com.squareup.wire.internal.redactElements

class ListPathsResponse(
    paths: List<PuzzleWorldPath>,
    unknownFields: ByteString,
) : Message<ListPathsResponse, Nothing>(ADAPTER, unknownFields) {
    /**
     * There is no builder, so this always throws; make new instances through the constructor.
     */
    override fun newBuilder(): Nothing = throw AssertionError()

    /**
     * immutableCopyOf copies the caller's list, so later changes to the list passed in do not
     * reach this message.
     */
    val paths: List<PuzzleWorldPath> = immutableCopyOf("paths", paths)

    /**
     * An empty list with no unknown fields, the same result as decoding empty input.
     */
    constructor() : this(emptyList(), ByteString.EMPTY)

    override fun equals(other: Any?) = when {
        other === this -> true
        other is ListPathsResponse -> unknownFields == other.unknownFields &&
            paths == other.paths
        else -> false
    }

    // The hash is computed once and cached in the base message.
    override fun hashCode() = super.hashCode.takeIf { it != 0 } ?: (unknownFields.hashCode() * 37 + paths.hashCode()).also { super.hashCode = it }

    override fun toString() = mutableListOf<String>().apply {
        // An empty list is left out of the text, which gives ListPathsResponse{}.
        if (paths.isNotEmpty()) add("paths=$paths")
    }.joinToString(prefix = "ListPathsResponse{", separator = ", ", postfix = "}")

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<ListPathsResponse> = object : ProtoAdapter<ListPathsResponse>(
            FieldEncoding.LENGTH_DELIMITED,
            ListPathsResponse::class,
            null, Syntax.PROTO_3,
            null,
        ) {

            override fun decode(reader: ProtoReader): ListPathsResponse {
                val paths = mutableListOf<PuzzleWorldPath>()
                val token = reader.beginMessage()
                while (true) {
                    when (val tag = reader.nextTag()) {
                        -1 -> break
                        // Each occurrence of tag 1 appends one path, so three field-1 records
                        // produce a three-element list in the order they were read.
                        1 -> paths.add(PuzzleWorldPath.ADAPTER.decode(reader))
                        else -> reader.readUnknownField(tag)
                    }
                }
                return ListPathsResponse(
                    paths,
                    reader.endMessageAndGetUnknownFields(token),
                )
            }

            override fun encode(writer: ProtoWriter, value: ListPathsResponse) {
                // asRepeated writes one tag-1 record for each element, so an empty list writes
                // nothing.
                PuzzleWorldPath.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.paths)
                writer.writeBytes(value.unknownFields)
            }

            // Reverse of the forward encode: unknownFields goes first here and last there.
            override fun encode(writer: ReverseProtoWriter, value: ListPathsResponse) {
                writer.writeBytes(value.unknownFields)
                PuzzleWorldPath.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.paths)
            }

            // The size is unknownFields.size plus the encoded size of field 1, matching what f writes.
            override fun encodedSize(value: ListPathsResponse) = value.unknownFields.size + PuzzleWorldPath.ADAPTER.asRepeated().encodedSizeWithTag(1, value.paths)

            // Each path is redacted through PuzzleWorldPath.ADAPTER, and unknownFields are cleared
            // because they cannot be inspected.
            override fun redact(value: ListPathsResponse): ListPathsResponse = ListPathsResponse(
              paths = value.paths.redactElements(PuzzleWorldPath.ADAPTER),
              unknownFields = ByteString.EMPTY
            )
        }
    }
}
