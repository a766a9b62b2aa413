package com.cydario.live

import app.di.SignedInApp
import com.cydario.api.v1.UserApi
import java.net.HttpCookie
import java.util.concurrent.CopyOnWriteArrayList
import org.cometd.bayeux.client.ClientSessionChannel
import org.cometd.client.BayeuxClient
import org.cometd.client.http.jetty.JettyHttpClientTransport
import org.eclipse.jetty.client.HttpClient
import org.eclipse.jetty.util.ssl.SslContextFactory

/**
 * The other player of a live job test: [username]'s own live session on the stand-in's live server (CometD long
 * polling on the app's live host), logged in with the session that the stand-in's REST login hands the app's client.
 * Keeps what the server sends it on the game and user services, and sends game-service requests. Its login signs
 * [username] in on the app's component: made while an app runs, it goes inside that app's `asOtherPlayer`, or the
 * app's user becomes [username] (whose name the app's challenges then carry, which the live client refuses).
 */
class LiveOpponent(username: String, password: String, features: List<String> = emptyList()) : AutoCloseable {
    private val http = HttpClient(SslContextFactory.Client()).apply { start() }
    private val client = BayeuxClient("https://live.learnplay.example/cometd", JettyHttpClientTransport(null, http))
    val received: MutableList<Map<String, Any?>> = CopyOnWriteArrayList()

    init {
        val session = SignedInApp.asUser(username, password) { it.create(UserApi::class.java).getSession() }
        client.putCookie(HttpCookie("PHPSESSID", session).apply { path = "/" })
        val keep = ClientSessionChannel.MessageListener { _, message -> message.dataAsMap?.let { received += it } }
        client.getChannel("/service/game").addListener(keep)
        client.getChannel("/service/user").addListener(keep)
        // [features]: the client features the handshake announces, under this client's own name (none: a client of no
        // kind the app's clients have).
        if (features.isEmpty()) client.handshake()
        else client.handshake(mapOf("clientFeatures" to features.associateWith<String, Any> { true } + ("clientname" to "LiveOpponent")))
        check(client.waitFor(10_000, BayeuxClient.State.CONNECTED)) { "$username: no live session" }
    }

    /** The first message of type [tid] that the server sent, if any yet. */
    fun message(tid: String): Map<String, Any?>? = received.firstOrNull { it["tid"] == tid }

    fun send(vararg fields: Pair<String, Any?>) = client.getChannel("/service/game").publish(mapOf(*fields))

    override fun close() {
        client.disconnect(2_000)
        http.stop()
    }
}
