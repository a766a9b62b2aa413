/*
 * Converts a GameReviewRequest to and from Parcelable fields so it can go into a Bundle. The
 * position becomes a TCN move history plus an optional starting FEN, each player is split into
 * separate name, rating and avatar fields, and the colour is stored as an int. writeToParcel and
 * the Parcel constructor must handle the same fields in the same order.
 */
package com.cydario.gamereview.review.presentation

import android.os.Parcel
import android.os.Parcelable
import com.dorvolio.chessboard.tcn.fromTcn
import com.dorvolio.chessboard.variants.standard.startPosition
import com.dorvolio.chessboard.variants.standard.parseFullFen
import com.dorvolio.entities.Color2
import com.cydario.gamereview.GameReviewGameType
import com.cydario.gamereview.GameReviewRequest
import com.cydario.gamereview.review.model.GameReviewPlayer
import com.cydario.utils.chess.AvatarSource
import com.cydario.utils.chess.GameResult

data class GameReviewSavedStateData(
    val gameType: GameReviewGameType,
    val analysisSourceId: String,
    val positionTcn: String,
    val initialFen: String?,
    val chess960: Boolean,
    val gameResult: GameResult,
    val playerColorId: Int,
    val whiteUsername: String,
    val blackUsername: String,
    val whiteRating: Int,
    val blackRating: Int,
    val whiteAvatar: AvatarSource,
    val blackAvatar: AvatarSource,
) : Parcelable {
    /**
     * Reads must follow the exact order of writeToParcel. Only initialFen may come back null, and
     * every other !! throws NullPointerException if a null is read.
     */
    constructor(parcel: Parcel) : this(
        gameType = parcel.readParcelable(GameReviewSavedStateData::class.java.classLoader)!!,
        analysisSourceId = parcel.readString()!!,
        positionTcn = parcel.readString()!!,
        initialFen = parcel.readString(),
        chess960 = parcel.readInt() != 0,
        gameResult = parcel.readParcelable(GameReviewSavedStateData::class.java.classLoader)!!,
        playerColorId = parcel.readInt(),
        whiteUsername = parcel.readString()!!,
        blackUsername = parcel.readString()!!,
        whiteRating = parcel.readInt(),
        blackRating = parcel.readInt(),
        whiteAvatar = parcel.readParcelable(GameReviewSavedStateData::class.java.classLoader)!!,
        blackAvatar = parcel.readParcelable(GameReviewSavedStateData::class.java.classLoader)!!,
    )

    fun toGameReviewRequest(): GameReviewRequest {
        // The chess960 flag only affects how a given FEN is parsed. When there is no FEN, the
        // standard start position is used.
        val startingPosition = if (initialFen != null) parseFullFen(initialFen, chess960) else startPosition
        // Replays the stored moves onto the starting position to rebuild the full game.
        val variant = startingPosition.fromTcn(positionTcn)
        return GameReviewRequest(
            gameType = gameType,
            analysisSourceId = analysisSourceId,
            position = variant,
            gameResult = gameResult,
            playerColor = Color2.entries.first { it.intVal == playerColorId },
            white = GameReviewPlayer(
                username = whiteUsername,
                avatar = whiteAvatar,
                color = Color2.WHITE,
                rating = whiteRating,
            ),
            black = GameReviewPlayer(
                username = blackUsername,
                avatar = blackAvatar,
                color = Color2.BLACK,
                rating = blackRating,
            ),
            initialFen = initialFen,
            chess960 = chess960,
        )
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(gameType, flags)
        parcel.writeString(analysisSourceId)
        parcel.writeString(positionTcn)
        // writeString accepts null, which pairs with the nullable readString for initialFen.
        parcel.writeString(initialFen)
        // The Boolean is written as 1 or 0. It is read back with != 0, so any non-zero value means
        // true.
        parcel.writeInt(if (chess960) 1 else 0)
        parcel.writeParcelable(gameResult, flags)
        parcel.writeInt(playerColorId)
        parcel.writeString(whiteUsername)
        parcel.writeString(blackUsername)
        parcel.writeInt(whiteRating)
        parcel.writeInt(blackRating)
        parcel.writeParcelable(whiteAvatar, flags)
        parcel.writeParcelable(blackAvatar, flags)
    }

    /**
     * Returns 0 because none of the fields is a file descriptor.
     */
    override fun describeContents(): Int = 0

    /**
     * The companion is named CREATOR so that it provides the static CREATOR field that Android
     * looks up when unparcelling this class.
     */
    companion object CREATOR : Parcelable.Creator<GameReviewSavedStateData> {
        override fun createFromParcel(parcel: Parcel): GameReviewSavedStateData =
            GameReviewSavedStateData(parcel)

        /**
         * Returns an array of nulls that the framework then fills.
         */
        override fun newArray(size: Int): Array<GameReviewSavedStateData?> =
            arrayOfNulls(size)
    }
}
