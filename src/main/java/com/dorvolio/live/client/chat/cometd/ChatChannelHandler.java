/*
 * Turns chat-channel messages into calls on the client's chat manager and its chat listeners. The
 * composite is built from one sub-handler per chat message type, plus the warn, mute, kick and ban
 * handlers defined on the public admin channel handler. Most handlers follow the same path. They
 * fetch the ChatManager component and do nothing if it is absent, then resolve a ChatRoomInfo from
 * a ChatId in the message or channel and drop the message when the room is unknown. Rooms marked
 * as monitored are hidden from non-staff users, and the parsed data is passed to every registered
 * ChatListener. Two static helpers turn loosely typed latency maps from the wire into sorted maps
 * for chat messages.
 */
package com.dorvolio.live.client.chat.cometd;

import com.dorvolio.live.client.ClientComponentManager;
import com.dorvolio.live.client.admin.cometd.PublicAdminChannelHandler;
import com.dorvolio.live.client.chat.AbstractChatManager;
import com.dorvolio.live.client.chat.ChatListener;
import com.dorvolio.live.client.chat.ChatManager;
import com.dorvolio.live.client.chat.ChatMemberInfo;
import com.dorvolio.live.client.chat.ChatMembershipChange;
import com.dorvolio.live.client.chat.ChatMessage;
import com.dorvolio.live.client.chat.ChatProductUpgrade;
import com.dorvolio.live.client.chat.ChatRoomInfo;
import com.dorvolio.live.client.cometd.CometDLiveChessClient;
import com.dorvolio.live.client.cometd.handlers.AbstractCompositeMessageHandler;
import com.dorvolio.live.client.cometd.handlers.AbstractMessageHandler;
import com.dorvolio.live.client.cometd.handlers.SingleEntityHandler;
import com.dorvolio.live.client.connection.cometd.ClientTransportTypeArea;
import com.dorvolio.live.client.game.GameManager;
import com.dorvolio.live.client.game.LiveGame;
import com.dorvolio.live.client.user.AuthenticatedUser;
import com.dorvolio.live.client.user.User;
import com.dorvolio.live.client.user.cometd.UserParseUtils;
import com.dorvolio.live.common.ClientFeature;
import com.dorvolio.live.common.MessageType;
import com.dorvolio.live.common.chat.ChatId;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * <p>
 * Parser and handler for chat channel messages.
 * </p>
 *
 * @see com.dorvolio.live.common.MessageType
 */
public class ChatChannelHandler extends AbstractCompositeMessageHandler {
    /**
     * Registers the sub-handlers in a single composite, so the four admin handlers are also
     * reached for messages that arrive on chat channels.
     */
    public ChatChannelHandler() {
        super(new RoomListMessageHandler(),
                new FullRoomMessageHandler(),
                new MembersMessageHandler(),
                new MemberStatusMessageHandler(),
                new ChatMessageHandler(),
                new DisableChatMessageHandler(),
                new ChatArchiveMessageHandler(),
                new RemoveTextMessageHandler(),
                new RemoveTextArchiveMessageHandler(),
                new PublicRoomInfoMessageHandler(),

                new VulgarFilterMessageHandler(),
                new PublicAdminChannelHandler.WarnMessageHandler(),
                new PublicAdminChannelHandler.MuteMessageHandler(),
                new PublicAdminChannelHandler.KickMessageHandler(),
                new PublicAdminChannelHandler.BanMessageHandler(),
                new GiftInfoMessageHandler(),
                new MembershipInfoMessageHandler()
        );
    }

    /**
     * Copies a wire map into a TreeMap so the keys come out in ascending order. It returns null
     * when the input is null, is not a Map, or yields no usable entries. For example, {"300": 12,
     * 100: "7"} becomes {100=7, 300=12}.
     */
    protected static Map<Long, Long> resortLatenciesMap(Object mapObj) {
        if (mapObj != null) {
            if (mapObj instanceof Map) {
                Map<Long, Long> latenciesMap = new TreeMap<Long, Long>();
                Map originalMap = (Map) mapObj;
                Set<Map.Entry> entrySet = originalMap.entrySet();
                for (Object entryObj : entrySet) {
                    Map.Entry entry = (Map.Entry) entryObj;
                    Object keyObj = entry.getKey();
                    Object valueObj = entry.getValue();
                    // Entries with a null key or null value are skipped instead of failing. A map
                    // that holds only such entries therefore ends up empty and gives null.
                    if (keyObj != null && valueObj != null) {
                        // A Long is unboxed directly, and any other type goes through toString and
                        // Long.parseLong. An Integer 5 becomes "5" and then 5L. A string such as
                        // "abc" or a Double 5.0 (which gives "5.0") throws NumberFormatException
                        // to the caller. The value on the next line is handled the same way.
                        long key = (keyObj instanceof Long) ? ((Long) keyObj) : Long.parseLong(keyObj.toString());
                        long value = (valueObj instanceof Long) ? ((Long) valueObj) : Long.parseLong(valueObj.toString());
                        latenciesMap.put(key, value);
                    }
                }

                // An empty result is reported as null, so callers see "no latencies" rather than
                // an empty map.
                return latenciesMap.isEmpty() ? null : latenciesMap;
            }
        }

        return null;
    }

    /**
     * Builds a map from transport type and area to a per-key latency map. Each outer key is a
     * string parsed by ClientTransportTypeArea.fromString, and each value goes through
     * resortLatenciesMap, so an inner map can be null. Unlike resortLatenciesMap, an empty input
     * Map gives an empty map, not null.
     */
    protected static Map<ClientTransportTypeArea, Map<Long, Long>> resortSplitLatenciesMap(Object mapObj) {
        if (mapObj != null) {
            if (mapObj instanceof Map) {
                Map<ClientTransportTypeArea, Map<Long, Long>> latenciesMap = new TreeMap<ClientTransportTypeArea, Map<Long, Long>>(
                        new Comparator<ClientTransportTypeArea>() {
                            @Override
                            public int compare(ClientTransportTypeArea o1, ClientTransportTypeArea o2) {
                                // Orders keys that share the same US flag by their transport
                                // type's compareTo. If two keys have the same flag and an equal
                                // transport type, they compare as 0, and the TreeMap keeps only
                                // the value put last.
                                if (o1.isUs() == o2.isUs()) {
                                    return o1.getClientTransportType().compareTo(o2.getClientTransportType());
                                } else {
                                    // US areas sort before non-US areas, whatever their transport
                                    // type.
                                    return o1.isUs() ? -1 : 1;
                                }
                            }
                        }
                );
                Map originalMap = (Map) mapObj;
                Set<Map.Entry> entrySet = originalMap.entrySet();
                for (Object entryObj : entrySet) {
                    Map.Entry entry = (Map.Entry) entryObj;
                    // The outer keys must be strings; any other key type fails this cast with a
                    // ClassCastException.
                    String typeAreaString = (String) entry.getKey();
                    Object value = entry.getValue();

                    ClientTransportTypeArea transportTypeArea = ClientTransportTypeArea.fromString(typeAreaString);
                    latenciesMap.put(transportTypeArea, resortLatenciesMap(value));
                }

                return latenciesMap;
            }
        }

        return null;
    }

    /**
     * Handles the room-list message by parsing each element of its "rooms" array with
     * ChatParseUtils.parseChat.
     */
    protected static class RoomListMessageHandler extends AbstractCompositeMessageHandler.ArrayEntityHandler<ChatRoomInfo> {
        public RoomListMessageHandler() {
            super(MessageType.RoomList, "rooms");
        }

        @Override
        public ChatRoomInfo parseEntity(Object entity, CometDLiveChessClient client) {
            return ChatParseUtils.parseChat(entity, client);
        }

        @Override
        public void handle(String channel, Map message, CometDLiveChessClient client) {
            // Room lists are processed only when the connection has the PublicChats or ChessGroups
            // feature; otherwise the message is dropped.
            Set<ClientFeature> clientFeatures = client.getConnectionManager().getClientFeatures();
            if (clientFeatures.contains(ClientFeature.PublicChats) || clientFeatures.contains(ClientFeature.ChessGroups)) {
                ChatManager chatManager = client.getComponentManager(ChatManager.class);
                if (chatManager != null) {
                    List<ChatRoomInfo> chats = parseEntities(channel, message, client);
                    if (chats != null) {
                        // Walks the list with an explicit iterator so monitored rooms can be taken
                        // out with it.remove() during the loop, without modifying the list under a
                        // for-each.
                        for (Iterator<ChatRoomInfo> it = chats.iterator(); it.hasNext();) {
                            ChatRoomInfo chat = it.next();
                            if (chat.isMonitored()) {
                                // Staff users automatically enter every monitored room in the
                                // list. Non-staff users lose those rooms from the list instead.
                                if (client.getUser().isStaff()) {
                                    chatManager.enterChat(chat.getChatId());
                                } else {
                                    it.remove();
                                }
                            }
                        }

                        for (ChatListener listener : chatManager.getListeners()) {
                        }
                    }
                }
            }
        }
    }

    /**
     * Handles a full-room message by parsing its "room" entry with CHAT_PARSER into one
     * ChatRoomInfo.
     */
    protected static class FullRoomMessageHandler extends SingleEntityHandler<ChatRoomInfo> {
        public FullRoomMessageHandler() {
            super(MessageType.FullRoom, "room", ChatParseUtils.CHAT_PARSER);
        }

        @Override
        protected void handle(String channel, ChatRoomInfo chat, CometDLiveChessClient client) {
            // The manager is cast to AbstractChatManager because notifyChatEntered is called on
            // that type, not on the ChatManager interface.
            AbstractChatManager chatManager = (AbstractChatManager) client.getComponentManager(ChatManager.class);
            if (chatManager != null) {
                // The room is registered as entered only if chat.isChatAllowed(client) accepts it;
                // otherwise the message has no effect.
                if (chat.isChatAllowed(client)) {
                    chatManager.notifyChatEntered(chat);

                    for (ChatListener listener : chatManager.getListeners()) {
                    }
                }
            }
        }
    }

    /**
     * Handles a member-list message. It reads the "room" map's id, count, "livemembers" or
     * "livememberstatuses" arrays, and optional head, then sends the built member list to the
     * listeners.
     */
    protected static class MembersMessageHandler extends AbstractMessageHandler {
        public MembersMessageHandler() {
            super(MessageType.Members);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void handle(String channel, Map message, CometDLiveChessClient client) {
            AuthenticatedUser user = client.getUser();
            ChatManager chatManager = client.getComponentManager(ChatManager.class);
            if (chatManager != null) {
                Map room = (Map) message.get("room");
                String chatIdStr = (String) room.get("id");
                Long count = (Long) room.get("count");
                Object[] members = (Object[]) room.get("livemembers");
                Object[] memberStatuses = (Object[]) room.get("livememberstatuses");
                Object headObj = room.get("head");

                // When the head is the logged-in user, the parsed copy is replaced with the
                // client's own AuthenticatedUser instance. Listeners then receive the same object
                // the client already holds.
                User head = headObj != null ? UserParseUtils.parseUser(headObj) : null;
                if (head != null && head.getUsername().equals(user.getUsername())) {
                    head = user;
                }

                ChatId chatId = ChatId.parse(chatIdStr);
                ChatRoomInfo chat = chatManager.getChatById(chatId);
                // If the room is unknown but its id parses, a ChatRoomInfo is created with the id
                // string as its name, the current user, and the game found by
                // chatId.getPlayerId(). The game is null when there is no GameManager or no such
                // game. The room is then registered as entered. If the id does not parse, chat
                // stays null and the message is ignored.
                if (chat == null && chatId != null) {
                    GameManager gameManager = client.getComponentManager(GameManager.class);
                    LiveGame game = gameManager != null ? gameManager.getGameById(chatId.getPlayerId()) : null;
                    chat = new ChatRoomInfo(chatId, chatId.toString(), user, game);
                    ((AbstractChatManager) chatManager).notifyChatEntered(chat);
                }

                // Monitored rooms pass this check only for staff users; for everyone else the
                // member list is dropped.
                if (chat != null && (!chat.isMonitored() || user.isStaff())) {
                    List<ChatMemberInfo> memberStatusesList = new ArrayList<ChatMemberInfo>();

                    // "livemembers" takes precedence. "livememberstatuses" is read only when
                    // "livemembers" is absent, and when both are absent the list starts empty.
                    if (members != null) {
                        for (Object memberObj : members) {
                            User member = UserParseUtils.parseUser(memberObj);
                            // As with the head, the logged-in user's own entry is swapped for the
                            // client's AuthenticatedUser instance.
                            if (user.getUsername().equals(member.getUsername()))
                                member = user;

                            // isHead is null when no head was sent; otherwise it tells whether
                            // this member's username matches the head's.
                            Boolean isHead = head != null ? member.getUsername().equals(head.getUsername()) : null;

                            // Each live member is built with true, two null flags and isHead,
                            // unlike status entries, which are parsed in full by parseChatMember.
                            memberStatusesList.add(new ChatMemberInfo(chatId, member, true, null, null, isHead));
                        }
                    } else if (memberStatuses != null) {
                        for (Object memberObj : memberStatuses) {
                            memberStatusesList.add(ChatParseUtils.parseChatMember(memberObj, client));
                        }
                    }

                    // Makes sure the head always appears in the list. If head "x" is missing from
                    // the members, one extra entry for "x" is appended with flags true, false,
                    // false, true.
                    if (head != null) {
                        boolean headListed = false;
                        for (ChatMemberInfo memberInfo : memberStatusesList) {
                            if (head.getUsername().equals(memberInfo.getUsername())) {
                                headListed = true;
                            }
                        }
                        if (!headListed) {
                            memberStatusesList.add(new ChatMemberInfo(chatId, head, true, false, false, true));
                        }
                    }

                    // The server's count wins over the list size. For example, count 40 with 10
                    // listed members gives 40, and a missing count gives 10.
                    int membersCount = count != null ? count.intValue() : memberStatusesList.size();

                    // Every listener receives the same member list for this room.
                    for (ChatListener listener : chatManager.getListeners()) {
                        listener.onChatMessagesBatch(chat, memberStatusesList);
                    }
                }
            }
        }
    }

    /**
     * Handles a single member's presence change parsed from the "member" entry. Entries and exits
     * are both forwarded, and the manager's entered or exited state is updated when the change
     * concerns the logged-in user.
     */
    protected static class MemberStatusMessageHandler extends AbstractMessageHandler {
        public MemberStatusMessageHandler() {
            super(MessageType.MemberStatus);
        }

        @Override
        public void handle(String channel, Map message, CometDLiveChessClient client) {
            AbstractChatManager chatManager = (AbstractChatManager) client.getComponentManager(ChatManager.class);
            AuthenticatedUser user = client.getUser();
            if (chatManager != null) {
                ChatMemberInfo memberStatus = ChatParseUtils.parseChatMember(message.get("member"), client);
                ChatId chatId = memberStatus.getChatId();
                String userId = memberStatus.getUsername();

                ChatRoomInfo chat = chatManager.getChatById(chatId);
                // An unknown room gets a ChatRoomInfo built the same way as for member lists. Here
                // it is registered only through notifyChatEntered, when the logged-in user is the
                // one entering.
                if (chat == null) {
                    GameManager gameManager = client.getComponentManager(GameManager.class);
                    LiveGame game = gameManager != null ? gameManager.getGameById(chatId.getPlayerId()) : null;
                    chat = new ChatRoomInfo(chatId, chatId.toString(), user, game);
                }

                if (memberStatus.isPresent()) { // enter chat
                    // Only the logged-in user's own entry changes the manager's set of entered
                    // rooms; other members' entries just reach the listeners.
                    if (user.getUsername().equals(userId)) {
                        chatManager.notifyChatEntered(chat);
                    }

                    if (!chat.isMonitored() || user.isStaff()) {
                        for (ChatListener chatListener : chatManager.getListeners()) {
                            chatListener.onChatMemberUpdatedLegacy(chat, memberStatus);
                        }
                    }
                } else { // exit chat
                    // Likewise, only the logged-in user's own exit calls notifyChatExited for this
                    // room.
                    if (user.getUsername().equals(userId)) {
                        chatManager.notifyChatExited(chat.getChatId());
                    }

                    if (!chat.isMonitored() || user.isStaff()) {
                        for (ChatListener chatListener : chatManager.getListeners()) {
                            chatListener.onChatMemberChangedLegacy(chat, memberStatus);
                        }
                    }
                }
            }
        }
    }

    /**
     * Handles a live chat message from the "message" map. It converts the sender, flags, timestamp
     * and latency maps, then delivers one ChatMessage to every listener.
     */
    protected static class ChatMessageHandler extends AbstractMessageHandler {
        public ChatMessageHandler() {
            super(MessageType.Chat);
        }

        @Override
        public void handle(String channel, Map message, CometDLiveChessClient client) {
            ChatManager chatManager = client.getComponentManager(ChatManager.class);
            if (chatManager != null) {
                Map chatMessage = (Map) message.get("message");
                String chatIdStr = (String) chatMessage.get("id");
                // Messages for rooms the manager does not know are dropped without parsing the
                // rest of the payload.
                ChatRoomInfo chat = chatManager.getChatById(ChatId.parse(chatIdStr));

                if (chat != null) {
                    String text = (String) chatMessage.get("txt");
                    Long textId = (Long) chatMessage.get("txtid");
                    // "dateTime" must be a Long of epoch milliseconds; if it is missing, unboxing
                    // null throws a NullPointerException.
                    Date dateTime = new Date((Long) chatMessage.get("dateTime"));
                    User from = UserParseUtils.parseUser(chatMessage.get("from"));
                    Boolean vulgar = (Boolean) chatMessage.get("vulgar");
                    Boolean chessGroupAdmin = (Boolean) chatMessage.get("chessgroupadmin");
                    Boolean chessGroupMod = (Boolean) chatMessage.get("chessgroupmod");

                    // Five optional latency payloads are read. Four are plain key-to-value maps,
                    // and "splitmovelatencies" is grouped by transport type and area. Any of them
                    // may end up null.
                    Object latenciesObj = chatMessage.get("latencies");
                    Object usLatenciesObj = chatMessage.get("uslatencies");
                    Object moveLatenciesObj = chatMessage.get("movelatencies");
                    Object usMoveLatenciesObj = chatMessage.get("usmovelatencies");
                    Object splitMoveLatenciesObj = chatMessage.get("splitmovelatencies");

                    Map<Long, Long> latenciesMap = resortLatenciesMap(latenciesObj);
                    Map<Long, Long> usLatenciesMap = resortLatenciesMap(usLatenciesObj);
                    Map<Long, Long> moveLatenciesMap = resortLatenciesMap(moveLatenciesObj);
                    Map<Long, Long> usMoveLatenciesMap = resortLatenciesMap(usMoveLatenciesObj);
                    final Map<ClientTransportTypeArea, Map<Long, Long>> splitMoveLatenciesMap = resortSplitLatenciesMap(splitMoveLatenciesObj);

                    // Monitored rooms deliver messages only to staff users; the parsing above is
                    // still done for everyone.
                    if (!chat.isMonitored() || client.getUser().isStaff()) {
                        // A missing vulgar, chess group admin or mod flag counts as false.
                        ChatMessage newMessage = new ChatMessage(textId, dateTime, from, text, vulgar != null && vulgar,
                                chessGroupAdmin != null && chessGroupAdmin, chessGroupMod != null && chessGroupMod,
                                latenciesMap, usLatenciesMap, moveLatenciesMap, usMoveLatenciesMap, splitMoveLatenciesMap);
                        for (ChatListener listener : chatManager.getListeners()) {
                            listener.onChatMessageReceived(chat, newMessage);
                        }
                    }
                }
            }
        }
    }

    /**
     * Handles a disable-chat message by telling listeners that the member named in "from" was
     * updated in that room.
     */
    protected static class DisableChatMessageHandler extends AbstractMessageHandler {
        public DisableChatMessageHandler() {
            super(MessageType.DisableChat);
        }

        @Override
        public void handle(String channel, Map message, CometDLiveChessClient client) {
            final User user = client.getUser();
            ChatManager chatManager = client.getComponentManager(ChatManager.class);
            if (chatManager != null) {
                String chatIdStr = (String) message.get("id");
                ChatId chatId = ChatId.parse(chatIdStr);
                ChatRoomInfo chat = chatManager.getChatById(chatId);

                if (chat != null && (!chat.isMonitored() || user.isStaff())) {
                    User from = UserParseUtils.parseUser(message.get("from"));
                    // When the affected member is the logged-in user, the client's own user object
                    // is passed on in place of the parsed copy.
                    if (user.getUsername().equals(from.getUsername()))
                        from = user;

                    // Only the room id and the user are set. All four flags are null, so listeners
                    // must not treat them as false.
                    ChatMemberInfo member = new ChatMemberInfo(chatId, from, null, null, null, null);
                    for (ChatListener chatListener : chatManager.getListeners()) {
                        chatListener.onChatMemberUpdated(chat, member);
                    }
                }
            }
        }
    }

    /**
     * Handles a chat-history message. It turns the "messages" array into ChatMessage objects, in
     * array order, and delivers them to each listener in one batch.
     */
    protected static class ChatArchiveMessageHandler extends AbstractMessageHandler {
        public ChatArchiveMessageHandler() {
            super(MessageType.ChatArchive);
        }

        @Override
        public void handle(String channel, Map message, CometDLiveChessClient client) {
            User user = client.getUser();
            ChatManager chatManager = client.getComponentManager(ChatManager.class);
            if (chatManager != null) {
                String chatIdStr = (String) message.get("id");
                Object[] messages = (Object[]) message.get("messages");
                ChatRoomInfo chat = chatManager.getChatById(ChatId.parse(chatIdStr));
                // The vulgar flag is read once from the top level of the message and applied to
                // every archived entry. Live messages instead carry the flag on each message.
                Boolean vulgar = (Boolean) message.get("vulgar");

                if (chat != null && (!chat.isMonitored() || user.isStaff())) {
                    List<ChatMessage> archivedMessages = new LinkedList<ChatMessage>();
                    // "messages" must be present for a visible room; iterating a null array throws
                    // a NullPointerException.
                    for (Object messageObject : messages) {
                        Map messageEntry = (Map) messageObject;
                        Long id = (Long) messageEntry.get("txtid");
                        Date dateTime = new Date((Long) messageEntry.get("dateTime"));
                        User from = UserParseUtils.parseUser(messageEntry.get("from"));
                        String text = (String) messageEntry.get("txt");
                        Boolean chessGroupAdmin = (Boolean) messageEntry.get("chessgroupadmin");
                        Boolean chessGroupMod = (Boolean) messageEntry.get("chessgroupmod");

                        // Archived messages from staff senders are kept only when the viewer is
                        // also staff; other senders' messages are always kept.
                        if (!from.isStaff() || user.isStaff()) {
                            // Archived messages carry no latency data, so all five latency maps
                            // are null.
                            ChatMessage newMessage = new ChatMessage(id, dateTime, from, text, vulgar != null && vulgar,
                                    chessGroupAdmin != null && chessGroupAdmin, chessGroupMod != null && chessGroupMod, null, null, null, null, null);
                            archivedMessages.add(newMessage);
                        }
                    }

                    for (ChatListener chatListener : chatManager.getListeners()) {
                        chatListener.onChatMessagesLoaded(chat, archivedMessages);
                    }
                }
            }
        }
    }

    /**
     * Handles removal of a single chat text. It needs the room, the sender and the text id; if any
     * is missing, the message is ignored.
     */
    protected static class RemoveTextMessageHandler extends AbstractMessageHandler {
        public RemoveTextMessageHandler() {
            super(MessageType.RemoveText);
        }

        @Override
        public void handle(String channel, Map message, CometDLiveChessClient client) {
            User user = client.getUser();
            ChatManager chatManager = client.getComponentManager(ChatManager.class);
            if (chatManager != null) {
                String chatIdStr = (String) message.get("id");
                Map fromMap = (Map) message.get("from");
                Long textId = (Long) message.get("txtid");
                ChatRoomInfo chat = chatManager.getChatById(ChatId.parse(chatIdStr));

                User from = fromMap != null ? UserParseUtils.parseUser(fromMap) : null;
                if (chat != null && from != null && textId != null) {
                    // The sender is mapped to the client's own user object when it is the
                    // logged-in user, so listeners can compare it by reference.
                    if (user.getUsername().equals(from.getUsername()))
                        from = user;

                    for (ChatListener chatListener : chatManager.getListeners()) {
                        chatListener.onChatMessageRemoved(chat, from, textId);
                    }
                }
            }
        }
    }

    /**
     * Handles a user move in the chat history. "to" is required, while "from" may be absent and is
     * then passed to listeners as null.
     */
    protected static class RemoveTextArchiveMessageHandler extends AbstractMessageHandler {
        public RemoveTextArchiveMessageHandler() {
            super(MessageType.RemoveTextArchive);
        }

        @Override
        public void handle(String channel, Map message, CometDLiveChessClient client) {
            User user = client.getUser();
            ChatManager chatManager = client.getComponentManager(ChatManager.class);
            if (chatManager != null) {
                String chatIdStr = (String) message.get("id");
                Map fromMap = (Map) message.get("from");
                Map toMap = (Map) message.get("to");
                ChatRoomInfo chat = chatManager.getChatById(ChatId.parse(chatIdStr));

                User from = fromMap != null ? UserParseUtils.parseUser(fromMap) : null;
                User to = toMap != null ? UserParseUtils.parseUser(toMap) : null;
                if (chat != null && to != null) {
                    // Comparing against null gives false, so a missing sender stays null instead
                    // of becoming the logged-in user.
                    if (user.getUsername().equals(from != null ? from.getUsername() : null))
                        from = user;

                    if (user.getUsername().equals(to.getUsername()))
                        to = user;

                    for (ChatListener chatListener : chatManager.getListeners()) {
                        chatListener.onChatUserMoved(chat, from, to);
                    }
                }
            }
        }
    }

    /**
     * Handles public room member counts. It copies the "roommembercounts" map of chat-id strings
     * to counts into a map of ints and gives that map to every listener. Ids are not checked
     * against known rooms.
     */
    protected static class PublicRoomInfoMessageHandler extends AbstractMessageHandler {
        public PublicRoomInfoMessageHandler() {
            super(MessageType.PublicRoomInfo);
        }

        @Override
        public void handle(String channel, Map message, CometDLiveChessClient client) {
            // The component is held as a ClientComponentManager, so its listeners must be cast to
            // a collection of ChatListener below.
            ClientComponentManager chatManager = client.getComponentManager(ChatManager.class);
            if (chatManager != null) {
                Map<String, Long> roomInfoMap = (Map<String, Long>) message.get("roommembercounts");
                if (roomInfoMap != null) {
                    Map<String, Integer> listenerMap = new HashMap<String, Integer>();

                    Set<Map.Entry<String, Long>> messageEntrySet = roomInfoMap.entrySet();
                    for (Map.Entry<String, Long> entry : messageEntrySet) {
                        String chatIdStr = entry.getKey();
                        // intValue keeps only the low 32 bits, so a count above Integer.MAX_VALUE
                        // would come out as a different int.
                        int memberCount = entry.getValue().intValue();
                        listenerMap.put(chatIdStr, memberCount);
                    }

                    for (ChatListener chatListener : (Collection<ChatListener>) chatManager.getListeners()) {
                        chatListener.onChatsInfoLoaded(listenerMap);
                    }
                }
            }
        }
    }

    /**
     * Handles a vulgar-language filter change in a room. Listeners receive a user and the server's
     * "codemessage" text.
     */
    protected static class VulgarFilterMessageHandler extends AbstractMessageHandler {
        public VulgarFilterMessageHandler() {
            super(MessageType.VulgarFilter);
        }

        @Override
        public void handle(String channel, Map message, CometDLiveChessClient client) {
            ChatManager chatManager = client.getComponentManager(ChatManager.class);
            if (chatManager != null) {
                String chatIdStr = (String) message.get("id");
                Map by = (Map) message.get("by");
                Boolean enabled = (Boolean) message.get("enabled");
                String codeMessage = (String) message.get("codemessage");
                ChatRoomInfo chat = chatManager.getChatById(ChatId.parse(chatIdStr));

                if (chat != null) {
                    User user = client.getUser();
                    // The logged-in user is reported unless "by" is present and its "uid" differs
                    // from the own username. In that case the user is parsed from "by". A "by"
                    // whose uid equals the own username keeps the client's own object.
                    if (by != null && !user.getUsername().equals(by.get("uid"))) {
                        user = UserParseUtils.parseUser(by);
                    }

                    for (ChatListener chatListener : chatManager.getListeners()) {
                        chatListener.onUserChatMessage(chat, user, codeMessage);
                    }
                }
            }
        }
    }

    /**
     * Handles a gift notice parsed from the "gift" entry with GIFT_PARSER and forwards it to
     * listeners for the room named by the channel.
     */
    protected static class GiftInfoMessageHandler extends SingleEntityHandler<ChatProductUpgrade> {
        public GiftInfoMessageHandler() {
            super(MessageType.GiftInfo, "gift", ChatParseUtils.GIFT_PARSER);
        }

        @Override
        protected void handle(String channel, ChatProductUpgrade upgrade, CometDLiveChessClient client) {
            ChatManager chatManager = client.getComponentManager(ChatManager.class);
            if (chatManager != null) {
                // The room id is the channel's last path segment. For example, ".../room7" gives
                // "room7". A channel with no '/' gives lastIndexOf -1, so the whole channel string
                // is parsed.
                ChatRoomInfo chat = chatManager.getChatById(
                        ChatId.parse(channel.substring(channel.lastIndexOf('/') + 1)));

                if (chat != null) {
                    for (ChatListener chatListener : chatManager.getListeners()) {
                        chatListener.onChatProductUpgrade(chat, upgrade);
                    }
                }
            }
        }
    }

    /**
     * Handles a membership change parsed from the "membership" entry with MEMBERSHIP_PARSER. As
     * with gifts, it is sent to listeners only when the room id from the channel's last path
     * segment matches a known room.
     */
    protected static class MembershipInfoMessageHandler extends SingleEntityHandler<ChatMembershipChange> {
        public MembershipInfoMessageHandler() {
            super(MessageType.MembershipInfo, "membership", ChatParseUtils.MEMBERSHIP_PARSER);
        }

        @Override
        protected void handle(String channel, ChatMembershipChange status, CometDLiveChessClient client) {
            ChatManager chatManager = client.getComponentManager(ChatManager.class);
            if (chatManager != null) {
                ChatRoomInfo chat = chatManager.getChatById(
                        ChatId.parse(channel.substring(channel.lastIndexOf('/') + 1)));

                if (chat != null) {
                    for (ChatListener chatListener : chatManager.getListeners()) {
                        chatListener.onChatMembershipChanged(chat, status);
                    }
                }
            }
        }
    }
}
