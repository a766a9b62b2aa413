/*
 * Carries one search request as an immutable proto3 message and moves it to and from the protobuf
 * wire format through Wire. It holds at most one of three alternative search settings, a list of
 * moves, two scalar options that default to false and 0, an optional engine id and three optional
 * flags. The constructor stores the move list through immutableCopyOf and throws if more than one
 * setting is set, and both decode and redact build through it. The companion ADAPTER's size,
 * forward encode and reverse encode must cover the same fields. The forward encode writes the list
 * and scalars before the settings, and the reverse encode is its exact mirror.
 */
package app.game.proto

import app.chess.model.Move
import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoReader
import com.squareup.wire.Message
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import okio.ByteString
import com.squareup.wire.internal.countNonNull
import com.squareup.wire.internal.immutableCopyOf
import com.squareup.wire.internal.redactElements

/**
 * Defaults follow proto3. streamResults and heartbeatIntervalSeconds are plain values defaulting
 * to false and 0, while engineId and the three trailing flags are nullable, so an unset value can
 * be told apart from false or 0.
 */
class RunSearchRequest(
    val searchParameters: SearchParameters? = null,
    val nullMoveSearchParameters: SearchParameters? = null,
    val gameReviewSearchSettings: GameReviewSearchSettings? = null,
    searchMoves: List<Move> = emptyList(),
    val streamResults: Boolean = false,
    val engineId: Int? = null,
    val heartbeatIntervalSeconds: Int = 0,
    val guaranteeNodes: Boolean? = null,
    val guaranteeNodesNullMove: Boolean? = null,
    val disableMaia: Boolean? = null,
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<RunSearchRequest, Nothing>(ADAPTER, unknownFields) {
    /**
     * No builder exists, so any call throws AssertionError, and copies go through the constructor.
     */
    override fun newBuilder(): Nothing = throw AssertionError()

    /**
     * The stored list is what immutableCopyOf returns for the argument under the label "search_moves";
     * equals, hashCode and the adapter use this stored list.
     */
    val searchMoves: List<Move> = immutableCopyOf("search_moves", searchMoves)
    /**
     * This block runs after searchMoves is stored. Because decode and redact both build through
     * the constructor, a decoded message that carries two of tags 1 to 3 fails here with
     * IllegalArgumentException instead of keeping both.
     */
    init {
        // The three search settings are a oneof: at most one may be set.
        if (countNonNull(searchParameters, nullMoveSearchParameters, gameReviewSearchSettings) > 1) {
                throw IllegalArgumentException(
                "At most one of search_parameters, null_move_search_parameters, game_review_search_settings may be non-null"
                ) }
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is RunSearchRequest) return false
        if (unknownFields != other.unknownFields) return false
        if (searchParameters != other.searchParameters) return false
        if (nullMoveSearchParameters != other.nullMoveSearchParameters) return false
        if (gameReviewSearchSettings != other.gameReviewSearchSettings) return false
        // List equality compares elements in order, so move lists [a, b] and [b, a] make two
        // requests unequal. hashCode uses the same order-sensitive list hash.
        if (searchMoves != other.searchMoves) return false
        if (streamResults != other.streamResults) return false
        if (engineId != other.engineId) return false
        if (heartbeatIntervalSeconds != other.heartbeatIntervalSeconds) return false
        if (guaranteeNodes != other.guaranteeNodes) return false
        if (guaranteeNodesNullMove != other.guaranteeNodesNullMove) return false
        if (disableMaia != other.disableMaia) return false
        return true
    }

    // The hash is cached in the base message; 0 means not computed yet.
    override fun hashCode(): Int {
        var result = super.hashCode
        if (result != 0) return result
        result = unknownFields.hashCode()
        result = result * 37 + (searchParameters?.hashCode() ?: 0)
        result = result * 37 + (nullMoveSearchParameters?.hashCode() ?: 0)
        result = result * 37 + (gameReviewSearchSettings?.hashCode() ?: 0)
        result = result * 37 + searchMoves.hashCode()
        result = result * 37 + streamResults.hashCode()
        result = result * 37 + (engineId?.hashCode() ?: 0)
        // Int fields hash to their own value, so a heartbeat of 30 adds 30 at this step. A null
        // engineId adds 0, the same as an engineId of 0.
        result = result * 37 + heartbeatIntervalSeconds.hashCode()
        result = result * 37 + (guaranteeNodes?.hashCode() ?: 0)
        result = result * 37 + (guaranteeNodesNullMove?.hashCode() ?: 0)
        result = result * 37 + (disableMaia?.hashCode() ?: 0)
        super.hashCode = result
        return result
    }

    override fun toString(): String {
        // Nullable fields and an empty move list are left out, but stream_results and
        // heartbeat_interval_seconds always print, so RunSearchRequest() gives
        // RunSearchRequest{stream_results=false, heartbeat_interval_seconds=0}.
        val result = mutableListOf<String>()
        if (searchParameters != null) result += """search_parameters=$searchParameters"""
        if (nullMoveSearchParameters != null)
            result += """null_move_search_parameters=$nullMoveSearchParameters"""
        if (gameReviewSearchSettings != null)
            result += """game_review_search_settings=$gameReviewSearchSettings"""
        if (searchMoves.isNotEmpty()) result += """search_moves=$searchMoves"""
        result += """stream_results=$streamResults"""
        if (engineId != null) result += """engine_id=$engineId"""
        result += """heartbeat_interval_seconds=$heartbeatIntervalSeconds"""
        if (guaranteeNodes != null) result += """guarantee_nodes=$guaranteeNodes"""
        if (guaranteeNodesNullMove != null) result +=
            """guarantee_nodes_null_move=$guaranteeNodesNullMove"""
        if (disableMaia != null) result += """disable_maia=$disableMaia"""
        return result.joinToString(
            prefix = "RunSearchRequest{",
            separator = ", ",
            postfix = "}",
        )
    }

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<RunSearchRequest> = object : ProtoAdapter<RunSearchRequest>(
            FieldEncoding.LENGTH_DELIMITED,
            RunSearchRequest::class,
            null, Syntax.PROTO_3,
            null
        ) {
            override fun encodedSize(`value`: RunSearchRequest): Int {
                // Nullable fields go straight to encodedSizeWithTag, which counts 0 bytes for
                // null, so only the defaulted scalars need explicit checks. The total must equal
                // what encode writes, since an enclosing writer uses it as the length prefix.
                var size = value.unknownFields.size
                size += SearchParameters.ADAPTER.encodedSizeWithTag(1, value.searchParameters)
                size += SearchParameters.ADAPTER.encodedSizeWithTag(2, value.nullMoveSearchParameters)
                size += GameReviewSearchSettings.ADAPTER.encodedSizeWithTag(3, value.gameReviewSearchSettings)
                // Each move is sized as its own tagged, length-prefixed entry, and an empty list
                // adds nothing.
                size += Move.ADAPTER.asRepeated().encodedSizeWithTag(4, value.searchMoves)
                // false is the proto3 default and is not sent. true costs 2 bytes: tag byte 40
                // (field 5, varint) and one byte for the value.
                if (value.streamResults != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(5,
                        value.streamResults)
                // A set engineId is counted even when it is 0. Negative values take ten varint
                // bytes, so an engineId of -1 costs 11 bytes with its tag.
                size += ProtoAdapter.INT32.encodedSizeWithTag(6, value.engineId)
                // 0 is skipped as the default, while a heartbeat of 30 costs 2 bytes: tag byte 56
                // and the value 30.
                if (value.heartbeatIntervalSeconds != 0) size +=
                    ProtoAdapter.INT32.encodedSizeWithTag(7, value.heartbeatIntervalSeconds)
                // These three are sized whenever non-null, so guaranteeNodes = false still costs 2
                // bytes, unlike streamResults = false.
                size += ProtoAdapter.BOOL.encodedSizeWithTag(8, value.guaranteeNodes)
                size += ProtoAdapter.BOOL.encodedSizeWithTag(9, value.guaranteeNodesNullMove)
                size += ProtoAdapter.BOOL.encodedSizeWithTag(10, value.disableMaia)
                return size
            }

            // Writes field 4 and scalars 5 to 10 first, then the oneof fields 1 to 3, then unknownFields.
            override fun encode(writer: ProtoWriter, `value`: RunSearchRequest) {
                // Field order on the wire does not affect decode, which dispatches on each tag.
                // What must hold is that the bytes written total encodedSize and that the reverse
                // encode mirrors this order.
                Move.ADAPTER.asRepeated().encodeWithTag(writer, 4, value.searchMoves)
                if (value.streamResults != false) ProtoAdapter.BOOL.encodeWithTag(writer, 5, value.streamResults)
                ProtoAdapter.INT32.encodeWithTag(writer, 6, value.engineId)
                if (value.heartbeatIntervalSeconds != 0) ProtoAdapter.INT32.encodeWithTag(writer, 7,
                        value.heartbeatIntervalSeconds)
                // null writes nothing here, while false is written as value 0, which lets a reader
                // see the flag as explicitly set.
                ProtoAdapter.BOOL.encodeWithTag(writer, 8, value.guaranteeNodes)
                ProtoAdapter.BOOL.encodeWithTag(writer, 9, value.guaranteeNodesNullMove)
                ProtoAdapter.BOOL.encodeWithTag(writer, 10, value.disableMaia)
                // The init block allows at most one of these three to be non-null, so at most one
                // setting is written.
                SearchParameters.ADAPTER.encodeWithTag(writer, 1, value.searchParameters)
                SearchParameters.ADAPTER.encodeWithTag(writer, 2, value.nullMoveSearchParameters)
                GameReviewSearchSettings.ADAPTER.encodeWithTag(writer, 3, value.gameReviewSearchSettings)
                // Raw, already-tagged unknown fields go last, so unrecognised tags read by decode
                // are sent on again.
                writer.writeBytes(value.unknownFields)
            }

            // This is the exact reverse of the forward encode: unknownFields first, then 3, 2, 1, then 10 down to 4. Keep
            // both orders mirrored when adding a field.
            override fun encode(writer: ReverseProtoWriter, `value`: RunSearchRequest) {
                writer.writeBytes(value.unknownFields)
                GameReviewSearchSettings.ADAPTER.encodeWithTag(writer, 3, value.gameReviewSearchSettings)
                SearchParameters.ADAPTER.encodeWithTag(writer, 2, value.nullMoveSearchParameters)
                SearchParameters.ADAPTER.encodeWithTag(writer, 1, value.searchParameters)
                ProtoAdapter.BOOL.encodeWithTag(writer, 10, value.disableMaia)
                ProtoAdapter.BOOL.encodeWithTag(writer, 9, value.guaranteeNodesNullMove)
                ProtoAdapter.BOOL.encodeWithTag(writer, 8, value.guaranteeNodes)
                if (value.heartbeatIntervalSeconds != 0) ProtoAdapter.INT32.encodeWithTag(writer, 7,
                        value.heartbeatIntervalSeconds)
                ProtoAdapter.INT32.encodeWithTag(writer, 6, value.engineId)
                if (value.streamResults != false) ProtoAdapter.BOOL.encodeWithTag(writer, 5, value.streamResults)
                // This is written last into the reverse buffer, so the moves come out first, where
                // the forward encode puts them.
                Move.ADAPTER.asRepeated().encodeWithTag(writer, 4, value.searchMoves)
            }

            override fun decode(reader: ProtoReader): RunSearchRequest {
                var searchParameters: SearchParameters? = null
                var nullMoveSearchParameters: SearchParameters? = null
                var gameReviewSearchSettings: GameReviewSearchSettings? = null
                // Locals start at the constructor defaults. A message without tags 5 and 7 decodes
                // to false and 0, and one without 6, 8, 9 or 10 leaves those fields null.
                val searchMoves = mutableListOf<Move>()
                var streamResults: Boolean = false
                var engineId: Int? = null
                var heartbeatIntervalSeconds: Int = 0
                var guaranteeNodes: Boolean? = null
                var guaranteeNodesNullMove: Boolean? = null
                var disableMaia: Boolean? = null
                // Token of the message start, used to collect the unknown fields at the end.
                val unknownFields = reader.beginMessage()
                while (true) {
                    // Tags other than 1 to 10 go to reader.readUnknownField and are gathered by reader.endMessageAndGetUnknownFields from the
                    // start token into unknownFields.
                    val tag = reader.nextTag()
                    when (tag) {
                        -1 -> break
                        // For single fields a later occurrence overwrites the earlier value, so
                        // two tag-7 entries, 10 then 20, leave 20.
                        1 -> searchParameters = SearchParameters.ADAPTER.decode(reader)
                        2 -> nullMoveSearchParameters = SearchParameters.ADAPTER.decode(reader)
                        3 -> gameReviewSearchSettings = GameReviewSearchSettings.ADAPTER.decode(reader)
                        // Each tag-4 entry appends one move, so the list keeps the moves in the
                        // order they arrived.
                        4 -> searchMoves += Move.ADAPTER.decode(reader)
                        5 -> streamResults = ProtoAdapter.BOOL.decode(reader)
                        6 -> engineId = ProtoAdapter.INT32.decode(reader)
                        7 -> heartbeatIntervalSeconds = ProtoAdapter.INT32.decode(reader)
                        8 -> guaranteeNodes = ProtoAdapter.BOOL.decode(reader)
                        9 -> guaranteeNodesNullMove = ProtoAdapter.BOOL.decode(reader)
                        10 -> disableMaia = ProtoAdapter.BOOL.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                // endMessageAndGetUnknownFields runs only after nextTag has returned -1, and it
                // turns the beginMessage token into the bytes of all skipped tags.
                return RunSearchRequest(
                    searchParameters = searchParameters,
                    nullMoveSearchParameters = nullMoveSearchParameters,
                    gameReviewSearchSettings = gameReviewSearchSettings,
                    searchMoves = searchMoves,
                    streamResults = streamResults,
                    engineId = engineId,
                    heartbeatIntervalSeconds = heartbeatIntervalSeconds,
                    guaranteeNodes = guaranteeNodes,
                    guaranteeNodesNullMove = guaranteeNodesNullMove,
                    disableMaia = disableMaia,
                    unknownFields = reader.endMessageAndGetUnknownFields(unknownFields)
                )
            }

            // Nested settings and every move go through their own adapters' redact, the plain
            // scalars and flags are copied unchanged, and unknownFields are dropped. The input has
            // at most one setting non-null, so the new request passes the init check.
            override fun redact(value: RunSearchRequest): RunSearchRequest = RunSearchRequest(
              searchParameters = value.searchParameters?.let(SearchParameters.ADAPTER::redact),
              nullMoveSearchParameters = value.nullMoveSearchParameters?.let(SearchParameters.ADAPTER::redact),
              gameReviewSearchSettings = value.gameReviewSearchSettings?.let(GameReviewSearchSettings.ADAPTER::redact),
              searchMoves = value.searchMoves.redactElements(Move.ADAPTER),
              streamResults = value.streamResults,
              engineId = value.engineId,
              heartbeatIntervalSeconds = value.heartbeatIntervalSeconds,
              guaranteeNodes = value.guaranteeNodes,
              guaranteeNodesNullMove = value.guaranteeNodesNullMove,
              disableMaia = value.disableMaia,
              unknownFields = ByteString.EMPTY
            )
        }
    }
}
