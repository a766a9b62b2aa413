/*
 * Asks the engine for a bot move and delivers it through a channel. metadata builds a single
 * "fetch botmove" command from the player settings and attaches the position. isAvailable is then
 * fed the UCI lines one by one. It returns false for any line whose first token is not "json". On
 * a json line it parses the payload into a BotMove, parses that move against the position and
 * completes the channel with it. Any failure while parsing is logged together with the payload or
 * the BotMove and then rethrown.
 */
package com.cydario.compengine.v2

import com.dorvolio.chessboard.Move2
import com.dorvolio.chessboard.compengine.parseMove
import com.dorvolio.chessboard.variants.GenericVariant
import com.dorvolio.compengine.ComputerPlayerSettings
import com.cydario.compengine.android.OpeningBookStore
import com.cydario.logging.Log2

class FetchBotMoveRequest(
    private val position: GenericVariant<*>,
    private val computerPlayerSettings: ComputerPlayerSettings,
    private val openingBooksStore: OpeningBookStore
) : BaseRequest() {

    override val response: TaskQueue.ChannelTaskQueue<Move2>
        get() = resultChannel

    override val errorMessage: String
        get() = typeName

    override val metadata: UciRequest
        get() {
            val commands = buildList {
                // With no strength level set, the command falls back to "elo 100".
                val eloLevel = computerPlayerSettings.strengthLevel ?: 100
                add("elo $eloLevel")
                add("personality ${computerPlayerSettings.personality.apiName}")
                // The book argument is added only when a book is chosen and the store finds a file
                // for it, so a missing file just drops the argument.
                computerPlayerSettings.book?.let { book -> openingBooksStore.findBookFile(book) }?.absolutePath?.let { bookPath ->
                    add("book $bookPath")
                }
            }
            // Example: elo 1500, a personality and a found book produce "fetch botmove elo 1500
            // personality <apiName> book /abs/path" as a single command.
            return UciRequest(null, position, listOf("fetch botmove ${commands.joinToString(" ")}"))
        }

    private val resultChannel = TaskQueue.ChannelTaskQueue<Move2>()
    private val typeName = "json"

    override suspend fun isAvailable(event: EngineEvent.UciLine): Boolean {
        if (event.command != typeName) return false
        val jsonData = event.line.substringAfter(' ')

        val botInfo: BotMove = try {
            // "!!" turns a null result into a NullPointerException, which the catch logs and
            // rethrows.
            BotMoveAdapterProvider().fromJson(jsonData)!!
        } catch (e: Throwable) {
            Log2.errorWithThrowable("FetchBotMove", e, "Failed to parse $jsonData response of $this")
            throw e
        }

        val rawMove: Move2 = try {
            position.parseMove(botInfo.move, true)!!
        } catch (e: Throwable) {
            Log2.errorWithThrowable("FetchBotMove", e, "Failed to convert $botInfo to Move2 for $this")
            throw e
        }

        // Completing the channel delivers the move to whoever awaits response, and returning true
        // marks this line as consumed.
        resultChannel.channel.complete(rawMove)
        return true
    }

    override fun toString(): String {
        return "FetchBotMove(position=${position.variantName}, settings=$computerPlayerSettings, gameTimeInfo=null)"
    }

}
