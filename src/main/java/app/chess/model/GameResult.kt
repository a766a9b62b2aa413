/*
 * A Wire proto3 message of two enums, result under tag 1 and result_type under tag 2, plus
 * unknown-field bytes. Its codec is the nested GameResultAdapter, made once in the companion as
 * ADAPTER and passed to Message by the constructor. Size, both encodes and decode must agree on
 * the tags and on skipping the UNSPECIFIED values. If they disagree, the length written in front
 * of the message will not match its bytes.
 */
package app.chess.model

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import kotlin.reflect.KClass
import okio.ByteString

/**
 * Both fields use proto3 implicit presence, so UNSPECIFIED cannot be told apart from absent.
 */
class GameResult(
    val result: GameResult2 = GameResult2.RESULT_UNSPECIFIED,
    val result_type: ResultType = ResultType.RESULT_TYPE_UNSPECIFIED,
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<GameResult, Nothing>(ADAPTER, unknownFields) {
    override fun newBuilder(): Nothing = throw AssertionError()

    /**
     * A kept unrecognised enum number lives in the unknown bytes. It therefore makes two results
     * unequal even when both enum fields match.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is GameResult) return false
        if (unknownFields != other.unknownFields) return false
        if (result != other.result) return false
        if (result_type != other.result_type) return false
        return true
    }

    /**
     * The hash is cached in Message's hashCode field, and 0 means not yet computed. The local
     * variable result shadows the property, which is why this.result is used for the enum. With
     * unknown-bytes hash u and enum hashes r and t, the value is (u*37 + r)*37 + t.
     */
    override fun hashCode(): Int {
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + this.result.hashCode()
            result = result * 37 + result_type.hashCode()
            hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // Both fields are printed even at their defaults, unlike messages whose fields are
        // nullable.
        result += """result=${this.result}"""
        result += """result_type=$result_type"""
        return result.joinToString(prefix = "GameResult{", separator = ", ", postfix = "}")
    }

    /**
     * Takes the encoding, class, syntax and identity from its caller and always passes null as the
     * type URL.
     */
    class GameResultAdapter(fieldEncoding: FieldEncoding, type: KClass<*>, syntax: Syntax, identity: GameResult?) :
        ProtoAdapter<GameResult>(fieldEncoding, type, null, syntax, identity) {
        override fun encodedSize(`value`: GameResult): Int {
            var size = value.unknownFields.size
            // Default enum values are never written, matching encode.
            if (value.result != GameResult2.RESULT_UNSPECIFIED) size += GameResult2.ADAPTER.encodedSizeWithTag(1, value.result)
            if (value.result_type != ResultType.RESULT_TYPE_UNSPECIFIED) size += ResultType.ADAPTER.encodedSizeWithTag(2, value.result_type)
            return size
        }

        /**
         * These checks must match encodedSize exactly. Otherwise the size computed for this
         * message would differ from the bytes written here.
         */
        override fun encode(writer: ProtoWriter, `value`: GameResult) {
            if (value.result != GameResult2.RESULT_UNSPECIFIED) GameResult2.ADAPTER.encodeWithTag(writer, 1, value.result)
            if (value.result_type != ResultType.RESULT_TYPE_UNSPECIFIED) ResultType.ADAPTER.encodeWithTag(writer, 2, value.result_type)
            writer.writeBytes(value.unknownFields)
        }

        /**
         * Fields are written in reverse, so the final bytes match the forward encode order.
         */
        override fun encode(writer: ReverseProtoWriter, `value`: GameResult) {
            writer.writeBytes(value.unknownFields)
            if (value.result_type != ResultType.RESULT_TYPE_UNSPECIFIED) ResultType.ADAPTER.encodeWithTag(writer, 2, value.result_type)
            if (value.result != GameResult2.RESULT_UNSPECIFIED) GameResult2.ADAPTER.encodeWithTag(writer, 1, value.result)
        }

        override fun decode(reader: ProtoReader): GameResult {
            // Fields that are absent from the bytes keep these defaults, so a missing field and an
            // UNSPECIFIED one decode the same way.
            var result: GameResult2 = GameResult2.RESULT_UNSPECIFIED
            var resultType: ResultType = ResultType.RESULT_TYPE_UNSPECIFIED
            val unknownFields = reader.forEachTag { tag ->
                when (tag) {
                    // An enum number this build does not know leaves the field at UNSPECIFIED. The
                    // raw number is kept as an unknown VARINT field so that re-encoding still
                    // carries it, after the known fields.
                    1 -> try {
                        result  = GameResult2.ADAPTER.decode(reader)
                    } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
                        reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
                    }
                    // A repeated tag overwrites, so the last recognised value wins. An
                    // unrecognised value leaves the previous one in place and is also kept as an
                    // unknown field.
                    2 -> try {
                        resultType  = ResultType.ADAPTER.decode(reader)
                    } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
                        reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
                    }
                    else -> reader.readUnknownField(tag)
                }
            }
            return GameResult(
                result = result,
                result_type = resultType,
                unknownFields = unknownFields
            )
        }

        /**
         * Dropping unknown fields here also discards any preserved unrecognised enum numbers.
         */
        override fun redact(`value`: GameResult): GameResult = GameResult(
            result = value.result,
            result_type = value.result_type,
            unknownFields = ByteString.EMPTY
        )
    }

    /**
     * The single shared adapter, built when the class is initialised.
     */
    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<GameResult> = GameResultAdapter(
            FieldEncoding.LENGTH_DELIMITED,
            GameResult::class,
            Syntax.PROTO_3,
            null
        )
    }
}
