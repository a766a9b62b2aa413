package com.dorvolio.wire.twirp

import dj.e0_2
import dj.h0_2
import java.lang.reflect.Type
import th.d_2
import xj.f0_2
import xj.h_2

/**
 * Hands out the request and response converters registered for the raw type.
 */
class ProtoConverterFactory(private val converters: d_2) : h_2.a_2() {

    override fun b(
        type: Type,
        parameterAnnotations: Array<out Annotation>,
        methodAnnotations: Array<out Annotation>,
        retrofit: f0_2,
    ): h_2<*, e0_2>? {
        // Lookup is by raw type, so the generic arguments of the declared type play no part.
        val key = h_2.a_2.a(type)
        // A null result for an unregistered type lets the next converter factory handle it.
        return converters[key]?.first
    }

    override fun c(
        type: Type,
        annotations: Array<out Annotation>,
        retrofit: f0_2,
    ): h_2<h0_2, *>? {
        val key = h_2.a_2.a(type)
        return converters[key]?.second
    }
}
