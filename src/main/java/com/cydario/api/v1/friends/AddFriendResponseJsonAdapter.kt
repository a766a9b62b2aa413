package com.cydario.api.v1.friends

import json.adapters.c_2
import com.cydario.announcements.boostevent.data.BoostEventComponentRegistrar
import yg.c0_2
import yg.f0_2
import yg.s_2
import yg.x_2

class AddFriendResponseJsonAdapter(moshi: f0_2) : s_2<AddFriendResponse>() {
    private val options: x_2.a_2 = x_2.a_2.a("friendshipCreated")
    /**
     * javaPrimitiveType is never null for Boolean, so the !! cannot throw.
     */
    private val boolean_adapter: s_2<Boolean> = moshi.d(Boolean::class.javaPrimitiveType!!,
            emptySet(), "friendshipCreated")

    override fun b(reader: x_2): AddFriendResponse {
        // Nullable on purpose. A primitive default of false would hide a missing key.
        var friendshipCreated: kotlin.Boolean? = null
        reader.b()
        while (reader.j()) {
            // -1 marks a key not in options. friendshipCreated is left untouched.
            when (reader.T(options)) {
                -1 -> {reader.X()
                    reader.Z()}
                0 -> {
                    // An explicit JSON null throws instead of becoming false.
                    friendshipCreated = boolean_adapter.b(reader)
                    ?: throw c_2.n("friendshipCreated",
                            "friendshipCreated", reader)
                }
                else -> {}
            }
        }
        reader.e()
        // Throws when friendshipCreated never appeared in the object.
        return AddFriendResponse(friendshipCreated
                ?: throw c_2.g("friendshipCreated", "friendshipCreated", reader))
    }

    override fun e(writer: c0_2, value_: AddFriendResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.c()
        writer.n("friendshipCreated")
        val friendshipCreated: kotlin.Boolean = value_.friendshipCreated
        boolean_adapter.e(writer, friendshipCreated)
        writer.j()
    }

    override fun toString(): String = BoostEventComponentRegistrar.buildString(39, "GeneratedJsonAdapter(AddFriendResponse)")
}
