/*
 * Encodes a Wire protobuf message to bytes and wraps them as an OkHttp request body labelled
 * application/protobuf.
 */
package com.dorvolio.wire.twirp

import com.squareup.wire.Message
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Converter

object ProtoRequestBodyConverter : Converter<Message<*, *>, RequestBody> {
    private val mediaType: MediaType = "application/protobuf".toMediaType()

    override fun convert(message: Message<*, *>): RequestBody {
        val bytes = message.encode()
        // Offset 0 and the full length send the whole encoded array.
        return bytes.toRequestBody(mediaType, 0, bytes.size)
    }
}
