/*
 * Holds two optional SearchParameters sets, one for the default search under tag 1 and one for the
 * null move search under tag 2, and moves them to and from protobuf bytes through the companion
 * ADAPTER. Each field is written only when it is non-null, so an absent field is still null after
 * a round trip. Unknown tags are kept in unknownFields and written after the known fields. redact
 * recursively redacts both parameter sets and drops the unknown bytes.
 */
package app.game.proto

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import okio.ByteString

class SearchSettings(
  /**
   * Parameters for the default search.
   */
  val searchParameters: SearchParameters? = null,
  /**
   * Parameters for the null move search.
   */
  val nullMoveSearchParameters: SearchParameters? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<SearchSettings, Nothing>(ADAPTER, unknownFields) {
  /**
   * No builder exists; calling newBuilder throws AssertionError, so new values come from the
   * constructor.
   */
  override fun newBuilder(): Nothing = throw AssertionError()

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is SearchSettings) return false
    if (unknownFields != other.unknownFields) return false
    if (searchParameters != other.searchParameters) return false
    if (nullMoveSearchParameters != other.nullMoveSearchParameters) return false
    return true
  }

  override fun hashCode(): Int {
    // The hash is cached in the base Message, with 0 meaning not computed, and a null field adds
    // 0. With unknown hash h and only searchParameters set, hashing to p, the result is (h * 37 +
    // p) * 37.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (searchParameters?.hashCode() ?: 0)
      result = result * 37 + (nullMoveSearchParameters?.hashCode() ?: 0)
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    if (searchParameters != null) result += """search_parameters=$searchParameters"""
    if (nullMoveSearchParameters != null) result += """null_move_search_parameters=$nullMoveSearchParameters"""
    return result.joinToString(prefix = "SearchSettings{", separator = ", ", postfix = "}")
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<SearchSettings> = object : ProtoAdapter<SearchSettings>(
      FieldEncoding.LENGTH_DELIMITED, 
      SearchSettings::class, 
      null, Syntax.PROTO_3,
      null
    ) {
      // Must count exactly what encode writes; a null field adds nothing, so a message with
      // neither field set has only the size of its unknown bytes.
      override fun encodedSize(value: SearchSettings): Int {
        var size = value.unknownFields.size
        if (value.searchParameters != null) size += SearchParameters.ADAPTER.encodedSizeWithTag(1, value.searchParameters)
        if (value.nullMoveSearchParameters != null) size += SearchParameters.ADAPTER.encodedSizeWithTag(2, value.nullMoveSearchParameters)
        return size
      }

      override fun encode(writer: ProtoWriter, value: SearchSettings) {
        if (value.searchParameters != null) SearchParameters.ADAPTER.encodeWithTag(writer, 1, value.searchParameters)
        if (value.nullMoveSearchParameters != null) SearchParameters.ADAPTER.encodeWithTag(writer, 2, value.nullMoveSearchParameters)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer fills its buffer from the end, so unknown bytes, tag 2 and tag 1 are
      // written in the opposite order of the forward encode to give the same byte layout.
      override fun encode(writer: ReverseProtoWriter, value: SearchSettings) {
        writer.writeBytes(value.unknownFields)
        if (value.nullMoveSearchParameters != null) SearchParameters.ADAPTER.encodeWithTag(writer, 2, value.nullMoveSearchParameters)
        if (value.searchParameters != null) SearchParameters.ADAPTER.encodeWithTag(writer, 1, value.searchParameters)
      }

      override fun decode(reader: ProtoReader): SearchSettings {
        var searchParameters: SearchParameters? = null
        var nullMoveSearchParameters: SearchParameters? = null
        // forEachTag reads to the end of this message and returns the bytes of every tag sent to
        // readUnknownField. A tag that appears twice overwrites the earlier value.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> searchParameters = SearchParameters.ADAPTER.decode(reader)
            2 -> nullMoveSearchParameters = SearchParameters.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return SearchSettings(
          searchParameters = searchParameters,
          nullMoveSearchParameters = nullMoveSearchParameters,
          unknownFields = unknownFields
        )
      }

      override fun redact(value: SearchSettings): SearchSettings = SearchSettings(
        searchParameters = value.searchParameters?.let(SearchParameters.ADAPTER::redact),
        nullMoveSearchParameters = value.nullMoveSearchParameters?.let(SearchParameters.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }
  }
}
