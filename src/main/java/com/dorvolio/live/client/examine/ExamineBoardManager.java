package com.dorvolio.live.client.examine;

import com.dorvolio.live.client.ClientComponentManager;
import com.dorvolio.live.common.examine.ExamineRole;

/**
 * Client side of examine boards. Every request method only publishes a message and returns
 * nothing.
 */
public interface ExamineBoardManager extends ClientComponentManager<ExamineBoardListener> {

    void startExamineBoard(ExamineBoard examineBoard);

    /**
     * Requests creation of Examine Board.
     *
     * @param title       title
     * @param isPrivate   private
     * @param presented   presented
     * @param minml       minimal membership level
     */
    void startExamineBoard(String title, Boolean isPrivate, Boolean presented, Integer minml);

    /**
     * Requests creation of Examine Board. Created Examine Board will be populated with data of played or archived Game.
     *
     * @param gameId  ID of Game
     * @param archive if true, Game will be loaded from archive
     */
    void startExamineBoard(Long gameId, boolean archive);

    /**
     * Both flags are optional. In the CometD manager a null flag is left out of the request, and a
     * null id throws.
     */
    void queryExamineBoardState(Long id, Boolean fullExamineBoard, Boolean examineBoardState);

    void queryExamineBoardState(ExamineBoard examineBoard, Boolean fullExamineBoard, Boolean examineBoardState);

    /**
     * Enters given Examine Board for observing.
     *
     * @param id Examine Board ID
     */
    void observeExamineBoard(Long id);

    /**
     * Accept invitation to examine board
     *
     * @param examineBoard examine board
     */
    void acceptInvitationToExamineBoard(ExamineBoard examineBoard);

    /**
     * Reject invitation to examine board
     *
     * @param examineBoard examine board
     */
    void rejectInvitationToExamineBoard(ExamineBoard examineBoard);

    /**
     * Leave examine board
     * @param id Examine Board ID
     */
    void exitExamineBoard(Long id);

    /**
     * Reads only the local map of entered boards. Returns null for a null or unknown ID.
     */
    ExamineBoard getExamineBoardById(Long id);

    void inviteUserToExamineBoard(ExamineBoard examineBoard, String username);

    void cancelUserInvitationToExamineBoard(ExamineBoard examineBoard, String username);

    /**
     * Kick member from examine board
     *
     * @param examineBoard examine board
     * @param username user to kick
     */
    void kickExamineBoardMember(ExamineBoard examineBoard, String username);

    /**
     * In the CometD manager, kicking is sent as this same request with no role.
     */
    void grantExamineBoardRole(ExamineBoard examineBoard, String username, ExamineRole role);

    /**
     * moves and ply are each optional. The request also carries the board version.
     */
    void makeMovesOnExamineBoard(ExamineBoard examineBoard, String moves, Integer ply);

    void setupExamineBoard(ExamineBoard examineBoard);

    /**
     * Add and remove strings are passed through unchanged. A null leaves that side out.
     */
    void setupExamineBoardSquares(ExamineBoard examineBoard, String squaresToAdd, String squaresToRemove);
    void setupExamineBoardArrows(ExamineBoard examineBoard, String arrowsToAdd, String arrowsToRemove);

    void muteExamineBoardMember(ExamineBoard examineBoard, String username);
    void unmuteExamineBoardMember(ExamineBoard examineBoard, String username);
    /**
     * In the CometD manager, the extra "all" flag is true only when students and observers are
     * both true.
     */
    void muteExamineBoardMembers(ExamineBoard examineBoard, Boolean allStudents, Boolean allObservers, Boolean allBasics);
    void unmuteExamineBoardMembers(ExamineBoard examineBoard, Boolean allStudents, Boolean allObservers, Boolean allBasics);
}
