package api.avatar

import bh.FieldEncoding
import bh.Message
import bh.ProtoAdapter
import bh.ProtoReader
import bh.ProtoWriter
import bh.ReverseProtoWriter
import bh.Syntax
import sj.ByteString

/**
 * Has no fields of its own. Everything read ends up in unknownFields, so equality and hash depend
 * on c() alone.
 */
class GetAnimationFileRequest(
    unknownFields: ByteString = ByteString.EMPTY
) : Message(ADAPTER, unknownFields) {
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is GetAnimationFileRequest) return false
        if (c() != other.c()) return false
        return true
    }

    /**
     * Unlike the other messages here, the hash is not cached in e and is recomputed on each call.
     */
    override fun hashCode(): Int = c().hashCode()

    override fun toString(): String {
        val fieldValues = mutableListOf<String>()
        // The list is always empty, so this always returns "GetAnimationFileRequest{}".
        return fieldValues.joinToString(separator = ", ", prefix = "GetAnimationFileRequest{", postfix = "}")
    }

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<GetAnimationFileRequest> = object : ProtoAdapter<GetAnimationFileRequest>(
            FieldEncoding.LENGTH_DELIMITED, 
            GetAnimationFileRequest::class, 
            Syntax.PROTO_3, 
            null
        ) {
            override fun d(reader: ProtoReader): GetAnimationFileRequest {
                val token = reader.e()
                while (true) {
                    val tag = reader.i()
                    if (tag == -1) break
                    // No tag is known to this message, so every tag goes to reader.o.
                    when (tag) {
                        else -> reader.o(tag)
                    }
                }
                return GetAnimationFileRequest(
                    unknownFields = reader.f(token)
                )
            }

            override fun f(writer: ProtoWriter, value: GetAnimationFileRequest) {
                writer.a(value.c())
            }

            override fun g(writer: ReverseProtoWriter, value: GetAnimationFileRequest) {
                writer.e(value.c())
            }

            override fun j(value: GetAnimationFileRequest): Int {
                var size = value.c().m()
                return size
            }
        }
    }
}
