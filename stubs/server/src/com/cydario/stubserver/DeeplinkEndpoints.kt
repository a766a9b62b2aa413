/*
 * Stand-in for the app's back end (stubs/server): the deep-link Twirp service (chesscom.deeplink.v2
 * .DeeplinkService): a short link's hash resolved to its web address, and the deferred link of a new
 * account, by the bucketing id it signed up with (a link of data/deeplinks.json, or one opened on the web with
 * that bucketing id). Links from data/deeplinks.json.
 */
package com.cydario.stubserver

import app.api.proto.GetLinkDataOnSignupRequest
import app.api.proto.GetLinkDataOnSignupResponse
import app.api.proto.GetLinkDataRequest
import app.api.proto.GetLinkDataResponse
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

object DeeplinkEndpoints : Endpoints {
    private const val RPC = "/service/deeplink/chesscom.deeplink.v2.DeeplinkService"

    private val links by lazy { Data.json("deeplinks.json").jsonArray.map { it.jsonObject } }

    private fun JsonObject.text(name: String) = get(name)?.jsonPrimitive?.content.orEmpty()

    /** Links opened on the web before an install, by the visitor's bucketing id (`GET /l/{hash}?bucketingId=`); each is handed on once. */
    private val visits = HashMap<String, JsonObject>()

    override fun register(routes: Routes) = with(routes) {
        twirp("$RPC/GetLinkData", GetLinkDataRequest.ADAPTER) { _, request ->
            val link = links.firstOrNull { it.text("hash") == request.hash } ?: notFound("link ${request.hash}")
            GetLinkDataResponse(web_url = link.text("webUrl"), bucketing_id = link.text("bucketingId"), ref_id = link.text("refId"))
        }
        get("/l/{hash}") { call ->
            val link = links.firstOrNull { it.text("hash") == call.required("hash") } ?: notFound("link ${call.required("hash")}")
            visits[call.required("bucketingId")] = link
            link.text("webUrl")
        }
        twirp("$RPC/GetLinkDataOnSignup", GetLinkDataOnSignupRequest.ADAPTER) { call, _ ->
            val account = Accounts.currentOrNull(call)
            val link = account?.bucketingId?.takeIf { it.isNotEmpty() }?.let { id -> visits.remove(id) ?: links.firstOrNull { it.text("bucketingId") == id } }
                ?: return@twirp GetLinkDataOnSignupResponse()
            GetLinkDataOnSignupResponse(webUrl = link.text("webUrl"), bucketingId = link.text("bucketingId"), refId = link.text("refId"))
        }
    }
}
