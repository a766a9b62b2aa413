/*
 * Models a proto3 sentence as an ordered list of fragment messages plus an audio URL hash string,
 * with a Wire adapter that reads and writes it. Fragments are written as repeated field 1 and the
 * hash as field 2, and each fragment is handed to SentenceFragment.ADAPTER. Fields the class does
 * not know are kept as raw bytes and written back after the known ones. equals, the cached
 * hashCode and toString all read the same three values.
 */
package app.game.proto

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.internal.immutableCopyOf
import com.squareup.wire.internal.redactElements
import com.squareup.wire.internal.sanitize
import kotlin.reflect.KClass
import okio.ByteString

/**
 * A sentence made of fragments, together with the hash of its audio.
 */
class Sentence(
    sentenceFragments: List<SentenceFragment>,

    val audioUrlHash: String,

    unknownFields: ByteString
) : Message<Sentence, Nothing>(ADAPTER, unknownFields) {
    /**
     * The constructor parameter is not stored directly. The property keeps what immutableCopyOf
     * returns for the proto field named sentence_fragments, and decode passes its own
     * mutableListOf through this path.
     */
    val sentenceFragments: List<SentenceFragment> =
        immutableCopyOf("sentence_fragments", sentenceFragments)

    constructor() : this(emptyList(), "", ByteString.EMPTY)

    override fun newBuilder(): Nothing = throw UnsupportedOperationException()

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is Sentence) return false
        if (unknownFields != other.unknownFields) return false
        if (sentenceFragments != other.sentenceFragments) return false
        if (audioUrlHash != other.audioUrlHash) return false
        return true
    }

    // The hash is cached in the base message; 0 means it has not been computed yet.
    override fun hashCode(): Int {
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + sentenceFragments.hashCode()
            result = result * 37 + audioUrlHash.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String = mutableListOf<String>().apply {
        // An empty fragment list is left out of the text, while the hash is always printed, even
        // when empty.
        if (sentenceFragments.isNotEmpty()) add("sentence_fragments=" + sentenceFragments)
        add("audio_url_hash=" + sanitize(audioUrlHash))
    }.joinToString(prefix = "Sentence{", separator = ", ", postfix = "}")

    class SentenceAdapter(
        fieldEncoding: FieldEncoding,
        type: KClass<*>,
        syntax: Syntax,
        identity: Sentence?
    ) : ProtoAdapter<Sentence>(fieldEncoding, type, null, syntax, identity) {
        override fun encodedSize(value: Sentence): Int {
            var size = value.unknownFields.size
            // Each element of a repeated message field carries its own tag 1 key and length
            // prefix. An empty list adds 0, so no emptiness test is needed here or in encode.
            size += SentenceFragment.ADAPTER.asRepeated().encodedSizeWithTag(1, value.sentenceFragments)
            if (value.audioUrlHash != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.audioUrlHash)
            return size
        }

        override fun encode(writer: ProtoWriter, value: Sentence) {
            SentenceFragment.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.sentenceFragments)
            if (value.audioUrlHash != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.audioUrlHash)
            writer.writeBytes(value.unknownFields)
        }

        // This runs in reverse of the forward encode: unknown bytes, then the hash, then the
        // fragments. The output therefore reads field 1, field 2, then the unknown bytes.
        override fun encode(writer: ReverseProtoWriter, value: Sentence) {
            writer.writeBytes(value.unknownFields)
            if (value.audioUrlHash != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.audioUrlHash)
            SentenceFragment.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.sentenceFragments)
        }

        override fun decode(reader: ProtoReader): Sentence {
            val sentenceFragments = mutableListOf<SentenceFragment>()
            var audioUrlHash: String = ""
            val unknownFields = reader.beginMessage()
            while (true) {
                when (val tag = reader.nextTag()) {
                    -1 -> break
                    // Each tag 1 record appends one fragment, so input order is kept; two such
                    // records decode to a two-element list.
                    1 -> sentenceFragments.add(SentenceFragment.ADAPTER.decode(reader))
                    // If tag 2 repeats, only the last string is kept.
                    2 -> audioUrlHash = ProtoAdapter.STRING.decode(reader)
                    else -> reader.readUnknownField(tag)
                }
            }
            return Sentence(
                sentenceFragments = sentenceFragments,
                audioUrlHash = audioUrlHash,
                unknownFields = reader.endMessageAndGetUnknownFields(unknownFields)
            )
        }

        // Unknown fields are dropped here and each fragment is redacted. The hash is passed
        // through as it is.
        override fun redact(value: Sentence): Sentence =
            Sentence(value.sentenceFragments.redactElements(SentenceFragment.ADAPTER), value.audioUrlHash, ByteString.EMPTY)
    }

    /**
     * This shared adapter is handed to the message base class and serves any message that nests a
     * Sentence.
     */
    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<Sentence> = SentenceAdapter(
            FieldEncoding.LENGTH_DELIMITED,
            Sentence::class,
            Syntax.PROTO_3,
            null
        )
    }
}
