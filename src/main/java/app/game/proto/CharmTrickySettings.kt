/*
 * Defines an empty proto3 message that holds only the bytes of fields it does not know. Its
 * adapter decodes every tag into those unknown bytes and writes them back unchanged in both encode
 * paths. It sizes the message by their length, so a decode followed by an encode keeps the input
 * bytes. Equality, hashing and printing use nothing else, and redaction returns an empty instance.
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

/**
 * Has no fields of its own, so equality and hashing depend only on unknownFields.
 */
class CharmTrickySettings(
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<CharmTrickySettings, Nothing>(ADAPTER, unknownFields) {
    /**
     * Message is declared with Nothing as its builder type, so there is no builder and any call
     * throws AssertionError.
     */
    override fun newBuilder(): Nothing = throw AssertionError()


    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is CharmTrickySettings) return false
        if (unknownFields != other.unknownFields) return false
        return true
    }

    /**
     * Unlike the messages with fields, this hash is not stored in the base Message's cached value;
     * it is recomputed from the bytes on every call.
     */
    override fun hashCode(): Int = unknownFields.hashCode()

    public override fun toString(): String {
        val result = mutableListOf<String>()
        // The list stays empty, so the result is always CharmTrickySettings{}, whatever unknown
        // bytes are held.
        return result.joinToString(prefix = "CharmTrickySettings{", separator = ", ", postfix = "}")
    }

    class CharmTrickySettingsAdapter(
        fieldEncoding: FieldEncoding,
        type: KClass<*>,
        syntax: Syntax,
        identity: Nothing?,
    ) : ProtoAdapter<CharmTrickySettings>(fieldEncoding, type, null, syntax, identity) {
        override fun encodedSize(value: CharmTrickySettings): Int = with(value) {
            var result = unknownFields.size
            return result
        }

        override fun encode(writer: ProtoWriter, value: CharmTrickySettings) = with(value) {
            writer.writeBytes(unknownFields)
        }

        override fun encode(writer: ReverseProtoWriter, value: CharmTrickySettings) = with(value) {
            writer.writeBytes(unknownFields)
        }

        override fun decode(reader: ProtoReader): CharmTrickySettings {
            val token = reader.beginMessage()
            while (true) {
                val tag = reader.nextTag()
                if (tag == -1) break
                // No field number is mapped, so every tag goes to reader.readUnknownField.
                reader.readUnknownField(tag)
            }
            val unknownFields = reader.endMessageAndGetUnknownFields(token)
            return CharmTrickySettings(
                unknownFields = unknownFields
            )
        }

        /**
         * With no known fields, dropping unknownFields leaves nothing, so every redacted value
         * equals CharmTrickySettings().
         */
        override fun redact(value: CharmTrickySettings): CharmTrickySettings = CharmTrickySettings(
          unknownFields = ByteString.EMPTY
        )
    }

    companion object {
        @JvmField
        val ADAPTER: CharmTrickySettingsAdapter = CharmTrickySettingsAdapter(
            fieldEncoding = FieldEncoding.LENGTH_DELIMITED,
            type = CharmTrickySettings::class,
            syntax = Syntax.PROTO_3,
            identity = null
        )
    }
}
