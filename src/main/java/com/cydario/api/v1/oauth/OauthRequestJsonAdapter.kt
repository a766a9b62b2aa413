package com.cydario.api.v1.oauth

import json.adapters.c_2
import yg.c0_2
import yg.f0_2
import yg.s_2
import yg.x_2

class OauthRequestJsonAdapter(moshi: f0_2) : s_2<OauthRequest>() {

    /**
     * Position 0 in this list is the branch 0 case below.
     */
    private val options: x_2.a_2 = x_2.a_2.a("loginToken")

    private val stringAdapter: s_2<String> = moshi.d(String::class.java, emptySet(), "loginToken")

    override fun b(reader: x_2): OauthRequest? {
        reader.b()
        var loginToken: String? = null
        while (reader.j()) {
            when (reader.T(options)) {
                // Unknown property: skip its name and value.
                -1 -> {
                    reader.X()
                    reader.Z()
                }

                0 -> {
                    loginToken = stringAdapter.b(reader)
                    // A null read here fails at once, so the later check only catches an absent
                    // key.
                    if (loginToken == null) {
                        throw c_2.n("loginToken", "loginToken", reader)
                    }
                }
            }
        }
        reader.e()
        // No default exists, so an absent key fails instead of yielding a request.
        if (loginToken == null) {
            throw c_2.g("loginToken", "loginToken", reader)
        }
        return OauthRequest(
            loginToken = loginToken,
        )
    }

    override fun e(writer: c0_2, value: OauthRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.c()
        writer.n("loginToken")
        stringAdapter.e(writer, value.loginToken)
        writer.j()
    }

    override fun toString(): String {
        // Capacity 34 equals the text length: 20 + 1 + 12 + 1.
        return buildString(34) { append("GeneratedJsonAdapter(OauthRequest)") }
    }
}
