/*
 * Queries the top-games list for one rating class. onSchedule sets the game listener on the
 * client's system user, and execute calls queryTopGamesList with the class. Both steps are skipped
 * when there is no system user.
 */
package com.dorvolio.live.client.impl;

import com.dorvolio.live.client.GameListener;
import com.dorvolio.live.util.GameRatingClass;

class QueryTopGamesListTask extends LiveChessClientImpl.GenericEntityTask<GameRatingClass> {
    final LiveChessClientImpl client;
    final GameListener gameListener;
    final GameRatingClass ratingClass;

    QueryTopGamesListTask(LiveChessClientImpl client, String taskName, GameRatingClass entity, GameListener gameListener, GameRatingClass ratingClass) {
        // Makes client the enclosing instance of the base.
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
            // Unlike QueryTopGamesByRatingTask, this calls queryTopGamesList rather than
            // queryTopGames.
            client.systemUser.queryTopGamesList(ratingClass);
        }
    }
}
