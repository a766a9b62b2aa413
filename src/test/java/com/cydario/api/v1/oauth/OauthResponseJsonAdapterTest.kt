/*
 * Builds the OauthResponse adapter from a Moshi instance with nothing registered. The tests check
 * a read that skips an unknown key, the JSON written back, and the exact exception messages for a
 * null value and for a missing key.
 */
package com.cydario.api.v1.oauth

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

/** The generated adapter that Moshi picks for OauthResponse: the value it reads and its null and missing-key errors. */
class OauthResponseJsonAdapterTest {

    private val adapter = Moshi.Builder().build().adapter(OauthResponse::class.java)

    @Test
    fun readsAndWritesTheToken() {
        val response = adapter.fromJson("""{"accessToken":"t1","other":1}""")!!
        assertEquals("t1", response.accessToken)
        // The unknown key other is dropped on read, so writing back yields only accessToken.
        assertEquals("""{"accessToken":"t1"}""", adapter.toJson(response))
    }

    @Test
    fun nullAndMissingTokenFail() {
        val nullValue = assertThrows(JsonDataException::class.java) { adapter.fromJson("""{"accessToken":null}""") }
        // The messages name JSON paths. A null value points at the field's own path, and an absent
        // key points at the enclosing object.
        assertEquals("Non-null value 'accessToken' was null at \$.accessToken", nullValue.message)
        val missing = assertThrows(JsonDataException::class.java) { adapter.fromJson("{}") }
        assertEquals("Required value 'accessToken' missing at \$", missing.message)
    }
}
