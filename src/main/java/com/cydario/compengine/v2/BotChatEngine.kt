/*
 * Fetches a bot's chat reaction to a position and completes the engine state with a BotChat. The
 * engine is first synced to this position and player color, then sent "fetch chat". After that,
 * buildRequest receives each UCI line and finishes on the first line whose first token is "json".
 */
package com.cydario.compengine.v2

import com.dorvolio.chessboard.variants.GenericVariant
import com.dorvolio.compengine.BotChat
import com.dorvolio.entities.Color2
import com.cydario.logging.Log2

class BotChatEngine(
    private val position: GenericVariant<*>,
    private val playerColor: Color2,
) : BaseCompEngine<BotChat>() {

    /**
     * Built lazily on first access and then reused, so the CeePosition records the board as it was
     * at that moment.
     */
    override val settings: EngineRequest by lazy {
        buildSyncRequest()
    }

    override val commands: List<String> = listOf("fetch chat")

    override fun buildRequest(uci: ExplanationEngineEvent.UciLineReceived, ceeState: CeeState?): CeeStepResult {
        // Lines before the one starting with "json" produce nothing; keep waiting until it arrives.
        return if (uci.firstToken == "json") {
            val reaction = BotChatJsonAdapterProvider().fromJson(uci.jsonPayload)
            // A reaction that carries an error is logged but still passes on its label, and a null
            // reaction gives a BotChat with a null label.
            state.complete(BotChat(position, reaction?.also {
                if (it.error != null) Log2.warn(
                    "CEE",
                    "Failed to fetch bot chat reaction to position ${position.variantName}: ${it.error}"
                )
            }?.label))

            // once the game is over, the engine state is reset before the next request
            if (position.result != null) CeeStepResult.RESET_CEE_STATE_AND_PROCEED_TO_NEXT_REQUEST else CeeStepResult.PROCEED_TO_NEXT_REQUEST
        } else {
            CeeStepResult.WAIT_FOR_MORE_UCI_LINES
        }
    }

    private fun buildSyncRequest(): EngineRequest.Sync {
        return EngineRequest.Sync(CeeState(position.toCeePosition(), playerColor))
    }

}
