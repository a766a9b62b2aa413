/*
 * Callbacks for examine board events; join, leave and removal pass only the board id, while the
 * other callbacks pass the full ExamineBoard, so a listener needing details on those must find the
 * board by id itself.
 */
package com.dorvolio.live.client;

import java.util.Collection;

/**
 * The listener is used for receiving events related to game examine.
 */
public interface ExamineBoardListener {
    void onBoardEntered(ExamineBoard board);

    void onUserJoined(Long boardId, User user);

    void onUserLeft(Long boardId, User user);

    void onBoardChanged(ExamineBoard board);

    void onBoardClosed(ExamineBoard board);

    void onBoardRemoved(Long boardId);

    void onBoardOpened(ExamineBoard board);

    void onMembersReceived(ExamineBoard board, Collection<ExamineBoardMember> members);

    void onMemberUpdated(ExamineBoard board, ExamineBoardMember boardMember);
}
