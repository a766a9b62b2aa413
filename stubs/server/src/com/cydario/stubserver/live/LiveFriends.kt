/*
 * Stand-in for the live-chess server's friends' presence (stubs/server, README "Stand-ins"), beside `LiveGames`: an
 * account's friends (`Friends`, from data/friends.json) with their live status, "playing" while the friend has a game
 * in progress, "online" while the friend has a live session, else "offline". They come in the `User` message of the
 * login and in a `FriendList` answer to `QueryFriendList` and `SubscribeToFriendStatuses` on `/service/user`; a
 * friend with a session hears a `FriendStatus` when an account comes or goes.
 */
package com.cydario.stubserver.live

import com.cydario.stubserver.Account
import com.cydario.stubserver.Friends
import org.cometd.bayeux.server.BayeuxServer
import org.cometd.bayeux.server.ServerChannel
import org.cometd.bayeux.server.ServerMessage
import org.cometd.bayeux.server.ServerSession

object LiveFriends {
    /** The live sessions of each account (the app may hold more than one). */
    private val sessions = HashMap<String, MutableSet<ServerSession>>()

    fun start(bayeux: BayeuxServer) {
        bayeux.addListener(object : BayeuxServer.SessionListener {
            override fun sessionAdded(session: ServerSession, message: ServerMessage) {
                val account = LiveServer.account(session) ?: return
                val first = synchronized(sessions) { sessions.getOrPut(account.id) { HashSet() }.let { it.add(session); it.size == 1 } }
                if (first) tellFriends(account)
            }

            override fun sessionRemoved(session: ServerSession, message: ServerMessage?, timeout: Boolean) {
                val account = LiveServer.account(session) ?: return
                val last = synchronized(sessions) { sessions[account.id]?.let { it.remove(session); it.isEmpty() } ?: false }
                if (last) tellFriends(account)
            }
        })
        bayeux.createChannelIfAbsent("/service/user").reference.addListener(object : ServerChannel.MessageListener {
            override fun onMessage(from: ServerSession, channel: ServerChannel, message: ServerMessage.Mutable): Boolean {
                val account = LiveServer.account(from) ?: return false
                when (message.dataAsMap["tid"]?.toString()) {
                    "QueryFriendList", "SubscribeToFriendStatuses" ->
                        LiveServer.deliver(from, "/service/user", mapOf("tid" to "FriendList", "friends" to friendsOf(account)))
                }
                return true
            }
        })
    }

    /** [account]'s friends as the client parses them, each with its status. */
    fun friendsOf(account: Account): Array<Any> = Friends.of(account.id).map { LiveServer.userOf(it) }.toTypedArray()

    /** [account]'s live status, as every player map of the live server (`LiveServer.userOf`) gives it. */
    fun statusOf(account: Account): String = when {
        LiveGames.gamesOf(account).any { !it.finished } -> "playing"
        synchronized(sessions) { sessions[account.id].isNullOrEmpty() } -> "offline"
        else -> "online"
    }

    private fun tellFriends(account: Account) {
        val friend = LiveServer.userOf(account)
        Friends.of(account.id).forEach { other ->
            synchronized(sessions) { sessions[other.id]?.toList() }.orEmpty()
                .forEach { LiveServer.deliver(it, "/service/user", mapOf("tid" to "FriendStatus", "friend" to friend)) }
        }
    }
}
