package com.dorvolio.wire.twirp

import bh.k0_2
import bh.o_2
import dj.h0_2
import java.io.IOException
import xj.h_2

class ProtoResponseBodyConverter<T : Any>(private val adapter: o_2<T>) :
    h_2<h0_2, T?> {
    @Throws(IOException::class)
    override fun a(body: h0_2): T? {
        // use closes the body after decoding, including when decoding throws.
        body.use { value ->
            return adapter.d(k0_2(value.source()))
        }
    }
}
