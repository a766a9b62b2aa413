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
	public val is_key_moment: Boolean = false,
	played_move: app.chess.model.Move? = null,
	best_alternative_move: app.chess.model.Move? = null,
	moved_color: Color2 = Color2.COLOR_UNSPECIFIED,
	coach_emotion: CoachEmotion = CoachEmotion.COACH_EMOTION_UNSPECIFIED,
	skills_earned: SkillsPosition? = null,
	explain_line: List<@JvmSuppressWildcards PlayedMove> = emptyList(),
	best_next_move: app.chess.model.Move? = null,
	unknownFields: ByteString = ByteString.EMPTY
) : Message<PlayedMove, Nothing>(ADAPTER, unknownFields) {
	/**
	 * The move that was played.
	 */
	public val played_move: app.chess.model.Move? = played_move

	/**
	 * The best alternative move that could have been played.
	 */
	public val best_alternative_move: app.chess.model.Move? = best_alternative_move

	/**
	 * The color of the piece that was moved.
	 */
	public val moved_color: Color2 = moved_color

	/**
	 * The emotion shown by the coach during this move.
	 */
	public val coach_emotion: CoachEmotion = coach_emotion

	/**
	 * The skills earned by this move.
	 */
	public val skills_earned: SkillsPosition? = skills_earned

	/**
	 * The moves explaining this move.
	 */
	public val explain_line: List<PlayedMove> = immutableCopyOf("explain_line", explain_line)

	/**
	 * The best next move.
	 */
	public val best_next_move: app.chess.model.Move? = best_next_move

	/**
	 * There is no builder; calling this always throws, so use the constructor.
	 */
	override fun newBuilder(): Nothing = throw UnsupportedOperationException()

	override fun equals(other: Any?): Boolean {
		if (other === this) return true
		if (other !is PlayedMove) return false
		if (unknownFields != other.unknownFields) return false
		if (is_key_moment != other.is_key_moment) return false
		if (played_move != other.played_move) return false
		if (best_alternative_move != other.best_alternative_move) return false
		if (moved_color != other.moved_color) return false
		if (coach_emotion != other.coach_emotion) return false
		if (skills_earned != other.skills_earned) return false
		if (explain_line != other.explain_line) return false
		if (best_next_move != other.best_next_move) return false
		return true
	}

	/**
	 * The hash is cached in super.hashCode, with 0 meaning not computed. Hashing explain_line
	 * hashes every nested move, so the first call costs time proportional to the whole tree.
	 */
	override fun hashCode(): Int {
		var result = super.hashCode
		if (result == 0) {
			result = unknownFields.hashCode()
			result = result * 37 + is_key_moment.hashCode()
			result = result * 37 + (played_move?.hashCode() ?: 0)
			result = result * 37 + (best_alternative_move?.hashCode() ?: 0)
			result = result * 37 + moved_color.hashCode()
			result = result * 37 + coach_emotion.hashCode()
			result = result * 37 + (skills_earned?.hashCode() ?: 0)
			result = result * 37 + explain_line.hashCode()
			result = result * 37 + (best_next_move?.hashCode() ?: 0)
			super.hashCode = result
		}
		return result
	}

	override fun toString(): String {
		val result = mutableListOf<String>()
		// Non-null fields are always listed, even at their defaults. Optional and list fields
		// appear only when set or non-empty.
		result += "is_key_moment=$is_key_moment"
		if (played_move != null) {
			result += "played_move=$played_move"
		}
		if (best_alternative_move != null) {
			result += "best_alternative_move=$best_alternative_move"
		}
		result += "moved_color=$moved_color"
		result += "coach_emotion=$coach_emotion"
		if (skills_earned != null) {
			result += "skills_earned=$skills_earned"
		}
		if (explain_line.isNotEmpty()) {
			result += "explain_line=$explain_line"
		}
		if (best_next_move != null) {
			result += "best_next_move=$best_next_move"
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
				if (value.is_key_moment) size += ProtoAdapter.BOOL.encodedSizeWithTag(1, value.is_key_moment)
				if (value.played_move != null) size += app.chess.model.Move.ADAPTER.encodedSizeWithTag(2, value.played_move)
				// No null check is needed because the size is 0 when best_alternative_move is
				// null, the same result as the explicit checks above.
				size += app.chess.model.Move.ADAPTER.encodedSizeWithTag(3, value.best_alternative_move)
				if (value.moved_color != Color2.COLOR_UNSPECIFIED) size += Color2.ADAPTER.encodedSizeWithTag(4, value.moved_color)
				if (value.coach_emotion != CoachEmotion.COACH_EMOTION_UNSPECIFIED) size += CoachEmotion.ADAPTER.encodedSizeWithTag(5, value.coach_emotion)
				if (value.skills_earned != null) size += SkillsPosition.ADAPTER.encodedSizeWithTag(6, value.skills_earned)
				// Each explain_line entry is a full PlayedMove, sized recursively with its own
				// nested lines; an empty list adds 0.
				size += PlayedMove.ADAPTER.asRepeated().encodedSizeWithTag(7, value.explain_line)
				size += app.chess.model.Move.ADAPTER.encodedSizeWithTag(8, value.best_next_move)
				return size
			}

			override fun encode(writer: ProtoWriter, value: PlayedMove) {
				if (value.is_key_moment) ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.is_key_moment)
				if (value.played_move != null) app.chess.model.Move.ADAPTER.encodeWithTag(writer, 2, value.played_move)
				app.chess.model.Move.ADAPTER.encodeWithTag(writer, 3, value.best_alternative_move)
				if (value.moved_color != Color2.COLOR_UNSPECIFIED) Color2.ADAPTER.encodeWithTag(writer, 4, value.moved_color)
				if (value.coach_emotion != CoachEmotion.COACH_EMOTION_UNSPECIFIED) CoachEmotion.ADAPTER.encodeWithTag(writer, 5, value.coach_emotion)
				if (value.skills_earned != null) SkillsPosition.ADAPTER.encodeWithTag(writer, 6, value.skills_earned)
				PlayedMove.ADAPTER.asRepeated().encodeWithTag(writer, 7, value.explain_line)
				app.chess.model.Move.ADAPTER.encodeWithTag(writer, 8, value.best_next_move)
				writer.writeBytes(value.unknownFields)
			}

			// The reverse writer builds output back to front. Fields therefore go in descending
			// tag order with unknown fields first, and the result matches the forward encode.
			override fun encode(writer: ReverseProtoWriter, value: PlayedMove) {
				writer.writeBytes(value.unknownFields)
				app.chess.model.Move.ADAPTER.encodeWithTag(writer, 8, value.best_next_move)
				PlayedMove.ADAPTER.asRepeated().encodeWithTag(writer, 7, value.explain_line)
				if (value.skills_earned != null) SkillsPosition.ADAPTER.encodeWithTag(writer, 6, value.skills_earned)
				if (value.coach_emotion != CoachEmotion.COACH_EMOTION_UNSPECIFIED) CoachEmotion.ADAPTER.encodeWithTag(writer, 5, value.coach_emotion)
				if (value.moved_color != Color2.COLOR_UNSPECIFIED) Color2.ADAPTER.encodeWithTag(writer, 4, value.moved_color)
				app.chess.model.Move.ADAPTER.encodeWithTag(writer, 3, value.best_alternative_move)
				if (value.played_move != null) app.chess.model.Move.ADAPTER.encodeWithTag(writer, 2, value.played_move)
				if (value.is_key_moment) ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.is_key_moment)
			}

			override fun decode(reader: ProtoReader): PlayedMove {
				var is_key_moment = false
				var played_move: app.chess.model.Move? = null
				var best_alternative_move: app.chess.model.Move? = null
				var moved_color: Color2 = Color2.COLOR_UNSPECIFIED
				var coach_emotion: CoachEmotion = CoachEmotion.COACH_EMOTION_UNSPECIFIED
				var skills_earned: SkillsPosition? = null
				val explain_line = mutableListOf<PlayedMove>()
				var best_next_move: app.chess.model.Move? = null
				val token = reader.beginMessage()
				while (true) when (val tag = reader.nextTag()) {
					-1 -> break
					// For single-valued tags the last occurrence wins.
					1 -> is_key_moment = ProtoAdapter.BOOL.decode(reader)
					2 -> played_move = app.chess.model.Move.ADAPTER.decode(reader)
					3 -> best_alternative_move = app.chess.model.Move.ADAPTER.decode(reader)
					// An enum number unknown to this build is kept as an unknown varint field, so
					// re-encoding preserves it. moved_color keeps its previous value, which is
					// COLOR_UNSPECIFIED unless an earlier tag 4 set it.
					4 -> try {
						moved_color = Color2.ADAPTER.decode(reader)
					} catch (e: ProtoAdapter.EnumConstantNotFoundException) {
						reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
					}
					// This is handled the same as tag 4: an unknown number goes to unknownFields
					// and coach_emotion is left unchanged.
					5 -> try {
						coach_emotion = CoachEmotion.ADAPTER.decode(reader)
					} catch (e: ProtoAdapter.EnumConstantNotFoundException) {
						reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
					}
					6 -> skills_earned = SkillsPosition.ADAPTER.decode(reader)
					// Every tag 7 occurrence is appended in input order, and the constructor then
					// makes an immutable copy of the list.
					7 -> explain_line.add(PlayedMove.ADAPTER.decode(reader))
					8 -> best_next_move = app.chess.model.Move.ADAPTER.decode(reader)
					else -> reader.readUnknownField(tag)
				}
				return PlayedMove(
					is_key_moment = is_key_moment,
					played_move = played_move,
					best_alternative_move = best_alternative_move,
					moved_color = moved_color,
					coach_emotion = coach_emotion,
					skills_earned = skills_earned,
					explain_line = explain_line,
					best_next_move = best_next_move,
					unknownFields = reader.endMessageAndGetUnknownFields(token)
				)
			}

			// Redaction is not supported and always throws.
			override fun redact(value: PlayedMove): PlayedMove = throw UnsupportedOperationException()
		}
	}
}
