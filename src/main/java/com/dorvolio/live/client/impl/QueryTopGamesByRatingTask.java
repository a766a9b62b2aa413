/*
 * Queries top games for one rating class. onSchedule sets the game listener on the client's system
 * user, and execute calls queryTopGames with the rating class. Without a system user, both steps
 * are skipped.
 */
package com.dorvolio.live.client.impl;

import com.dorvolio.live.client.GameListener;
import com.dorvolio.live.util.GameRatingClass;

class QueryTopGamesByRatingTask extends LiveChessClientImpl.GenericEntityTask<GameRatingClass> {
    final LiveChessClientImpl client;
    final GameListener gameListener;
    final GameRatingClass ratingClass;

    QueryTopGamesByRatingTask(LiveChessClientImpl client, String taskName, GameRatingClass entity, GameListener gameListener, GameRatingClass ratingClass) {
        // Binds the inner task base to client as its enclosing instance.
        client.super(taskName, entity);
        this.client = client;
        this.gameListener = gameListener;
        this.ratingClass = ratingClass;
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
            // QueryTopGamesTask makes the same call with null in place of a rating class.
            client.systemUser.queryTopGames(ratingClass);
        }
    }
}
