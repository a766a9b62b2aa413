/*
 * Models a proto3 message with two boolean options and the Wire adapter that converts it to and
 * from bytes. Encode and encodedSize skip false flags, and decode starts each flag at false, so an
 * absent field and an explicit false produce equal values. Unknown fields are preserved from
 * decode to encode and count toward equals and hashCode.
 */
package app.api.errors

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import okio.ByteString

class GameEvaluationOptions(
    val useGameStateCache: Boolean = false,
    val useSerialEvaluations: Boolean = false,
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<GameEvaluationOptions, Nothing>(ADAPTER, unknownFields) {
    /**
     * Always throws. There is no builder type, so change a value by constructing a new one.
     */
    override fun newBuilder(): Nothing = throw AssertionError()

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is GameEvaluationOptions) return false
        if (unknownFields != other.unknownFields) return false
        if (useGameStateCache != other.useGameStateCache) return false
        if (useSerialEvaluations != other.useSerialEvaluations) return false
        return true
    }

    override fun hashCode(): Int {
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            // Boolean.hashCode is 1231 for true and 1237 for false, so both flags always affect
            // the hash. For example, both false gives (u*37 + 1237)*37 + 1237, where u is the
            // unknown-fields hash.
            result = result * 37 + useGameStateCache.hashCode()
            result = result * 37 + useSerialEvaluations.hashCode()
            hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // Both flags are printed even when false, so the output always has two entries.
        result += """use_game_state_cache=$useGameStateCache"""
        result += """use_serial_evaluations=$useSerialEvaluations"""
        return result.joinToString(prefix = "GameEvaluationOptions{", separator = ", ", postfix = "}")
    }

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<GameEvaluationOptions> = object : ProtoAdapter<GameEvaluationOptions>(
              FieldEncoding.LENGTH_DELIMITED, GameEvaluationOptions::class, null, Syntax.PROTO_3, null
          ) {
            // Fields holding the proto3 default (false) are not written.
            override fun encodedSize(value: GameEvaluationOptions): Int {
                var size = value.unknownFields.size
                // Each true flag costs 2 bytes: one key byte for tag 1 or 2 with varint wire type,
                // and one byte for the value. With both flags true and no unknown fields, the size
                // is 4.
                if (value.useGameStateCache) size += BOOL.encodedSizeWithTag(1, value.useGameStateCache)

                if (value.useSerialEvaluations) size += BOOL.encodedSizeWithTag(2, value.useSerialEvaluations)
                return size
            }

            override fun encode(writer: ProtoWriter, value: GameEvaluationOptions) {
                if (value.useGameStateCache) BOOL.encodeWithTag(writer, 1, value.useGameStateCache)
                if (value.useSerialEvaluations) BOOL.encodeWithTag(writer, 2, value.useSerialEvaluations)
                writer.writeBytes(value.unknownFields)
            }

            // The reverse writer takes the fields from last to first.
            override fun encode(writer: ReverseProtoWriter, value: GameEvaluationOptions) {
                writer.writeBytes(value.unknownFields)
                // Tag 2 goes in before tag 1, so the final bytes read tag 1, then tag 2, then
                // unknown fields, the same as the forward encode.
                if (value.useSerialEvaluations) BOOL.encodeWithTag(writer, 2, value.useSerialEvaluations)

                if (value.useGameStateCache) BOOL.encodeWithTag(writer, 1, value.useGameStateCache)

            }

            override fun decode(reader: ProtoReader): GameEvaluationOptions {
                var useGameStateCache = false
                var useSerialEvaluations = false
                val token = reader.beginMessage()
                while (true) {
                    val tag = reader.nextTag()
                    when (tag) {
                        -1 -> break
                        // A later occurrence of the same tag overwrites the earlier value, and any
                        // other tag is kept as unknown.
                        1 -> useGameStateCache = BOOL.decode(reader)
                        2 -> useSerialEvaluations = BOOL.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                val unknownFields = reader.endMessageAndGetUnknownFields(token)
                return GameEvaluationOptions(
                      useGameStateCache = useGameStateCache,
                      useSerialEvaluations = useSerialEvaluations,
                      unknownFields = unknownFields,
                )
            }

            // Both flags are copied unchanged; only the unknown fields are cleared.
            override fun redact(value: GameEvaluationOptions): GameEvaluationOptions = GameEvaluationOptions(
                  useGameStateCache = value.useGameStateCache,
                  useSerialEvaluations = value.useSerialEvaluations,
                  unknownFields = ByteString.EMPTY,
            )
        }
    }
}
