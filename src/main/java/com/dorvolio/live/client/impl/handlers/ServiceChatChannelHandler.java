/*
 * Handles the service chat channel, which carries room announcements, room lists, private chat
 * requests and their replies, and voice keys. Room and room list messages parse chats and
 * subscribe the current user to them, filtered by isAccessible against the user's client features.
 * A room list listener that reports the list as configured bypasses that filter. The four private
 * chat message types share GenericPrivateChatEventHandler, which parses the sender, recipient,
 * head and live members once and then calls one abstract method that each subclass maps to a
 * single chat listener callback.
 */
package com.dorvolio.live.client.impl.handlers;

import com.dorvolio.live.client.Chat;
import com.dorvolio.live.client.ChatMember;
import com.dorvolio.live.client.ClientFeature;
import com.dorvolio.live.client.Constants;
import com.dorvolio.live.client.PaginationInfoListener;
import com.dorvolio.live.client.User;
import com.dorvolio.live.client.VoiceRole;
import com.dorvolio.live.client.impl.ChatImpl;
import com.dorvolio.live.client.impl.ChatMemberImpl;
import com.dorvolio.live.client.impl.GameImpl;
import com.dorvolio.live.client.impl.SystemUserImpl;
import com.dorvolio.live.client.impl.UserImpl;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * ServiceChatChannel event handler.
 */
public class ServiceChatChannelHandler extends GenericListChannelHandler {
    /**
     * Each type name below is mapped to its inner handler in createEventHandlers, and roomType
     * also labels the error raised for a malformed room message.
     */
    protected static final String chatRequestType = "ChatRequest";
    protected static final String cancelChatRequestType = "CancelChatRequest";
    protected static final String chatRsvpType = "ChatRsvp";
    protected static final String chatRemoveType = "ChatRemove";
    protected static final String voiceKeyType = "VoiceKey";

    protected static final String roomType = "Room";
    protected static final String roomListType = "RoomList";

    /**
     * Any failure while parsing or inserting is rethrown as a HandlerException whose message is
     * msgType, with the original exception as cause; chats are keyed by their id.
     */
    protected static ChatImpl parseChat(Map<String, ChatImpl> entityMap, Object object, SystemUserImpl currUser, String msgType) {
        ChatImpl chat;
        try {
            chat = ParseUtils.parseChat(object, currUser);
            if (entityMap != null) {
                entityMap.put(chat.getId(), chat);
            }
        } catch (Exception e) {
            throw new HandlerException(msgType, e);
        }
        return chat;
    }

    /**
     * Removes through the iterator, so the caller's own collection is changed in place and must
     * support removal.
     */
    private static void removeUnsupported(Collection<ChatImpl> rooms, SystemUserImpl currentUser) {
        Iterator<ChatImpl> iter = rooms.iterator();
        while (iter.hasNext())
            if (!isAccessible(iter.next(), currentUser))
                iter.remove();
    }

    /**
     * Decides whether the current user is subscribed to a room, checking rules in order.
     * GenericChatSupport missing, the id "R0" or an open room always deny. A Public, GroupChat or
     * Private room needs its matching feature. A joined room needs a played or observed game found
     * by the id parsed from the room id. After that, Tournament and Examine rooms need their
     * features, and any other room is allowed.
     */
    private static boolean isAccessible(ChatImpl room, SystemUserImpl currentUser) {
        Set<ClientFeature> clientFeatures = currentUser.getClientFeatures();
        boolean genericChatsUnaccessible = !clientFeatures.contains(ClientFeature.GenericChatSupport);
        boolean publicChatsUnaccessible = !clientFeatures.contains(ClientFeature.PublicChats);
        boolean groupChatsUnaccessible = !clientFeatures.contains(ClientFeature.GroupChats);
        boolean privateChatsUnaccessible = !clientFeatures.contains(ClientFeature.PrivateChats);

        // Despite their names, these three hold true when the feature is present; together with
        // genericGameSupport they decide which game lookups below are tried.
        boolean genericGameSupport = clientFeatures.contains(ClientFeature.GenericGameSupport);
        boolean multiGamesUnaccessible = clientFeatures.contains(ClientFeature.MultiGames);
        boolean gameObserveUnaccessible = clientFeatures.contains(ClientFeature.GameObserve);
        boolean multiGameObserveUnaccessible = clientFeatures.contains(ClientFeature.MultiGameObserve);

        boolean tournamentUnaccessible = !clientFeatures.contains(ClientFeature.Tournaments);
        boolean examineUnaccessible = !clientFeatures.contains(ClientFeature.ExamineBoards);
        String roomId = room.getId();
        if (genericChatsUnaccessible ||
                "R0".equals(roomId) || room.isOpen())
            return false;
        if (room.getRoomType() == Chat.RoomType.Public) {
            if (publicChatsUnaccessible)
                return false;
        }
        if (room.getRoomType() == Chat.RoomType.GroupChat) {
            if (groupChatsUnaccessible)
                return false;
        }
        if (room.getRoomType() == Chat.RoomType.Private) {
            if (privateChatsUnaccessible)
                return false;
        }
        if (room.isJoined()) {
            // the room is only accessible while its game is played or observed
            Long gameId = ChatImpl.parsePlayerOrObserverId(roomId);
            GameImpl game = null;
            // The played game is looked up only with GenericGameSupport or MultiGames. The
            // observed game is looked up only when no played game was found and GameObserve or
            // MultiGameObserve is present. With none of these four features, every joined room is
            // denied.
            if (genericGameSupport || multiGamesUnaccessible)
                game = currentUser.getPlayedGame(gameId);
            if (game == null && (gameObserveUnaccessible || multiGameObserveUnaccessible))
                game = currentUser.getObservedGame(gameId);

            if (game == null)
                return false;
        }
        // A Tournament room also needs to pass the joined-game check above when it is joined; only
        // then does the feature decide.
        if (room.getRoomType() == Chat.RoomType.Tournament) {
            return !tournamentUnaccessible;
        }

        if (room.getRoomType() == Chat.RoomType.Examine) {
            return !examineUnaccessible;
        }
        return true;

    }

    @Override
    protected Map<String, EventHandler> createEventHandlers() {
        Map<String, EventHandler> handlers = super.createEventHandlers();
        handlers.put(roomType, new RoomEventHandler());
        handlers.put(roomListType, new RoomListEventHandler());

        handlers.put(chatRequestType, new ChatRequestEventHandler());
        handlers.put(cancelChatRequestType, new CancelChatRequestEventHandler());
        handlers.put(chatRsvpType, new ChatRsvpEventHandler());
        handlers.put(chatRemoveType, new ChatRemoveEventHandler());
        handlers.put(voiceKeyType, new VoiceKeyEventHandler());

        return handlers;
    }

    @Override
    protected boolean canHandle(String channelName, SystemUserImpl currUser, Object data) {
        // Besides the base class checks, the channel is processed only while a chat listener is
        // registered.
        return super.canHandle(channelName, currUser, data) && currUser.getChatListener() != null;
    }

    @Override
    protected PaginationInfoListener getPaginationInfoListener(SystemUserImpl currUser) {
        // This channel reports no page information to any listener.
        return null;
    }

    protected class VoiceKeyEventHandler extends GenericEventHandler {

        @SuppressWarnings("unchecked")
        @Override
        protected void doHandle(String channelName, SystemUserImpl currUser,
                                Map eventInfo, String msgType) throws Exception {
            // The "vkey" map supplies the room id, a role code converted by VoiceRole.fromCode,
            // and the key passed to the listener.
            Map voiceKeyInfo = (Map) eventInfo.get("vkey");
            String roomId = (String) voiceKeyInfo.get("id");
            String voiceRole = (String) voiceKeyInfo.get("role");
            String key = (String) voiceKeyInfo.get("key");
            Chat room = currUser.getChat(roomId);
            // When the user has not entered the room, a warning is logged and a ChatImpl built
            // from the id alone is used so the listener still receives the key.
            if (room == null) {
                Constants.LOGGER.warn("Chat is not entered, creating a fictive one: username=" + currUser.getName2()
                        + ", roomId=" + roomId);
                room = new ChatImpl(roomId);
            }
            if (currUser.getChatListener() != null)
                currUser.getChatListener().onVoiceKeyReceived(room, VoiceRole.fromCode(voiceRole), key);
        }
    }

    protected class ChatRemoveEventHandler extends GenericPrivateChatEventHandler {

        @Override
        protected void handlePrivateChat(SystemUserImpl currUser, Map eventInfo, String msgType, User from, User to, Chat chat, Boolean rsvp, List<ChatMember> members, ChatMember head) {
            currUser.getChatListener().onPrivateChatRemoved(chat, from);
        }
    }

    protected class ChatRsvpEventHandler extends GenericPrivateChatEventHandler {

        @Override
        protected void handlePrivateChat(SystemUserImpl currUser, Map eventInfo, String msgType, User from, User to, Chat chat, Boolean rsvp, List<ChatMember> members, ChatMember head) {
            // HandlerException is thrown here from a method with no throws clause, so it is
            // unchecked. A missing rsvp fails the whole message, while true reports acceptance and
            // false reports a decline.
            if (rsvp == null)
                throw new HandlerException("rsvp is null");
            if (rsvp)
                currUser.getChatListener().onPrivateChatAccepted(chat, from);
            else
                currUser.getChatListener().onPrivateChatDeclined(chat, from);
        }
    }

    protected class CancelChatRequestEventHandler extends GenericPrivateChatEventHandler {

        @Override
        protected void handlePrivateChat(SystemUserImpl currUser, Map eventInfo, String msgType, User from, User to, Chat chat, Boolean rsvp, List<ChatMember> members, ChatMember head) {
            currUser.getChatListener().onPrivateChatRequestCancelled(chat, from);
        }
    }

    protected class ChatRequestEventHandler extends GenericPrivateChatEventHandler {

        @Override
        protected void handlePrivateChat(SystemUserImpl currUser, Map eventInfo, String msgType, User from, User to, Chat chat, Boolean rsvp, List<ChatMember> members, ChatMember head) {
            currUser.getChatListener().onPrivateChatRequested(chat, from, to, members, head);
        }
    }

    /**
     * Each of the four private chat subclasses supplies only handlePrivateChat. doHandle parses
     * the shared fields once and then calls it exactly once per message.
     */
    protected abstract class GenericPrivateChatEventHandler extends GenericEventHandler {

        @Override
        public void doHandle(String channelName, SystemUserImpl currUser, Map eventInfo, String msgType) throws HandlerException {
            Object fromInfo = eventInfo.get("from");
            Object toInfo = eventInfo.get("to");
            // Only "id" is required. "from", "to", "head", "rsvp" and "livemembers" are optional
            // and stay null when absent.
            String roomId = (String) eventInfo.get("id");
            Boolean rsvp = (Boolean) eventInfo.get("rsvp");
            Object[] liveMembers = (Object[]) eventInfo.get("livemembers");
            Object headInfo = eventInfo.get("head");
            UserImpl head = null;
            if (headInfo != null) {
                head = ParseUtils.parseUser(headInfo);
            }
            UserImpl from = null;
            if (fromInfo != null)
                from = ParseUtils.parseUser(fromInfo);
            UserImpl to = null;
            if (toInfo != null)
                to = ParseUtils.parseUser(toInfo);
            if (roomId == null)
                throw new HandlerException("id is null");
            // The chat handed to the callbacks carries only the id from the message and is built
            // fresh here, not looked up among the user's chats.
            ChatImpl chat = new ChatImpl(roomId);

            List<ChatMember> members = new ArrayList<ChatMember>();
            if (liveMembers != null) {
                UserImpl member;
                Boolean isHead;
                // Each live member's isHead flag is null when no head was sent and otherwise true
                // only for the member whose name equals the head's. For example, head "b" with
                // members "a" and "b" gives false and true. Members that parse to null are
                // skipped.
                for (Object userInfo : liveMembers) {
                    member = ParseUtils.parseUser(userInfo);
                    if (member != null) {
                        isHead = head != null ? member.getName2().equals(head.getName2()) : null;
                        members.add(new ChatMemberImpl(member.getName2(), member, isHead));
                    }
                }
            }

            // The head is also passed on its own as a member with isHead true, or as null when the
            // message has none.
            handlePrivateChat(currUser, eventInfo, msgType, from, to, chat, rsvp, members, head != null ? new ChatMemberImpl(head.getName2(), head, true) : null);
        }

        protected abstract void handlePrivateChat(SystemUserImpl currUser, Map eventInfo, String msgType, User from, User to, Chat chat, Boolean rsvp, List<ChatMember> members, ChatMember head);
    }

    protected class RoomListEventHandler extends GenericListEventHandler<ChatImpl> {

        @Override
        public void handleEvent(String channelName, SystemUserImpl currUser, Map eventInfo, String msgType) throws HandlerException {
            Map roomMap = parseEntityMap(channelName, currUser, eventInfo, roomListType, "rooms");
            if (roomMap != null) {
                // The rooms are copied into a new list so that filtering does not change the
                // parsed map. The listener sees this list before any filtering.
                Collection<ChatImpl> rooms = new ArrayList<ChatImpl>(roomMap.values());
                // The listener's answer picks the path: true keeps every room, while false or no
                // listener filters through isAccessible. Every room left afterwards is subscribed.
                Boolean isConfigured = currUser.getChatListener() != null ? currUser.getChatListener().onRoomListReceived(rooms) : false;
                if (!isConfigured)
                    removeUnsupported(rooms, currUser);
                for (ChatImpl room : rooms) {
                    currUser.subscribeChat(room);
                }
            }
        }

        @Override
        public ChatImpl createEntity(Map<String, ChatImpl> entityMap, Object object, SystemUserImpl currUser, String msgType) {
            // Delegating to parseChat puts each room into the map that parseEntityMap is building,
            // keyed by its id.
            return parseChat(entityMap, object, currUser, msgType);
        }
    }

    protected class RoomEventHandler extends GenericEventHandler {

        @Override
        public void doHandle(String channelName, SystemUserImpl currUser, Map info, String msgType) throws HandlerException {
            ChatImpl room;

            // A single room must arrive as a map under "room". It is subscribed only if
            // isAccessible allows it, with no listener consulted, and an inaccessible room is
            // dropped without notice.
            Object roomInfo = info.get("room");
            if (roomInfo != null && roomInfo instanceof Map) {
                room = ParseUtils.parseChat(roomInfo, currUser);
                if (isAccessible(room, currUser))
                    currUser.subscribeChat(room);
            } else {
                throw new HandlerException(buildErrorMessage(channelName, roomType));
            }

        }
    }
}
