/*
 * Defines SkillsPosition, a proto3 message holding a ply number, a list of SkillType values and a
 * validation_hash string, plus its Wire adapter. The adapter measures, writes and reads the three
 * fields by tag 1, 2 and 3. Fields still at their default value are left out on the wire, and
 * decode restores the same defaults, so a round trip gives back equal values. Tags the reader does
 * not know are kept as unknown fields so they can be written back.
 */
package app.game.proto

import okio.ByteString
import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.internal.immutableCopyOf
import com.squareup.wire.internal.sanitize

/**
 * Data pertaining to a single position
 */
class SkillsPosition(
    val ply: Int = 0,
    skills: List<SkillType> = emptyList(),
    val validation_hash: String = "",
    unknownFields: ByteString = ByteString.EMPTY
) : Message<SkillsPosition, Nothing>(ADAPTER, unknownFields) {
  /**
   * Holds the list through Wire's immutableCopyOf, so it cannot be changed through this property,
   * which keeps equals and the cached hash consistent.
   */
  val skills: List<SkillType> = immutableCopyOf("skills", skills)

  override fun newBuilder(): Nothing = throw AssertionError("Builders are not supported")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is SkillsPosition) return false
    if (unknownFields != other.unknownFields) return false
    if (ply != other.ply) return false
    if (skills != other.skills) return false
    if (validation_hash != other.validation_hash) return false
    return true
  }

  override fun hashCode(): Int {
    // The hash is cached in the inherited field, with 0 meaning not yet computed. If the real hash
    // is 0, it is simply recomputed on each call.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + ply.hashCode()
      result = result * 37 + skills.hashCode()
      result = result * 37 + validation_hash.hashCode()
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """ply=$ply"""
    // An empty skills list is left out of the text, while ply and validation_hash are always
    // shown.
    if (skills.isNotEmpty()) result += """skills=$skills"""
    result += """validation_hash=${sanitize(validation_hash)}"""
    return result.joinToString(prefix = "SkillsPosition{", separator = ", ", postfix = "}")
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<SkillsPosition> = object : ProtoAdapter<SkillsPosition>(
      FieldEncoding.LENGTH_DELIMITED, 
      SkillsPosition::class, 
      null, Syntax.PROTO_3
    ) {
      override fun encodedSize(value: SkillsPosition): Int {
        var size = value.unknownFields.size
        // A ply of 0 and an empty validation_hash are proto3 defaults and add no bytes. A message
        // with only defaults and no unknown fields therefore has size 0.
        if (value.ply != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(1, value.ply)
        // The repeated adapter counts one tagged entry per skill, so an empty list adds nothing.
        size += SkillType.ADAPTER.asRepeated().encodedSizeWithTag(2, value.skills)
        if (value.validation_hash != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3,
            value.validation_hash)
        return size
      }

      override fun encode(writer: ProtoWriter, value: SkillsPosition) {
        if (value.ply != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.ply)
        SkillType.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.skills)
        if (value.validation_hash != "") ProtoAdapter.STRING.encodeWithTag(writer, 3,
            value.validation_hash)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer fills from the end, so fields go in reverse order. That makes the bytes
      // come out in the same order as the forward encoder, with unknown fields last.
      override fun encode(writer: ReverseProtoWriter, value: SkillsPosition) {
        writer.writeBytes(value.unknownFields)
        if (value.validation_hash != "") ProtoAdapter.STRING.encodeWithTag(writer, 3,
            value.validation_hash)
        SkillType.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.skills)
        if (value.ply != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.ply)
      }

      override fun decode(reader: ProtoReader): SkillsPosition {
        var ply: Int = 0
        val skills = mutableListOf<SkillType>()
        var validation_hash: String = ""
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> ply = ProtoAdapter.INT32.decode(reader)
            // A skill number with no matching constant, such as 80, is stored as an unknown varint
            // under tag 2. It is kept rather than dropped, so re-encoding still carries it.
            2 -> try { skills += SkillType.ADAPTER.decode(reader) } catch (e: ProtoAdapter.EnumConstantNotFoundException) { reader.addUnknownField(tag, FieldEncoding.VARINT, e.`value`.toLong()) }
            3 -> validation_hash = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return SkillsPosition(
          ply = ply,
          skills = skills,
          validation_hash = validation_hash,
          unknownFields = unknownFields
        )
      }

      // Redaction keeps ply, skills and validation_hash as they are and clears only the unknown
      // fields.
      override fun redact(value: SkillsPosition): SkillsPosition = SkillsPosition(
        ply = value.ply,
        skills = value.skills,
        validation_hash = value.validation_hash,
        unknownFields = ByteString.EMPTY
      )
    }
  }
}
