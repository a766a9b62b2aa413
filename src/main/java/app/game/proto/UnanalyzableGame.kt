/*
 * Models a proto3 oneof: a game is marked torch_only under field 1, impractical under field 2, or
 * neither. The constructor rejects any value with both set. The adapter reads, writes and sizes
 * each present choice through that type's own ADAPTER, and keeps other fields as unknown bytes.
 * Both encoders list the fields in mirrored order so their bytes match, a null choice adds nothing
 * to size or output, and the hash is cached in the base Message.
 */
package app.game.proto

import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoReader
import com.squareup.wire.Message
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import kotlin.reflect.KClass
import okio.ByteString
import com.squareup.wire.internal.countNonNull

class UnanalyzableGame(
    val torch_only: UnanalyzableGameTorchOnly? = null,
    val impractical: UnanalyzableGameImpractical? = null,
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<UnanalyzableGame, Nothing>(ADAPTER, unknownFields) {
    override fun newBuilder(): Nothing = throw AssertionError()

    init {
        // Runs for every construction, decode included, so bytes that carry both fields make
        // decode throw IllegalArgumentException; zero or one set passes.
        require(countNonNull(torch_only, impractical) <= 1) {
            "At most one of torch_only, impractical may be non-null"
        }
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is UnanalyzableGame) return false
        if (unknownFields != other.unknownFields) return false
        // Each choice compares with its own equals; two messages with both choices null and equal
        // unknown bytes are equal.
        if (torch_only != other.torch_only) return false
        if (impractical != other.impractical) return false
        return true
    }

    /**
     * Kept in e once computed. A null field hashes to 0. Example: unknownFields.hashCode() = 1 with both
     * fields null gives (1 * 37 + 0) * 37 + 0 = 1369.
     */
    override fun hashCode(): Int {
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + torch_only.hashCode()
            result = result * 37 + impractical.hashCode()
            super.hashCode = result
        }
        return result
    }

    public override fun toString(): String {
        val result = mutableListOf<String>()
        // Only the set choice is printed, for example UnanalyzableGame{impractical=...}; with
        // neither set, the result is UnanalyzableGame{}.
        if (torch_only != null) result += """torch_only=$torch_only"""
        if (impractical != null) result += """impractical=$impractical"""
        return result.joinToString(prefix = "UnanalyzableGame{", separator = ", ", postfix = "}")
    }

    class UnanalyzableGameAdapter(
        fieldEncoding: FieldEncoding,
        type: KClass<*>,
        syntax: Syntax,
        identity: Nothing?,
    ) : ProtoAdapter<UnanalyzableGame>(fieldEncoding, type, null, syntax, identity) {
        override fun encodedSize(value: UnanalyzableGame): Int = with(value) {
            var result = unknownFields.size
            // A null choice adds 0; a set one adds its tag, length prefix and body, even when that
            // body is empty.
            result += UnanalyzableGameTorchOnly.ADAPTER.encodedSizeWithTag(1, torch_only)
            result += UnanalyzableGameImpractical.ADAPTER.encodedSizeWithTag(2, impractical)
            return result
        }

        override fun encode(writer: ProtoWriter, value: UnanalyzableGame) = with(value) {
            UnanalyzableGameTorchOnly.ADAPTER.encodeWithTag(writer, 1, torch_only)
            UnanalyzableGameImpractical.ADAPTER.encodeWithTag(writer, 2, impractical)
            writer.writeBytes(unknownFields)
        }

        /**
         * Writes unknownFields first, then field 2, then field 1, the exact reverse of the forward encode. A new field goes
         * in mirrored positions in both.
         */
        override fun encode(writer: ReverseProtoWriter, value: UnanalyzableGame) = with(value) {
            writer.writeBytes(unknownFields)
            UnanalyzableGameImpractical.ADAPTER.encodeWithTag(writer, 2, impractical)
            UnanalyzableGameTorchOnly.ADAPTER.encodeWithTag(writer, 1, torch_only)
        }

        override fun decode(reader: ProtoReader): UnanalyzableGame {
            var torch_only: UnanalyzableGameTorchOnly? = null
            var impractical: UnanalyzableGameImpractical? = null
            val token = reader.beginMessage()
            while (true) {
                val tag = reader.nextTag()
                if (tag == -1) break
                when (tag) {
                    // If tag 1 appears more than once, the later record replaces the earlier one
                    // rather than merging into it.
                    1 -> torch_only = UnanalyzableGameTorchOnly.ADAPTER.decode(reader)
                    2 -> impractical = UnanalyzableGameImpractical.ADAPTER.decode(reader)
                    else -> reader.readUnknownField(tag)
                }
            }
            // The oneof rule is checked only after every tag has been read, when the constructor
            // below runs.
            val unknownFields = reader.endMessageAndGetUnknownFields(token)
            return UnanalyzableGame(
                torch_only = torch_only,
                impractical = impractical,
                unknownFields = unknownFields
            )
        }

        /**
         * Only the choice that is set is redacted, by its own adapter, so the result still has at
         * most one set and passes the constructor check.
         */
        override fun redact(value: UnanalyzableGame): UnanalyzableGame = UnanalyzableGame(
          torch_only = value.torch_only?.let(UnanalyzableGameTorchOnly.ADAPTER::redact),
          impractical = value.impractical?.let(UnanalyzableGameImpractical.ADAPTER::redact),
          unknownFields = ByteString.EMPTY
        )
    }

    companion object {
        @JvmField
        val ADAPTER: UnanalyzableGameAdapter = UnanalyzableGameAdapter(
            fieldEncoding = FieldEncoding.LENGTH_DELIMITED,
            type = UnanalyzableGame::class,
            syntax = Syntax.PROTO_3,
            identity = null
        )
    }
}
