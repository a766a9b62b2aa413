/*
 * Keeps a client-side registry of examine boards keyed by board id and reacts to connection
 * events, while subclasses supply the actual subscribe and unsubscribe calls. Boards enter the map
 * only through notifyExamineBoardEntered. They leave it on exit or through removeExamineBoardById,
 * or all together through clearData, which runs when reauthentication reports Disconnected.
 */
package com.dorvolio.live.client.examine;

import com.dorvolio.live.client.AbstractClientComponentManager;
import com.dorvolio.live.client.ConnectionState;
import com.dorvolio.live.client.LiveChessClient;

import java.util.Collection;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public abstract class AbstractExamineBoardManager extends AbstractClientComponentManager<ExamineBoardListener> implements ExamineBoardManager{

    /**
     * ConcurrentHashMap rejects null keys, so any board entered here must have a non-null id or
     * the put throws NullPointerException.
     */
    private final ConcurrentMap<Long, ExamineBoard> examineBoards = new ConcurrentHashMap<Long, ExamineBoard>();

    public AbstractExamineBoardManager(LiveChessClient client) {
        super(client);
    }

    /**
     * Clears all data held by service
     */
    @Override
    public void clearData() {
        examineBoards.clear();
    }

    @Override
    public ExamineBoard getExamineBoardById(Long id) {
        // The guard is needed because ConcurrentHashMap.get throws on a null key; a null id yields
        // null instead.
        return id != null ? examineBoards.get(id) : null;
    }

    protected abstract void subscribeToExamineBoard(Long boardId);

    protected abstract void unsubscribeFromExamineBoard(Long boardId);

    @Override
    protected void notifyOnConnection(ConnectionState newState) {
        if (newState == ConnectionState.Disconnected) {
            // Asks only for board state (full board false, state true), sending one query for each
            // board still held.
            queryExamineBoardStates(examineBoards.values(), false, true);
        }
    }

    @Override
    protected void notifyOnReauthentication(ConnectionState newState) {
        switch (newState) {
            case Disconnected:
                clearData();
                break;
        }
    }

    public void notifyExamineBoardEntered(ExamineBoard examineBoard) {
        examineBoards.put(examineBoard.getId(), examineBoard);
    }

    public void notifyExamineBoardExited(ExamineBoard examineBoard) {
        examineBoards.remove(examineBoard.getId());
        // The board is already out of the map, so the removal inside the CometD exitExamineBoard
        // finds nothing, but that call still drops the board's subscriptions.
        exitExamineBoard(examineBoard.getId());
    }

    public void notifyExamineBoardReceived(ExamineBoard examineBoard) {
        subscribeToExamineBoard(examineBoard.getId());
    }

    protected void queryExamineBoardStates(Collection<ExamineBoard> examineBoards,
                                           Boolean fullExamineBoard, Boolean examineBoardState) {
        for (ExamineBoard examineBoard : examineBoards) {
            queryExamineBoardState(examineBoard, fullExamineBoard, examineBoardState);
        }
    }

    public ExamineBoard removeExamineBoardById(Long id) {
        return id != null ? examineBoards.remove(id) : null;
    }

    @Override
    public void startExamineBoard(String title, Boolean isPrivate, Boolean presented, Integer minml) {
        // The new board has no id or version and has the current user as owner; the abstract
        // overload decides what is actually sent.
        startExamineBoard(new ExamineBoard(null, null, title, getClient().getUser(), isPrivate, presented,
                minml, null, null));
    }
}
