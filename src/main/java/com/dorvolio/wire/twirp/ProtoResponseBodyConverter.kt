package com.dorvolio.wire.twirp

import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoAdapter
import dj.h0_2
import java.io.IOException
import xj.h_2

class ProtoResponseBodyConverter<T : Any>(private val adapter: ProtoAdapter<T>) :
    h_2<h0_2, T?> {
    @Throws(IOException::class)
    override fun a(body: h0_2): T? {
        // use closes the body after decoding, including when decoding throws.
        body.use { value ->
            return adapter.d(ProtoReader(value.source()))
        }
    }
}
