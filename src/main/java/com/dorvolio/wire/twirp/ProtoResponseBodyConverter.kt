/*
 * Decodes an HTTP response body into a message with the given Wire adapter, reading straight from
 * the body's source.
 */
package com.dorvolio.wire.twirp

import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoAdapter
import okhttp3.ResponseBody
import java.io.IOException
import retrofit2.Converter

class ProtoResponseBodyConverter<T : Any>(private val adapter: ProtoAdapter<T>) :
    Converter<ResponseBody, T?> {
    @Throws(IOException::class)
    override fun convert(body: ResponseBody): T? {
        // use closes the body even when decoding throws.
        body.use { value ->
            return adapter.decode(ProtoReader(value.source()))
        }
    }
}
