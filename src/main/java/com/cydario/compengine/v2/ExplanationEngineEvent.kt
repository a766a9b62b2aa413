package com.cydario.compengine.v2

/**
 * Internal events for Chess Engine
 */
sealed class ExplanationEngineEvent {
    class UciLineReceived(private val line: String) : ExplanationEngineEvent() {
        /**
         * A line without spaces is its own last token, so "uciok" yields "uciok".
         */
        val lastToken = line.substringAfterLast(' ')
        /** The line's first token: "json" on the line that carries a request's answer. */
        val firstToken = line.substringBefore(' ')
        /**
         * Returns the text after the first "json ", trimmed. If the marker is missing, the whole
         * line comes back trimmed.
         */
        val jsonPayload: String get() = line.substringAfter("json ", line).trim()
        override fun toString() = "UciLineReceived($line)"
    }

    class NewRequestReceived(val request: BotChatEngine) : ExplanationEngineEvent() {
        override fun toString() = "NewRequestReceived($request)"
    }

    class RequestCancelled(val request: BotChatEngine) : ExplanationEngineEvent() {
        override fun toString() = "RequestCancelled($request)"
    }
}
