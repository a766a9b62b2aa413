/*
 * Carries the fields every daily game shares as plain mutable properties, read and written only
 * through the matching getter and setter. Each setter stores its argument as given, with no check
 * or conversion, and each getter returns the field as it stands. DailyCurrentGameData extends it
 * with turn, draw-offer and level fields, so both kinds of game share one shape for the values set
 * here. Numbers start at zero and booleans at false until a setter changes them.
 */
package com.cydario.backend.entity.api.daily;

/**
 * What current and finished daily games share: players, position, moves and timing. Text fields
 * start empty, as the stored columns take no nulls.
 */
public class DailyGameBaseData {

    /**
     * Stays 0 until setGameId is called; nothing here checks that an id was ever set before
     * getGameId is read.
     */
    private long gameId;
    private String fen = "";
    /**
     * iPlayAs, gameType, the premium statuses and the user countries are plain ints passed through
     * unchanged; this class applies no range and reads no meaning into their values.
     */
    private int iPlayAs;
    private int gameType;
    private String whiteUsername = "";
    private String blackUsername = "";
    /**
     * Ratings are stored as given, with no range check, so a zero or negative value is kept as it
     * is.
     */
    private int whiteRating;
    private int blackRating;
    private int whitePremiumStatus;
    private int blackPremiumStatus;
    private int whiteUserCountry;
    private int blackUserCountry;
    private String whiteAvatar = "";
    private String blackAvatar = "";
    /**
     * timeRemaining, timestamp and gameStartTime are longs stored as given; no unit is applied or
     * converted here, so the code that writes them and the code that reads them must use the same
     * one.
     */
    private long timeRemaining;
    private long timestamp;
    private long gameStartTime;
    private String lastMoveFromSquare = "";
    private String lastMoveToSquare = "";
    private String name = "";
    private String startingFenPosition = "";
    private String moveList = "";
    /**
     * The flags below start false; only setRated, setOpponentOnline and the two setIs setters
     * change them.
     */
    private boolean rated;
    private int daysPerMove;
    private boolean opponentOnline;
    private boolean opponentOnVacation;
    private boolean tournamentGame;

    public long getGameId() {
        return gameId;
    }

    public void setGameId(long gameId) {
        this.gameId = gameId;
    }

    public String getFen() {
        return fen;
    }

    /**
     * Like every String setter here, this stores the argument as is: passing null replaces the
     * empty default with null, which getFen then returns, so the empty start only holds until a
     * setter is called.
     */
    public void setFen(String fen) {
        this.fen = fen;
    }

    /**
     * The accessors keep the field's capital I, as getIPlayAs and setIPlayAs, so callers must use
     * those exact names.
     */
    public int getIPlayAs() {
        return iPlayAs;
    }

    public void setIPlayAs(int iPlayAs) {
        this.iPlayAs = iPlayAs;
    }

    public int getGameType() {
        return gameType;
    }

    public void setGameType(int gameType) {
        this.gameType = gameType;
    }

    public String getWhiteUsername() {
        return whiteUsername;
    }

    public void setWhiteUsername(String whiteUsername) {
        this.whiteUsername = whiteUsername;
    }

    public String getBlackUsername() {
        return blackUsername;
    }

    public void setBlackUsername(String blackUsername) {
        this.blackUsername = blackUsername;
    }

    public int getWhiteRating() {
        return whiteRating;
    }

    public void setWhiteRating(int whiteRating) {
        this.whiteRating = whiteRating;
    }

    public int getBlackRating() {
        return blackRating;
    }

    public void setBlackRating(int blackRating) {
        this.blackRating = blackRating;
    }

    public int getWhitePremiumStatus() {
        return whitePremiumStatus;
    }

    public void setWhitePremiumStatus(int whitePremiumStatus) {
        this.whitePremiumStatus = whitePremiumStatus;
    }

    public int getBlackPremiumStatus() {
        return blackPremiumStatus;
    }

    public void setBlackPremiumStatus(int blackPremiumStatus) {
        this.blackPremiumStatus = blackPremiumStatus;
    }

    public int getWhiteUserCountry() {
        return whiteUserCountry;
    }

    public void setWhiteUserCountry(int whiteUserCountry) {
        this.whiteUserCountry = whiteUserCountry;
    }

    public int getBlackUserCountry() {
        return blackUserCountry;
    }

    public void setBlackUserCountry(int blackUserCountry) {
        this.blackUserCountry = blackUserCountry;
    }

    public String getWhiteAvatar() {
        return whiteAvatar;
    }

    public void setWhiteAvatar(String whiteAvatar) {
        this.whiteAvatar = whiteAvatar;
    }

    public String getBlackAvatar() {
        return blackAvatar;
    }

    public void setBlackAvatar(String blackAvatar) {
        this.blackAvatar = blackAvatar;
    }

    public long getTimeRemaining() {
        return timeRemaining;
    }

    public void setTimeRemaining(long timeRemaining) {
        this.timeRemaining = timeRemaining;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public long getGameStartTime() {
        return gameStartTime;
    }

    public void setGameStartTime(long gameStartTime) {
        this.gameStartTime = gameStartTime;
    }

    public String getLastMoveFromSquare() {
        return lastMoveFromSquare;
    }

    public void setLastMoveFromSquare(String lastMoveFromSquare) {
        this.lastMoveFromSquare = lastMoveFromSquare;
    }

    public String getLastMoveToSquare() {
        return lastMoveToSquare;
    }

    public void setLastMoveToSquare(String lastMoveToSquare) {
        this.lastMoveToSquare = lastMoveToSquare;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStartingFenPosition() {
        return startingFenPosition;
    }

    public void setStartingFenPosition(String startingFenPosition) {
        this.startingFenPosition = startingFenPosition;
    }

    public String getMoveList() {
        return moveList;
    }

    public void setMoveList(String moveList) {
        this.moveList = moveList;
    }

    public boolean isRated() {
        return rated;
    }

    public void setRated(boolean rated) {
        this.rated = rated;
    }

    public int getDaysPerMove() {
        return daysPerMove;
    }

    /**
     * Any int is accepted, zero or negative included; no limit is enforced here.
     */
    public void setDaysPerMove(int daysPerMove) {
        this.daysPerMove = daysPerMove;
    }

    public boolean isOpponentOnline() {
        return opponentOnline;
    }

    public void setOpponentOnline(boolean opponentOnline) {
        this.opponentOnline = opponentOnline;
    }

    public boolean isOpponentOnVacation() {
        return opponentOnVacation;
    }

    /**
     * This setter carries an Is prefix that the getter isOpponentOnVacation lacks, so callers
     * write the flag through setIsOpponentOnVacation by that exact name.
     */
    public void setIsOpponentOnVacation(boolean opponentOnVacation) {
        this.opponentOnVacation = opponentOnVacation;
    }

    public boolean isTournamentGame() {
        return tournamentGame;
    }

    /**
     * Same pairing as above: isTournamentGame reads what setIsTournamentGame writes.
     */
    public void setIsTournamentGame(boolean tournamentGame) {
        this.tournamentGame = tournamentGame;
    }
}
