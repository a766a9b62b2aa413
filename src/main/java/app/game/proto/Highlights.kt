/*
 * Holds a proto3 game highlights message and its Wire adapter: a summary string, four optional
 * nested messages, a coach emotion enum, and the raw bytes of any fields this class does not
 * model. The adapter in the companion object is the path in and out of the wire format.
 * encodedSize must agree byte for byte with both encode methods, which skip the same default
 * values, and decode restores those defaults when a field is absent. Values are immutable after
 * construction, so equals and the cached hashCode stay consistent, and redact builds a fresh copy
 * instead of changing one.
 */
package app.game.proto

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
 * The nested fields are nullable because proto3 message fields have presence. gameSummary and the
 * enum have no such state and use the empty string and COACH_EMOTION_UNSPECIFIED to mean unset.
 */
class Highlights(
    val gameSummary: String,

    val accuracy: Accuracy?,

    val classificationTallies: ClassificationTallies?,

    val reportCard: GameReviewReportCard?,

    val takeaways: Takeaways?,

    val gameSummaryCoachEmotion: CoachEmotion,

    unknownFields: ByteString
) : Message<Highlights, Nothing>(ADAPTER, unknownFields) {
    /**
     * Gives the all-default instance. Encoding it writes nothing, because every field is at its
     * default and unknownFields is empty, so its encoded size is 0.
     */
    constructor() : this("", null, null, null, null,
            CoachEmotion.COACH_EMOTION_UNSPECIFIED, ByteString.EMPTY)

    /**
     * There is no builder type. A changed copy is made by calling the primary constructor with
     * every field.
     */
    override fun newBuilder(): Nothing = throw UnsupportedOperationException()

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is Highlights) return false
        // unknownFields takes part in the comparison, so two messages that differ only in fields
        // unknown to this class are not equal.
        if (unknownFields != other.unknownFields) return false
        if (gameSummary != other.gameSummary) return false
        if (accuracy != other.accuracy) return false
        if (classificationTallies != other.classificationTallies) return false
        if (reportCard != other.reportCard) return false
        if (takeaways != other.takeaways) return false
        if (gameSummaryCoachEmotion != other.gameSummaryCoachEmotion) return false
        return true
    }

    // The hash is cached in the base message; 0 means it has not been computed yet.
    override fun hashCode(): Int {
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + gameSummary.hashCode()
            result = result * 37 + (accuracy?.hashCode() ?: 0)
            result = result * 37 + (classificationTallies?.hashCode() ?: 0)
            result = result * 37 + (reportCard?.hashCode() ?: 0)
            result = result * 37 + (takeaways?.hashCode() ?: 0)
            result = result * 37 + gameSummaryCoachEmotion.hashCode()
            super.hashCode = result
        }
        return result
    }

    /**
     * Nested messages appear only when set. The summary is always listed, even when empty, and
     * goes through sanitize.
     */
    override fun toString(): String = mutableListOf<String>().apply {
        add("game_summary=" + sanitize(gameSummary))
        if (accuracy != null) add("accuracy=$accuracy")
        if (classificationTallies != null) add("classification_tallies=$classificationTallies")
        if (reportCard != null) add("report_card=$reportCard")
        if (takeaways != null) add("takeaways=$takeaways")
        add("game_summary_coach_emotion=$gameSummaryCoachEmotion")
    }.joinToString(prefix = "Highlights{", separator = ", ", postfix = "}")

    class HighlightsAdapter(
        fieldEncoding: FieldEncoding,
        type: KClass<*>,
        syntax: Syntax,
        identity: Highlights?
    ) : ProtoAdapter<Highlights>(fieldEncoding, type, null, syntax, identity) {
        override fun encodedSize(value: Highlights): Int {
            var size = value.unknownFields.size
            // Worked size: a gameSummary of "Good game" costs one key byte for tag 1, one length
            // byte and 9 content bytes, 11 in all. An empty summary adds 0 because encode skips it
            // under the same test.
            if (value.gameSummary != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.gameSummary)
            if (value.accuracy != null) size += Accuracy.ADAPTER.encodedSizeWithTag(3, value.accuracy)
            if (value.classificationTallies != null) size += ClassificationTallies.ADAPTER.encodedSizeWithTag(4, value.classificationTallies)
            if (value.reportCard != null) size += GameReviewReportCard.ADAPTER.encodedSizeWithTag(5, value.reportCard)
            if (value.takeaways != null) size += Takeaways.ADAPTER.encodedSizeWithTag(6, value.takeaways)
            // The enum is sized as a varint under tag 7 only when it differs from the default, the
            // same test both encode methods use.
            if (value.gameSummaryCoachEmotion != CoachEmotion.COACH_EMOTION_UNSPECIFIED) size += CoachEmotion.ADAPTER.encodedSizeWithTag(7, value.gameSummaryCoachEmotion)
            return size
        }

        // Writes the fields in ascending tag order and the preserved unknown bytes last, so fields
        // this class did not recognise on decode are written back out.
        override fun encode(writer: ProtoWriter, value: Highlights) {
            if (value.gameSummary != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.gameSummary)
            if (value.accuracy != null) Accuracy.ADAPTER.encodeWithTag(writer, 3, value.accuracy)
            if (value.classificationTallies != null) ClassificationTallies.ADAPTER.encodeWithTag(writer, 4, value.classificationTallies)
            if (value.reportCard != null) GameReviewReportCard.ADAPTER.encodeWithTag(writer, 5, value.reportCard)
            if (value.takeaways != null) Takeaways.ADAPTER.encodeWithTag(writer, 6, value.takeaways)
            if (value.gameSummaryCoachEmotion != CoachEmotion.COACH_EMOTION_UNSPECIFIED) CoachEmotion.ADAPTER.encodeWithTag(writer, 7, value.gameSummaryCoachEmotion)
            writer.writeBytes(value.unknownFields)
        }

        // ReverseProtoWriter fills its buffer from the end, so the calls run in the opposite
        // order. Writing the unknown bytes first and tag 1 last gives the same byte layout as the
        // forward encode.
        override fun encode(writer: ReverseProtoWriter, value: Highlights) {
            writer.writeBytes(value.unknownFields)
            if (value.gameSummaryCoachEmotion != CoachEmotion.COACH_EMOTION_UNSPECIFIED) CoachEmotion.ADAPTER.encodeWithTag(writer, 7, value.gameSummaryCoachEmotion)
            if (value.takeaways != null) Takeaways.ADAPTER.encodeWithTag(writer, 6, value.takeaways)
            if (value.reportCard != null) GameReviewReportCard.ADAPTER.encodeWithTag(writer, 5, value.reportCard)
            if (value.classificationTallies != null) ClassificationTallies.ADAPTER.encodeWithTag(writer, 4, value.classificationTallies)
            if (value.accuracy != null) Accuracy.ADAPTER.encodeWithTag(writer, 3, value.accuracy)
            if (value.gameSummary != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.gameSummary)
        }

        // The locals start at the proto3 defaults, so a field missing from the input leaves its
        // default in the result.
        override fun decode(reader: ProtoReader): Highlights {
            var gameSummary: String = ""
            var accuracy: Accuracy? = null
            var classificationTallies: ClassificationTallies? = null
            var reportCard: GameReviewReportCard? = null
            var takeaways: Takeaways? = null
            var gameSummaryCoachEmotion: CoachEmotion = CoachEmotion.COACH_EMOTION_UNSPECIFIED
            val unknownFields = reader.beginMessage()
            while (true) {
                // nextTag returns -1 at the end of this message. Tag 2, and every other tag not
                // listed, falls to the else branch and is stored among the unknown fields.
                when (val tag = reader.nextTag()) {
                    -1 -> break
                    1 -> gameSummary = ProtoAdapter.STRING.decode(reader)
                    // If a tag repeats, the later value replaces the earlier one; nothing is
                    // merged.
                    3 -> accuracy = Accuracy.ADAPTER.decode(reader)
                    4 -> classificationTallies = ClassificationTallies.ADAPTER.decode(reader)
                    5 -> reportCard = GameReviewReportCard.ADAPTER.decode(reader)
                    6 -> takeaways = Takeaways.ADAPTER.decode(reader)
                    7 -> try {
                        // When decoding fails, the value is kept under tag 7 as a varint while the
                        // field itself stays COACH_EMOTION_UNSPECIFIED. Encode then skips the
                        // field, so tag 7 is not written twice.
                        gameSummaryCoachEmotion = CoachEmotion.ADAPTER.decode(reader)
                    } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
                        // Unknown enum values are kept as unknown fields.
                        reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
                    }
                    else -> reader.readUnknownField(tag)
                }
            }
            // endMessageAndGetUnknownFields closes the message opened by beginMessage. It returns
            // the bytes gathered by readUnknownField and addUnknownField.
            return Highlights(
                gameSummary = gameSummary,
                accuracy = accuracy,
                classificationTallies = classificationTallies,
                reportCard = reportCard,
                takeaways = takeaways,
                gameSummaryCoachEmotion = gameSummaryCoachEmotion,
                unknownFields = reader.endMessageAndGetUnknownFields(unknownFields)
            )
        }

        // The summary and the enum are copied unchanged, and each set nested message goes through
        // its own adapter's redact. Unknown fields are dropped.
        override fun redact(value: Highlights): Highlights = Highlights(
            value.gameSummary,
            value.accuracy?.let(Accuracy.ADAPTER::redact),
            value.classificationTallies?.let(ClassificationTallies.ADAPTER::redact),
            value.reportCard?.let(GameReviewReportCard.ADAPTER::redact),
            value.takeaways?.let(Takeaways.ADAPTER::redact),
            value.gameSummaryCoachEmotion,
            ByteString.EMPTY
        )
    }

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<Highlights> = HighlightsAdapter(
            FieldEncoding.LENGTH_DELIMITED,
            Highlights::class,
            Syntax.PROTO_3,
            null
        )
    }
}
