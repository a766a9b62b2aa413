package app.game.proto

import app.chess.model.Color2
import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.internal.immutableCopyOf
import okio.ByteString

/**
 * A move that was played in a game.
 */
class PlayedMove(
	/**
	 * Whether this move is a key moment.
	 */
	public val isKeyMoment: Boolean = false,
	playedMove: Move? = null,
	bestAlternativeMove: Move? = null,
	movedColor: Color2 = Color2.COLOR_UNSPECIFIED,
	coachEmotion: CoachEmotion = CoachEmotion.COACH_EMOTION_UNSPECIFIED,
	skillsEarned: SkillsPosition? = null,
	explainLine: List<@JvmSuppressWildcards PlayedMove> = emptyList(),
	bestNextMove: app.chess.model.Move? = null,
	unknownFields: ByteString = ByteString.EMPTY
) : Message<PlayedMove, Nothing>(ADAPTER, unknownFields) {
	/**
	 * The move that was played.
	 */
	public val playedMove: Move? = playedMove

	/**
	 * The best alternative move that could have been played.
	 */
	public val bestAlternativeMove: Move? = bestAlternativeMove

	/**
	 * The color of the piece that was moved.
	 */
	public val movedColor: Color2 = movedColor

	/**
	 * The emotion shown by the coach during this move.
	 */
	public val coachEmotion: CoachEmotion = coachEmotion

	/**
	 * The skills earned by this move.
	 */
	public val skillsEarned: SkillsPosition? = skillsEarned

	/**
	 * The moves explaining this move.
	 */
	public val explainLine: List<PlayedMove> = immutableCopyOf("explain_line", explainLine)

	/**
	 * The best next move.
	 */
	public val bestNextMove: app.chess.model.Move? = bestNextMove

	/**
	 * There is no builder; calling this always throws, so use the constructor.
	 */
	override fun newBuilder(): Nothing = throw UnsupportedOperationException()

	override fun equals(other: Any?): Boolean {
		if (other === this) return true
		if (other !is PlayedMove) return false
		if (unknownFields != other.unknownFields) return false
		if (isKeyMoment != other.isKeyMoment) return false
		if (playedMove != other.playedMove) return false
		if (bestAlternativeMove != other.bestAlternativeMove) return false
		if (movedColor != other.movedColor) return false
		if (coachEmotion != other.coachEmotion) return false
		if (skillsEarned != other.skillsEarned) return false
		if (explainLine != other.explainLine) return false
		if (bestNextMove != other.bestNextMove) return false
		return true
	}

	/**
	 * The hash is cached in super.hashCode, with 0 meaning not computed. Hashing explainLine
	 * hashes every nested move, so the first call costs time proportional to the whole tree.
	 */
	override fun hashCode(): Int {
		var result = super.hashCode
		if (result == 0) {
			result = unknownFields.hashCode()
			result = result * 37 + isKeyMoment.hashCode()
			result = result * 37 + (playedMove?.hashCode() ?: 0)
			result = result * 37 + (bestAlternativeMove?.hashCode() ?: 0)
			result = result * 37 + movedColor.hashCode()
			result = result * 37 + coachEmotion.hashCode()
			result = result * 37 + (skillsEarned?.hashCode() ?: 0)
			result = result * 37 + explainLine.hashCode()
			result = result * 37 + (bestNextMove?.hashCode() ?: 0)
			super.hashCode = result
		}
		return result
	}

	override fun toString(): String {
		val result = mutableListOf<String>()
		// Non-null fields are always listed, even at their defaults. Optional and list fields
		// appear only when set or non-empty.
		result += "is_key_moment=$isKeyMoment"
		if (playedMove != null) {
			result += "played_move=$playedMove"
		}
		if (bestAlternativeMove != null) {
			result += "best_alternative_move=$bestAlternativeMove"
		}
		result += "moved_color=$movedColor"
		result += "coach_emotion=$coachEmotion"
		if (skillsEarned != null) {
			result += "skills_earned=$skillsEarned"
		}
		if (explainLine.isNotEmpty()) {
			result += "explain_line=$explainLine"
		}
		if (bestNextMove != null) {
			result += "best_next_move=$bestNextMove"
		}
		return result.joinToString(prefix = "PlayedMove{", separator = ", ", postfix = "}")
	}

	public companion object {
		@JvmField
		public val ADAPTER: ProtoAdapter<PlayedMove> = object : ProtoAdapter<PlayedMove>(FieldEncoding.LENGTH_DELIMITED, PlayedMove::class, null, Syntax.PROTO_3, null) {
			override fun encodedSize(value: PlayedMove): Int {
				var size = value.unknownFields.size
				// Proto3 defaults are not written, so false, COLOR_UNSPECIFIED and
				// COACH_EMOTION_UNSPECIFIED add no bytes. Decode restores exactly these defaults,
				// so a round trip gives an equal message.
				if (value.isKeyMoment) size += ProtoAdapter.BOOL.encodedSizeWithTag(1, value.isKeyMoment)
				if (value.playedMove != null) size += Move.ADAPTER.encodedSizeWithTag(2, value.playedMove)
				// No null check is needed because the size is 0 when bestAlternativeMove is
				// null, the same result as the explicit checks above.
				size += Move.ADAPTER.encodedSizeWithTag(3, value.bestAlternativeMove)
				if (value.movedColor != Color2.COLOR_UNSPECIFIED) size += Color2.ADAPTER.encodedSizeWithTag(4, value.movedColor)
				if (value.coachEmotion != CoachEmotion.COACH_EMOTION_UNSPECIFIED) size += CoachEmotion.ADAPTER.encodedSizeWithTag(5, value.coachEmotion)
				if (value.skillsEarned != null) size += SkillsPosition.ADAPTER.encodedSizeWithTag(6, value.skillsEarned)
				// Each explainLine entry is a full PlayedMove, sized recursively with its own
				// nested lines; an empty list adds 0.
				size += PlayedMove.ADAPTER.asRepeated().encodedSizeWithTag(7, value.explainLine)
				size += app.chess.model.Move.ADAPTER.encodedSizeWithTag(8, value.bestNextMove)
				return size
			}

			override fun encode(writer: ProtoWriter, value: PlayedMove) {
				if (value.isKeyMoment) ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.isKeyMoment)
				if (value.playedMove != null) Move.ADAPTER.encodeWithTag(writer, 2, value.playedMove)
				Move.ADAPTER.encodeWithTag(writer, 3, value.bestAlternativeMove)
				if (value.movedColor != Color2.COLOR_UNSPECIFIED) Color2.ADAPTER.encodeWithTag(writer, 4, value.movedColor)
				if (value.coachEmotion != CoachEmotion.COACH_EMOTION_UNSPECIFIED) CoachEmotion.ADAPTER.encodeWithTag(writer, 5, value.coachEmotion)
				if (value.skillsEarned != null) SkillsPosition.ADAPTER.encodeWithTag(writer, 6, value.skillsEarned)
				PlayedMove.ADAPTER.asRepeated().encodeWithTag(writer, 7, value.explainLine)
				app.chess.model.Move.ADAPTER.encodeWithTag(writer, 8, value.bestNextMove)
				writer.writeBytes(value.unknownFields)
			}

			// The reverse writer builds output back to front. Fields therefore go in descending
			// tag order with unknown fields first, and the result matches the forward encode.
			override fun encode(writer: ReverseProtoWriter, value: PlayedMove) {
				writer.writeBytes(value.unknownFields)
				app.chess.model.Move.ADAPTER.encodeWithTag(writer, 8, value.bestNextMove)
				PlayedMove.ADAPTER.asRepeated().encodeWithTag(writer, 7, value.explainLine)
				if (value.skillsEarned != null) SkillsPosition.ADAPTER.encodeWithTag(writer, 6, value.skillsEarned)
				if (value.coachEmotion != CoachEmotion.COACH_EMOTION_UNSPECIFIED) CoachEmotion.ADAPTER.encodeWithTag(writer, 5, value.coachEmotion)
				if (value.movedColor != Color2.COLOR_UNSPECIFIED) Color2.ADAPTER.encodeWithTag(writer, 4, value.movedColor)
				Move.ADAPTER.encodeWithTag(writer, 3, value.bestAlternativeMove)
				if (value.playedMove != null) Move.ADAPTER.encodeWithTag(writer, 2, value.playedMove)
				if (value.isKeyMoment) ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.isKeyMoment)
			}

			override fun decode(reader: ProtoReader): PlayedMove {
				var isKeyMoment = false
				var playedMove: Move? = null
				var bestAlternativeMove: Move? = null
				var movedColor: Color2 = Color2.COLOR_UNSPECIFIED
				var coachEmotion: CoachEmotion = CoachEmotion.COACH_EMOTION_UNSPECIFIED
				var skillsEarned: SkillsPosition? = null
				val explainLine = mutableListOf<PlayedMove>()
				var bestNextMove: app.chess.model.Move? = null
				val token = reader.beginMessage()
				while (true) when (val tag = reader.nextTag()) {
					-1 -> break
					// For single-valued tags the last occurrence wins.
					1 -> isKeyMoment = ProtoAdapter.BOOL.decode(reader)
					2 -> playedMove = Move.ADAPTER.decode(reader)
					3 -> bestAlternativeMove = Move.ADAPTER.decode(reader)
					// An enum number unknown to this build is kept as an unknown varint field, so
					// re-encoding preserves it. movedColor keeps its previous value, which is
					// COLOR_UNSPECIFIED unless an earlier tag 4 set it.
					4 -> try {
						movedColor = Color2.ADAPTER.decode(reader)
					} catch (e: ProtoAdapter.EnumConstantNotFoundException) {
						reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
					}
					// This is handled the same as tag 4: an unknown number goes to unknownFields
					// and coachEmotion is left unchanged.
					5 -> try {
						coachEmotion = CoachEmotion.ADAPTER.decode(reader)
					} catch (e: ProtoAdapter.EnumConstantNotFoundException) {
						reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
					}
					6 -> skillsEarned = SkillsPosition.ADAPTER.decode(reader)
					// Every tag 7 occurrence is appended in input order, and the constructor then
					// makes an immutable copy of the list.
					7 -> explainLine.add(PlayedMove.ADAPTER.decode(reader))
					8 -> bestNextMove = app.chess.model.Move.ADAPTER.decode(reader)
					else -> reader.readUnknownField(tag)
				}
				return PlayedMove(
					isKeyMoment = isKeyMoment,
					playedMove = playedMove,
					bestAlternativeMove = bestAlternativeMove,
					movedColor = movedColor,
					coachEmotion = coachEmotion,
					skillsEarned = skillsEarned,
					explainLine = explainLine,
					bestNextMove = bestNextMove,
					unknownFields = reader.endMessageAndGetUnknownFields(token)
				)
			}

			// Redaction is not supported and always throws.
			override fun redact(value: PlayedMove): PlayedMove = throw UnsupportedOperationException()
		}
	}
}
