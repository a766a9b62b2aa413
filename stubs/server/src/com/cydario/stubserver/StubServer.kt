/*
 * Stand-in for the app's back end (stubs/server, README "Stand-ins"): an HTTPS server on port 443 of this
 * machine, with the self-signed certificate of stubs/server/server.p12, that answers the app's REST, Twirp
 * and file calls from the areas in `Areas.kt`. It runs in its own process, from the project root:
 * `mvn -B -o test-compile exec:exec@stub-server` in the foreground, or started by the tests (`StubServerRule`).
 */
package com.cydario.stubserver

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpsConfigurator
import com.sun.net.httpserver.HttpsServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.security.KeyStore
import java.util.concurrent.Executors
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext
import kotlin.system.exitProcess
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement

const val PORT = 443

/** The data folder, `stubs/server/data`, and the small files that the areas read at start. */
object Data {
    var root = File("stubs/server/data")

    fun file(name: String) = File(root, name)

    fun json(name: String): JsonElement = Json.parseToJsonElement(file(name).readText())
}

fun main(args: Array<String>) {
    val home = File(args.firstOrNull() ?: "stubs/server")
    // Started for a test JVM (its pid the second argument): the server ends with it, even when it is killed.
    args.getOrNull(1)?.let { ProcessHandle.of(it.toLong()).ifPresent { parent -> parent.onExit().thenRun { exitProcess(0) } } }
    Data.root = File(home, "data")
    val routes = Routes()
    areas.forEach { it.register(routes) }

    val keyStore = KeyStore.getInstance("PKCS12")
    File(home, "server.p12").inputStream().use { keyStore.load(it, "changeit".toCharArray()) }
    val keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm())
    keys.init(keyStore, "changeit".toCharArray())
    val ssl = SSLContext.getInstance("TLS")
    ssl.init(keys.keyManagers, null, null)

    val server = HttpsServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), PORT), 64)
    server.httpsConfigurator = HttpsConfigurator(ssl)
    server.executor = Executors.newCachedThreadPool()
    server.createContext("/") { exchange -> handle(routes, exchange) }
    server.createContext("/cometd", com.cydario.stubserver.live.LiveServer.start())
    server.start()
    println("stand-in server: https on port $PORT, ${areas.size} areas, data in ${Data.root}")
}

/** One lock for all state: the areas' stores need no locking of their own. */
private val lock = Any()

private fun handle(routes: Routes, exchange: HttpExchange) {
    val reply = try {
        val call = Call(
            method = exchange.requestMethod,
            host = exchange.requestHeaders.getFirst("Host").orEmpty().substringBefore(':'),
            path = exchange.requestURI.rawPath.split('/').joinToString("/") { java.net.URLDecoder.decode(it, "UTF-8") },
            query = parseQuery(exchange.requestURI.rawQuery),
            headers = exchange.requestHeaders.entries.associate { it.key.lowercase() to it.value.first() },
            body = exchange.requestBody.readBytes(),
        )
        synchronized(lock) { routes.dispatch(call) }
    } catch (e: Exception) {
        e.printStackTrace()
        toReply(mapOf("status" to "error", "code" to "internal", "message" to e.toString()), 500)
    }
    System.err.println("${exchange.requestMethod} ${exchange.requestURI} -> ${reply.status}")
    // A socket's session runs outside the lock.
    reply.socket?.let { return WebSocket.accept(exchange, it) }
    exchange.responseHeaders.add("Content-Type", reply.contentType)
    exchange.sendResponseHeaders(reply.status, if (reply.body.isEmpty()) -1 else reply.body.size.toLong())
    exchange.responseBody.use { it.write(reply.body) }
}
