/*
 * Carries a request with a nested DeeplinkCommon message in field 1 and two strings in fields 2
 * and 3, and converts it to and from protobuf bytes through the companion ADAPTER. encodedSize,
 * both encode methods and decode all key on tags 1 to 3, and their null and empty checks must
 * agree. decode gathers fields into locals until the reader reports the end. It then builds the
 * immutable message together with the bytes of any tags it did not recognize.
 */
package app.api.proto

import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoReader
import com.squareup.wire.Message
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import okio.ByteString
import com.squareup.wire.internal.sanitize

public class CreateCydaRioClubInviteLinkRequest(
  public val linkData: DeeplinkCommon? = null,
  public val slug: String = "",
  public val registration_key: String = "",
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<CreateCydaRioClubInviteLinkRequest, Nothing>(ADAPTER, unknownFields) {
  /**
   * There is no builder; construct instances directly, because newBuilder throws AssertionError.
   */
  override fun newBuilder(): Nothing = throw AssertionError()

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is CreateCydaRioClubInviteLinkRequest) return false
    // Unrecognized bytes take part in equality, so equal fields with different unknown tags still
    // compare unequal.
    if (unknownFields != other.unknownFields) return false
    if (linkData != other.linkData) return false
    if (slug != other.slug) return false
    if (registration_key != other.registration_key) return false
    return true
  }

  public override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // A null linkData adds 0, and each step multiplies the running value by 37 before adding the
      // next field's hash; the total is cached in super.hashCode, where 0 means not yet computed.
      result = result * 37 + (linkData?.hashCode() ?: 0)
      result = result * 37 + slug.hashCode()
      result = result * 37 + registration_key.hashCode()
      super.hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    // link_data is printed only when present, using the nested message's own toString, while both
    // strings always appear and are sanitized, even when empty.
    if (linkData != null) result += """link_data=$linkData"""
    result += """slug=${sanitize(slug)}"""
    result += """registration_key=${sanitize(registration_key)}"""
    return result.joinToString(prefix = "CreateCydaRioClubInviteLinkRequest{", separator = ", ",
        postfix = "}")
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<CreateCydaRioClubInviteLinkRequest> = object :
        ProtoAdapter<CreateCydaRioClubInviteLinkRequest>(
      FieldEncoding.LENGTH_DELIMITED, 
      CreateCydaRioClubInviteLinkRequest::class, 
      null, Syntax.PROTO_3, 
      null
    ) {
      // Encoded size of the message
      public override fun encodedSize(value: CreateCydaRioClubInviteLinkRequest): Int {
        // Starting from the held unknown bytes means that tags read earlier but not understood are
        // counted, because both encoders write them back out.
        var size = value.unknownFields.size
        // Each check here must match the ones in both encode methods. A field counted but not written, or the
        // reverse, makes the size wrong.
        if (value.linkData != null) size += DeeplinkCommon.ADAPTER.encodedSizeWithTag(1, value.linkData)
        if (value.slug != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.slug)
        if (value.registration_key != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.registration_key)
        return size
      }

      // Writes the fields in tag order
      public override fun encode(writer: ProtoWriter, value: CreateCydaRioClubInviteLinkRequest) {
        // Fields go out in ascending tag order and then the unknown bytes, which is the same byte
        // layout the reverse encoder produces.
        if (value.linkData != null) DeeplinkCommon.ADAPTER.encodeWithTag(writer, 1, value.linkData)
        if (value.slug != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.slug)
        if (value.registration_key != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.registration_key)
        writer.writeBytes(value.unknownFields)
      }

      // Writes the fields in reverse tag order
      public override fun encode(writer: ReverseProtoWriter,
          value: CreateCydaRioClubInviteLinkRequest) {
        // This is f mirrored: tags 3, 2, 1 in reverse, with unknownFields handled first here and last in the forward encode.
        writer.writeBytes(value.unknownFields)
        if (value.registration_key != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.registration_key)
        if (value.slug != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.slug)
        if (value.linkData != null) DeeplinkCommon.ADAPTER.encodeWithTag(writer, 1, value.linkData)
      }

      // Reads tags until the end of the message
      public override fun decode(reader: ProtoReader): CreateCydaRioClubInviteLinkRequest {
        var linkData: DeeplinkCommon? = null
        var slug = ""
        var registrationKey = ""
        // The token from beginMessage must be handed back to endMessageAndGetUnknownFields once
        // the loop ends.
        val unknownFields = reader.beginMessage()
        while (true) {
          when (val tag = reader.nextTag()) {
            -1 -> break
            // A repeated tag 1 replaces the earlier nested message instead of merging with it; the
            // string tags likewise keep their last occurrence.
            1 -> linkData = DeeplinkCommon.ADAPTER.decode(reader)
            2 -> slug = ProtoAdapter.STRING.decode(reader)
            3 -> registrationKey = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        // endMessageAndGetUnknownFields returns the bytes of every tag other than 1 to 3 that the
        // loop read, so those fields survive a later encode.
        return CreateCydaRioClubInviteLinkRequest(
          linkData = linkData,
          slug = slug,
          registration_key = registrationKey,
          unknownFields = reader.endMessageAndGetUnknownFields(unknownFields)
        )
      }

      // Only the nested message goes through redaction, by its own adapter; both strings are kept
      // unchanged and the unknown bytes are dropped.
      override fun redact(value: CreateCydaRioClubInviteLinkRequest): CreateCydaRioClubInviteLinkRequest = CreateCydaRioClubInviteLinkRequest(
        linkData = value.linkData?.let(DeeplinkCommon.ADAPTER::redact),
        slug = value.slug,
        registration_key = value.registration_key,
        unknownFields = ByteString.EMPTY
      )
    }
  }
}
