/*
 * Turns failed HTTP calls into typed error models by decoding their bodies with Moshi.
 * parseResponse works on a raw OkHttp Response, while toErrorResponse and toTwirpError take a
 * Retrofit HttpException and read its error body. Each method reads the body as a string once and
 * logs the raw text when parsing throws. Each returns a non-null model, falling back to the HTTP
 * status code and message whenever decoding gives no value.
 */
package com.cydario.api.internal

import com.cydario.api.model.ErrorResponse
import com.cydario.api.model.TwirpError
import com.cydario.logging.Log2
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import okhttp3.Response
import retrofit2.HttpException

class ServerErrorExtractor(
    private val moshi: Moshi,
) {

    /**
     * Decodes the response body as ErrorResponse. A parse failure or a null result falls back to
     * an ErrorResponse built from the HTTP message and code.
     */
    fun parseResponse(response: Response): ErrorResponse {
        // The !! throws when the response has no body, and string() consumes the body, so it
        // cannot be read again afterwards.
        val responseBody = response.body!!.string()
        val errorResponse = try {
            // fromJson can also return null, for example for a literal JSON null body, and the
            // elvis below handles that like a parse failure.
            moshi.adapter<ErrorResponse>(ErrorResponse::class.java, Util.NO_ANNOTATIONS, null).fromJson(responseBody)
        } catch (e: Throwable) {
            Log2.errorWithThrowable(TAG, e, "Error while parsing the response $responseBody")
            null
        }
        // Example: a 502 whose HTML body fails to parse yields ErrorResponse(message =
        // response.message, code = "502").
        return errorResponse ?: ErrorResponse(
            message = response.message,
            code = response.code.toString(),
        )
    }

    /**
     * Prefers the decoded error body. A missing, unparsable or null-decoding body falls back to
     * the exception's message and code.
     */
    fun toErrorResponse(exception: HttpException): ErrorResponse {
        // A null response or a null error body skips the block and goes straight to the fallback.
        exception.response()?.errorBody()?.let { errorBody ->
            val body = errorBody.string()
            val errorResponse = try {
                moshi.adapter<ErrorResponse>(ErrorResponse::class.java, Util.NO_ANNOTATIONS, null).fromJson(body)
            } catch (e: Throwable) {
                Log2.errorWithThrowable(TAG, e, "Error while parsing the error response $body")
                null
            }
            if (errorResponse != null) {
                return errorResponse
            }
        }
        return ErrorResponse(
            message = exception.message(),
            code = exception.code().toString(),
        )
    }

    /**
     * This follows the same flow as toErrorResponse but decodes into TwirpError. The fallback puts
     * the status code in code and the HTTP message in msg.
     */
    fun toTwirpError(exception: HttpException): TwirpError {
        exception.response()?.errorBody()?.let { errorBody ->
            val body = errorBody.string()
            val twirpError = try {
                moshi.adapter<TwirpError>(TwirpError::class.java, Util.NO_ANNOTATIONS, null).fromJson(body)
            } catch (e: Throwable) {
                Log2.errorWithThrowable(TAG, e, "Error while parsing the Twirp error response $body")
                null
            }
            if (twirpError != null) {
                return twirpError
            }
        }
        return TwirpError(
            code = exception.code().toString(),
            msg = exception.message(),
        )
    }

    private companion object {

        const val TAG = "ServerErrorExtractor"
    }
}
