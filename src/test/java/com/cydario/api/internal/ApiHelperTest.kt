/*
 * Feeds single Retrofit Result values through ApiHelper.unwrapResults and reads the outcome with
 * Rx's test observer. A success emits the body. An HTTP error or a transport error ends the stream
 * with exactly one ApiException.
 */
package com.cydario.api.internal

import io.reactivex.Single
import java.io.IOException
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import retrofit2.Response
import retrofit2.adapter.rxjava2.Result

/** The legacy Rx calls unwrap Retrofit results through ApiHelper: bodies pass, failures become ApiException. */
class ApiHelperTest {

    private fun unwrap(result: Result<String>): Single<String> = Single.just(result).compose(ApiHelper.unwrapResults())

    /**
     * Builds an error response with a plain-text body. Returns the only error the unwrapped stream
     * produced, cast to ApiException.
     */
    private fun failure(code: Int, body: String): ApiException {
        val response = Response.error<String>(code, body.toResponseBody("text/plain".toMediaType()))
        return unwrap(Result.response(response)).test().errors().single() as ApiException
    }

    @Test
    fun successfulBodyIsPassedOn() {
        unwrap(Result.response(Response.success("levels"))).test().assertValue("levels")
    }

    @Test
    fun failuresBecomeApiExceptions() {
        // A JSON body carries the server's own code and message.
        val json = failure(400, """{"status":"error","message":"bad login","code":12}""")
        assertEquals(12, json.code)
        assertEquals("bad login", json.response!!.message)

        // A body that is not JSON becomes the message, with the HTTP status appended in
        // parentheses.
        assertEquals("Access denied. (403)", failure(403, "Access denied.").message)
        assertEquals(500, failure(500, "oops").code)
        // Broken JSON keeps only the HTTP status.
        assertEquals(502, failure(502, "{not json").code)

        val io = IOException("offline")
        val transport = unwrap(Result.error(io)).test().errors().single() as ApiException
        assertTrue(transport.cause === io)
        // A transport failure keeps the IOException as its cause and has no HTTP status, so its
        // code is -1.
        assertEquals(-1, transport.code)
    }
}
