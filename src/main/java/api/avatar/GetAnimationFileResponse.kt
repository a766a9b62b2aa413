package api.avatar

import bh.FieldEncoding
import bh.Message
import bh.ProtoAdapter
import bh.ProtoReader
import bh.ProtoWriter
import bh.ReverseProtoWriter
import bh.Syntax
import ch.b_2
import sj.ByteString

/**
 * Fields are non-null with defaults: "" for url and sha, 0 for version.
 */
class GetAnimationFileResponse(
    url: String = "",
    version: Int = 0,
    sha: String = "",
    unknownFields: ByteString = ByteString.EMPTY
) : Message(ADAPTER, unknownFields) {
    val url: String = url

    val version: Int = version

    val sha: String = sha

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is GetAnimationFileResponse) return false
        if (c() != other.c()) return false
        if (url != other.url) return false
        if (version != other.version) return false
        if (sha != other.sha) return false
        return true
    }

    override fun hashCode(): Int {
        var result = e
        if (result == 0) {
            result = c().hashCode()
            result = result * 37 + url.hashCode()
            result = result * 37 + version.hashCode()
            result = result * 37 + sha.hashCode()
            e = result
        }
        return result
    }

    override fun toString(): String {
        val fieldValues = mutableListOf<String>()
        // All three fields are always printed, defaults included, unlike EquipItemsRequest, which
        // skips nulls.
        fieldValues += "url=${b_2.h(url)}"
        fieldValues += "version=$version"
        fieldValues += "sha=${b_2.h(sha)}"
        return fieldValues.joinToString(separator = ", ", prefix = "GetAnimationFileResponse{", postfix = "}")
    }

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<GetAnimationFileResponse> = object : ProtoAdapter<GetAnimationFileResponse>(
            FieldEncoding.LENGTH_DELIMITED, 
            GetAnimationFileResponse::class, 
            Syntax.PROTO_3, 
            null
        ) {
            override fun d(reader: ProtoReader): GetAnimationFileResponse {
                // Start values match the constructor defaults, so a field absent from the input
                // ends up at its default.
                var url = ""
                var version = 0
                var sha = ""
                val token = reader.e()
                while (true) {
                    val tag = reader.i()
                    if (tag == -1) break
                    when (tag) {
                        1 -> url = r.d(reader)
                        2 -> version = h.d(reader).toInt()
                        3 -> sha = r.d(reader)
                        else -> reader.o(tag)
                    }
                }
                return GetAnimationFileResponse(
                    url = url,
                    version = version,
                    sha = sha,
                    unknownFields = reader.f(token)
                )
            }

            override fun f(writer: ProtoWriter, value: GetAnimationFileResponse) {
                // A field equal to its default is never written. On decoding it is absent, and d's
                // start values restore the same default.
                if (value.url != "") r.h(writer, 1, value.url)
                if (value.version != 0) h.h(writer, 2, value.version)
                if (value.sha != "") r.h(writer, 3, value.sha)
                writer.a(value.c())
            }

            override fun g(writer: ReverseProtoWriter, value: GetAnimationFileResponse) {
                writer.e(value.c())
                // Uses the same default checks as f, applied in reverse tag order after c().
                if (value.sha != "") r.i(writer, 3, value.sha)
                if (value.version != 0) h.i(writer, 2, value.version)
                if (value.url != "") r.i(writer, 1, value.url)
            }

            override fun j(value: GetAnimationFileResponse): Int {
                var size = value.c().m()
                // Default-valued fields add nothing to the size, matching what f leaves out.
                if (value.url != "") size += r.k(1, value.url)
                if (value.version != 0) size += h.k(2, value.version)
                if (value.sha != "") size += r.k(3, value.sha)
                return size
            }
        }
    }
}
