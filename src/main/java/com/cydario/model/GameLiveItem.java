/*
 * Builds an item from a game by copying into fields inherited from BaseGameItem: the game id, two
 * trimmed usernames, the first moveToPlay+1 moves, two ratings for the game's rating class and a
 * remaining-time value. Parceling goes through the base class's writeBaseGameParcel and
 * readBaseGameParcel pair, and CREATOR rebuilds instances through the private Parcel constructor.
 */
package com.cydario.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.dorvolio.live.client.Game;
import com.dorvolio.live.util.GameRatingClass;

import java.util.Iterator;

public class GameLiveItem extends BaseGameItem {
    @Override
    public void writeToParcel(Parcel out, int flags) {
        writeBaseGameParcel(out);
    }

    public static final Parcelable.Creator<GameLiveItem> CREATOR = new Parcelable.Creator<GameLiveItem>() {

        @Override
        public GameLiveItem createFromParcel(Parcel in) {
            return new GameLiveItem(in);
        }

        @Override
        public GameLiveItem[] newArray(int size) {
            return new GameLiveItem[size];
        }
    };

    public GameLiveItem(Game game, int moveToPlay) {
        gameId = game.getId();
        // Records when this item was built, in milliseconds since the epoch.
        timestamp = System.currentTimeMillis();

        whiteUsername = game.y().a().trim();
        blackUsername = game.Z().a().trim();

        moveList = "";
        Iterator<String> sanMoves = game.f().iterator();
        // The inclusive bound copies moveToPlay+1 strings, each followed by a space: moveToPlay 2
        // over e4, e5, Nf3, Nc6 gives "e4 e5 Nf3 ". The iterator must hold that many entries, or
        // next() throws NoSuchElementException.
        for (int i = 0; i <= moveToPlay; i++) {
            moveList += sanMoves.next() + " ";
        }

        Integer ratingWhite = 0;
        Integer ratingBlack = 0;
        switch (game.h().c()) {
            case BLITZ:
                ratingWhite = game.y().c(GameRatingClass.Blitz);
                ratingBlack = game.Z().c(GameRatingClass.Blitz);
                break;

            case LIGHTNING:
                ratingWhite = game.y().c(GameRatingClass.Lightning);
                ratingBlack = game.Z().c(GameRatingClass.Lightning);
                break;

            case STANDARD:
                ratingWhite = game.y().c(GameRatingClass.Standard);
                ratingBlack = game.Z().c(GameRatingClass.Standard);
                break;

            // Any other value leaves both ratings at 0.
            default:
                break;
        }
        // A lookup can return null; it is mapped to 0 before being stored.
        if (ratingBlack == null) {
            ratingBlack = 0;
        }

        if (ratingWhite == null) {
            ratingWhite = 0;
        }

        whiteRating = ratingWhite;
        blackRating = ratingBlack;

        // Integer division truncates, so 1805 becomes 180.
        secondsRemain = game.h().a() / 10;
    }

    private GameLiveItem(Parcel in) {
        readBaseGameParcel(in);
    }
}
