/*
 * Stand-in for the live-chess server (stubs/server, README "Stand-ins"): a CometD (Bayeux) server, the served
 * `cometd-java-server-common` on Jetty, in the stand-in server's process. Jetty listens on a free loopback port;
 * the stand-in's HTTPS server on port 443 hands every `/cometd` request of the app's live hosts
 * (`live[2].<host>:443/cometd`) on to it (long polling; a WebSocket upgrade is refused, so the client falls back to
 * its HTTPS transport). A handshake is accepted with the session that the REST login handed out (cookie
 * `PHPSESSID`); the user then gets its `User` message on `/service/user`, and the account's older sessions of
 * the same client features under another client name a `Reenter` (another client entered). The game service (`/service/game`) is
 * `LiveGames`.
 */
package com.cydario.stubserver.live

import com.cydario.stubserver.Account
import com.cydario.stubserver.Accounts
import com.sun.net.httpserver.HttpHandler
import java.net.HttpURLConnection
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URL
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import org.cometd.bayeux.Promise
import org.cometd.bayeux.server.BayeuxServer
import org.cometd.bayeux.server.ServerChannel
import org.cometd.bayeux.server.ServerMessage
import org.cometd.bayeux.server.ServerSession
import org.cometd.server.BayeuxServerImpl
import org.cometd.server.CometDServlet
import org.cometd.server.DefaultSecurityPolicy
import org.cometd.server.http.JSONTransport
import org.eclipse.jetty.server.Server
import org.eclipse.jetty.servlet.ServletContextHandler

object LiveServer {
    lateinit var bayeux: BayeuxServerImpl
    private lateinit var service: ServerSession
    private val droppedAt = ConcurrentHashMap<String, Long>()
    private val resumer = Executors.newSingleThreadScheduledExecutor { r -> Thread(r, "live-resume").apply { isDaemon = true } }

    /** Starts CometD on Jetty and answers with the handler that the HTTPS server mounts on `/cometd`. */
    fun start(): HttpHandler {
        val jetty = Server(InetSocketAddress(InetAddress.getLoopbackAddress(), 0))
        val context = ServletContextHandler(jetty, "/")
        val servlet = context.addServlet(CometDServlet::class.java, "/cometd/*")
        servlet.setInitParameter("timeout", "5000")
        servlet.setInitParameter("transports", "${SslLongPollingTransport::class.java.name},${JSONTransport::class.java.name}")
        servlet.setInitParameter("allowedTransports", "${SslLongPollingTransport.NAME},${JSONTransport.NAME}")
        servlet.initOrder = 1
        jetty.start()
        bayeux = context.servletContext.getAttribute(BayeuxServer.ATTRIBUTE) as BayeuxServerImpl
        bayeux.securityPolicy = object : DefaultSecurityPolicy() {
            override fun canHandshake(server: BayeuxServer, session: ServerSession, message: ServerMessage): Boolean {
                if (session.isLocalSession) return true
                val account = message.bayeuxContext?.getCookie("PHPSESSID")?.let { Accounts.bySession(it) } ?: return false
                session.setAttribute("account", account)
                // The client's kind: the features it turns on (the app's game client and its other client differ), and
                // its name (the app's build and device).
                (message["clientFeatures"] as? Map<*, *>)?.let { features ->
                    session.setAttribute("features", features.filterValues { it == true }.keys)
                    features["clientname"]?.let { session.setAttribute("clientname", it) }
                }
                return true
            }
        }
        LiveFriends.start(bayeux)
        val local = bayeux.newLocalSession("live")
        local.handshake()
        service = local.serverSession
        bayeux.addListener(object : BayeuxServer.SessionListener {
            override fun sessionAdded(session: ServerSession, message: ServerMessage) {
                val account = account(session) ?: return
                // The account's older clients of the same kind (client features) on another client (name) are told that
                // a client entered in their place (the app offers to reconnect); a client that logs in again is no other.
                bayeux.sessions.filter { it !== session && account(it)?.id == account.id && it.getAttribute("features") != null &&
                    it.getAttribute("features") == session.getAttribute("features") && it.getAttribute("clientname") != session.getAttribute("clientname") }
                    .forEach { deliver(it, "/service/user", mapOf("tid" to "Reenter")) }
                LiveGames.connected(account, session)
                deliver(session, "/service/user", mapOf("tid" to "User", "user" to userOf(account),
                    "friends" to LiveFriends.friendsOf(account), "idletimeout" to 0L))
                // After a lost connection the games in progress follow a moment later, once the client has taken its login
                // (a client that logs in again first lets go of the games it held).
                if (System.currentTimeMillis() - (droppedAt[account.id] ?: 0L) > 10_000) LiveGames.resume(account, session)
                else resumer.schedule({ LiveGames.resume(account, session) }, 500, TimeUnit.MILLISECONDS)
            }

            override fun sessionRemoved(session: ServerSession, message: ServerMessage?, timeout: Boolean) {
                account(session)?.let { LiveGames.disconnected(it, session) }
            }
        })
        bayeux.createChannelIfAbsent("/service/game").reference.addListener(object : ServerChannel.MessageListener {
            override fun onMessage(from: ServerSession, channel: ServerChannel, message: ServerMessage.Mutable): Boolean {
                val account = account(from) ?: return false
                LiveGames.onMessage(account, message.dataAsMap)
                return true
            }
        })
        println("stand-in live server: CometD on port ${jetty.uri.port}, reached through /cometd on port 443")
        return proxy(jetty.uri.port)
    }

    /** Drops [account]'s live sessions (a test's lost connection): each one's next request finds it unknown. */
    fun drop(account: Account) {
        droppedAt[account.id] = System.currentTimeMillis()
        bayeux.sessions.filter { account(it)?.id == account.id }.forEach { bayeux.removeSession(it) }
    }

    fun account(session: ServerSession): Account? = session.getAttribute("account") as Account?

    fun deliver(session: ServerSession, channel: String, data: Map<String, Any?>) =
        session.deliver(service, channel, data, Promise.noop())

    /**
     * A player as the client parses it (`UserParseUtils`), with its live status (`LiveFriends.statusOf`) and its lag:
     * none on the loopback connections the stand-in serves.
     */
    fun userOf(account: Account): Map<String, Any?> = mapOf("uid" to account.username, "id" to account.numericId,
        "blitz" to account.fastChessRating.toLong(), "lightning" to account.fastChessRating.toLong(),
        "standard" to account.fastChessRating.toLong(), "computer" to false, "status" to LiveFriends.statusOf(account), "lag" to 0L)

    /** Hands a request on to Jetty and its answer back: method, headers, cookies and body. */
    private fun proxy(port: Int) = HttpHandler { exchange ->
        exchange.use {
            if (exchange.requestHeaders.getFirst("Upgrade") != null) {
                System.err.println("${exchange.requestMethod} ${exchange.requestURI} -> 400 (live, no WebSocket)")
                exchange.sendResponseHeaders(400, -1)
                return@HttpHandler
            }
            val connection = URL("http://127.0.0.1:$port${exchange.requestURI}").openConnection() as HttpURLConnection
            connection.requestMethod = exchange.requestMethod
            connection.readTimeout = 60_000
            exchange.requestHeaders.forEach { (name, values) ->
                if (name.lowercase() !in hopHeaders) values.forEach { connection.addRequestProperty(name, it) }
            }
            val body = exchange.requestBody.readBytes()
            if (body.isNotEmpty()) {
                connection.doOutput = true
                connection.outputStream.use { it.write(body) }
            }
            val status = connection.responseCode
            System.err.println("${exchange.requestMethod} ${exchange.requestURI} -> $status (live)")
            val answer = (if (status >= 400) connection.errorStream else connection.inputStream)?.use { it.readBytes() } ?: ByteArray(0)
            connection.headerFields.forEach { (name, values) ->
                if (name != null && name.lowercase() !in hopHeaders) values.forEach { exchange.responseHeaders.add(name, it) }
            }
            exchange.sendResponseHeaders(status, if (answer.isEmpty()) -1 else answer.size.toLong())
            if (answer.isNotEmpty()) exchange.responseBody.write(answer)
        }
    }

    private val hopHeaders = setOf("host", "content-length", "connection", "transfer-encoding", "keep-alive")
}

/** Long polling under the name that the app's HTTPS transport gives itself (its `SslLongPollingTransport.NAME`). */
class SslLongPollingTransport(bayeux: BayeuxServerImpl) : JSONTransport(bayeux) {
    override fun getName() = NAME

    companion object {
        const val NAME = "ssl-long-polling"
    }
}
