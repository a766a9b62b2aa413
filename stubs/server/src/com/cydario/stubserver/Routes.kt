/*
 * Stand-in for the app's back end (stubs/server, README "Stand-ins"): the routing layer of the stand-in
 * server. Each area of the API is one `Endpoints` object in its own file, listed once in `Areas.kt`; its
 * `register` adds REST routes (`get`/`post`/...), Twirp routes (`twirp`, with the app's own Wire adapters)
 * and file routes (`files`).
 */
package com.cydario.stubserver

import com.squareup.moshi.Moshi
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import java.lang.reflect.Type
import java.net.URLDecoder
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonPrimitive

/** One area of the API: its routes, registered once at start. */
interface Endpoints {
    fun register(routes: Routes)
}

/**
 * An answer other than 200. REST: the app's `ErrorResponse` JSON (`status`, `code`, `message`, `parameter`;
 * field errors as code "list" with `errors` of `{code, parameter}`); Twirp: a Twirp error (`code`, `msg`).
 */
class HttpError(
    val status: Int,
    val code: String,
    message: String,
    val parameter: String? = null,
    val errors: List<Pair<String, String>> = emptyList(),
) : Exception(message)

fun notFound(what: String): Nothing = throw HttpError(404, "not_found", "$what not found")
fun badRequest(message: String, code: String = "invalid_argument"): Nothing = throw HttpError(400, code, message)
fun unauthorized(): Nothing = throw HttpError(401, "unauthenticated", "not signed in")

/** Field errors, as the sign-up screens read them: `[(code, parameter)]`. */
fun fieldErrors(errors: List<Pair<String, String>>): Nothing =
    throw HttpError(400, "list", errors.joinToString { "${it.second}: ${it.first}" }, errors = errors)

/** A finished answer: status, content type and bytes; a WebSocket's (101) runs its [socket] session instead. */
class Reply(val status: Int, val contentType: String, val body: ByteArray, val socket: ((WebSocket) -> Unit)? = null)

/** One request as the handlers see it. */
class Call(
    val method: String,
    val host: String,
    val path: String,
    val query: Map<String, List<String>>,
    val headers: Map<String, String>,
    val body: ByteArray,
) {
    /** The `{name}` segments of the matched route. */
    var pathParams: Map<String, String> = emptyMap()
        internal set

    val contentType: String get() = headers["content-type"].orEmpty()

    /** The body as form fields (`application/x-www-form-urlencoded`), else empty. */
    val form: Map<String, String> by lazy {
        if (!contentType.startsWith("application/x-www-form-urlencoded")) emptyMap() else parseQuery(String(body)).mapValues { it.value.last() }
    }

    /** The body as a JSON object, or null when it is none. */
    val json: JsonObject? by lazy {
        runCatching { Json.parseToJsonElement(String(body)) as? JsonObject }.getOrNull()
    }

    /** A path segment, query parameter, form field or JSON field, in that order. */
    fun param(name: String): String? = pathParams[name] ?: query[name]?.firstOrNull() ?: form[name]
        ?: (json?.get(name) as? JsonPrimitive)?.contentOrNull

    fun required(name: String): String = param(name)?.takeIf { it.isNotEmpty() } ?: badRequest("$name is required")

    /** Repeated query parameter (`ids[]=a&ids[]=b`). */
    fun params(name: String): List<String> = query[name].orEmpty()

    /**
     * The session token: the `loginToken` that the app's `AuthenticationInterceptor` adds to the query,
     * the form or the JSON body, else an `X-Auth-Token` or bearer `Authorization` header.
     */
    val token: String? get() = param("loginToken") ?: headers["x-auth-token"]
        ?: headers["authorization"]?.removePrefix("Bearer ")?.takeIf { it.isNotBlank() }

    /** The body read with one of the app's Moshi models. */
    fun <T> bodyAs(type: Class<T>): T = runCatching { moshi.adapter(type).fromJson(String(body)) }.getOrNull()
        ?: badRequest("malformed ${type.simpleName}")
}

private class Route(val method: String, val host: String?, val segments: List<String>, val twirp: Boolean, val handler: (Call) -> Reply) {
    fun match(call: Call): Map<String, String>? {
        if (method != call.method || (host != null && host != call.host)) return null
        val parts = call.path.trim('/').split('/')
        if (segments.lastOrNull() == "**") {
            if (parts.size < segments.size - 1) return null
        } else if (parts.size != segments.size) return null
        val params = HashMap<String, String>()
        for ((i, segment) in segments.withIndex()) {
            when {
                segment == "**" -> params["**"] = parts.drop(i).joinToString("/")
                segment.startsWith("{") -> params[segment.trim('{', '}')] = parts[i]
                segment != parts[i] -> return null
            }
        }
        return params
    }
}

/** The route table that the areas fill. */
class Routes {
    private val routes = ArrayList<Route>()

    private fun add(method: String, path: String, host: String?, twirp: Boolean = false, handler: (Call) -> Reply) {
        routes += Route(method, host, path.trim('/').split('/'), twirp, handler)
    }

    /** REST routes: `{name}` matches one segment; the handler's value is written as JSON (see [toReply]). */
    fun get(path: String, host: String? = null, handler: (Call) -> Any?) = add("GET", path, host) { toReply(handler(it)) }
    fun post(path: String, host: String? = null, handler: (Call) -> Any?) = add("POST", path, host) { toReply(handler(it)) }
    fun put(path: String, host: String? = null, handler: (Call) -> Any?) = add("PUT", path, host) { toReply(handler(it)) }
    fun patch(path: String, host: String? = null, handler: (Call) -> Any?) = add("PATCH", path, host) { toReply(handler(it)) }
    fun delete(path: String, host: String? = null, handler: (Call) -> Any?) = add("DELETE", path, host) { toReply(handler(it)) }

    /**
     * A Twirp method: the request is read with the app's Wire adapter of its message, the answer written
     * with the response's own. A request whose protobuf body was empty reaches here as the JSON
     * `{"loginToken": ...}` that the app's `AuthenticationInterceptor` puts in its place: it reads as the
     * empty message.
     */
    fun <Q : Message<Q, *>, R : Message<R, *>> twirp(path: String, request: ProtoAdapter<Q>, handler: (Call, Q) -> R) =
        add("POST", path, null, twirp = true) { call ->
            val message = if (call.json != null) request.decode(ByteArray(0)) else request.decode(call.body)
            @Suppress("UNCHECKED_CAST")
            val response = handler(call, message)
            Reply(200, "application/protobuf", (response.adapter as ProtoAdapter<R>).encode(response))
        }

    /** Files under [dir] of the data folder, served on [host] under [prefix]; one placeholder for any missing name. */
    fun files(host: String, prefix: String, dir: String, placeholder: String? = null) =
        add("GET", "$prefix/**", host) { call ->
            val name = call.pathParams["**"].orEmpty()
            val file = Data.file("$dir/$name").takeIf { it.isFile && !name.contains("..") }
                ?: placeholder?.let { Data.file(it) } ?: notFound(name)
            Reply(200, contentTypeOf(file.name), file.readBytes())
        }

    internal fun dispatch(call: Call): Reply {
        for (route in routes) {
            val params = route.match(call) ?: continue
            call.pathParams = params
            return try {
                route.handler(call)
            } catch (e: HttpError) {
                if (route.twirp) {
                    twirpError(e)
                } else {
                    toReply(mapOf("status" to "error", "code" to e.code, "message" to e.message, "parameter" to e.parameter,
                        "errors" to e.errors.map { mapOf("code" to it.first, "parameter" to it.second) }), e.status)
                }
            }
        }
        return toReply(mapOf("status" to "error", "code" to "not_found", "message" to "${call.method} ${call.path}"), 404)
    }
}

/** The shared Moshi: the app's own generated adapters write its models. */
val moshi: Moshi = Moshi.Builder().build()

/**
 * A handler's value as JSON: a [Reply] as it is; a [JsonElement]; `Unit` as `{}`; a map, list, string,
 * number or boolean as it is (their elements the same way); any other object through the app's Moshi
 * adapter of its class.
 */
fun toReply(value: Any?, status: Int = 200): Reply = when (value) {
    is Reply -> value
    else -> Reply(status, "application/json; charset=utf-8", toJson(value).toString().toByteArray())
}

fun toJson(value: Any?): JsonElement = when (value) {
    null -> JsonNull
    is JsonElement -> value
    is Unit -> JsonObject(emptyMap())
    is String -> JsonPrimitive(value)
    is Number -> JsonPrimitive(value)
    is Boolean -> JsonPrimitive(value)
    is Map<*, *> -> JsonObject(value.entries.associate { it.key.toString() to toJson(it.value) })
    is Iterable<*> -> JsonArray(value.map { toJson(it) })
    else -> Json.parseToJsonElement(moshi.adapter<Any>(value.javaClass as Type).toJson(value))
}

private fun twirpError(e: HttpError): Reply =
    Reply(e.status, "application/json", toJson(mapOf("code" to e.code, "msg" to e.message)).toString().toByteArray())

fun parseQuery(query: String?): Map<String, List<String>> {
    if (query.isNullOrEmpty()) return emptyMap()
    return query.split('&').filter { it.isNotEmpty() }.map {
        val key = URLDecoder.decode(it.substringBefore('='), "UTF-8")
        key to URLDecoder.decode(it.substringAfter('=', ""), "UTF-8")
    }.groupBy({ it.first }, { it.second })
}

private fun contentTypeOf(name: String): String = when (name.substringAfterLast('.').lowercase()) {
    "png" -> "image/png"
    "jpg", "jpeg" -> "image/jpeg"
    "json" -> "application/json"
    "riv", "zip" -> "application/octet-stream"
    "mp4" -> "video/mp4"
    else -> "application/octet-stream"
}
