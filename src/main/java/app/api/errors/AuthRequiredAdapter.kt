package app.api.errors

import okio.ByteString
import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax

class AuthRequiredAdapter : ProtoAdapter<AuthRequiredError>(
  FieldEncoding.LENGTH_DELIMITED, 
  AuthRequiredError::class, 
  null, Syntax.PROTO_3,
  null
) {
  public override fun encodedSize(`value`: AuthRequiredError): Int {
    var size = 0
    size += value.unknownFields.size
    return size
  }

  public override fun encode(writer: ProtoWriter, `value`: AuthRequiredError) {
    writer.writeBytes(value.unknownFields)
  }

  public override fun encode(writer: ReverseProtoWriter, `value`: AuthRequiredError) {
    writer.writeBytes(value.unknownFields)
  }

  /**
   * This message declares no fields, so every tag read goes to reader.readUnknownField.
   */
  public override fun decode(reader: ProtoReader): AuthRequiredError {
    // The token from reader.beginMessage() goes to reader.endMessageAndGetUnknownFields after the loop, so the whole read loop must run
    // between them.
    val token = reader.beginMessage()
    // A tag of -1 marks the end of the message; every field here is kept as unknown
    while (true) {
      val tag = reader.nextTag()
      if (tag == -1) break
      reader.readUnknownField(tag)
    }
    val unknownFields = reader.endMessageAndGetUnknownFields(token)
    return AuthRequiredError(
      unknownFields = unknownFields)
  }

  override fun redact(value: AuthRequiredError): AuthRequiredError = AuthRequiredError(
    unknownFields = ByteString.EMPTY
  )
}
