package com.cydario.api.internal

import com.cydario.api.model.ErrorResponse
import com.cydario.api.model.TwirpError
import com.cydario.logging.Log2
import dj.f0_2
import xj.n_2

class ServerErrorExtractor(
    private val moshi: yg.f0_2,
) {

    /**
     * Decodes the response body as ErrorResponse. A parse failure or a null result falls back to
     * an ErrorResponse built from w() and the code from e().
     */
    fun parseResponse(response: f0_2): ErrorResponse {
        val responseBody = response.z().e()
        val errorResponse = try {
            // Any Throwable, including malformed JSON, is logged and turned into null so the
            // fallback below is used.
            moshi.d<ErrorResponse>(ErrorResponse::class.java, ah.c_2.a, null).a(responseBody)
        } catch (e: Throwable) {
            Log2.errorWithThrowable(TAG, e, "Error while parsing the response $responseBody")
            null
        }
        return errorResponse ?: ErrorResponse(
            detail = response.w(),
            errorCode = response.e().toString(),
        )
    }

    /**
     * Prefers the decoded error body. A missing, unparsable or null-decoding body falls back to
     * b() and a().
     */
    fun toErrorResponse(exception: n_2): ErrorResponse {
        exception.c()?.d()?.let { errorBody ->
            val body = errorBody.e()
            val errorResponse = try {
                moshi.d<ErrorResponse>(ErrorResponse::class.java, ah.c_2.a, null).a(body)
            } catch (e: Throwable) {
                Log2.errorWithThrowable(TAG, e, "Error while parsing the error response $body")
                null
            }
            if (errorResponse != null) {
                return errorResponse
            }
        }
        return ErrorResponse(
            detail = exception.b(),
            errorCode = exception.a().toString(),
        )
    }

    /**
     * Same fallback order as toErrorResponse, but decodes into TwirpError.
     */
    fun toTwirpError(exception: n_2): TwirpError {
        exception.c()?.d()?.let { errorBody ->
            val body = errorBody.e()
            val twirpError = try {
                moshi.d<TwirpError>(TwirpError::class.java, ah.c_2.a, null).a(body)
            } catch (e: Throwable) {
                Log2.errorWithThrowable(TAG, e, "Error while parsing the Twirp error response $body")
                null
            }
            if (twirpError != null) {
                return twirpError
            }
        }
        return TwirpError(
            errorCode = exception.a().toString(),
            detail = exception.b(),
        )
    }

    private companion object {

        const val TAG = "ServerErrorExtractor"
    }
}
