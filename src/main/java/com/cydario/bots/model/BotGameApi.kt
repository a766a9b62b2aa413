/*
 * Retrofit suspend calls: two POSTs send finished bot-personality or computer game results and
 * share one insert response type, while a GET fetches play-computer data.
 */
package com.cydario.bots.model

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface BotGameApi {
    @POST("/api/v1/bot-personality/game/insert")
    suspend fun insertBotGameResult(@Body item: BotGameResultsItem): BotGameInsertResponse

    @POST("/api/v1/computer/game/add")
    suspend fun insertRobotGameResult(@Body item: BotRobotGameResultsItem): BotGameInsertResponse

    @GET("/callback/data/play-computer")
    suspend fun getPlayComputerData(): BotsResponseItem
}
