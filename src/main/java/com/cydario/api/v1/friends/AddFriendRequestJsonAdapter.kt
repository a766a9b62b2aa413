package com.cydario.api.v1.friends

import json.adapters.c_2
import com.cydario.announcements.boostevent.data.BoostEventComponentRegistrar
import yg.c0_2
import yg.f0_2
import yg.s_2
import yg.x_2

class AddFriendRequestJsonAdapter(moshi: f0_2) : s_2<AddFriendRequest>() {
    private val options: x_2.a_2 = x_2.a_2.a("user")
    private val user_adapter: s_2<String> = moshi.d(String::class.java,
            emptySet(), "user")

    override fun b(reader: x_2): AddFriendRequest {
        var user: String? = null
        reader.b()
        while (reader.j()) {
            // -1 marks a key not in options. It leaves user unchanged, so extra fields never alter
            // the result.
            when (reader.T(options)) {
                -1 -> {reader.X()
                    reader.Z()}
                0 -> {
                    // An explicit null for user throws here instead of being stored.
                    user = user_adapter.b(reader)
                    ?: throw c_2.n("user", "user", reader)
                }
                else -> {}
            }
        }
        reader.e()
        // If the user key never appeared, user is still null and this throws.
        return AddFriendRequest(user ?: throw c_2.g("user", "user", reader))
    }

    override fun e(writer: c0_2, value_: AddFriendRequest?) {
        if (value_ == null) {
            // This adapter writes no null itself, so a null value fails fast.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.c()
        writer.n("user")
        user_adapter.e(writer, value_.user)
        writer.j()
    }

    override fun toString(): String = BoostEventComponentRegistrar.buildString(38, "GeneratedJsonAdapter(AddFriendRequest)")
}
