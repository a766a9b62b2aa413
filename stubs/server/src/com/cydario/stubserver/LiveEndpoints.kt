/*
 * Stand-in for the app's back end (stubs/server), for the tests: the live server (live/LiveServer) drops the signed-in
 * account's live sessions, as a lost connection does; the app's client finds its session unknown and logs in again.
 * At a test's end: how many live sessions are still online, and the end of every live game in progress and every seek
 * (a game left running would be handed to the next session of its players, another test's).
 */
package com.cydario.stubserver

import com.cydario.stubserver.live.LiveGames
import com.cydario.stubserver.live.LiveServer

object LiveEndpoints : Endpoints {
    override fun register(routes: Routes) = with(routes) {
        delete("/stand-in/live/sessions") { call -> LiveServer.drop(Accounts.current(call)) }
        get("/stand-in/live/sessions") { mapOf("online" to LiveServer.bayeux.sessions.count { LiveServer.account(it) != null }) }
        delete("/stand-in/live/games") { LiveGames.endAll() }
    }
}
