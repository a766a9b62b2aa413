package com.cydario.api.v1.oauth

import json.adapters.c_2
import yg.c0_2
import yg.f0_2
import yg.s_2
import yg.x_2

class OauthResponseJsonAdapter(moshi: f0_2) : s_2<OauthResponse>() {

    /**
     * Position 0 in this list is the branch 0 case below.
     */
    private val options: x_2.a_2 = x_2.a_2.a("accessToken")

    private val stringAdapter: s_2<String> = moshi.d(String::class.java, emptySet(), "accessToken")

    override fun b(reader: x_2): OauthResponse? {
        reader.b()
        var accessToken: String? = null
        while (reader.j()) {
            when (reader.T(options)) {
                // Unknown property: skip its name and value.
                -1 -> {
                    reader.X()
                    reader.Z()
                }

                0 -> {
                    accessToken = stringAdapter.b(reader)
                    // A null read here fails at once, so the later check only catches an absent
                    // key.
                    if (accessToken == null) {
                        throw c_2.n("accessToken", "accessToken", reader)
                    }
                }
            }
        }
        reader.e()
        // No default exists, so an absent key fails instead of yielding a response.
        if (accessToken == null) {
            throw c_2.g("accessToken", "accessToken", reader)
        }
        return OauthResponse(
            accessToken = accessToken,
        )
    }

    override fun e(writer: c0_2, value: OauthResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.c()
        writer.n("accessToken")
        stringAdapter.e(writer, value.accessToken)
        writer.j()
    }

    override fun toString(): String {
        // Capacity 35 equals the 35-character text and changes with the class name.
        return buildString(35) { append("GeneratedJsonAdapter(OauthResponse)") }
    }
}
