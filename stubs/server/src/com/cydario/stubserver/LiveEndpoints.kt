/*
 * Stand-in for the app's back end (stubs/server), for the tests: the live server (live/LiveServer) drops the signed-in
 * account's live sessions, as a lost connection does; the app's client finds its session unknown and logs in again.
 */
package com.cydario.stubserver

import com.cydario.stubserver.live.LiveServer

object LiveEndpoints : Endpoints {
    override fun register(routes: Routes) = with(routes) {
        delete("/stand-in/live/sessions") { call -> LiveServer.drop(Accounts.current(call)) }
    }
}
