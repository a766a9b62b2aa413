/*
 * Pairs an optional CeeVersion message with an annotated PGN string and any unknown fields kept
 * from decoding. The companion ADAPTER reads and writes it as proto3. Tag 1 is the nested
 * CeeVersion, written only when it is non-null, and tag 2 is the string, written only when it is
 * non-empty. encodedSize and both encode methods follow the same rules. hashCode caches its result
 * in the base message, which depends on the object being immutable.
 */
package app.game.proto

import app.cee.CeeVersion
import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoReader
import com.squareup.wire.Message
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import okio.ByteString
import com.squareup.wire.internal.sanitize

public class Metadata(
  public val cee_version: CeeVersion? = null,
  public val annotated_pgn: String = "",
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<Metadata, Nothing>(ADAPTER, unknownFields) {
  override fun newBuilder(): Nothing = throw AssertionError()

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is Metadata) return false
    if (unknownFields != other.unknownFields) return false
    if (cee_version != other.cee_version) return false
    if (annotated_pgn != other.annotated_pgn) return false
    return true
  }

  override fun hashCode(): Int {
    // Cached hash kept in the base message
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // A null cee_version contributes 0 here, because Kotlin's hashCode on a null receiver
      // returns 0.
      result = result * 37 + cee_version.hashCode()
      result = result * 37 + annotated_pgn.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // cee_version is left out of the text when it is null, while annotated_pgn is always printed
    // after passing through sanitize.
    if (cee_version != null) result += """cee_version=$cee_version"""
    result += """annotated_pgn=${sanitize(annotated_pgn)}"""
    return result.joinToString(prefix = "Metadata{", separator = ", ", postfix = "}")
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<Metadata> = object : ProtoAdapter<Metadata>(
      FieldEncoding.LENGTH_DELIMITED, 
      Metadata::class, 
      null, Syntax.PROTO_3, 
      null
    ) {
      // Encoded size
      override fun encodedSize(`value`: Metadata): Int {
        var size = value.unknownFields.size
        // Null means cee_version is absent, and an empty string means annotated_pgn is unset.
        // Neither adds to the size, matching both encode methods.
        if (value.cee_version != null) size += CeeVersion.ADAPTER.encodedSizeWithTag(1,
            value.cee_version)
        // For example, annotated_pgn = "e4" adds 4 bytes: one tag byte, one length byte and two
        // UTF-8 bytes.
        if (value.annotated_pgn != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2,
            value.annotated_pgn)
        return size
      }

      // Encode in field order
      override fun encode(writer: ProtoWriter, `value`: Metadata): Unit  {
        if (value.cee_version != null) CeeVersion.ADAPTER.encodeWithTag(writer, 1, value.cee_version)
        if (value.annotated_pgn != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.annotated_pgn)
        writer.writeBytes(value.unknownFields)
      }

      // Encode with the reverse writer, last field first
      override fun encode(writer: ReverseProtoWriter, `value`: Metadata): Unit  {
        // Unknown bytes go in first because the reverse writer builds its output back to front, so
        // they end up after tags 1 and 2.
        writer.writeBytes(value.unknownFields)
        if (value.annotated_pgn != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.annotated_pgn)
        if (value.cee_version != null) CeeVersion.ADAPTER.encodeWithTag(writer, 1, value.cee_version)
      }

      // Decode
      override fun decode(reader: ProtoReader): Metadata {
        var cee_version: CeeVersion? = null
        var annotated_pgn: String = ""
        val token = reader.beginMessage()
        while (true) {
          val tag = reader.nextTag()
          if (tag == -1) break
          when (tag) {
            // Each occurrence of tag 1 or 2 overwrites the local, so when a tag repeats the last
            // value is kept.
            1 -> cee_version = CeeVersion.ADAPTER.decode(reader)
            2 -> annotated_pgn = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        val unknownFields = reader.endMessageAndGetUnknownFields(token)
        return Metadata(
          cee_version = cee_version,
          annotated_pgn = annotated_pgn,
          unknownFields = unknownFields
        )
      }

      // Redaction recurses into cee_version through its own adapter, keeps annotated_pgn as it is
      // and clears unknownFields. A null cee_version stays null.
      override fun redact(value: Metadata): Metadata = Metadata(
        cee_version = value.cee_version?.let(CeeVersion.ADAPTER::redact),
        annotated_pgn = value.annotated_pgn,
        unknownFields = ByteString.EMPTY
      )
    }
  }
}
