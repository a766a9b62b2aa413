/*
 * Stand-in for the app's back end (stubs/server): purchases, promotions, boost events, game review access
 * and push tokens. Purchase verification answers unpaid (402): no purchase token is ever verified and no
 * membership granted, so the app's membership gates stay in force; the subscription info is absent. Sale
 * campaigns and boost events are active between their dates (data/announcements.json), a sale for basic
 * accounts of the listed user types (and, where either lists accounts, for those only). Basic accounts may request a
 * number of game reviews a day.
 */
package com.cydario.stubserver

import com.cydario.announcements.boostevent.data.BoostEventDate
import com.cydario.announcements.boostevent.data.BoostEventResponse
import com.cydario.announcements.sale.data.SaleDate
import com.cydario.announcements.sale.data.SaleResponse
import com.cydario.gamereview.access.data.GameReviewedStatusResponse
import com.cydario.gamereview.access.data.RequestStatusResponse
import com.cydario.upgrade.model.CurrentSubscriptionDetails
import java.time.LocalDate
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.long

object StoreEndpoints : Endpoints {
    private val data by lazy { Data.json("announcements.json").jsonObject }

    /** Push tokens by account. */
    val pushTokens = HashMap<String, MutableSet<String>>()

    /** Games whose review each account requested, with the day of the request. */
    private val reviews = HashMap<String, MutableMap<String, LocalDate>>()

    private fun JsonObject.text(name: String) = get(name)!!.jsonPrimitive.content
    private fun JsonObject.textOrNull(name: String) = (get(name) as? JsonPrimitive)?.contentOrNull
    private fun JsonObject.long(name: String) = get(name)!!.jsonPrimitive.long
    private fun now() = System.currentTimeMillis() / 1000
    private fun active(o: JsonObject) = now() in o.long("start") until o.long("end")

    private fun dates(o: JsonObject) = (o["dates"] as JsonArray).map { it.jsonObject }
        .map { Triple(it.long("date"), it.textOrNull("infoFrame"), listOf(it.text("title"), it.text("description"), it.text("buttonText"))) }

    private fun today() = LocalDate.now()

    private fun canRequestReview(account: Account) =
        reviews[account.id].orEmpty().values.count { it == today() } < data["gameReview"]!!.jsonObject["freeReviewsPerDay"]!!.jsonPrimitive.int

    override fun register(routes: Routes) = with(routes) {
        post("/api/v1/payment/google-play/purchase") { call ->
            Accounts.current(call)
            call.required("token")
            throw HttpError(402, "unpaid", "the purchase could not be verified", parameter = "token")
        }
        get("/api/v1/subscription/info") { call -> Accounts.current(call).let { CurrentSubscriptionDetails() } }
        post("/api/v2/promotions/eligibility") { call ->
            val account = Accounts.currentOrNull(call)
            val sale = data["sales"]!!.jsonArray.map { it.jsonObject }.firstOrNull { sale ->
                active(sale) && account != null && sale["userTypes"]!!.jsonArray.any { it.jsonPrimitive.content == account.userType.type } &&
                    (sale["accounts"] as? JsonArray)?.any { it.jsonPrimitive.content == account.username } != false
            } ?: return@post SaleResponse()
            SaleResponse(sale.text("campaignId"), sale.text("promoCode"), true, sale.long("end"), sale.text("checkoutUrl"),
                sale.text("upgradeScreenCTA"), dates(sale).map { (date, frame, t) -> SaleDate(date, frame, t[0], t[1], t[2]) })
        }
        get("/api/v1/rewards/boost-event") { call ->
            val account = Accounts.currentOrNull(call)
            val event = data["boostEvents"]!!.jsonArray.map { it.jsonObject }.firstOrNull { event ->
                active(event) && (event["accounts"] as? JsonArray)?.any { it.jsonPrimitive.content == account?.username } != false
            } ?: return@get BoostEventResponse()
            BoostEventResponse(true, event.text("campaignId"), dates(event).map { (date, frame, t) -> BoostEventDate(date, frame, t[0], t[1], t[2]) })
        }
        get("/api/v1/analysis/request-status") { call -> RequestStatusResponse(canRequestReview(Accounts.current(call))) }
        get("/api/v1/analysis/game-reviewed-status") { call ->
            GameReviewedStatusResponse(call.required("gameId") in reviews[Accounts.current(call).id].orEmpty())
        }
        post("/api/v1/analysis/request") { call ->
            val account = Accounts.current(call)
            val game = call.required("analysisSourceId")
            val done = reviews.getOrPut(account.id) { HashMap() }
            if (game !in done) {
                if (!canRequestReview(account)) throw HttpError(403, "limit-exceeded", "no game reviews left today")
                done[game] = today()
            }
        }
        // The app's Rx client names the path relative to the API base (v1/users/fcm), its suspend client in full.
        for (prefix in listOf("/api", "")) {
            post("$prefix/v1/users/fcm") { call -> pushTokens.getOrPut(Accounts.current(call).id) { HashSet() } += call.required("token") }
            delete("$prefix/v1/users/fcm") { call ->
                if (pushTokens[Accounts.current(call).id]?.remove(call.required("token")) != true) notFound("push token")
            }
        }
    }
}
