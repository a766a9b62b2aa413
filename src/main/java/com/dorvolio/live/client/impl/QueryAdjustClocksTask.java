/*
 * Forwards a clock adjustment for a game id, given as a color and two integer values, to the
 * system user's adjustClocks. It is skipped when there is no system user.
 */
package com.dorvolio.live.client.impl;

class QueryAdjustClocksTask extends LiveChessClientImpl.GenericEntityTask<Long> {
    final LiveChessClientImpl client;
    final Long gameId;
    final String color;
    final Integer firstValue;
    final Integer secondValue;

    QueryAdjustClocksTask(LiveChessClientImpl client, String taskName, Long entity, Long gameId, String color, Integer firstValue, Integer secondValue) {
        // entity goes only to the base task; execute sends gameId, which is passed separately.
        client.super(taskName, entity);
        this.client = client;
        this.gameId = gameId;
        this.color = color;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
    }

    @Override
    public void execute() {
        if (client.systemUser != null) {
            client.systemUser.adjustClocks(gameId, color, firstValue, secondValue);
        }
    }
}
