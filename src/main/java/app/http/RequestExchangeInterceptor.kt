/*
 * Acts as the last interceptor in the chain and performs the network exchange itself: it writes
 * the request headers and body, then reads the response headers and opens the body. It honours
 * "Expect: 100-continue", skips one interim 1xx response, and gives a WebSocket 101 an empty body.
 * A send failure is held back, so a response the server sends despite a broken upload is still
 * returned.
 */
package app.http

import okhttp3.Interceptor
import okhttp3.Response
import ej.EMPTY_RESPONSE
import okhttp3.internal.connection.ConnectionShutdownException
import okio.buffer
import java.io.IOException
import java.net.ProtocolException

class RequestExchangeInterceptor(private val webSocketUpgrade: Boolean) : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        // The chain must be a RealInterceptorChain with an exchange attached; otherwise the cast
        // or the !! throws.
        val realChain = chain as RealInterceptorChain
        val exchange = realChain.exchange!!
        var request = realChain.request
        val requestBody = request.body
        val sentRequestMillis = System.currentTimeMillis()
        var invokeStartEvent = true
        var responseBuilder: Response.Builder? = null
        var sendRequestException: IOException? = null
        try {
            exchange.writeRequestHeaders(request)
            if (HttpMethods.permitsRequestBody(request.method) && requestBody != null) {
                // With 100-continue, the headers are flushed and the server answers first. A
                // non-null builder from this read makes the branch below skip sending the body.
                if ("100-continue".equals(request.header("Expect"), ignoreCase = true)) {
                    exchange.flushRequest()
                    responseBuilder = exchange.readResponseHeaders(expectContinue = true)
                    exchange.responseHeadersStart()
                    invokeStartEvent = false
                }
                if (responseBuilder == null) {
                    val bufferedRequestBody = exchange.createRequestBody(request).buffer()
                    requestBody.writeTo(bufferedRequestBody)
                    bufferedRequestBody.close()
                } else {
                    exchange.noRequestBody()
                    // When the body is withheld, only a non-multiplexed connection is barred from
                    // carrying further exchanges.
                    if (!exchange.connection.isMultiplexed) {
                        exchange.noNewExchanges()
                    }
                }
            } else {
                exchange.noRequestBody()
            }
            exchange.finishRequest()
        } catch (e: IOException) {
            // A shut-down connection, or an error the exchange has not recorded as a failure, is
            // rethrown at once. Any other error is kept so that a response can still be read.
            if (e is ConnectionShutdownException) {
                throw e
            }
            if (!exchange.hasFailure) {
                throw e
            }
            sendRequestException = e
        }

        try {
            if (responseBuilder == null) {
                responseBuilder = exchange.readResponseHeaders(expectContinue = false)!!
                if (invokeStartEvent) {
                    exchange.responseHeadersStart()
                    invokeStartEvent = false
                }
            }
            var finalResponse = responseBuilder
                .request(request)
                .handshake(exchange.connection.handshake())
                .sentRequestAtMillis(sentRequestMillis)
                .receivedResponseAtMillis(System.currentTimeMillis())
                .build()
            var code = finalResponse.code

            // Interim informational responses are skipped in favour of the one that follows.
            if (code == 100 || code in 102..199) {
                responseBuilder = exchange.readResponseHeaders(expectContinue = false)!!
                if (invokeStartEvent) {
                    exchange.responseHeadersStart()
                }
                finalResponse = responseBuilder
                    .request(request)
                    .handshake(exchange.connection.handshake())
                    .sentRequestAtMillis(sentRequestMillis)
                    .receivedResponseAtMillis(System.currentTimeMillis())
                    .build()
                code = finalResponse.code
            }

            exchange.responseHeadersEnd(finalResponse)

            // A 101 gets EMPTY_RESPONSE only when this interceptor was built for a WebSocket
            // upgrade. Otherwise the body is opened as for any other response.
            val response2Builder = if (webSocketUpgrade && code == 101) {
                finalResponse.newBuilder()
                    .body(EMPTY_RESPONSE)
                    .build()
            } else {
                finalResponse.newBuilder()
                    .body(exchange.openResponseBody(finalResponse))
                    .build()
            }
            // "Connection: close" on either the request or the response stops the connection from
            // being reused.
            if ("close".equals(response2Builder.request.header("Connection"), ignoreCase = true) ||
                "close".equals(response2Builder.header("Connection"), ignoreCase = true)
            ) {
                exchange.noNewExchanges()
            }

            // For example, a 204 with Content-Length 12 throws, while a length of 0 or an unknown
            // length of -1 passes.
            if ((code == 204 || code == 205) && response2Builder.body?.contentLength()?.takeIf { it > 0 } != null) {
                throw ProtocolException(
                    "HTTP $code had non-zero Content-Length: ${response2Builder.body?.contentLength()}"
                )
            }
            return response2Builder
        } catch (ioe: IOException) {
            // If sending had already failed, that error is thrown instead, with the read error
            // attached as suppressed.
            if (sendRequestException != null) {
                sendRequestException.addSuppressed(ioe)
                throw sendRequestException
            }
            throw ioe
        }
    }
}
