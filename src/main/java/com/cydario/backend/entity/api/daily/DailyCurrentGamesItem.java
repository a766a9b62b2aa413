/*
 * Turns a response holding a game count and a flat run of colon-separated fields into a list of
 * DailyCurrentGameData. The fields are cut into fixed slices of CURRENT_GAME_SIZE, and each slice
 * is mapped through buildCurrentGameData. The iPlayAs field decides which side is read from the
 * slice and which side gets an empty name and fixed defaults. Values the slice does not carry,
 * such as the move list and the rating rules, are fixed for every game.
 */
package com.cydario.backend.entity.api.daily;

import android.text.TextUtils;

import com.cydario.api.model.BaseResponseItem;

import java.util.ArrayList;
import java.util.List;

public class DailyCurrentGamesItem extends BaseResponseItem<List<DailyCurrentGameData>> {

    private static final int CURRENT_GAME_SIZE = 18;
    private static final int STUB_INT = -1;
    private static final boolean STUB_BOOL = false;

    @Override
    public DailyCurrentGamesItem constructItemFromResponse(String data) {

        List<DailyCurrentGameData> dataList = new ArrayList<>();

        // response is "<count>:" followed by CURRENT_GAME_SIZE fields per game
        String[] rawData = data.split(":", 2);
        String count = rawData[0];
        // An empty count leaves the list empty, but setData still runs, so the item then holds an
        // empty list.
        if (!TextUtils.isEmpty(count)) {
            int games = Integer.valueOf(count);
            String[] values = rawData[1].split(":");
            // valueIndex carries over between games, so game i reads values[18*i] through
            // values[18*i+17]; a count of 2 needs 36 fields.
            for (int valueIndex = 0, i = 0; i < games; i++) {

                String[] value = new String[CURRENT_GAME_SIZE];

                for (int j = 0; j < CURRENT_GAME_SIZE; j++) {
                    value[j] = values[valueIndex++];
                }

                DailyCurrentGameData currentGame = buildCurrentGameData(value);

                dataList.add(currentGame);
            }
        }

        setData(dataList);
        return this;
    }

    /**
     * Converts an amount and a unit tag into seconds: "h" means hours, "d" means days times 24,
     * and any other tag gives 0; ("2","d") is 48 hours, or 172800.
     */
    private static long getTimeInSeconds(String time, String tag) {
        int hours;
        if (tag.equals("h")) {
            hours = Integer.parseInt(time);
        } else if (tag.equals("d")) {
            hours = 24 * Integer.parseInt(time);
        } else {
            return 0;
        }
        return hours * 3600;
    }

    private static DailyCurrentGameData buildCurrentGameData(String[] value) {

        DailyCurrentGameData currentGame = new DailyCurrentGameData();

        currentGame.setGameId(Long.parseLong(value[0])); //gameid
        currentGame.setIPlayAs(Integer.parseInt(value[1]));
        currentGame.setGameType(Integer.parseInt(value[2]));

        // When iPlayAs is 1, the black side comes from the slice and white gets defaults; any
        // other value does the reverse.
        if (currentGame.getIPlayAs() == 1) {

            currentGame.setWhiteUsername("");
            currentGame.setWhiteAvatar("https://images.chesscomfiles.com/images/noavatar_l.gif");
            currentGame.setWhiteRating(800);

            currentGame.setBlackUsername(value[4]);
            currentGame.setBlackAvatar(value[5]);
            currentGame.setBlackRating(Integer.parseInt(value[6]));

        } else {

            currentGame.setBlackUsername("");
            currentGame.setBlackAvatar("https://images.chesscomfiles.com/images/noavatar_l.gif");
            currentGame.setBlackRating(800);

            currentGame.setWhiteUsername(value[4]);
            currentGame.setWhiteAvatar(value[5]);
            currentGame.setWhiteRating(Integer.parseInt(value[6]));
        }

        currentGame.setTimeRemaining(getTimeInSeconds(value[7], value[8]));
        currentGame.setFen(value[10]);
        // A blank timestamp becomes 0 instead of reaching parseLong.
        currentGame.setTimestamp(TextUtils.isEmpty(value[11].trim()) ? 0L : Long.parseLong(value[11]));

        currentGame.setLastMoveFromSquare(value[12]);
        currentGame.setLastMoveToSquare(value[13]);

        currentGame.setMoveList("");
        // Only "p" counts as a draw offer, mapped to 1; value[9] and value[14] are never read.
        currentGame.setDrawOffered(value[15].equals("p") ? 1 : 0);
        currentGame.setOpponentOnline("1".equals(value[16]));
        currentGame.setMyTurn("1".equals(value[17]));

        // From here on, every game gets the same fixed values for fields the slice does not hold.
        currentGame.setName("Let's Play");
        currentGame.setRated(true);
        currentGame.setDaysPerMove(3);
        currentGame.setStartingFenPosition("rnbqkbnr/pppppppp/8/8/8/8/PPPPPPPP/RNBQKBNR w KQkq - 0 1");

        currentGame.setWhitePremiumStatus(STUB_INT);
        currentGame.setBlackPremiumStatus(STUB_INT);
        currentGame.setWhiteUserCountry(STUB_INT);
        currentGame.setBlackUserCountry(STUB_INT);
        currentGame.setIsTournamentGame(STUB_BOOL);

        return currentGame;
    }
}
