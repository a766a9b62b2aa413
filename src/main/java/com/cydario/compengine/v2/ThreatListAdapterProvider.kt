/*
 * Returns a Moshi adapter for List<Threat> from the Moshi held by EngineRuntimeHolder.
 */
package com.cydario.compengine.v2

import com.dorvolio.compengine.Threat
import com.squareup.moshi.adapter

@OptIn(ExperimentalStdlibApi::class)
fun ThreatListAdapterProvider() = EngineRuntimeHolder.getLazyValue().adapter<List<Threat>>()
