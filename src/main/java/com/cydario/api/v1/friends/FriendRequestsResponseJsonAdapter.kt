/*
 * Reads and writes a FriendRequestsResponse as a JSON object with the required keys "incoming" and
 * "outgoing". Both values go through one FriendRequestsList adapter taken from Moshi at
 * construction. Parsing of the nested objects is delegated to that adapter, while this class only
 * matches keys, rejects nulls and checks that both keys arrived.
 */
package com.cydario.api.v1.friends

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FriendRequestsResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FriendRequestsResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("incoming", "outgoing")

    /**
     * One adapter serves both keys because they share a type, and the "incoming" name given here
     * does not limit which key it reads.
     */
    private val friendRequestsListAdapter: JsonAdapter<FriendRequestsList> =
        moshi.adapter(FriendRequestsList::class.java, emptySet(), "incoming")

    override fun fromJson(reader: JsonReader): FriendRequestsResponse {
        reader.beginObject()
        var _incoming: FriendRequestsList? = null
        var _outgoing: FriendRequestsList? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If a key repeats, the later value replaces the earlier one.
                0 ->
                    _incoming = friendRequestsListAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("incoming", "incoming", reader)

                1 ->
                    _outgoing = friendRequestsListAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("outgoing", "outgoing", reader)

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing key throws here, so {"incoming": {...}} on its own fails on "outgoing".
        return FriendRequestsResponse(incoming = _incoming
                ?: throw Util.missingProperty("incoming", "incoming", reader),
            outgoing = _outgoing ?: throw Util.missingProperty("outgoing", "outgoing", reader)
        )
    }

    /**
     * Writes "incoming" then "outgoing", handing each nested object to the shared list adapter.
     */
    override fun toJson(writer: JsonWriter, value_: FriendRequestsResponse?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("incoming")
        friendRequestsListAdapter.toJson(writer, value_.incoming)
        writer.name("outgoing")
        friendRequestsListAdapter.toJson(writer, value_.outgoing)
        writer.endObject()
    }

    override fun toString(): String = buildString(44) {
            append("GeneratedJsonAdapter(").append("FriendRequestsResponse").append(')')
        }
}
