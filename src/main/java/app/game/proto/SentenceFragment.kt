/*
 * Models one proto3 sentence fragment: a text string in field 1 and an optional ArrowsAndSquares
 * message in field 2, serialized by the Wire adapter in its companion object. On write, the
 * adapter skips an empty string and a null nested value, and encodedSize sizes exactly what is
 * written. On read, it falls back to the same defaults, so an all-default fragment round-trips as
 * zero bytes. Unrecognized fields are captured as raw bytes on decode and written after the known
 * fields on encode.
 */
package app.game.proto

import app.chess.model.ArrowsAndSquares
import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.internal.sanitize
import kotlin.reflect.KClass
import okio.ByteString

/**
 * arrowsAndSquares is nullable because a message field can be absent. fragment has no such state
 * and uses the empty string instead.
 */
class SentenceFragment(
    val fragment: String,

    val arrowsAndSquares: ArrowsAndSquares?,

    unknownFields: ByteString
) : Message<SentenceFragment, Nothing>(ADAPTER, unknownFields) {
    constructor() : this("", null, ByteString.EMPTY)

    override fun newBuilder(): Nothing = throw UnsupportedOperationException()

    /**
     * Unknown fields are compared as well, so two fragments with the same text and nested value
     * can still be unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is SentenceFragment) return false
        if (unknownFields != other.unknownFields) return false
        if (fragment != other.fragment) return false
        if (arrowsAndSquares != other.arrowsAndSquares) return false
        return true
    }

    // The hash is cached in the base message; 0 means it has not been computed yet.
    override fun hashCode(): Int {
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + fragment.hashCode()
            result = result * 37 + (arrowsAndSquares?.hashCode() ?: 0)
            super.hashCode = result
        }
        return result
    }

    /**
     * The text is always listed and passed through sanitize; the nested value is listed only when
     * set.
     */
    override fun toString(): String = mutableListOf<String>().apply {
        add("fragment=" + sanitize(fragment))
        if (arrowsAndSquares != null) add("arrows_and_squares=$arrowsAndSquares")
    }.joinToString(prefix = "SentenceFragment{", separator = ", ", postfix = "}")

    class SentenceFragmentAdapter(
        fieldEncoding: FieldEncoding,
        type: KClass<*>,
        syntax: Syntax,
        identity: SentenceFragment?
    ) : ProtoAdapter<SentenceFragment>(fieldEncoding, type, null, syntax, identity) {
        override fun encodedSize(value: SentenceFragment): Int {
            var size = value.unknownFields.size
            // Worked size: a fragment of "Nf3" costs a one-byte key for tag 1, a one-byte length
            // and 3 content bytes, 5 in all. An empty fragment adds nothing, matching the test in
            // both encode methods.
            if (value.fragment != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.fragment)
            if (value.arrowsAndSquares != null) size += ArrowsAndSquares.ADAPTER.encodedSizeWithTag(2, value.arrowsAndSquares)
            return size
        }

        override fun encode(writer: ProtoWriter, value: SentenceFragment) {
            if (value.fragment != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.fragment)
            if (value.arrowsAndSquares != null) ArrowsAndSquares.ADAPTER.encodeWithTag(writer, 2, value.arrowsAndSquares)
            writer.writeBytes(value.unknownFields)
        }

        // This writes back to front: unknown bytes first, then field 2, then field 1. The bytes
        // come out as field 1, field 2, then the unknown bytes, the same as the forward encode.
        override fun encode(writer: ReverseProtoWriter, value: SentenceFragment) {
            writer.writeBytes(value.unknownFields)
            if (value.arrowsAndSquares != null) ArrowsAndSquares.ADAPTER.encodeWithTag(writer, 2, value.arrowsAndSquares)
            if (value.fragment != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.fragment)
        }

        override fun decode(reader: ProtoReader): SentenceFragment {
            var fragment: String = ""
            var arrowsAndSquares: ArrowsAndSquares? = null
            val unknownFields = reader.beginMessage()
            while (true) {
                // nextTag gives -1 when this fragment's bytes are used up. Any tag other than 1 or
                // 2 is read into the unknown-field buffer opened by beginMessage.
                when (val tag = reader.nextTag()) {
                    -1 -> break
                    1 -> fragment = ProtoAdapter.STRING.decode(reader)
                    // If tag 2 repeats, the later nested value replaces the earlier one instead of
                    // merging with it.
                    2 -> arrowsAndSquares = ArrowsAndSquares.ADAPTER.decode(reader)
                    else -> reader.readUnknownField(tag)
                }
            }
            return SentenceFragment(
                fragment = fragment,
                arrowsAndSquares = arrowsAndSquares,
                unknownFields = reader.endMessageAndGetUnknownFields(unknownFields)
            )
        }

        // The text is kept as it is, the nested value goes through its own adapter's redact, and
        // unknown fields are dropped.
        override fun redact(value: SentenceFragment): SentenceFragment = SentenceFragment(
            value.fragment,
            value.arrowsAndSquares?.let(ArrowsAndSquares.ADAPTER::redact),
            ByteString.EMPTY
        )
    }

    companion object {
        /**
         * Sentence's adapter calls this for every element of its fragment list, both when sizing
         * and encoding and when decoding.
         */
        @JvmField
        val ADAPTER: ProtoAdapter<SentenceFragment> = SentenceFragmentAdapter(
            FieldEncoding.LENGTH_DELIMITED,
            SentenceFragment::class,
            Syntax.PROTO_3,
            null
        )
    }
}
