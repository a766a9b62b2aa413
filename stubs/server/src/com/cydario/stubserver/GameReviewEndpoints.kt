/*
 * Stand-in for the app's analysis host (stubs/server, README "Stand-ins"): the game review socket,
 * `wss://<analysis host>/game-review`. The upgrade is taken with the analysis token (`create-token`'s session) as a
 * bearer header; the app's one binary message is its `GameReviewRequest`. The game (a position with its UCI moves)
 * is read on the app's own board classes, then reviewed by the engine stand-in (stubs/engine, its `fetch analysis`:
 * each move classified by its loss against stockfish's best move), with its progress as `GameReviewProgress` frames,
 * then a `GameReviewSuccess` with the `GameReview` (the moves, their classes and movers, each side's accuracy from its
 * moves' classes, the game's result as the request gives it). A game that can't be read gets a `GameReviewFailure`
 * with an `InvalidGameError`, any other failure one with a `GeneralError`. The socket is closed after the answer.
 */
package com.cydario.stubserver

import app.api.errors.GameReviewFailure
import app.api.errors.GameReviewProgress
import app.api.errors.GameReviewRequest
import app.api.errors.GameReviewResponse
import app.api.errors.GameReviewSuccess
import app.api.errors.GeneralError
import app.api.errors.InvalidGameError
import app.chess.model.Color2
import app.chess.model.PromotionPieceType
import app.chess.model.Square
import app.game.proto.Accuracy
import app.game.proto.CoachEmotion
import app.game.proto.GameReview
import app.game.proto.Highlights
import app.game.proto.Move
import app.game.proto.MoveClassification
import app.game.proto.PlayedMove
import app.game.proto.Review
import com.dorvolio.chessboard.compengine.parseMove
import com.dorvolio.chessboard.fen.FenParser
import com.dorvolio.chessboard.variants.standard.StandardPosition
import com.dorvolio.chessboard.variants.standard.parseFen
import com.dorvolio.chessboard.variants.standard.startPosition
import com.sun.net.httpserver.HttpExchange
import java.io.DataInputStream
import java.io.File
import java.io.InputStream
import java.io.OutputStream
import java.security.MessageDigest
import java.util.Base64
import java.util.concurrent.TimeUnit
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import okio.ByteString

object GameReviewEndpoints : Endpoints {
    override fun register(routes: Routes) = with(routes) {
        get("/game-review") { call ->
            call.token?.let { Accounts.bySession(it) } ?: unauthorized()
            if (!call.headers["upgrade"].equals("websocket", ignoreCase = true)) badRequest("not a WebSocket upgrade")
            Reply(101, "", ByteArray(0)) { socket -> review(socket) }
        }
    }

    /** A game that can't be read, and why. */
    private class Unreadable(reason: String) : Exception(reason)

    private fun review(socket: WebSocket) {
        val message = socket.receive() ?: return
        fun answer(response: GameReviewResponse) = socket.send(GameReviewResponse.ADAPTER.encode(response))
        val response = try {
            val request = runCatching { GameReviewRequest.ADAPTER.decode(message) }.getOrElse { throw Unreadable("unparsable request") }
            val review = review(request) { progress ->
                if (request.requestOptions?.use_progress_updates == true) answer(GameReviewResponse(progress = GameReviewProgress(progress, ByteString.EMPTY)))
            }
            GameReviewResponse(success = GameReviewSuccess(review, emptyList(), ByteString.EMPTY))
        } catch (e: Unreadable) {
            GameReviewResponse(failure = GameReviewFailure(e.message!!, InvalidGameError(), null, null, ByteString.EMPTY))
        } catch (e: Exception) {
            GameReviewResponse(failure = GameReviewFailure(e.toString(), null, GeneralError(ByteString.EMPTY), null, ByteString.EMPTY))
        }
        answer(response)
        socket.close()
    }

    /** The review of the request's game, read first on the app's board classes; [progress] hears the engine's progress. */
    private fun review(request: GameReviewRequest, progress: (Float) -> Unit): GameReview {
        val game = request.newGameRequest?.positionWithMoves ?: throw Unreadable("no position with moves")
        val fen = game.initialPosition?.fen ?: startPosition.variantName
        // The engine takes only positions with one king a side.
        if (fen.substringBefore(' ').let { board -> board.count { it == 'K' } != 1 || board.count { it == 'k' } != 1 }) {
            throw Unreadable("not one king a side: $fen")
        }
        var position: StandardPosition = runCatching { parseFen(fen, FenParser.FenVariant.DETECT_HAHA, FenParser.FenType.FULL) }
            .getOrElse { throw Unreadable("unparsable FEN: $fen") }
        val moves = game.uciMoves?.moves.orEmpty()
        for (move in moves) {
            val legal = runCatching { position.parseMove(move, request.newGameRequest!!.chess960) }.getOrNull()
                ?: throw Unreadable("illegal move $move in ${position.variantName}")
            position = position.applyMove(legal, position.player).position
        }
        val analysis = analyse(fen, moves, progress)
        val positions = analysis["positions"]!!.jsonArray.map { it.jsonObject }
        val played = moves.mapIndexed { i, move ->
            val name = positions[i + 1]["classificationName"]!!.jsonPrimitive.contentOrNull
            PlayedMove(
                playedMove = Move(modelMove(move), name?.let { MoveClassification.valueOf("MOVE_CLASSIFICATION_" + it.uppercase()) }
                    ?: MoveClassification.MOVE_CLASSIFICATION_UNSPECIFIED, null, null, emptyList(), null, ByteString.EMPTY),
                movedColor = if (positions[i]["fen"]!!.jsonPrimitive.content.split(' ')[1] == "w") Color2.COLOR_WHITE else Color2.COLOR_BLACK,
            )
        }
        val startingFen = analysis["startingFen"]!!.jsonPrimitive.content
        return GameReview(
            highlights = Highlights("", Accuracy(accuracy(played, Color2.COLOR_WHITE), accuracy(played, Color2.COLOR_BLACK)), null, null, null,
                CoachEmotion.COACH_EMOTION_UNSPECIFIED, ByteString.EMPTY),
            review = Review(startingFen = startingFen, playedMoves = played, finalFen = positions.last()["fen"]!!.jsonPrimitive.content),
            result = game.initialPosition?.metadata?.result,
        )
    }

    /** A side's accuracy, 0 to 100: the mean worth of its moves' classes (a best move 100, a blunder 0); 0 with no moves. */
    private fun accuracy(played: List<PlayedMove>, color: Color2): Float = played.filter { it.movedColor == color }
        .map { worth[it.playedMove?.moveClassification] ?: 0f }.takeIf { it.isNotEmpty() }?.average()?.toFloat() ?: 0f

    private val worth = mapOf(
        MoveClassification.MOVE_CLASSIFICATION_BEST to 100f, MoveClassification.MOVE_CLASSIFICATION_EXCELLENT to 90f,
        MoveClassification.MOVE_CLASSIFICATION_GOOD to 75f, MoveClassification.MOVE_CLASSIFICATION_INACCURACY to 55f,
        MoveClassification.MOVE_CLASSIFICATION_MISTAKE to 30f,
    )

    /** The engine stand-in's `fetch analysis` of the game: `{"startingFen", "positions": [{"fen", "classificationName"}]}`. */
    private fun analyse(fen: String, moves: List<String>, progress: (Float) -> Unit): JsonObject {
        val engine = ProcessBuilder("python3", File(Data.root, "../../engine/uci_adapter.py").path).start()
        val commands = engine.outputStream.bufferedWriter()
        try {
            commands.write("position fen $fen" + (if (moves.isEmpty()) "" else " moves " + moves.joinToString(" ")) + "\nfetch analysis\n")
            commands.flush()
            for (line in engine.inputStream.bufferedReader().lineSequence()) {
                if (line.startsWith("info string CEEInfo progress ")) progress(line.substringAfterLast(' ').toFloat())
                if (line.startsWith("json ")) return Json.parseToJsonElement(line.removePrefix("json ")).jsonObject
            }
            error("the engine gave no analysis")
        } finally {
            runCatching { commands.write("quit\n"); commands.flush() }
            if (!engine.waitFor(5, TimeUnit.SECONDS)) engine.destroy()
        }
    }

    /** A UCI move as the review's move: its squares (a1 = 1, b1 = 2, ...) and promotion. */
    private fun modelMove(uci: String) = app.chess.model.Move(
        from = square(uci.substring(0, 2)),
        to = square(uci.substring(2, 4)),
        promotionPieceType = uci.getOrNull(4)?.let { piece -> PromotionPieceType.entries.first { it.value == "nbrq".indexOf(piece) + 1 } },
    )

    private fun square(name: String) = Square.entries.first { it.value == (name[1] - '1') * 8 + (name[0] - 'a') + 1 }
}

/**
 * A WebSocket (RFC 6455, the server's side) on an exchange that [accept] upgraded: binary messages in (masked by the
 * client) and out. The JDK's HTTPS server has no upgrade of its own: [accept] answers 101 on the exchange's raw
 * streams (its internal `ris`/`ros`, opened to the stand-in by `--add-opens jdk.httpserver/sun.net.httpserver`).
 */
class WebSocket(input: InputStream, private val output: OutputStream) {
    private val input = DataInputStream(input)

    /** The next binary message, or null once the client closes; pings are answered. */
    fun receive(): ByteArray? {
        while (true) {
            val first = input.read().takeIf { it >= 0 } ?: return null
            val second = input.readUnsignedByte()
            val length = when (val short = second and 0x7f) {
                126 -> input.readUnsignedShort().toLong()
                127 -> input.readLong()
                else -> short.toLong()
            }
            val mask = if (second and 0x80 != 0) ByteArray(4).also { input.readFully(it) } else null
            val payload = ByteArray(length.toInt()).also { input.readFully(it) }
            mask?.let { for (i in payload.indices) payload[i] = (payload[i].toInt() xor it[i % 4].toInt()).toByte() }
            when (first and 0x0f) {
                0x2 -> return payload
                0x8 -> return null
                0x9 -> send(payload, 0xA)
            }
        }
    }

    @Synchronized
    fun send(payload: ByteArray, opcode: Int = 0x2) {
        output.write(0x80 or opcode)
        when {
            payload.size < 126 -> output.write(payload.size)
            payload.size < 65536 -> output.write(byteArrayOf(126.toByte(), (payload.size shr 8).toByte(), payload.size.toByte()))
            else -> output.write(byteArrayOf(127, 0, 0, 0, 0, (payload.size shr 24).toByte(), (payload.size shr 16).toByte(), (payload.size shr 8).toByte(), payload.size.toByte()))
        }
        output.write(payload)
        output.flush()
    }

    /** Closes normally (1000) and waits for the client's close. */
    fun close() {
        runCatching {
            send(byteArrayOf(0x03, 0xE8.toByte()), 0x8)
            while (receive() != null) Unit
        }
    }

    companion object {
        /** Answers the exchange's upgrade and runs [session] on the socket; the connection closes after it. */
        fun accept(exchange: HttpExchange, session: (WebSocket) -> Unit) {
            val key = exchange.requestHeaders.getFirst("Sec-WebSocket-Key")
            val digest = MessageDigest.getInstance("SHA-1").digest((key + "258EAFA5-E914-47DA-95CA-C5AB0DC85B11").toByteArray())
            val impl = exchange.javaClass.getDeclaredField("impl").apply { isAccessible = true }.get(exchange)
            fun raw(name: String) = impl.javaClass.getDeclaredField(name).apply { isAccessible = true }.get(impl)
            val output = raw("ros") as OutputStream
            try {
                output.write(("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\n" +
                    "Sec-WebSocket-Accept: ${Base64.getEncoder().encodeToString(digest)}\r\n\r\n").toByteArray())
                output.flush()
                session(WebSocket(raw("ris") as InputStream, output))
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                exchange.close()
            }
        }
    }
}
