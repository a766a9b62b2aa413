/*
 * Acts as a Retrofit converter factory that serves per-class request and response converters from
 * a fixed map.
 */
package com.dorvolio.wire.twirp

import java.lang.reflect.Type
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit

/**
 * Hands out the request and response converters registered for the raw type.
 */
class ProtoConverterFactory(
    private val converters: Map<Class<*>, Pair<Converter<*, RequestBody>?, Converter<ResponseBody, *>?>>,
) : Converter.Factory() {

    override fun requestBodyConverter(
        type: Type,
        parameterAnnotations: Array<out Annotation>,
        methodAnnotations: Array<out Annotation>,
        retrofit: Retrofit,
    ): Converter<*, RequestBody>? {
        // getRawType drops generic arguments, so a List<Foo> parameter looks up List::class.
        val key = getRawType(type)
        // Returning null, for an unregistered type or an absent half of the pair, lets Retrofit
        // fall through to the next registered factory.
        return converters[key]?.first
    }

    override fun responseBodyConverter(
        type: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit,
    ): Converter<ResponseBody, *>? {
        val key = getRawType(type)
        return converters[key]?.second
    }
}
