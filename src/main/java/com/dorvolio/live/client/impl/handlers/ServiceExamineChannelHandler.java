/*
 * Handles the service examine channel, which carries examine board lists, single board updates,
 * and replies to or cancellations of examine invites. Boards are acted on only when the current
 * user's client features include ExamineBoards. Unlocked boards are registered through
 * observeExamineBoard before the listener hears of them, while locked ones are only reported.
 * Invite messages change no stored state and go straight to the examine board listener when one is
 * set.
 */
package com.dorvolio.live.client.impl.handlers;

import com.dorvolio.live.client.ClientFeature;
import com.dorvolio.live.client.ExamineBoard;
import com.dorvolio.live.client.ExamineBoardListener;
import com.dorvolio.live.client.PaginationInfoListener;
import com.dorvolio.live.client.impl.ExamineBoardImpl;
import com.dorvolio.live.client.impl.SystemUserImpl;
import com.dorvolio.live.client.impl.UserImpl;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

/**
 * ServiceExamineChannel event handler.
 */
public class ServiceExamineChannelHandler extends GenericListChannelHandler {
    protected static final String cancelExamineInviteType = "CancelExamineInvite";
    protected static final String examineRsvpType = "ExamineRsvp";

    protected static final String examineBoardListType = "ExamineBoardList";
    protected static final String examineBoardType = "ExamineBoard";

    /**
     * Empties the whole collection when the feature is missing. With a Map.values() view, clearing
     * also removes the entries from the backing map.
     */
    private static void clearIfUnsupported(Collection<ExamineBoardImpl> examineBoards, SystemUserImpl currentUser) {
        if (!isSupported(null, currentUser))
            examineBoards.clear();
    }

    /**
     * The result depends only on the ExamineBoards feature. The board argument is never read,
     * which is why clearIfUnsupported can pass null.
     */
    private static boolean isSupported(ExamineBoardImpl example, SystemUserImpl currentUser) {
        Set<ClientFeature> clientFeatures = currentUser.getClientFeatures();
        return clientFeatures.contains(ClientFeature.ExamineBoards);
    }

    @Override
    protected Map<String, EventHandler> createEventHandlers() {
        Map<String, EventHandler> handlers = super.createEventHandlers();
        handlers.put(examineBoardListType, new ExamineBoardListEventHandler());
        handlers.put(examineBoardType, new ExamineBoardEventHandler());
        handlers.put(cancelExamineInviteType, new CancelExamineInviteEventHandler());
        handlers.put(examineRsvpType, new ExamineRsvpEventHandler());
        return handlers;
    }

    @Override
    protected PaginationInfoListener getPaginationInfoListener(SystemUserImpl currUser) {
        // This channel reports no page information to any listener.
        return null;
    }

    protected class ExamineRsvpEventHandler extends GenericEventHandler {

        @Override
        public void doHandle(String channelName, SystemUserImpl currUser, Map info, String msgType) throws HandlerException {
            Long gameId = (Long) info.get("id");
            // A missing or false rsvp is reported as a decline, and only true counts as accepted;
            // the responding user is parsed from "user".
            Boolean rsvp = (Boolean) info.get("rsvp");
            UserImpl observer = ParseUtils.parseUser(info.get("user"));
            if (currUser.getExamineBoardListener() != null)
                if (rsvp != null && rsvp)
                    currUser.getExamineBoardListener().onExamineInviteAccepted(gameId, observer);
                else
                    currUser.getExamineBoardListener().onExamineInviteDeclined(gameId, observer);
        }
    }

    protected class CancelExamineInviteEventHandler extends GenericEventHandler {

        @Override
        public void doHandle(String channelName, SystemUserImpl currUser, Map info, String msgType) throws HandlerException {
            // The cancellation carries only the game id, which is forwarded as read, including
            // when it is null.
            Long gameId = (Long) info.get("id");
            if (currUser.getExamineBoardListener() != null)
                currUser.getExamineBoardListener().onExamineInviteCancelled(gameId);
        }
    }

    protected class ExamineBoardEventHandler extends GenericEventHandler {

        @Override
        public void doHandle(String channelName, SystemUserImpl currUser, Map info, String msgType) throws HandlerException {
            ExamineBoardImpl examineBoard;

            Object examineBoardInfo = info.get("examine");
            // The board is parsed from "examine" before the feature check; when the feature is
            // missing nothing further happens, not even a listener call.
            examineBoard = ParseUtils.parseExamineBoard((Map) examineBoardInfo, currUser);
            ExamineBoardListener examineBoardListener = currUser.getExamineBoardListener();
            if (isSupported(examineBoard, currUser))
                if (examineBoard.isLocked()) {
                    if (examineBoardListener != null)
                        examineBoardListener.onExamineBoardLocked(examineBoard);
                } else {
                    currUser.observeExamineBoard(examineBoard);
                    if (examineBoardListener != null)
                        examineBoardListener.onExamineBoardReceived(examineBoard);
                }
        }
    }

    protected class ExamineBoardListEventHandler extends GenericListEventHandler<ExamineBoardImpl> {

        @Override
        public void handleEvent(String channelName, SystemUserImpl currUser, Map eventInfo, String msgType) throws HandlerException {
            // The list comes from the "examineboards" entry, each element parsed by createEntity
            // into a map keyed by board id.
            Map examineBoardMap = parseEntityMap(channelName, currUser, eventInfo, examineBoardListType, "examineboards");
            if (examineBoardMap != null) {
                Collection<ExamineBoardImpl> boards = examineBoardMap.values();
                // Without the feature the list is emptied, so no board is observed. The list as a
                // whole is never reported to the listener, either way.
                clearIfUnsupported(boards, currUser);
                for (ExamineBoard board : boards) {
                    currUser.observeExamineBoard(board);
                }
            }
        }

        @Override
        public ExamineBoardImpl createEntity(Map<String, ExamineBoardImpl> entityMap, Object object, SystemUserImpl currUser, String msgType) {
            // Each board is stored under its id converted to a string when a map is given, so a
            // repeated id keeps only the last board.
            ExamineBoardImpl board = ParseUtils.parseExamineBoard(object, currUser);
            if (entityMap != null)
                entityMap.put(board.getId().toString(), board);
            return board;
        }
    }
}
