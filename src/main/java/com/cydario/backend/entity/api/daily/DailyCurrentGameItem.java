/*
 * Reads one colon-separated game record into a Data object by fixed field position and fills the
 * fields the record lacks with fixed values. It then stores the result through setData. Positions
 * 11, 12 and 14 are never read, so a record must carry at least 24 fields even though some are
 * skipped.
 */
package com.cydario.backend.entity.api.daily;

import com.cydario.api.model.BaseResponseItem;

public class DailyCurrentGameItem extends BaseResponseItem<DailyCurrentGameItem.Data> {

    private static final String STUB_STRING = "";
    private static final long STUB_LONG = -1;
    private static final int STUB_INT = -1;

    /**
     * These field positions are the highest ones read, so a record with fewer than 24 fields
     * throws ArrayIndexOutOfBoundsException here.
     */
    private static final int WHITE_IS_GOLD = 20;
    private static final int BLACK_IS_GOLD = 21;
    private static final int WHITE_LEVEL_ID = 22;
    private static final int BLACK_LEVEL_ID = 23;

    @Override
    public BaseResponseItem constructItemFromResponse(String data) {

        Data currentGame = new Data();
        String[] values = data.split(":");

        currentGame.setGameId(Long.valueOf(values[0]));
        currentGame.setGameType(Integer.parseInt(values[1]));
        currentGame.setTimestamp(Long.valueOf(values[2]));
        currentGame.setName(values[3]);
        currentGame.setWhiteUsername(values[4].trim());
        currentGame.setBlackUsername(values[5].trim());
        currentGame.setStartingFenPosition(values[6]);
        currentGame.setMoveList(values[7]);
        // Any value other than "1" maps to 2, so the user to move is always 1 or 2.
        currentGame.setUserToMove(values[8].equals("1") ? 1 : 2);
        currentGame.setWhiteRating(Integer.parseInt(values[9]));
        currentGame.setBlackRating(Integer.parseInt(values[10]));
        // Position 13 is stored as a long exactly as sent, with no unit conversion.
        currentGame.setTimeRemaining(Long.parseLong(values[13]));
        currentGame.setDrawOffered(Integer.parseInt(values[15]));
        currentGame.setRated(values[16].equals("1"));
        currentGame.setDaysPerMove(Integer.parseInt(values[17]));
        currentGame.setWhiteAvatar(values[18]);
        currentGame.setBlackAvatar(values[19]);
        currentGame.setWhitePremiumStatus(Integer.parseInt(values[WHITE_IS_GOLD]));
        currentGame.setBlackPremiumStatus(Integer.parseInt(values[BLACK_IS_GOLD]));
        currentGame.setWhiteLevelId(Long.parseLong(values[WHITE_LEVEL_ID]));
        currentGame.setBlackLevelId(Long.parseLong(values[BLACK_LEVEL_ID]));

        // The current FEN is always the standard start position, whatever moveList holds; the
        // parsed starting FEN is kept in its own field.
        currentGame.setFen("rnbqkbnr/pppppppp/8/8/8/8/PPPPPPPP/RNBQKBNR w KQkq - 0 1");
        currentGame.setWhiteUserCountry(STUB_INT);
        currentGame.setBlackUserCountry(STUB_INT);
        currentGame.setIsTournamentGame(false);
        currentGame.setIPlayAs(0);
        currentGame.setGameStartTime(STUB_LONG);
        currentGame.setFinished(false);
        currentGame.setLastMoveFromSquare(STUB_STRING);
        currentGame.setLastMoveToSquare(STUB_STRING);
        currentGame.setOpponentOnline(false);
        currentGame.setIsOpponentOnVacation(false);
        currentGame.setMyTurn(false);

        setData(currentGame);
        return this;
    }

    /**
     * Data is a non-static inner class, so an instance needs an enclosing DailyCurrentGameItem,
     * and it adds nothing to DailyCurrentGameData.
     */
    public class Data extends DailyCurrentGameData {

    }
}
