/*
 * Wraps GetWorldResponse decoding of raw bytes as a plain function value.
 */
package com.cydario.puzzles.worldmap.data

import app.puzzle.GetWorldResponse

private class ProtoDecoder : (ByteArray) -> GetWorldResponse {
    override fun invoke(bytes: ByteArray): GetWorldResponse = GetWorldResponse.ADAPTER.decode(bytes)
}
