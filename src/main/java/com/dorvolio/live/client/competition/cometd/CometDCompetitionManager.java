/*
 * Builds competition request commands as string-keyed maps and publishes them through the client's
 * connection manager, and subscribes to or unsubscribes from competition channels. Each published
 * command carries the message type under "tid", and all but the user-list query also carry the
 * competition id under "id". Subclasses choose the service and message types. The connection
 * manager is cast to CometDConnectionManager on every call, and leaving a competition also leaves
 * its chat channel and tells the chat manager.
 */
package com.dorvolio.live.client.competition.cometd;

import com.dorvolio.live.client.chat.AbstractChatManager;
import com.dorvolio.live.client.chat.ChatManager;
import com.dorvolio.live.client.cometd.ChannelDefinition;
import com.dorvolio.live.client.cometd.CometDLiveChessClient;
import com.dorvolio.live.client.competition.AbstractCompetitionManager;
import com.dorvolio.live.client.competition.Competition;
import com.dorvolio.live.client.competition.CompetitionGameKey;
import com.dorvolio.live.client.competition.CompetitionListener;
import com.dorvolio.live.client.connection.cometd.CometDConnectionManager;
import com.dorvolio.live.common.chat.ChatId;
import com.dorvolio.live.common.service.ServiceType;
import com.dorvolio.live.common.MessageType;
import com.dorvolio.live.tools.Assertions;
import com.dorvolio.live.util.cometd.CometDUtils;

import java.util.HashMap;
import java.util.Map;

public abstract class CometDCompetitionManager<C extends Competition, CG extends CompetitionGameKey, CL extends CompetitionListener<C, CG>> extends AbstractCompetitionManager<C, CG, CL> {

    /**
     * Sends no page versions, so the command has neither a "standings" nor a "games" key.
     */
    protected void doCompetition(ServiceType serviceType, MessageType messageType, Long competitionId,
                                 Long groupId) {
        doCompetition(serviceType, messageType, competitionId, groupId, null, null);
    }

    /**
     * Each page-version map goes into the command as given when non-null and is left out when
     * null, so a caller can ask for standings pages only by passing null games. groupId is added
     * under "chessgroupid" through CometDUtils.addIfNotNull.
     */
    protected void doCompetition(ServiceType serviceType, MessageType messageType, Long competitionId,
                                 Long groupId, Map<Integer, Integer> standingPageVersions,
                                 Map<Integer, Integer> gamePageVersions) {
        Assertions.assertNotNull(serviceType);
        Assertions.assertNotNull(messageType);
        Assertions.assertNotNull(competitionId);

        HashMap<String, Object> command = new HashMap<String, Object>();
        command.put("tid", messageType);
        command.put("id", competitionId);
        if (standingPageVersions != null) {
            command.put("standings", standingPageVersions);
        }
        if (gamePageVersions != null) {
            command.put("games", gamePageVersions);
        }
        CometDUtils.addIfNotNull(command, "chessgroupid", groupId);

        publishMessage(serviceType, command);
    }

    public CometDCompetitionManager(CometDLiveChessClient client) {
        super(client);
    }

    /**
     * Every publish in this class goes through this cast, so the client's connection manager must
     * be a CometDConnectionManager or a ClassCastException follows.
     */
    private void publishMessage(ServiceType serviceType, HashMap<String, Object> command) {
        ((CometDConnectionManager) getClient().getConnectionManager()).publishMessage(serviceType, command);
    }

    /**
     * Add and remove send the same message shape and differ only in messageType; the user id goes
     * under "uid".
     */
    protected void doAddOrRemoveCompetitionUser(ServiceType serviceType, MessageType messageType, 
                                                Long competitionId, String userId, Long groupId) {
        Assertions.assertNotNull(serviceType);
        Assertions.assertNotNull(messageType);
        Assertions.assertNotNull(competitionId);
        Assertions.assertNotNull(userId);

        HashMap<String, Object> command = new HashMap<String, Object>();
        command.put("tid", messageType);
        command.put("id", competitionId);
        command.put("uid", userId);
        CometDUtils.addIfNotNull(command, "chessgroupid", groupId);

        publishMessage(serviceType, command);
    }

    /**
     * The subscription id comes from the channel definition and the competition id as a string,
     * for example competition 42 gives "42", with null as the middle argument.
     */
    protected void doObserveCompetition(ChannelDefinition channelDefinition, Long competitionId) {
        Assertions.assertNotNull(channelDefinition);
        Assertions.assertNotNull(competitionId);

        CometDConnectionManager connectionManager = (CometDConnectionManager) getClient().getConnectionManager();
        connectionManager.subscribe(connectionManager.createSubscriptionId(channelDefinition, null, competitionId.toString()));
    }

    /**
     * Unlike the other commands, neither argument is asserted non-null here, and the command holds
     * only "tid".
     */
    protected void doQueryUserCompetitionList(ServiceType serviceType, MessageType messageType) {
        HashMap<String, Object> command = new HashMap<String, Object>();
        command.put("tid", messageType);

        publishMessage(serviceType, command);
    }

    /**
     * Drops the competition channel, then the chat channel for chatId, then notifies the chat
     * manager, so listeners hear of the chat exit only after both unsubscribes are issued.
     */
    protected void doUnobserveCompetition(ChannelDefinition channelDefinition, Long competitionId, ChatId chatId) {
        Assertions.assertNotNull(channelDefinition);
        Assertions.assertNotNull(competitionId);
        Assertions.assertNotNull(chatId);

        CometDConnectionManager connectionManager = (CometDConnectionManager) getClient().getConnectionManager();
        connectionManager.unsubscribe(connectionManager.createSubscriptionId(channelDefinition, null, competitionId.toString()));
        // The chat subscription is keyed by the Chats channel definition and the chat id string,
        // in the same form as the competition subscription above.
        connectionManager.unsubscribe(connectionManager.createSubscriptionId(ChannelDefinition.Chats, null, chatId.toString()));
        ((AbstractChatManager) getClient().getComponentManager(ChatManager.class)).notifyChatExited(chatId);

    }

}
