/*
 * Turns examine board and membership requests into CometD messages published to the Examine
 * service, and manages channel subscriptions for single boards. Each request builds a map whose
 * "tid" names the message type, adds the board id and the request's parameters (most only when
 * non-null), then hands it to publishMessage. Board-changing actions such as moves, setup, squares
 * and arrows share a header that carries the board's id and version. Observing and leaving a board
 * send nothing to the service; they subscribe to or unsubscribe from the board's channels, and
 * leaving also drops the board from the inherited registry.
 */
package com.dorvolio.live.client.examine.cometd;

import androidx.core.content.e_2;

import com.dorvolio.live.client.cometd.ChannelDefinition;
import com.dorvolio.live.client.cometd.CometDLiveChessClient;
import com.dorvolio.live.client.connection.cometd.CometDConnectionManager;
import com.dorvolio.live.client.examine.AbstractExamineBoardManager;
import com.dorvolio.live.client.examine.ExamineBoard;
import com.dorvolio.live.common.MessageType;
import com.dorvolio.live.common.chat.ChatChannel;
import com.dorvolio.live.common.chat.ChatChannelType;
import com.dorvolio.live.common.examine.ExamineRole;
import com.dorvolio.live.common.service.ServiceType;
import com.dorvolio.live.util.cometd.CometDUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class CometDExamineBoardManager extends AbstractExamineBoardManager {

    public CometDExamineBoardManager(CometDLiveChessClient client) {
        super(client);
    }

    @Override
    public void startExamineBoard(ExamineBoard examineBoard) {
        // Null or empty titles are rejected before anything is built or sent; a title made only of
        // spaces still passes.
        if (examineBoard.getTitle() == null || examineBoard.getTitle().length() == 0) {
            throw new IllegalArgumentException("Cannot create untitled Examine Board");
        }
        // Only the title is mandatory, and the board's id and version are not sent; each optional
        // setting below is added only when non-null, so unset keys are omitted rather than sent as
        // nulls.
        Map<String, Object> msg = new HashMap<>();
        msg.put("tid", MessageType.Examine);
        msg.put("title", examineBoard.getTitle());

        if (examineBoard.isPrivate() != null) {
            msg.put("private", examineBoard.isPrivate());
        }
        if (examineBoard.isPresented() != null) {
            msg.put("presented", examineBoard.isPresented());
        }
        if (examineBoard.getMinml() != null) {
            msg.put("minml", examineBoard.getMinml());
        }
        if (examineBoard.getInitPos() != null) {
            msg.put("initpos", examineBoard.getInitPos());
        }
        if (examineBoard.getMoves() != null) {
            msg.put("moves", examineBoard.getMoves());
        }
        if (examineBoard.getPly() != null) {
            msg.put("ply", examineBoard.getPly());
        }
        // The board's stored square and arrow strings travel under the add-style keys
        // colorsquaresadd and arrowsadd.
        if (examineBoard.getColorSquares() != null) {
            msg.put("colorsquaresadd", examineBoard.getColorSquares());
        }
        if (examineBoard.getArrows() != null) {
            msg.put("arrowsadd", examineBoard.getArrows());
        }
        if (examineBoard.getRules() != null) {
            msg.put("rules", examineBoard.getRules());
        }
        if (examineBoard.isResetAllowed() != null) {
            msg.put("resetallowed", examineBoard.isResetAllowed());
        }
        if (examineBoard.isFlip() != null) {
            msg.put("flip", examineBoard.isFlip());
        }

        publishMessage(msg);
    }

    @Override
    public void startExamineBoard(Long gameId, boolean archive) {
        if(gameId == null) throw new NullPointerException("gameId must not be null");

        Map<String, Object> msg = new HashMap<>();
        // archive true sends ExamineArchiveGame and false sends ExamineGame; besides the type the
        // message holds only the game id.
        msg.put("tid", archive ? MessageType.ExamineArchiveGame : MessageType.ExamineGame);
        msg.put("gid",gameId);
        publishMessage(msg);
    }

    @Override
    public void queryExamineBoardState(ExamineBoard examineBoard,
                                       Boolean fullExamineBoard, Boolean examineBoardState) {
        if(examineBoard == null) {
            throw new NullPointerException("Board must not be null");
        }
        // Both query overloads end in doQueryExamineBoardState; this one takes the id from the
        // board itself.
        doQueryExamineBoardState(examineBoard.getId(), examineBoard, fullExamineBoard, examineBoardState);
    }

    @Override
    public void queryExamineBoardState(Long id, Boolean fullExamineBoard, Boolean examineBoardState) {
        if (id == null) {
            throw new NullPointerException("Board ID must not be null");
        }
        // The board is looked up in the local registry and is null when it is not held there; the
        // query is still sent by id.
        doQueryExamineBoardState(id, getExamineBoardById(id), fullExamineBoard, examineBoardState);
    }

    @Override
    public void observeExamineBoard(Long id) {
        if (id == null) {
            throw new NullPointerException("Cannot observe unidentified Examine Board");
        }

        // Observing publishes no message; it only subscribes to the board's channel, and the board
        // is stored only once notifyExamineBoardEntered is called.
        subscribeToExamineBoard(id);
    }

    @Override
    public void acceptInvitationToExamineBoard(ExamineBoard examineBoard) {
        doAcceptOrRejectInvitationToExamineBoard(examineBoard, true);
    }

    @Override
    public void rejectInvitationToExamineBoard(ExamineBoard examineBoard) {
        doAcceptOrRejectInvitationToExamineBoard(examineBoard, false);
    }

    private void doAcceptOrRejectInvitationToExamineBoard(ExamineBoard examineBoard, boolean accept) {
        if (examineBoard == null) {
            throw new NullPointerException("Examine Board is null");
        }
        Map<String, Object> msg = new HashMap<>();
        // The same RSVP message serves accept and reject, carrying the board id and the boolean
        // answer.
        msg.put("tid", MessageType.ExamineRsvp);
        msg.put("id", examineBoard.getId());
        msg.put("rsvp", accept);
        publishMessage(msg);

        // Only an accepted RSVP also subscribes to the board. A null board id fails here with
        // NullPointerException, after the RSVP has already been published.
        if (accept) observeExamineBoard(examineBoard.getId());
    }

    @Override
    public void exitExamineBoard(Long id) {
        if (id == null) {
            throw new NullPointerException("Cannot exit unidentified Examine Board");
        }
        // Subscriptions are dropped before the board leaves the registry, and nothing is published
        // to the Examine service by this method.
        unsubscribeFromExamineBoard(id);
        removeExamineBoardById(id);
    }

    @Override
    public void inviteUserToExamineBoard(ExamineBoard examineBoard, String username) {
        if (examineBoard == null) {
            throw new NullPointerException("Examine Board is null");
        }
        if (username == null) {
            throw new NullPointerException("Username is null");
        }

        Map<String, Object> msg = new HashMap<>();
        msg.put("tid", MessageType.ExamineInvite);
        msg.put("id", examineBoard.getId());
        msg.put("uid", username);
        publishMessage(msg);
    }

    @Override
    public void cancelUserInvitationToExamineBoard(ExamineBoard examineBoard, String username) {
        if (examineBoard == null) {
            throw new NullPointerException("Examine Board is null");
        }

        if (username == null) {
            throw new NullPointerException("Username is null");
        }

        Map<String, Object> msg = new HashMap<>();
        // Same shape as the invite message and told apart only by the CancelExamineInvite type;
        // the user is named by username under "uid".
        msg.put("tid", MessageType.CancelExamineInvite);
        msg.put("id", examineBoard.getId());
        msg.put("uid", username);
        publishMessage(msg);
    }

    @Override
    public void kickExamineBoardMember(ExamineBoard examineBoard, String username) {
        // A kick is a role message with no role: a null role makes doGrantExamineBoardRole leave
        // out the "role" key entirely.
        doGrantExamineBoardRole(examineBoard, username, null);
    }

    @Override
    public void grantExamineBoardRole(ExamineBoard examineBoard, String username, ExamineRole role) {
        doGrantExamineBoardRole(examineBoard, username, role);
    }

    private void doGrantExamineBoardRole(ExamineBoard examineBoard, String username, ExamineRole role) {
        if (examineBoard == null) {
            throw new NullPointerException("Examine Board is null");
        }
        if (username == null) {
            throw new NullPointerException("Username is null");
        }

        Map<String, Object> msg = new HashMap<>();
        msg.put("tid", MessageType.ExamineRole);
        msg.put("id", examineBoard.getId());
        msg.put("uid", username);
        if (role != null) {
            msg.put("role", role.toString().toLowerCase(Locale.US));
        }
        publishMessage(msg);
    }

    @Override
    public void makeMovesOnExamineBoard(ExamineBoard examineBoard, String moves, Integer ply) {
        if (examineBoard == null) {
            throw new NullPointerException("Examine Board is null");
        }

        // The action header carries id and version; moves and ply are each optional, so a call
        // with both null sends only the header.
        Map<String, Object> msg = createExamineActionMessage(examineBoard);
        if (moves != null) {
            msg.put("moves", moves);
        }
        if (ply != null) {
            msg.put("ply", ply);
        }
        publishMessage(msg);
    }

    @Override
    public void setupExamineBoard(ExamineBoard examineBoard) {
        if (examineBoard == null) {
            throw new NullPointerException("Examine Board is null");
        }
        // Each setup field is passed to CometDUtils.addIfNotNull. The white and black usernames
        // are read from the board's User objects, and the value handed over is null when no user
        // is set.
        Map<String, Object> msg = createExamineActionMessage(examineBoard);
        CometDUtils.addIfNotNull(msg, "title", examineBoard.getTitle());
        CometDUtils.addIfNotNull(msg, "presented", examineBoard.isPresented());
        CometDUtils.addIfNotNull(msg, "minml", examineBoard.getMinml());
        CometDUtils.addIfNotNull(msg, "rules", examineBoard.getRules());
        CometDUtils.addIfNotNull(msg, "resetallowed", examineBoard.isResetAllowed());
        CometDUtils.addIfNotNull(msg, "flip", examineBoard.isFlip());
        CometDUtils.addIfNotNull(msg, "initpos", examineBoard.getInitPos());
        CometDUtils.addIfNotNull(msg, "pgn", examineBoard.getPgn());
        CometDUtils.addIfNotNull(msg, "relayboard", examineBoard.isRelayBoard());
        CometDUtils.addIfNotNull(msg, "whitename", examineBoard.getWhiteName());
        CometDUtils.addIfNotNull(msg, "blackname", examineBoard.getBlackName());
        CometDUtils.addIfNotNull(msg, "whiteusername", examineBoard.getWhiteUser() != null ? examineBoard.getWhiteUser().getUsername() : null);
        CometDUtils.addIfNotNull(msg, "blackusername", examineBoard.getBlackUser() != null ? examineBoard.getBlackUser().getUsername() : null);
        CometDUtils.addIfNotNull(msg, "whiteplayer", examineBoard.getWhitePlayer());
        CometDUtils.addIfNotNull(msg, "blackplayer", examineBoard.getBlackPlayer());
        if(examineBoard.getResults() != null) {
            // Results are copied into a new ArrayList, so the message holds its own list rather
            // than the board's results collection.
            List<String> resultsList = new ArrayList<>();
            resultsList.addAll(examineBoard.getResults());
            msg.put("results", resultsList);
        }
        publishMessage(msg);
    }

    @Override
    public void setupExamineBoardSquares(ExamineBoard examineBoard, String squaresToAdd, String squaresToRemove) {
        if (examineBoard == null) {
            throw new NullPointerException("Examine Board is null");
        }
        // Squares to add and squares to remove are independent and can both go in one action; with
        // neither, only the header is sent.
        Map<String, Object> msg = createExamineActionMessage(examineBoard);
        if (squaresToAdd != null) {
            msg.put("squaresadd", squaresToAdd);
        }
        if (squaresToRemove != null) {
            msg.put("squaresremove", squaresToRemove);
        }
        publishMessage(msg);
    }

    @Override
    public void setupExamineBoardArrows(ExamineBoard examineBoard, String arrowsToAdd, String arrowsToRemove) {
        if (examineBoard == null) {
            throw new NullPointerException("Examine Board is null");
        }
        // Arrows follow the same rule as squares: either, both or neither of the add and remove
        // keys may appear.
        Map<String, Object> msg = createExamineActionMessage(examineBoard);
        if (arrowsToAdd != null) {
            msg.put("arrowsadd", arrowsToAdd);
        }
        if (arrowsToRemove != null) {
            msg.put("arrowsremove", arrowsToRemove);
        }
        publishMessage(msg);
    }

    @Override
    public void muteExamineBoardMember(ExamineBoard examineBoard, String username) {
        // Single-member mute sets only "uid"; the all and group flags are null, so their keys are
        // left out.
        doSendExamineMuteMessage(examineBoard, true, username, null, null, null, null);
    }

    @Override
    public void unmuteExamineBoardMember(ExamineBoard examineBoard, String username) {
        doSendExamineMuteMessage(examineBoard, false, username, null, null, null, null);
    }

    @Override
    public void muteExamineBoardMembers(ExamineBoard examineBoard, Boolean allStudents, Boolean allObservers, Boolean allBasics) {
        // all is true only when allStudents and allObservers are both non-null and true, and
        // allBasics plays no part. For example, students true with observers null gives all false,
        // allstudents true and no allobservers key. Students and observers true with basics false
        // gives all true.
        doSendExamineMuteMessage(examineBoard, true, null,
                allStudents != null && allStudents && allObservers != null && allObservers, allStudents, allObservers, allBasics);
    }

    @Override
    public void unmuteExamineBoardMembers(ExamineBoard examineBoard, Boolean allStudents, Boolean allObservers, Boolean allBasics) {
        doSendExamineMuteMessage(examineBoard, false, null,
                allStudents != null && allStudents && allObservers != null && allObservers, allStudents, allObservers, allBasics);
    }

    private Map<String, Object> createExamineActionMessage(ExamineBoard examineBoard) {
        Map<String, Object> msg = new HashMap<>();
        // This header is shared by every board action; id and version are put even when null,
        // since HashMap accepts null values.
        msg.put("tid", MessageType.ExamineAction);
        msg.put("id", examineBoard.getId());
        msg.put("version", examineBoard.getVersion());
        return msg;
    }

    private void doQueryExamineBoardState(Long id, ExamineBoard examineBoard,
                                          Boolean fullExamineBoard, Boolean examineBoardState) {
        e_2.g(id);

        HashMap<String, Object> msg = new HashMap<>();
        // Both flags are optional, so with both null the request carries only the type and the id.
        msg.put("tid", MessageType.QueryExamineBoardState);
        msg.put("id", id);

        if (fullExamineBoard != null) {
            msg.put("fullexamineboard", fullExamineBoard);
        }
        if (examineBoardState != null) {
            msg.put("examineboardstate", examineBoardState);
        }
        publishMessage(msg);
    }

    private void doSendExamineMuteMessage(ExamineBoard examineBoard, boolean mute, String username,
                                          Boolean all, Boolean allStudents, Boolean allObservers, Boolean allBasics) {
        if (examineBoard == null) {
            throw new NullPointerException("Examine Board is null");
        }

        Map<String, Object> msg = new HashMap<>();
        msg.put("tid", MessageType.ExamineMute);
        msg.put("id", examineBoard.getId());
        // mute is always present and picks mute or unmute. For group calls all is never null
        // because it comes from a boolean expression, while single-member calls pass null and
        // leave it out.
        msg.put("mute", mute);
        if (username != null) {
            msg.put("uid", username);
        }
        if (all != null) {
            msg.put("all", all);
        }
        if (allStudents != null) {
            msg.put("allstudents", allStudents);
        }
        if (allObservers != null) {
            msg.put("allobservers", allObservers);
        }
        if (allBasics != null) {
            msg.put("allbasics", allBasics);
        }
        publishMessage(msg);
    }


    /**
     * Casts the client's connection manager to CometDConnectionManager, so this class needs a
     * client whose manager is of that type; any other type throws ClassCastException.
     */
    private void publishMessage(Map<String, Object> msg) {
        ((CometDConnectionManager) getClient().getConnectionManager()).publishMessage(ServiceType.Examine, msg);
    }

    @Override
    protected void subscribeToExamineBoard(Long id) {
        CometDConnectionManager connectionManager = ((CometDConnectionManager) getClient().getConnectionManager());
        // A null id fails at id.toString() with NullPointerException. unsubscribeFromExamineBoard
        // rebuilds the same channel, null and id-string arguments to find this subscription, so
        // the two must stay in step.
        connectionManager.subscribe(ChannelDefinition.ExamineBoards, null, id.toString());
    }

    @Override
    protected void unsubscribeFromExamineBoard(Long id) {
        CometDConnectionManager connectionManager = (CometDConnectionManager) getClient().getConnectionManager();
        // createSubscriptionId receives the same arguments that subscribeToExamineBoard passes to
        // subscribe, so it names the subscription made there.
        connectionManager.unsubscribe(connectionManager.createSubscriptionId(ChannelDefinition.ExamineBoards,
                null, id.toString()));

        // unsubscribe from examine chat
        ChatChannel chatChannel = new ChatChannel(ChatChannelType.Examine, id);
        // The examine chat is identified by a ChatChannel of type Examine with the same id, and
        // its toString form selects the Chats subscription to drop.
        connectionManager.unsubscribe(connectionManager.createSubscriptionId(ChannelDefinition.Chats,
                null, chatChannel.toString()));
    }

}
