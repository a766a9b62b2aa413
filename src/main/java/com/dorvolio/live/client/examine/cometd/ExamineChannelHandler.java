/*
 * Routes examine-board messages to four handlers, each registered for one message type. Each
 * handler looks up the client's examine-board manager and does nothing when that component is
 * absent. The handlers parse the message maps, update the matching board, and then call one
 * callback on every manager listener. The member and member-list handlers share
 * updateExamineBoardMember, which applies one member record's role to a board's controller,
 * student and observer lists.
 */
package com.dorvolio.live.client.examine.cometd;

import com.dorvolio.live.client.cometd.CometDLiveChessClient;
import com.dorvolio.live.client.cometd.handlers.ChannelHandler;
import com.dorvolio.live.client.cometd.handlers.MessageHandler;
import com.dorvolio.live.client.examine.AbstractExamineBoardManager;
import com.dorvolio.live.client.examine.ExamineBoard;
import com.dorvolio.live.client.examine.ExamineBoardListener;
import com.dorvolio.live.client.examine.ExamineBoardManager;
import com.dorvolio.live.client.examine.ExamineMember;
import com.dorvolio.live.client.user.User;
import com.dorvolio.live.client.user.cometd.UserParseUtils;
import com.dorvolio.live.common.MessageType;
import com.dorvolio.live.common.examine.ExamineRole;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ExamineChannelHandler extends ChannelHandler {

    public ExamineChannelHandler() {
        super(
            new FullExamineBoardMessageHandler(),
            new ExamineBoardStateMessageHandler(),
            new ExamineMemberStatusMessageHandler(),
            new ExamineMembersMessageHandler()
        );
    }

    /**
     * The role string is matched case-insensitively, and equalsIgnoreCase(null) is false, so a
     * missing role takes the final branch and the user is treated as having left. Only the Owner
     * and unknown-role branches clear the user from both lists. Moving from Student to Observer
     * leaves the name in the student list until a later Owner or departure record. The returned
     * member carries a null role for a departed user, and muted passes through as is, possibly
     * null.
     */
    protected static ExamineMember updateExamineBoardMember(
        ExamineBoard examineBoard, Map memberMap, CometDLiveChessClient client
    ) {
        Object userMap = memberMap.get("user");
        String roleValue = (String) memberMap.get("role");
        Boolean muted = (Boolean) memberMap.get("muted");
        User user = UserParseUtils.parseUser(userMap);
        ExamineRole role;
        if (ExamineRole.Owner.toString().equalsIgnoreCase(roleValue)) {
            examineBoard.setController(user);
            // The owner becomes the controller, so the same username is taken out of the observer
            // and student lists.
            examineBoard.removeObserver(user.getUsername());
            examineBoard.removeStudent(user.getUsername());
            role = ExamineRole.Owner;
        } else if (ExamineRole.Student.toString().equalsIgnoreCase(roleValue)) {
            examineBoard.removeStudent(user.getUsername());
            examineBoard.addStudent(user.getUsername());
            role = ExamineRole.Student;
        } else if (ExamineRole.Observer.toString().equalsIgnoreCase(roleValue)) {
            examineBoard.removeObserver(user.getUsername());
            examineBoard.addObserver(user.getUsername());
            role = ExamineRole.Observer;
        } else {
            // Unknown role: the member has left the board
            examineBoard.removeObserver(user.getUsername());
            examineBoard.removeStudent(user.getUsername());
            User controller = examineBoard.getController();
            // Controllers are matched by username, not by object identity, so a freshly parsed
            // User still clears the stored controller.
            if (controller != null && controller.getUsername().equals(user.getUsername())) {
                examineBoard.setController(null);
            }

            role = null;
            // Only the departure of the client's own user is reported to the manager as leaving
            // the board; other members leaving just change the lists. This needs client.getUser()
            // to be non-null.
            if (client.getUser().getUsername().equals(user.getUsername())) {
                // The cast is needed because notifyExamineBoardExited is called on the abstract
                // manager type, not on the ExamineBoardManager interface.
                AbstractExamineBoardManager examineBoardManager =
                    (AbstractExamineBoardManager) client
                        .getComponentManager(ExamineBoardManager.class);
                if (examineBoardManager != null) {
                    examineBoardManager.notifyExamineBoardExited(examineBoard);
                }
            }
        }

        return new ExamineMember(user, role, muted);
    }


    /**
     * Handles a complete board snapshot: the parsed board is passed to the manager as an entered
     * board before listeners get onExamineBoardFull.
     */
    protected static class FullExamineBoardMessageHandler extends MessageHandler {
        public FullExamineBoardMessageHandler() {
            super(MessageType.FullExamineBoard);
        }

        @Override
        public void handle(String channel, Map message, CometDLiveChessClient client) {
            AbstractExamineBoardManager examineBoardManager =
                (AbstractExamineBoardManager)
                    client.getComponentManager(ExamineBoardManager.class);

            if (examineBoardManager != null) {
                ExamineBoard examineBoard =
                    ExamineBoardParseUtils.parseExamineBoard(message.get("examine"));

                examineBoardManager.notifyExamineBoardEntered(examineBoard);
                for (ExamineBoardListener listener : examineBoardManager.getListeners()) {
                    listener.onExamineBoardFull();
                }
            }
        }
    }

    /**
     * Merges a state snapshot into the board already held under the same id. Listeners are
     * notified even when no board with that id is known and nothing was updated.
     */
    protected static class ExamineBoardStateMessageHandler extends MessageHandler {
        public ExamineBoardStateMessageHandler() {
            super(MessageType.ExamineBoardState);
        }

        @Override
        public void handle(String channel, Map message, CometDLiveChessClient client) {
            ExamineBoardManager examineBoardManager =
                client.getComponentManager(ExamineBoardManager.class);

            if (examineBoardManager != null) {
                ExamineBoard updatedExamine =
                    ExamineBoardParseUtils.parseExamineBoard(message.get("examine"));
                ExamineBoard currentExamineBoard =
                    examineBoardManager.getExamineBoardById(updatedExamine.getId());
                if (currentExamineBoard != null) {
                    currentExamineBoard.update(updatedExamine);
                }
                for (ExamineBoardListener listener : examineBoardManager.getListeners()) {
                    listener.onExamineBoardStateChanged();
                }
            }
        }
    }

    /**
     * Applies a single member change. The board id is read from the member map itself, not from
     * the message, and must be a Long. An unknown board id stops the handler before any listener
     * is called.
     */
    protected static class ExamineMemberStatusMessageHandler extends MessageHandler {
        public ExamineMemberStatusMessageHandler() {
            super(MessageType.ExamineMemberStatus);
        }

        @Override
        @SuppressWarnings({"unchecked", "UnusedDeclaration"})
        public void handle(String channel, Map message, CometDLiveChessClient client) {
            ExamineBoardManager examineBoardManager =
                client.getComponentManager(ExamineBoardManager.class);
            if (examineBoardManager != null) {
                Map memberMap = (Map) message.get("member");
                ExamineBoard examineBoard =
                    examineBoardManager.getExamineBoardById((Long) memberMap.get("id"));
                if (examineBoard != null) {
                    updateExamineBoardMember(examineBoard, memberMap, client);
                    for (ExamineBoardListener listener : examineBoardManager.getListeners()) {
                        listener.onExamineMemberStatusChanged();
                    }
                }
            }
        }


    }

    /**
     * Replaces board-level membership data from the "examine" map. Each entry in livemembers goes
     * through updateExamineBoardMember in array order, so later entries for the same user win.
     */
    protected static class ExamineMembersMessageHandler extends MessageHandler {
        public ExamineMembersMessageHandler() {
            super(MessageType.ExamineMembers);
        }

        @Override
        @SuppressWarnings({"unchecked", "UnusedDeclaration"})
        public void handle(String channel, Map message, CometDLiveChessClient client) {
            ExamineBoardManager examineBoardManager =
                client.getComponentManager(ExamineBoardManager.class);
            if (examineBoardManager != null) {
                Map examineMap = (Map) message.get("examine");
                Long examineId = (Long) examineMap.get("id");

                Object[] liveMmembersArr = (Object[]) examineMap.get("livemembers");
                Long totalMembersCount = (Long) examineMap.get("totalmemberscount");
                Boolean limited = (Boolean) examineMap.get("limited");

                ExamineBoard board =
                    examineBoardManager.getExamineBoardById(examineId);
                if (board != null) {
                    // A missing total keeps the board's previous count.
                    if (totalMembersCount != null) {
                        board.setTotalMembersCount(totalMembersCount);
                    }

                    // A missing or false flag sets limited to false; the null check avoids
                    // unboxing a null Boolean.
                    board.setLimited(limited != null && limited);

                    // Listeners hear onExamineMembersChanged only when a livemembers array was
                    // sent, even though the count and limited flag above were already applied.
                    if (liveMmembersArr != null) {
                        List<ExamineMember> examineMembers =
                            new ArrayList<ExamineMember>(liveMmembersArr.length);
                        for (Object memberObj : liveMmembersArr) {
                            ExamineMember member =
                                updateExamineBoardMember(board, (Map) memberObj, client);
                            examineMembers.add(member);
                        }
                        for (ExamineBoardListener listener : examineBoardManager.getListeners()) {
                            listener.onExamineMembersChanged();
                        }
                    }
                }
            }
        }
    }


}
