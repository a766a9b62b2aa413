/*
 * Stand-in for the app's back end (stubs/server): the signed-in user's settings (open to slow-chess
 * challenges, the selected coach), with defaults and the coaches' names from data/settings.json.
 */
package com.cydario.stubserver

import com.cydario.settings.SelectedCoachItem
import com.cydario.settings.SettingsItem
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.boolean
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

object SettingsEndpoints : Endpoints {
    private val data by lazy { Data.json("settings.json").jsonObject }

    private class Settings(var availableForSlowChess: Boolean, var coach: Int)

    private val byAccount = HashMap<String, Settings>()

    fun availableForSlowChess(account: Account) = settings(account).availableForSlowChess

    private fun settings(account: Account) = byAccount.getOrPut(account.id) {
        val defaults = data["defaults"]!!.jsonObject
        Settings(defaults["isAvailableSlowChess"]!!.jsonPrimitive.boolean, defaults["selectedCoach"]!!.jsonPrimitive.int)
    }

    private fun coachName(id: Int) = data["coaches"]!!.jsonArray.map { it.jsonObject }
        .firstOrNull { it["id"]!!.jsonPrimitive.int == id }?.get("name")?.jsonPrimitive?.content

    override fun register(routes: Routes) = with(routes) {
        get("/api/v1/settings") { call ->
            val settings = settings(Accounts.current(call))
            SettingsItem(settings.availableForSlowChess, SelectedCoachItem(settings.coach, coachName(settings.coach)))
        }
        // Either a whole SettingsItem or a SelectCoachRequestItem ({"selectedCoach": id}).
        patch("/api/v1/settings") { call ->
            val settings = settings(Accounts.current(call))
            val body = call.json ?: badRequest("malformed settings")
            (body["isAvailableSlowChess"] as? JsonPrimitive)?.let { settings.availableForSlowChess = it.boolean }
            val coach = when (val c = body["selectedCoach"]) {
                is JsonPrimitive -> c.int
                is JsonObject -> c["id"]!!.jsonPrimitive.int
                else -> null
            }
            if (coach != null) settings.coach = coachName(coach)?.let { coach } ?: notFound("coach $coach")
        }
    }
}
