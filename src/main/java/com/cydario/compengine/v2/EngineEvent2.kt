package com.cydario.compengine.v2

/**
 * Internal events for Chess Engine
 */
sealed class EngineEvent2 {
    class UciLineReceived(private val line: String) : EngineEvent2() {
        /**
         * A line without spaces is its own last token, so "uciok" yields "uciok".
         */
        val lastToken = line.substringAfterLast(' ')
        /**
         * Returns the text after the first "json ", trimmed. If the marker is missing, the whole
         * line comes back trimmed.
         */
        val jsonPayload: String get() = line.substringAfter("json ", line).trim()
        override fun toString() = "UciLineReceived($line)"
    }

    class NewRequestReceived(val request: BotChatEngine) : EngineEvent2() {
        override fun toString() = "NewRequestReceived($request)"
    }

    class RequestCancelled(val request: BotChatEngine) : EngineEvent2() {
        override fun toString() = "RequestCancelled($request)"
    }
}
