/*
 * Holds a response with a single link string and converts it to and from protobuf bytes in proto3
 * form through the companion ADAPTER. decode reads tag 1 into link and keeps every other tag's
 * bytes in unknownFields. The forward and reverse encode methods write a non-empty link along with
 * those unknown bytes, and encodedSize predicts how long that output is. An empty link is never
 * written, so it reads back as the empty default.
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

/**
 * The response is immutable and has no builder, so a different link means constructing a new
 * instance.
 */
class CreateGameReviewLinkResponse(
    val link: String = "",
    unknownFields: ByteString = ByteString.EMPTY,
) :
    Message<CreateGameReviewLinkResponse, Nothing>(ADAPTER, unknownFields) {
    /**
     * Because the builder type is Nothing, this always throws AssertionError.
     */
    override fun newBuilder(): Nothing = throw AssertionError()


    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is CreateGameReviewLinkResponse) return false
        // Equal link values are not enough; unknownFields must match as well.
        if (unknownFields != other.unknownFields) return false
        return link == other.link
    }

    // Cached in the base class; 0 means not yet computed.
    override fun hashCode(): Int {
        // The hash is seeded with the unknownFields hash, in line with equals, so responses with
        // the same link but different unknown bytes usually hash differently.
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + link.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // link is always printed, even when empty, after sanitize has escaped it.
        result += """link=${sanitize(link)}"""
        return result.joinToString(prefix = "CreateGameReviewLinkResponse{", separator = ", ", postfix = "}")
    }

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<CreateGameReviewLinkResponse> =
            object : ProtoAdapter<CreateGameReviewLinkResponse>(
                FieldEncoding.LENGTH_DELIMITED,
                CreateGameReviewLinkResponse::class,
                null, Syntax.PROTO_3,
                null
            ) {
                override fun decode(reader: ProtoReader): CreateGameReviewLinkResponse {
                    // The token from beginMessage must be passed back to
                    // endMessageAndGetUnknownFields once nextTag reports -1. That call closes the
                    // message and returns the unknown bytes collected along the way.
                    val token = reader.beginMessage()
                    var link = ""
                    while (true) {
                        val tag = reader.nextTag()
                        if (tag == -1) break
                        // Only tag 1 is read. If it repeats, the last value wins, and any other
                        // tag goes to reader.readUnknownField.
                        when (tag) {
                            1 -> link = ProtoAdapter.STRING.decode(reader)
                            else -> reader.readUnknownField(tag)
                        }
                    }
                    val unknownFields = reader.endMessageAndGetUnknownFields(token)
                    return CreateGameReviewLinkResponse(
                        link = link,
                        unknownFields = unknownFields
                    )
                }

                override fun encode(writer: ProtoWriter, value: CreateGameReviewLinkResponse) {
                    // For example, a 20-character ASCII link costs 22 bytes: one key byte for tag
                    // 1 as length-delimited, one length byte and 20 bytes of text.
                    if (value.link != "") ProtoAdapter.STRING.encodeWithTag(writer, 1 ,value.link)
                    writer.writeBytes(value.unknownFields)
                }

                override fun encode(writer: ReverseProtoWriter, value: CreateGameReviewLinkResponse) {
                    // Writing the unknown bytes first here is what places them after the link,
                    // because the reverse writer fills its buffer from the end.
                    writer.writeBytes(value.unknownFields)
                    if (value.link != "") ProtoAdapter.STRING.encodeWithTag(writer, 1 ,value.link)
                }

                // This skips the same empty link that both encode methods skip, so the size matches what they
                // write.
                override fun encodedSize(value: CreateGameReviewLinkResponse): Int {
                    var size = value.unknownFields.size
                    if (value.link != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1,value.link)
                    return size
                }

                // The link is copied unchanged, so for this message redaction only drops
                // unknownFields.
                override fun redact(value: CreateGameReviewLinkResponse): CreateGameReviewLinkResponse = CreateGameReviewLinkResponse(
                  link = value.link,
                  unknownFields = ByteString.EMPTY
                )
            }
    }
}
