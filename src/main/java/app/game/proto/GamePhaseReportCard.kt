/*
 * Models one proto3 message holding a MoveClassification, a GamePhase and a Float accuracy, with
 * the Wire adapter that sizes, writes, reads and redacts it. Any field still at its default is
 * left off the wire, so encodedSize and both encode paths must apply the same three checks, or the
 * declared length won't match the bytes written. Decoding starts from those defaults and keeps
 * whatever it can't place in unknownFields. equals, hashCode and both encoders all carry those
 * unknown bytes along.
 */
package app.game.proto

import app.chess.model.GamePhase
import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import kotlin.reflect.KClass
import okio.ByteString

class GamePhaseReportCard(
    val accuracyGlyph: MoveClassification = MoveClassification.MOVE_CLASSIFICATION_UNSPECIFIED,
    val phase: GamePhase = GamePhase.GAME_PHASE_UNSPECIFIED,
    val accuracy: Float = 0f,
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<GamePhaseReportCard, Nothing>(ADAPTER, unknownFields) {
    /**
     * The builder type is Nothing, so any call throws AssertionError; instances are made with the
     * constructor's named arguments instead.
     */
    override fun newBuilder(): Nothing = throw AssertionError()

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is GamePhaseReportCard) return false
        // Preserved unknown bytes count toward equality, so two cards with matching values but
        // different unknown fields are not equal.
        if (unknownFields != other.unknownFields) return false
        return accuracyGlyph == other.accuracyGlyph
                && phase == other.phase
                && accuracy == other.accuracy
    }

    override fun hashCode(): Int {
        // super.hashCode caches the result on the Message base, with 0 meaning not yet computed; a
        // hash that itself comes out as 0 is therefore recomputed on each call.
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + accuracyGlyph.hashCode()
            result = result * 37 + phase.hashCode()
            result = result * 37 + accuracy.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        result += """accuracy_glyph=$accuracyGlyph"""
        result += """phase=$phase"""
        result += """accuracy=$accuracy"""
        return result.joinToString(prefix = "GamePhaseReportCard{", separator = ", ", postfix = "}")
    }

    class Adapter(
        fieldEncoding: FieldEncoding,
        type: KClass<*>,
        syntax: Syntax,
        identity: GamePhaseReportCard?,
    ) : ProtoAdapter<GamePhaseReportCard>(fieldEncoding, type, null, syntax, identity) {
        override fun encodedSize(`value`: GamePhaseReportCard): Int {
            var size = value.unknownFields.size
            // Example: an enum value numbered 2 under tag 1 costs 2 bytes, a one-byte key plus a
            // one-byte varint; the unspecified value costs nothing because it is never written.
            if (value.accuracyGlyph != MoveClassification.MOVE_CLASSIFICATION_UNSPECIFIED) size += MoveClassification.ADAPTER.encodedSizeWithTag(1, value.accuracyGlyph)
            if (value.phase != GamePhase.GAME_PHASE_UNSPECIFIED) size += GamePhase.ADAPTER.encodedSizeWithTag(2, value.phase)
            // Boxed comparison, so -0.0 still counts as a value to write
            if (!value.accuracy.equals(0f)) size += ProtoAdapter.FLOAT.encodedSizeWithTag(3, value.accuracy)
            return size
        }

        override fun encode(writer: ProtoWriter, `value`: GamePhaseReportCard) {
            if (value.accuracyGlyph != MoveClassification.MOVE_CLASSIFICATION_UNSPECIFIED) MoveClassification.ADAPTER.encodeWithTag(writer, 1, value.accuracyGlyph)
            if (value.phase != GamePhase.GAME_PHASE_UNSPECIFIED) GamePhase.ADAPTER.encodeWithTag(writer, 2, value.phase)
            // Must match encodedSize: an accuracy of 0.5f writes a one-byte key and four fixed
            // bytes, the 5 counted there for tag 3.
            if (!value.accuracy.equals(0f)) ProtoAdapter.FLOAT.encodeWithTag(writer, 3, value.accuracy)
            writer.writeBytes(value.unknownFields)
        }

        /**
         * ReverseProtoWriter fills its buffer from the back, so the steps run backwards, unknown
         * fields first and then tags 3, 2, 1, to produce the same bytes as the forward encode.
         */
        override fun encode(writer: ReverseProtoWriter, `value`: GamePhaseReportCard) {
            writer.writeBytes(value.unknownFields)
            if (!value.accuracy.equals(0f)) ProtoAdapter.FLOAT.encodeWithTag(writer, 3, value.accuracy)
            if (value.phase != GamePhase.GAME_PHASE_UNSPECIFIED) GamePhase.ADAPTER.encodeWithTag(writer, 2, value.phase)
            if (value.accuracyGlyph != MoveClassification.MOVE_CLASSIFICATION_UNSPECIFIED) MoveClassification.ADAPTER.encodeWithTag(writer, 1, value.accuracyGlyph)
        }

        override fun decode(reader: ProtoReader): GamePhaseReportCard {
            var accuracyGlyph: MoveClassification = MoveClassification.MOVE_CLASSIFICATION_UNSPECIFIED
            var phase: GamePhase = GamePhase.GAME_PHASE_UNSPECIFIED
            var accuracy: Float = 0f
            val unknownFields = reader.forEachTag { tag ->
                when (tag) {
                    // An enum number this build doesn't know raises EnumConstantNotFoundException.
                    // The raw number is then stored as a varint unknown field under the same tag.
                    // The property stays at its default, but re-encoding still writes the original
                    // number.
                    1 -> try { accuracyGlyph = MoveClassification.ADAPTER.decode(reader) } catch (e: ProtoAdapter.EnumConstantNotFoundException) { reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong()) }
                    2 -> try { phase = GamePhase.ADAPTER.decode(reader) } catch (e: ProtoAdapter.EnumConstantNotFoundException) { reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong()) }
                    3 -> accuracy = ProtoAdapter.FLOAT.decode(reader)
                    else -> reader.readUnknownField(tag)
                }
            }
            return GamePhaseReportCard(
                accuracyGlyph = accuracyGlyph,
                phase = phase,
                accuracy = accuracy,
                unknownFields = unknownFields
            )
        }

        override fun redact(value: GamePhaseReportCard): GamePhaseReportCard = GamePhaseReportCard(
          accuracyGlyph = value.accuracyGlyph,
          phase = value.phase,
          accuracy = value.accuracy,
          unknownFields = ByteString.EMPTY
        )
    }

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<GamePhaseReportCard> = Adapter(
            FieldEncoding.LENGTH_DELIMITED, GamePhaseReportCard::class, Syntax.PROTO_3, null
        )
    }
}
