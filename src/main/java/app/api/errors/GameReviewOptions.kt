/*
 * Represents a proto3 message with a single boolean, together with its Wire adapter. The flag is
 * written under tag 1 only when true and is read back starting from false, so a missing field and
 * an explicit false decode the same. Unknown fields survive a decode-encode round trip and take
 * part in equals and hashCode.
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

class GameReviewOptions(
    val reportCardEntitled: Boolean = false,
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<GameReviewOptions, Nothing>(ADAPTER, unknownFields) {
    /**
     * Throws on every call. This message has no builder, so build new values with the constructor.
     */
    override fun newBuilder(): Nothing = throw AssertionError()

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is GameReviewOptions) return false
        if (unknownFields != other.unknownFields) return false
        if (reportCardEntitled != other.reportCardEntitled) return false
        return true
    }

    override fun hashCode(): Int {
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            // With u as the unknown-fields hash, true gives u*37 + 1231 and false gives u*37 +
            // 1237. The result is stored, so later calls skip this work unless it came out as 0.
            result = result * 37 + reportCardEntitled.hashCode()
            hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        result += """report_card_entitled=$reportCardEntitled"""
        return result.joinToString(prefix = "GameReviewOptions{", separator = ", ", postfix = "}")
    }

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<GameReviewOptions> = object : ProtoAdapter<GameReviewOptions>(
              FieldEncoding.LENGTH_DELIMITED, GameReviewOptions::class, null, Syntax.PROTO_3, null
          ) {
            // A false flag is the proto3 default and is not written.
            override fun encodedSize(value: GameReviewOptions): Int {
                var size = value.unknownFields.size
                // A true flag adds 2 bytes: one key byte for tag 1 as a varint, and one byte for
                // the value.
                if (value.reportCardEntitled) size += BOOL.encodedSizeWithTag(1, value.reportCardEntitled)
                return size
            }

            override fun encode(writer: ProtoWriter, value: GameReviewOptions) {
                if (value.reportCardEntitled) BOOL.encodeWithTag(writer, 1, value.reportCardEntitled)
                writer.writeBytes(value.unknownFields)
            }

            override fun encode(writer: ReverseProtoWriter, value: GameReviewOptions) {
                // Writing unknown fields first still puts the flag ahead of them in the final
                // bytes, matching the forward encode.
                writer.writeBytes(value.unknownFields)
                if (value.reportCardEntitled) BOOL.encodeWithTag(writer, 1, value.reportCardEntitled)
            }

            override fun decode(reader: ProtoReader): GameReviewOptions {
                var reportCardEntitled = false
                val token = reader.beginMessage()
                while (true) {
                    val tag = reader.nextTag()
                    when (tag) {
                        -1 -> break
                        // A repeated tag 1 keeps its last value. Other tags go into the
                        // unknown-field buffer that endMessageAndGetUnknownFields returns.
                        1 -> reportCardEntitled = BOOL.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                val unknownFields = reader.endMessageAndGetUnknownFields(token)
                return GameReviewOptions(
                      reportCardEntitled = reportCardEntitled,
                      unknownFields = unknownFields,
                )
            }

            // The flag is copied unchanged, and only unknown fields are dropped.
            override fun redact(value: GameReviewOptions): GameReviewOptions = GameReviewOptions(
                  reportCardEntitled = value.reportCardEntitled,
                  unknownFields = ByteString.EMPTY,
            )
        }
    }
}
