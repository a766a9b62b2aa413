/*
 * Stand-in for the app's back end (stubs/server): start-up configuration (media hosts, lesson pass mark),
 * feature flags and experiment bucketing, from data/configuration.json.
 */
package com.cydario.stubserver

import com.cydario.api.experiments.ExperimentBucketingResponse
import com.cydario.api.model.AppConfigurationDomainItem
import com.cydario.api.model.AppConfigurationImagesItem
import com.cydario.api.model.AppConfigurationItem
import com.cydario.api.model.AppConfigurationLessonsItem
import com.cydario.api.model.AppConfigurationSoundsItem
import com.cydario.featureFlags.data.FeatureStatus
import com.cydario.featureFlags.data.FeatureStatusResponse
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.boolean
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

object ConfigurationEndpoints : Endpoints {
    private val config by lazy { Data.json("configuration.json").jsonObject }

    private fun text(vararg path: String): String =
        path.fold(config as kotlinx.serialization.json.JsonElement) { e, key -> e.jsonObject[key]!! }.jsonPrimitive.content

    override fun register(routes: Routes) = with(routes) {
        get("/api/v1/configuration") {
            AppConfigurationItem(
                domains = AppConfigurationDomainItem(
                    videoBaseUrl = text("domains", "videos"),
                    images = AppConfigurationImagesItem(text("domains", "images", "videos")),
                    sounds = AppConfigurationSoundsItem(text("domains", "sounds", "bots")),
                ),
                lessons = AppConfigurationLessonsItem(text("lessons", "percentageToPass").toInt()),
            )
        }
        post("/api/v1/feature/status") { call ->
            val flags = config["featureFlags"]!!.jsonObject
            val asked = call.json?.get("feature")?.jsonArray?.map { it.jsonPrimitive.content }.orEmpty()
            // Unknown flags are off.
            FeatureStatusResponse(asked.map { FeatureStatus(it, flags[it]?.jsonPrimitive?.boolean ?: false) })
        }
        // Experiment bucketing: POST /{experiment}. A bucketing id keeps its segment (hash of id and
        // experiment); an experiment for signed-in users answers no segment to a caller without a user id.
        post("/{experiment}") { call ->
            val name = call.required("experiment")
            val experiment = config["experiments"]!!.jsonObject[name]?.jsonObject
                ?: return@post ExperimentBucketingResponse(null, "not-bucketed", "unknown-experiment")
            val userId = call.param("user_id")
            if (experiment["audience"]!!.jsonPrimitive.content == "loggedIn" && userId.isNullOrEmpty()) {
                return@post ExperimentBucketingResponse(null, "not-bucketed", "audience")
            }
            call.param("cached_segment")?.takeIf { it.isNotEmpty() }?.let { return@post ExperimentBucketingResponse(it, "bucketed", "cached") }
            val segments = experiment["segments"]!!.jsonArray.map { it.jsonPrimitive.content }
            val key = (userId ?: call.required("bucketing_id")) + "/" + name
            ExperimentBucketingResponse(segments[Math.floorMod(key.hashCode(), segments.size)], "bucketed", "hash")
        }
    }
}
