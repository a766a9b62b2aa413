/*
 * Turns one OkHttp WebSocket exchange into a Flow: each collection opens a socket, sends the
 * binary payload on open and emits each binary frame received. A peer close ends the flow
 * normally; a failure or a text frame ends it with an error, and cancelling the collector cancels
 * the socket.
 */
package com.cydario.gamereview

import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.ByteString
import java.io.IOException

fun OkHttpClient.binarySocketFlow(request: Request, binaryPayload: ByteString): Flow<ByteString> = 
    callbackFlow {
        val webSocket = newWebSocket(
            request = request,
            listener = object : WebSocketListener() {
                override fun onOpen(webSocket: WebSocket, response: Response) {
                    // send returns false if the frame can't be queued, so the flow fails rather
                    // than wait for a reply.
                    if (!webSocket.send(binaryPayload)) {
                        close(IOException("Failed to enqueue WebSocket message"))
                    }
                }

                override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
                    close()
                }

                override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
                    close()
                }

                override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
                    // Releases the failed response's body.
                    runCatching { response?.close() }
                    close(t)
                }

                override fun onMessage(webSocket: WebSocket, text: String) {
                    close(IllegalStateException("Expected binary Proto response, received text."))
                    webSocket.cancel()
                }

                override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
                    // Blocks OkHttp's reader thread while the buffer is full, rather than dropping
                    // frames.
                    trySendBlocking(bytes)
                }
            },
        )

        awaitClose {
            webSocket.cancel()
        }
    }
