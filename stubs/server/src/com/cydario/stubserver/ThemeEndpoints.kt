/*
 * Stand-in for the app's back end (stubs/server): the board and piece theme Twirp services
 * (chesscom.cydario.v2alpha.ChessboardThemeService, PieceThemeService): the shop's themes (free, owned or
 * equippable only), buying one with stars or gems (refused when the balance is short), equipping an owned
 * or free one, the signed-in user's and any user's theme, a random one. Themes from data/themes.json; their
 * images on media.app-files.example are plain placeholders drawn from that data (PNG, whatever the extension
 * asked): a board's is an 8x8 checkerboard in its light and dark colours, a piece's one disc in its side's
 * colour with the piece's letter.
 */
package com.cydario.stubserver

import api.avatar.AvatarAsset2
import app.chess.model.Color2
import app.puzzle.ChessboardTheme2
import app.puzzle.EquipChessboardThemeRequest
import app.puzzle.EquipChessboardThemeResponse
import app.puzzle.EquipPieceThemeRequest
import app.puzzle.EquipPieceThemeResponse
import app.puzzle.GetMyChessboardThemeRequest
import app.puzzle.GetMyChessboardThemeResponse
import app.puzzle.GetMyPieceThemeRequest
import app.puzzle.GetMyPieceThemeResponse
import app.puzzle.GetRandomChessboardThemeRequest
import app.puzzle.GetRandomChessboardThemeResponse
import app.puzzle.GetRandomPieceThemeRequest
import app.puzzle.GetRandomPieceThemeResponse
import app.puzzle.GetUserChessboardThemeByUsernameRequest
import app.puzzle.GetUserChessboardThemeByUsernameResponse
import app.puzzle.GetUserPieceThemeByUsernameRequest
import app.puzzle.GetUserPieceThemeByUsernameResponse
import app.puzzle.ImageFormat
import app.puzzle.Piece
import app.puzzle.PieceTheme
import app.puzzle.PieceType
import app.puzzle.PurchaseChessboardThemeRequest
import app.puzzle.PurchaseChessboardThemeResponse
import app.puzzle.PurchasePieceThemeRequest
import app.puzzle.PurchasePieceThemeResponse
import app.puzzle.SearchChessboardThemesRequest
import app.puzzle.SearchChessboardThemesResponse
import app.puzzle.SearchPieceThemesRequest
import app.puzzle.SearchPieceThemesResponse
import app.puzzle.ShopItemMetadata
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.boolean
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import java.awt.BasicStroke
import java.awt.Color
import java.awt.Font
import java.awt.Graphics2D
import java.awt.RenderingHints
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import javax.imageio.ImageIO
import okio.ByteString

object ThemeEndpoints : Endpoints {
    private const val BOARDS = "/service/avatars/rpc/chesscom.cydario.v2alpha.ChessboardThemeService"
    private const val PIECES = "/service/avatars/rpc/chesscom.cydario.v2alpha.PieceThemeService"
    private const val FILES = "https://media.app-files.example/themes"

    private val data by lazy { Data.json("themes.json").jsonObject }

    private fun list(kind: String) = data[kind]!!.jsonArray.map { it.jsonObject }
    private fun JsonObject.text(name: String) = get(name)!!.jsonPrimitive.content
    private fun JsonObject.price(name: String) = get(name)?.jsonPrimitive?.int ?: 0
    private fun JsonObject.free() = price("stars") == 0 && price("gems") == 0

    /** The equipped theme of [kind] ("board", "pieces"); the data's default until one is equipped. */
    private fun equipped(account: Account, kind: String) = account.themes[kind] ?: data["defaults"]!!.jsonObject.text(kind)

    private fun owns(account: Account?, theme: JsonObject) = theme.free() || (account != null && theme.text("code") in account.owned)

    private fun ext(format: ImageFormat?) = when (format) {
        ImageFormat.IMAGE_FORMAT_SVG -> "svg"
        ImageFormat.IMAGE_FORMAT_WEBP -> "webp"
        else -> "png"
    }

    private fun metadata(theme: JsonObject, account: Account?, kind: String, format: ImageFormat?) = ShopItemMetadata(
        gems = theme.price("gems"), stars = theme.price("stars"),
        is_active = account != null && equipped(account, kind) == theme.text("code"),
        is_new = theme["new"]?.jsonPrimitive?.boolean ?: false, is_purchased = owns(account, theme),
        thumbnail = AvatarAsset2("$FILES/$kind/${theme.text("code")}/thumbnail.${ext(format)}", theme.text("code")),
        is_free = theme.free(), is_equippable = owns(account, theme),
    )

    private fun board(theme: JsonObject, account: Account?, format: ImageFormat?): ChessboardTheme2 {
        val code = theme.text("code")
        return ChessboardTheme2(
            code = code, name = theme.text("name"), version = 1,
            board = AvatarAsset2("$FILES/board/$code/board.${ext(format)}", code),
            preview = AvatarAsset2("$FILES/board/$code/preview.${ext(format)}", code),
            light_square_font_hex_color = theme.text("dark"), dark_square_font_hex_color = theme.text("light"),
            highlight_hex_color = theme.text("highlight"), legal_move_hex_color = theme.text("legal"),
            shop_metadata = metadata(theme, account, "board", format),
        )
    }

    private fun pieces(theme: JsonObject, account: Account?, format: ImageFormat?): PieceTheme {
        val code = theme.text("code")
        val pieces = listOf(Color2.COLOR_WHITE, Color2.COLOR_BLACK).flatMap { color ->
            PieceType.entries.filter { it != PieceType.PIECE_TYPE_UNSPECIFIED }.map { type ->
                val name = color.name.substringAfter("COLOR_").first().lowercase() + type.name.substringAfter("PIECE_TYPE_").lowercase()
                Piece(color, type, AvatarAsset2("$FILES/pieces/$code/$name.${ext(format)}", "$code-$name"))
            }
        }
        return PieceTheme(code, theme.text("name"), 1, pieces, metadata(theme, account, "pieces", format))
    }

    private fun find(kind: String, code: String) = list(kind).firstOrNull { it.text("code") == code } ?: notFound("theme $code")

    private fun search(kind: String, account: Account?, free: Boolean?, owned: Boolean?, equippable: Boolean?) = list(kind).filter {
        (free != true || it.free()) && (owned != true || (account != null && it.text("code") in account.owned)) &&
            (equippable != true || owns(account, it))
    }

    private fun buy(account: Account, theme: JsonObject) {
        if (owns(account, theme)) throw HttpError(409, "already_exists", "theme ${theme.text("code")} is owned already")
        if (account.stars < theme.price("stars") || account.gems < theme.price("gems")) {
            throw HttpError(400, "failed_precondition", "not enough stars or gems")
        }
        account.stars -= theme.price("stars")
        account.gems -= theme.price("gems")
        account.owned += theme.text("code")
    }

    private fun equip(account: Account, kind: String, code: String): JsonObject {
        val theme = find(if (kind == "board") "boards" else "pieces", code)
        if (!owns(account, theme)) throw HttpError(400, "failed_precondition", "theme $code is not owned")
        account.themes[kind] = code
        return theme
    }

    private fun color(hex: String) = Color(hex.removePrefix("#").take(6).toInt(16))

    private fun png(size: Int, draw: (Graphics2D) -> Unit): Reply {
        System.setProperty("java.awt.headless", "true")
        val image = BufferedImage(size, size, BufferedImage.TYPE_INT_ARGB)
        val g = image.createGraphics()
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON)
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON)
        draw(g)
        g.dispose()
        return Reply(200, "image/png", ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray())
    }

    /** A board's image (board, preview, thumbnail): 8x8 squares, a8 light as on the app's board. */
    private fun boardImage(theme: JsonObject) = png(512) { g ->
        for (rank in 0..7) for (file in 0..7) {
            g.color = color(theme.text(if ((rank + file) % 2 == 0) "light" else "dark"))
            g.fillRect(file * 64, rank * 64, 64, 64)
        }
    }

    /** A piece's image by its file name (`wking`, `bpawn`; the theme's thumbnail as the white king). */
    private fun pieceImage(theme: JsonObject, name: String) = png(128) { g ->
        val (fill, line) = listOf(color(theme.text("white")), color(theme.text("black"))).let { if (name.startsWith("b")) it.reversed() else it }
        val type = PieceType.entries.firstOrNull { name.drop(1) == it.name.substringAfter("PIECE_TYPE_").lowercase() } ?: PieceType.PIECE_TYPE_KING
        val letter = if (type == PieceType.PIECE_TYPE_KNIGHT) "N" else type.name.substringAfter("PIECE_TYPE_").take(1)
        g.color = fill
        g.fillOval(12, 12, 104, 104)
        g.color = line
        g.stroke = BasicStroke(6f)
        g.drawOval(12, 12, 104, 104)
        g.font = Font(Font.SANS_SERIF, Font.BOLD, 64)
        g.drawString(letter, 64 - g.fontMetrics.stringWidth(letter) / 2, 64 + (g.fontMetrics.ascent - g.fontMetrics.descent) / 2)
    }

    override fun register(routes: Routes) = with(routes) {
        twirp("$BOARDS/SearchChessboardThemes", SearchChessboardThemesRequest.ADAPTER) { call, r ->
            val account = Accounts.currentOrNull(call)
            SearchChessboardThemesResponse(search("boards", account, r.freeOnly, r.ownedOnly, r.equippableOnly).map { board(it, account, r.assetImageFormat) })
        }
        twirp("$BOARDS/PurchaseChessboardTheme", PurchaseChessboardThemeRequest.ADAPTER) { call, r ->
            val account = Accounts.current(call)
            val theme = find("boards", r.code).also { buy(account, it) }
            PurchaseChessboardThemeResponse(board(theme, account, r.assetImageFormat), account.gems)
        }
        twirp("$BOARDS/EquipChessboardTheme", EquipChessboardThemeRequest.ADAPTER) { call, r ->
            val account = Accounts.current(call)
            EquipChessboardThemeResponse(board(equip(account, "board", r.code), account, r.asset_image_format))
        }
        twirp("$BOARDS/GetMyChessboardTheme", GetMyChessboardThemeRequest.ADAPTER) { call, r ->
            val account = Accounts.current(call)
            GetMyChessboardThemeResponse(board(find("boards", equipped(account, "board")), account, r.asset_image_format))
        }
        twirp("$BOARDS/GetUserChessboardThemeByUsername", GetUserChessboardThemeByUsernameRequest.ADAPTER) { _, r ->
            val account = Accounts.byName(r.username) ?: notFound("user ${r.username}")
            GetUserChessboardThemeByUsernameResponse(board(find("boards", equipped(account, "board")), null, r.assetImageFormat), ByteString.EMPTY)
        }
        twirp("$BOARDS/GetRandomChessboardTheme", GetRandomChessboardThemeRequest.ADAPTER) { _, r ->
            GetRandomChessboardThemeResponse(board(list("boards").filter { it.free() }.random(), null, r.assetImageFormat))
        }
        twirp("$PIECES/SearchPieceThemes", SearchPieceThemesRequest.ADAPTER) { call, r ->
            val account = Accounts.currentOrNull(call)
            SearchPieceThemesResponse(search("pieces", account, r.free_only, r.owned_only, r.equippable_only)
                .map { pieces(it, account, r.asset_image_format) }, null, ByteString.EMPTY)
        }
        twirp("$PIECES/PurchasePieceTheme", PurchasePieceThemeRequest.ADAPTER) { call, r ->
            val account = Accounts.current(call)
            val theme = find("pieces", r.code).also { buy(account, it) }
            PurchasePieceThemeResponse(pieces(theme, account, r.assetImageFormat), account.gems)
        }
        twirp("$PIECES/EquipPieceTheme", EquipPieceThemeRequest.ADAPTER) { call, r ->
            val account = Accounts.current(call)
            EquipPieceThemeResponse(pieces(equip(account, "pieces", r.code), account, r.asset_image_format))
        }
        twirp("$PIECES/GetMyPieceTheme", GetMyPieceThemeRequest.ADAPTER) { call, r ->
            val account = Accounts.current(call)
            GetMyPieceThemeResponse(pieces(find("pieces", equipped(account, "pieces")), account, r.assetImageFormat))
        }
        twirp("$PIECES/GetUserPieceThemeByUsername", GetUserPieceThemeByUsernameRequest.ADAPTER) { _, r ->
            val account = Accounts.byName(r.username) ?: notFound("user ${r.username}")
            GetUserPieceThemeByUsernameResponse(pieces(find("pieces", equipped(account, "pieces")), null, r.assetImageFormat))
        }
        twirp("$PIECES/GetRandomPieceTheme", GetRandomPieceThemeRequest.ADAPTER) { _, r ->
            GetRandomPieceThemeResponse(pieces(list("pieces").filter { it.free() }.random(), null, r.asset_image_format))
        }
        get("/themes/board/{code}/{image}", "media.app-files.example") { call -> boardImage(find("boards", call.required("code"))) }
        get("/themes/pieces/{code}/{image}", "media.app-files.example") { call ->
            pieceImage(find("pieces", call.required("code")), call.required("image").substringBefore('.'))
        }
    }
}
