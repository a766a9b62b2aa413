package com.dorvolio.live.client;

import java.util.Collection;

/**
 * The listener is used for receiving events related to examine board subscription/list.
 */
public interface ExamineBoardListListener extends PaginationInfoListener {
    void onBoardsReceived(SubscriptionId subscriptionId, Collection<ExamineBoard> boards, Integer total);

    void onBoardUpdated(SubscriptionId subscriptionId, ExamineBoard board);

    /**
     * Removal carries only the board id, not the board.
     */
    void onBoardRemoved(SubscriptionId subscriptionId, Long boardId);
}
