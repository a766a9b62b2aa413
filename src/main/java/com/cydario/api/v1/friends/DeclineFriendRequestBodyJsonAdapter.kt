package com.cydario.api.v1.friends

import json.adapters.c_2
import com.cydario.announcements.boostevent.data.BoostEventComponentRegistrar
import yg.c0_2
import yg.f0_2
import yg.s_2
import yg.x_2

class DeclineFriendRequestBodyJsonAdapter(moshi: f0_2) : s_2<DeclineFriendRequestBody>() {
    private val options: x_2.a_2 = x_2.a_2.a("friendId")
    private val string_adapter: s_2<String> = moshi.d(String::class.java, emptySet(),
            "friendId")

    override fun b(reader: x_2): DeclineFriendRequestBody {
        var friendId: String? = null
        reader.b()
        while (reader.j()) {
            // -1 marks a key not in options. It leaves friendId unchanged, so extra fields are
            // harmless.
            when (reader.T(options)) {
                -1 -> {reader.X()
                    reader.Z()}
                0 -> {
                    // A null friendId value throws here rather than being kept.
                    friendId = string_adapter.b(reader)
                    ?: throw c_2.n("friendId", "friendId",
                            reader)
                }
                else -> {}
            }
        }
        reader.e()
        // A body with no friendId key throws when it is built.
        return DeclineFriendRequestBody(friendId
                ?: throw c_2.g("friendId", "friendId", reader))
    }

    override fun e(writer: c0_2, value_: DeclineFriendRequestBody?) {
        // A null value is refused outright. Callers that need nulls must wrap the adapter.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.c()
        writer.n("friendId")
        string_adapter.e(writer, value_.friendId)
        writer.j()
    }

    override fun toString(): String = BoostEventComponentRegistrar.buildString(46, "GeneratedJsonAdapter(DeclineFriendRequestBody)")
}
