/*
 * Queries top games without a rating class. onSchedule sets the game listener, and execute calls
 * queryTopGames with null, where QueryTopGamesByRatingTask passes a class.
 */
package com.dorvolio.live.client.impl;

import com.dorvolio.live.client.GameListener;

class QueryTopGamesTask extends LiveChessClientImpl.GenericEntityTask<String> {
    final LiveChessClientImpl client;
    final GameListener gameListener;

    QueryTopGamesTask(LiveChessClientImpl client, String taskName, String entity, GameListener gameListener) {
        // The entity string is only handed to the base task; execute sends no argument taken from
        // it.
        client.super(taskName, entity);
        this.client = client;
        this.gameListener = gameListener;
    }

    @Override
    public void onSchedule() {
        if (client.systemUser != null) {
            client.systemUser.setGameListener(gameListener);
        }
    }

    @Override
    public void execute() {
        if (client.systemUser != null) {
            client.systemUser.queryTopGames(null);
        }
    }
}
