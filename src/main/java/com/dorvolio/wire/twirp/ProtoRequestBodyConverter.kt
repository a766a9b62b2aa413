package com.dorvolio.wire.twirp

import com.squareup.wire.Message
import dj.e0_2
import dj.x_2
import xj.h_2

object ProtoRequestBodyConverter : h_2<Message<*, *>, e0_2> {
    /**
     * The media type is parsed once and shared by every request body.
     */
    private val mediaType: x_2 = x_2.a_2.a("application/protobuf")

    override fun a(message: Message<*, *>): e0_2 {
        val bytes = message.a()
        return e0_2.a_2.b(bytes.size, mediaType, bytes)
    }
}
