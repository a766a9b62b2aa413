/*
 * Returns a Moshi adapter for BotChatJson from the Moshi held by EngineRuntimeHolder.
 */
package com.cydario.compengine.v2

import com.squareup.moshi.adapter

@OptIn(ExperimentalStdlibApi::class)
fun BotChatJsonAdapterProvider() = EngineRuntimeHolder.getLazyValue().adapter<BotChatJson>()
