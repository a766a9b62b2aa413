/*
 * Asks the engine for the threats in a position and delivers them as a list through a channel.
 * isAvailable ignores any line whose first token is not "json". On a json line it decodes the rest
 * of the line into Threat objects and completes the channel with them. A decoding failure is
 * wrapped in FetchThreatsException, which carries the position and the raw JSON.
 */
package com.cydario.compengine.v2

import com.dorvolio.chessboard.variants.GenericVariant
import com.dorvolio.compengine.Threat

class FetchThreatsRequest(
    private val position: GenericVariant<*>,
) : BaseRequest() {

    override val response: TaskQueue.ChannelTaskQueue<List<Threat>>
        get() = resultChannel

    override val errorMessage: String
        get() = typeName

    override val metadata: UciRequest
        get() = UciRequest(null, position, listOf("fetch threats"))

    private val resultChannel = TaskQueue.ChannelTaskQueue<List<Threat>>()
    private val typeName = "json"

    override suspend fun isAvailable(event: EngineEvent.UciLine): Boolean {
        if (event.command != typeName) return false
        val jsonData = event.line.substringAfter(' ')

        val data: List<Threat> = try {
            // A JSON null becomes an empty list.
            ThreatListAdapterProvider().fromJson(jsonData).orEmpty()
        } catch (e: Throwable) {
            throw FetchThreatsException("FEN: ${position.variantName}, JSON: $jsonData", e)
        }

        resultChannel.channel.complete(data)
        return true
    }

    override fun toString(): String {
        return "FetchThreats(position=${position.variantName})"
    }

}
