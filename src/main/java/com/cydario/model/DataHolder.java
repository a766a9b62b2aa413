/*
 * Keeps per-game captured-material counts for white and black in a process-wide singleton, keyed
 * by game id in two LongSparseArray maps. Callers reach the shared instance through getInstance().
 * reset() swaps in an empty instance, so references taken earlier still point at the old maps.
 */
package com.cydario.model;

import android.util.LongSparseArray;

public class DataHolder {
    private static DataHolder ourInstance = new DataHolder();

    public static DataHolder getInstance() {
        return ourInstance;
    }

    public static void reset() {
        ourInstance = new DataHolder();
    }

    private final LongSparseArray<Integer> whiteCapturedPointsMap = new LongSparseArray<>();
    private final LongSparseArray<Integer> blackCapturedPointsMap = new LongSparseArray<>();

    private DataHolder() {
    }

    /**
     * Zeroes every stored count but keeps the game ids, so the getters later return 0 rather than
     * null for games already seen.
     */
    public void clearCapturedPoints() {
        for (int i = 0; i < whiteCapturedPointsMap.size(); i++) {
            whiteCapturedPointsMap.setValueAt(i, 0);
        }
        for (int i = 0; i < blackCapturedPointsMap.size(); i++) {
            blackCapturedPointsMap.setValueAt(i, 0);
        }
    }

    /**
     * Returns null for a game id that was never set.
     */
    public Integer getBlackCapturedPointsCnt(long gameId) {
        return blackCapturedPointsMap.get(gameId);
    }

    public Integer getWhiteCapturedPointsCnt(long gameId) {
        return whiteCapturedPointsMap.get(gameId);
    }

    public void setBlackCapturedPointsCnt(Integer blackCapturedPoints, long gameId) {
        blackCapturedPointsMap.put(gameId, blackCapturedPoints);
    }

    public void setWhiteCapturedPointsCnt(Integer whiteCapturedPoints, long gameId) {
        whiteCapturedPointsMap.put(gameId, whiteCapturedPoints);
    }
}
