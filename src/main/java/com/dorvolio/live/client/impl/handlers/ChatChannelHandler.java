/*
 * Routes chat events by name to the inner handlers registered in createEventHandlers, and
 * canHandle turns the whole channel off while no ChatListener is set. Each handler reads its
 * fields from the event map, usually looks the chat up in sourceUser's own chat registry, and
 * passes a built value to the ChatListener. Several handlers share one rule: when a chat is open
 * and the user is not trusted, its events are dropped. The static helpers parseLongMap and
 * parseLatencyMaps turn loosely typed latency maps into sorted Long maps for chat messages. Member
 * status events also add chats to, or remove them from, the user when the member is the user.
 */
package com.dorvolio.live.client.impl.handlers;

import com.dorvolio.live.client.Chat;
import com.dorvolio.live.client.ChatListener;
import com.dorvolio.live.client.ChatMember;
import com.dorvolio.live.client.ChatMessage;
import com.dorvolio.live.client.ClientFeature;
import com.dorvolio.live.client.ClientTransportTypeArea;
import com.dorvolio.live.client.PaginationInfoListener;
import com.dorvolio.live.client.impl.ChatImpl;
import com.dorvolio.live.client.impl.ChatMemberImpl;
import com.dorvolio.live.client.impl.ChatMessageImpl;
import com.dorvolio.live.client.impl.SystemUserImpl;
import com.dorvolio.live.client.impl.UserImpl;

import java.util.ArrayList;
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
 * <code>ChatChannelHandler</code> is implementation of {@link ChannelHandler}
 * interface, that handles incoming events related to {@link Chat} 
 * functionality.
 */
public class ChatChannelHandler extends GenericListChannelHandler {

	protected static final String MEMBERS_EVENT = "Members";
	protected static final String MEMBER_STATUS_EVENT = "MemberStatus";
	protected static final String CHAT_EVENT = "Chat";
	protected static final String DISABLE_CHAT_EVENT = "DisableChat";
	protected static final String CHAT_ARCHIVE_EVENT = "ChatArchive";
	protected static final String REMOVE_TEXT_EVENT = "RemoveText";
	protected static final String REMOVE_TEXT_ARCHIVE_EVENT = "RemoveTextArchive";
	protected static final String PUBLIC_ROOM_INFO_EVENT = "PublicRoomInfo";
	
	protected static final String ROOM_LIST_EVENT = "RoomList";
	protected static final String ROOM_EVENT = "Room";

	@Override
	protected PaginationInfoListener getPaginationInfoListener(final SystemUserImpl sourceUser) {
			// Chat lists get no pagination listener, so the value passed to the superclass is
			// null.
			return null;
	}

	// chat events are handled only while a chat listener is set
	@Override
	protected boolean canHandle(String channelName, SystemUserImpl sourceUser, Object data) {
		return super.canHandle(channelName, sourceUser, data) && sourceUser.getChatListener() != null;
	}

	/**
	 * Turns a map into a TreeMap sorted by key, converting each key and value that is not already
	 * a Long with Long.parseLong(toString()). Entries with a null key or value are skipped, and
	 * text that is not a number throws NumberFormatException. For example {"5":"120", 3:40L}
	 * becomes {3=40, 5=120}. The method returns null for null input, for input that is not a map,
	 * or when no entry survives.
	 */
	protected static Map<Long, Long> parseLongMap(Object o) {
		Map<Long, Long> out = null;
		if (o != null && o instanceof Map) {
			Map<Long, Long> res = new TreeMap<Long, Long>();
			@SuppressWarnings("rawtypes") Map map = (Map) o;
			for (Map.Entry e: (Set<Map.Entry>)map.entrySet()) {
				Object k = e.getKey();
				Object v = e.getValue();
				if (k != null && v != null) {
					res.put(
							k instanceof Long 
							? (Long) k : Long.parseLong(k.toString()), 
							v instanceof Long ? (Long) v : Long.parseLong(v.toString()));
				}
			}
			// Callers get null rather than an empty map, so "no latencies" always looks the same
			// to ChatMessageImpl.
			if (!res.isEmpty()) {
				out = res;
			}
		}
		return out;
	}
	
	/**
	 * Builds one latency map per transport area: each key is parsed with
	 * ClientTransportTypeArea.parse and each value with parseLongMap, so a value may be null.
	 * Returns null for null input or input that is not a map. Two keys that parse to areas with
	 * equal isUs and transport type compare as equal, so the later put replaces the earlier one.
	 */
	protected static Map<ClientTransportTypeArea, Map<Long, Long>> parseLatencyMaps(Object o) {
		Map<ClientTransportTypeArea, Map<Long, Long>> out = null;
		if (o != null && o instanceof Map) {
			out = new TreeMap<ClientTransportTypeArea, Map<Long, Long>>(
					new Comparator<ClientTransportTypeArea>() {

						public int compare(ClientTransportTypeArea o1, ClientTransportTypeArea o2) {
							// Areas with isUs true sort first; within the same isUs value they
							// sort by transport type, e.g. a US area comes before any non-US area
							// whatever its transport type.
							if (o1.isUs() == o2.isUs()) {
								return o1.getTransportType().compareTo(o2.getTransportType());
							}
							return o1.isUs() ? -1 : 1;
						}
						
					}
			);
			Map map = (Map) o;
			for (Map.Entry<String, Object> e : (Set<Map.Entry<String, Object>>) map.entrySet()) {
				out.put(
						ClientTransportTypeArea.parse(e.getKey()), 
						parseLongMap(e.getValue()));
			}
		}
		return out;
		
	}

	@Override
	protected Map<String, EventHandler> createEventHandlers() {
		Map<String, EventHandler> handlers = super.createEventHandlers();
		handlers.put(ROOM_LIST_EVENT, new RoomListEventHandler());
		handlers.put(ROOM_EVENT, new RoomEventHandler());
		handlers.put(MEMBERS_EVENT, new MembersEventHandler());
		handlers.put(MEMBER_STATUS_EVENT, new MemberStatusEventHandler());
		handlers.put(CHAT_EVENT, new ChatEventHandler());
		handlers.put(DISABLE_CHAT_EVENT, new DisableChatEventHandler());
		handlers.put(CHAT_ARCHIVE_EVENT, new ChatArchiveEventHandler());
		handlers.put(REMOVE_TEXT_EVENT, new RemoveTextEventHandler());
		handlers.put(REMOVE_TEXT_ARCHIVE_EVENT, new RemoveTextArchiveEventHandler());
		handlers.put(PUBLIC_ROOM_INFO_EVENT, new PublicRoomInfoHandler());
		return handlers;
	}
	
	protected class RoomListEventHandler extends GenericListEventHandler<ChatImpl> {

		@Override
		public void handleEvent(String subscriptionId, SystemUserImpl sourceUser, 
				@SuppressWarnings("rawtypes") Map map, String eventName) throws HandlerException {
			// The room list is ignored unless the user has the PublicChats or GroupChats client
			// feature.
			boolean chatEnabled = sourceUser.getClientFeatures().contains(ClientFeature.PublicChats) ||
					sourceUser.getClientFeatures().contains(ClientFeature.GroupChats);
			if (!chatEnabled) {
				return;
			}
			
			// Rooms are read from the "rooms" key; when parseEntityMap returns null, the listener
			// is not called.
			Map<String, ChatImpl> entities = parseEntityMap(subscriptionId, sourceUser, map, ROOM_LIST_EVENT, "rooms");
			List<ChatImpl> filtered = null;
			if (entities != null) {
				filtered = new ArrayList<ChatImpl>(entities.values());
				// Open chats are subscribed for trusted users and removed from the list for
				// everyone else, while chats that are not open pass through unchanged. For
				// example, [open A, closed B] for an untrusted user becomes [B].
				for (Iterator<ChatImpl> iterator = filtered.iterator(); iterator.hasNext();) {
					ChatImpl chatImpl = iterator.next();
					if (chatImpl.isOpen()) {
						if (sourceUser.isTrusted()) {
							sourceUser.subscribeChat(chatImpl);
						} else {
							iterator.remove();
						}
					}
				}
				// The listener is called even when filtering has emptied the list.
				if (sourceUser.getChatListener() != null) {
					sourceUser.getChatListener().onChatsLoaded(filtered);
				}
				
			} 
		}
		
		@Override
		public ChatImpl createEntity(Map<String, ChatImpl> entities, final Object map, 
				final SystemUserImpl sourceUser, String subscriptionId) {
			// Room parsing is shared with ServiceChatChannelHandler.parseChat, which also receives
			// the map being filled.
			return ServiceChatChannelHandler.parseChat(entities, map, sourceUser, subscriptionId);
		}
	}
	
	protected class RoomEventHandler extends GenericEventHandler {

		@SuppressWarnings("rawtypes")
		@Override
		public void doHandle(String subscriptionId, SystemUserImpl sourceUser,
				Map map, String eventName) throws HandlerException {
			Object o = map.get("room");
			
			// A missing or non-map "room" value is an error, reported through buildErrorMessage
			// with this event's name.
			if (o == null || !(o instanceof Map)) {
				throw new HandlerException(buildErrorMessage(subscriptionId, ROOM_EVENT));
			}
			Chat c = ParseUtils.parseChat(o, sourceUser);
			// Open rooms are not reported to users who are not trusted.
			if (c.isOpen() && !sourceUser.isTrusted()) {
				return;
			}
			
			if (sourceUser.getChatListener() != null) {
				sourceUser.getChatListener().onChatOpened(c);
			}
		}
	}
	
	protected class MembersEventHandler extends GenericEventHandler {

		@SuppressWarnings("rawtypes")
		@Override
		public void doHandle(String subscriptionId,	SystemUserImpl sourceUser, 
				Map map, String eventName) throws HandlerException {
			// The casts expect "room" to be a map, "count" a Long and "livemembers" an Object
			// array.
			@SuppressWarnings("unchecked")
			Map<Object, Object> roomMap = (Map) map.get("room");
			String chatId = (String) roomMap.get("id");
			Long count = (Long) roomMap.get("count");
			Object[] obj = (Object[]) roomMap.get("livemembers");
			Object head = roomMap.get("head");
			UserImpl headUser = null;
			if (head != null) {
				headUser = ParseUtils.parseUser(head);
			}
			
			// Unknown chats are ignored, even though the head user has already been parsed above.
			Chat chat = sourceUser.getChat(chatId);
			if (chat == null) {
				return;
			}
			
			List<ChatMember> items = new ArrayList<ChatMember>();
			if (obj != null) {
				for (Object o : obj) {
					UserImpl u = ParseUtils.parseUser(o);
						if (u != null) {
							// The head flag is null when the event names no head; otherwise it is
							// true only for the member whose getName2 matches the head's.
							Boolean head2 = headUser != null
								? u.getName2().equals(headUser.getName2()) : null;
							items.add(new ChatMemberImpl(u.getName2(), u, head2));
						}
				}
			}
			// The head is also passed on its own as a member whose head flag is TRUE, whether or
			// not it appears in livemembers.
			ChatMemberImpl headMember = null;
			if (headUser != null) {
				headMember = new ChatMemberImpl(headUser.getName2(),
					headUser, Boolean.TRUE);
			}
			
			if (chat.isOpen() && !sourceUser.isTrusted()) {
				return;
			}
			
			if (sourceUser.getChatListener() != null) {
				// The count comes from "count" when present and otherwise from the parsed list,
				// e.g. three live members and no count give 3.
				sourceUser.getChatListener().onMembersUpdated(chat, 
					(count != null) ? count.intValue() : items.size(),
					items, headMember);
			}
		}
	}
	
	protected class MemberStatusEventHandler extends GenericEventHandler {

		@SuppressWarnings("rawtypes")
		@Override
		public void doHandle(String subscriptionId,	SystemUserImpl sourceUser, 
				Map map, String eventName) throws HandlerException {
			@SuppressWarnings("unchecked")
			Map<Object, Object> member = (Map) map.get("member");
			String chatId = (String) member.get("roomid");
			String playerId = (String) member.get("uid");
			Boolean status = (Boolean) member.get("status");
			Boolean head = (Boolean) member.get("head");
			
			Chat chat = sourceUser.getChat(chatId);
			
			// A chat missing from the registry is built from chatId (passed twice), sourceUser and
			// the game that sourceUser returns for ChatImpl.parsePlayerOrObserverId(chatId). It is
			// stored only if the joining member is the user.
			if (chat == null) {
				chat = new ChatImpl(chatId, chatId, 
					sourceUser, sourceUser.getGame(
						ChatImpl.parsePlayerOrObserverId(chatId)));
			}
			
			// A true status means the member joined; when that member is the user, the chat is
			// added to the user's registry before the listener is told.
			if (status) {
				if (sourceUser.getName2().equals(playerId)) {
					sourceUser.addChat(chat);
				}
				// Membership changes in open chats reach the listener only for trusted users, but
				// the registry update above happens either way.
				if (!chat.isOpen() || sourceUser.isTrusted()) {
					if (sourceUser.getChatListener() != null) {
						sourceUser.getChatListener().onMemberAdded(chat,
							new ChatMemberImpl(playerId, head));
					}
				}
			} else {
				if (sourceUser.getName2().equals(playerId)) {
					// When the user leaves, the chat is removed from the registry by its id.
					sourceUser.removeChat(chat.getId());
				}
				if (!chat.isOpen() || sourceUser.isTrusted()) {
					if (sourceUser.getChatListener() != null) {
						sourceUser.getChatListener().onMemberRemoved(chat,
							new ChatMemberImpl(playerId, head));
					}
				}
			}
		}
	}
	
	protected class ChatEventHandler extends GenericEventHandler {

		@SuppressWarnings("rawtypes")
		@Override
		public void doHandle(String subscriptionId,	SystemUserImpl sourceUser, 
				final Map map, String eventName) throws HandlerException {
			Map message = (Map) map.get("message");
			String chatId = (String) message.get("id");
			String txt = (String) message.get("txt");
			Long txtId = (Long) message.get("txtid");
			// "dateTime" must be a Long, which is read as milliseconds for the Date.
			Date date = new Date((Long)message.get("dateTime"));
			UserImpl from = ParseUtils.parseUser(message.get("from"));
			Boolean vulgar = (Boolean) message.get("vulgar");

			// Each latency field is optional; parseLongMap and parseLatencyMaps return null for a
			// missing field.
			Object o0 = message.get("latencies");
			Object o1 = message.get("uslatencies");
			Object o2 = message.get("movelatencies");
			Object o3 = message.get("usmovelatencies");
			
			Object o4 = message.get("splitmovelatencies");
			
			Map<Long, Long> latencies = parseLongMap(o0);
			Map<Long, Long> usLatencies = parseLongMap(o1);
			Map<Long, Long> moveLatencies = parseLongMap(o2);
			Map<Long, Long> usMoveLatencies = parseLongMap(o3);
			
			Map<ClientTransportTypeArea, Map<Long, Long>> latencyMap = parseLatencyMaps(o4);
			
			// The chat is looked up only after all fields are parsed, and messages for unknown
			// chats are dropped.
			Chat chat = sourceUser.getChat(chatId);
			
			if (chat == null) {
				return;
			}
			
			if (chat.isOpen() && !sourceUser.isTrusted()) {
				return;
			}
			
			if (sourceUser.getChatListener() != null) {
				ChatListener chatListener = sourceUser.getChatListener();
				// A missing "vulgar" flag counts as false.
				chatListener.onMessageReceived(chat, 
					
					new ChatMessageImpl(
						txtId, date, from, txt, 
						vulgar != null && vulgar.booleanValue(),
						latencies, usLatencies, moveLatencies, usMoveLatencies, latencyMap
					)
				);
				
			}
		}
		
	}
	
	protected class DisableChatEventHandler extends GenericEventHandler {
		
		@Override
		public void doHandle(String subscriptionId, SystemUserImpl sourceUser, final Map map, String eventName) throws HandlerException {
    		final String chatId = (String) map.get("id");
    		final Object object = map.get("from");
    		UserImpl u = ParseUtils.parseUser(object);
    		
			Chat chat = sourceUser.getChat(chatId);
			
			if (chat == null) {
				return;
			}
			
			// When the sender has the user's own name, sourceUser itself is reported, not the
			// parsed copy.
			UserImpl from = sourceUser.getName2().equals(u.getName2()) ? sourceUser : u;
			if (chat.isOpen() && !sourceUser.isTrusted()) {
				return;
			}
			
			if (sourceUser.getChatListener() != null) {
				// Disabling chat is reported as an update of the sender's membership.
				sourceUser.getChatListener().onMemberUpdated(chat, 
						new ChatMemberImpl(from.getName2(), from));
			}
    	}    
    }
	
	protected class ChatArchiveEventHandler extends GenericEventHandler {

		@SuppressWarnings("rawtypes")
		@Override
		public void doHandle(String subscriptionId,	SystemUserImpl sourceUser, 
				final Map map, String eventName) throws HandlerException {
			String chatId = (String) map.get("id");
			Object[] messages = (Object[]) map.get("messages");
			Chat chat = sourceUser.getChat(chatId);
			// One "vulgar" flag is read for the whole archive and applied to every message in it.
			Boolean vulgar = (Boolean) map.get("vulgar");
			
			if (chat == null) {
				return;
			}
			
			// The messages keep the order of the "messages" array.
			List<ChatMessage> out = new LinkedList<ChatMessage>();
			for (Object o : messages) {
				Map message = (Map) o;
				Long txtId = (Long) message.get("txtid");
				Date date = new Date((Long)message.get("dateTime"));
				UserImpl from = ParseUtils.parseUser(message.get("from"));
				String txt = (String) message.get("txt");
				// Messages from trusted senders are left out for users who are not trusted.
				if (from.isTrusted() && !sourceUser.isTrusted()) {
					continue;
				}
				ChatMessageImpl chatMessage = new ChatMessageImpl(
						txtId, date, from, txt, vulgar != null && vulgar.booleanValue());
				out.add(chatMessage);
			}
			
			// For an open chat and an untrusted user, the list built above is discarded.
			if (chat.isOpen() && !sourceUser.isTrusted()) {
				return;
			}

			if (sourceUser.getChatListener() != null) {
				sourceUser.getChatListener().onMessagesLoaded(chat, out);
			}
		}
		
	}
	
	protected class RemoveTextEventHandler extends GenericEventHandler {

    	@SuppressWarnings("rawtypes")
		@Override
    	public void doHandle(String subscriptionId, SystemUserImpl sourceUser, final Map map, String eventName) throws HandlerException {
    		final String chatId = (String) map.get("id");
    		final Map object = (Map) map.get("from");
    		final Long textId = (Long) map.get("txtid");
    		
    		// The sender is optional here, but the listener is called only when the chat, the
    		// sender and "txtid" are all present.
    		UserImpl u = null;
    		if (object != null) {
    			u = ParseUtils.parseUser(object);
    		}
    		
    		final Chat chat = sourceUser.getChat(chatId); 
    		final UserImpl from;
    		if (u != null) {
    			// A sender with the user's own name is replaced by sourceUser.
    			from = sourceUser.getName2().equals(u.getName2()) ? sourceUser : u; 
    		} else {
    			from = null;
    		}
    		
    		if (chat != null && from != null && textId != null) {
    			sourceUser.getChatListener().onUserMuted(chat, from, textId);
    		}    		
    	}
	}
	
	protected class RemoveTextArchiveEventHandler extends GenericEventHandler {

    	@SuppressWarnings("rawtypes")
		@Override
    	public void doHandle(String subscriptionId, SystemUserImpl sourceUser, final Map map, String eventName) throws HandlerException {
    		final String chatId = (String) map.get("id");
    		final Map object1 = (Map) map.get("from");
    		final Map object2 = (Map) map.get("to");    		
    		
    		UserImpl u1 = null;
    		if (object1 != null) {
    			u1 = ParseUtils.parseUser(object1);
    		}
    		
    		UserImpl u2 = null;
    		if (object2 != null) {
    			u2 = ParseUtils.parseUser(object2);
    		}
    		
    		// Only "to" and a known chat are required; "from" may be null when passed to
    		// onUserUnbanned.
    		final Chat chat = sourceUser.getChat(chatId); 
    		final UserImpl from;
    		if (u1 != null) {
    			from = sourceUser.getName2().equals(u1.getName2()) ? sourceUser : u1; 
    		} else {
    			from = null;
    		}
    		final UserImpl to;
    		if (u2 != null) {
    			to = sourceUser.getName2().equals(u2.getName2()) ? sourceUser : u2; 
    		} else {
    			to = null;
    		}
    		
    		if (chat != null && to != null) {
    			sourceUser.getChatListener().onUserUnbanned(chat, from, to);
    		}    		
    	}
	}
	
	protected class PublicRoomInfoHandler extends GenericEventHandler {
		
		@Override
		protected void doHandle(String subscriptionId, SystemUserImpl sourceUser, @SuppressWarnings("rawtypes") Map dataMap, String name) throws Exception {
			// With no listener set, the counts are not parsed at all.
			ChatListener chatListener = sourceUser.getChatListener();
			if (chatListener == null) {
				return;
			}
			
			@SuppressWarnings("unchecked")
			Map<String, Object> mapCounts = (Map<String, Object>) dataMap.get("roommembercounts");
			if (mapCounts == null) {
				return;
			}
			
			// Each count must arrive as a Long and is narrowed with intValue, e.g. {"r1": 12L}
			// becomes {"r1": 12}; keys are copied as given.
			Map<String, Integer> counts = new HashMap<String, Integer>();
			for (Map.Entry<String, Object> roomEntry : mapCounts.entrySet()) {
				Object value = roomEntry.getValue();
				counts.put(roomEntry.getKey(), ((Long) value).intValue());
			}
			// The listener receives the map of every room in the event in one call.
			chatListener.onUnreadCountsChanged(
					counts);
		}
	}
}
