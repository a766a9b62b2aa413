/*
 * Lists four endpoint URLs on one host, in order: wss plain, wss numbered, https numbered, https
 * plain.
 */
package com.cydario.live.internal

fun buildServerUrls(liveHost: String): List<String> {
    return listOf(
        buildUrl(port = null, scheme = "wss", host = liveHost),
        buildUrl(port = 2, scheme = "wss", host = liveHost),
        buildUrl(port = 2, scheme = "https", host = liveHost),
        buildUrl(port = null, scheme = "https", host = liveHost),
    )
}

private fun buildUrl(port: Int?, scheme: String, host: String): String {
    // Port 2 gives live2.<host> and null gives live.<host>; the URL port is always 443.
    return "$scheme://live${port?.toString() ?: ""}.$host:443/cometd"
}
