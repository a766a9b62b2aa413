/*
 * Handles examine-board events by name: board list, added, removed, full board, board state,
 * member status and members. List, added and removed events go to the ExamineBoardListListener
 * together with the subscription that sourceUser.getSubscription finds for the event. Full-board
 * events store the board on sourceUser, and state and member events only update a board that
 * getExamineBoard returns before notifying the ExamineBoardListener. parseMember is shared by both
 * member handlers and applies each role change to the board's owner, student and observer sets.
 */
package com.dorvolio.live.client.impl.handlers;

import com.dorvolio.live.client.ExamineBoard;
import com.dorvolio.live.client.ExamineBoardMember;
import com.dorvolio.live.client.ExamineRole;
import com.dorvolio.live.client.PaginationInfoListener;
import com.dorvolio.live.client.impl.ExamineBoardImpl;
import com.dorvolio.live.client.impl.ExamineBoardMemberImpl;
import com.dorvolio.live.client.impl.SystemUserImpl;
import com.dorvolio.live.client.impl.UserImpl;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ExamineChannelHandler extends GenericListChannelHandler {

	protected static final String EXAMINE_BOARD_REMOVE_EVENT = "ExamineBoardRemove";
	protected static final String FULL_EXAMINE_BOARD_EVENT = "FullExamineBoard";
	protected static final String EXAMINE_BOARD_STATE_EVENT = "ExamineBoardState";
	protected static final String EXAMINE_MEMBER_STATUS_EVENT = "ExamineMemberStatus"; 
	protected static final String EXAMINE_MEMBERS_EVENT = "ExamineMembers";
	protected static final String EXAMINE_BOARD_LIST_EVENT = "ExamineBoardList";
	protected static final String EXAMINE_BOARD_EVENT = "ExamineBoard";
	

    @Override
	protected Map<String, EventHandler> createEventHandlers() {
		Map<String, EventHandler> handlers = super.createEventHandlers();
		handlers.put(EXAMINE_BOARD_LIST_EVENT, new ExamineBoardListEventHandler());
		handlers.put(EXAMINE_BOARD_EVENT, new ExamineBoardAddedEventHandler());
		handlers.put(EXAMINE_BOARD_REMOVE_EVENT, new ExamineBoardRemovedEventHandler());
		handlers.put(FULL_EXAMINE_BOARD_EVENT, new FullExamineBoardEventHandler());
		handlers.put(EXAMINE_BOARD_STATE_EVENT, new ExamineBoardStateEventHandler());
		handlers.put(EXAMINE_MEMBER_STATUS_EVENT, new ExamineMemberStatusEventHandler());
		handlers.put(EXAMINE_MEMBERS_EVENT, new ExamineMembersEventHandler());
		return handlers;
	}
    
    @Override
	protected PaginationInfoListener getPaginationInfoListener(final SystemUserImpl sourceUser) {
			// Pagination info for board lists goes to the same listener that receives the lists.
			return sourceUser.getExamineBoardListListener();
	}

    /**
     * Compares the role string, ignoring case, with the names of Owner, Student and Observer in
     * that order. An owner is set as the board's owner and taken off both lists, a student moves
     * from observers to students, and an observer moves the other way. Any other value, including
     * null, takes the user off both lists and clears the owner if it was that user. It also
     * removes the board from systemUser when the member is the user, and the member's role becomes
     * null. For example, "student" yields role Student.
     */
    protected ExamineBoardMemberImpl parseMember(ExamineBoardImpl eb, @SuppressWarnings("rawtypes") Map data, SystemUserImpl systemUser) {
    	@SuppressWarnings("unchecked")
		Object object = data.get("user");
		String roleValue = (String) data.get("role");
		Boolean muted = (Boolean) data.get("muted");
		
		UserImpl user = ParseUtils.parseUser(object);
		ExamineRole role = ExamineRole.Owner;
		
		if (role.toString().equalsIgnoreCase(roleValue)) {
			eb.setOwner(user);
			eb.removeStudent(user.getName2());
			eb.removeObserver(user.getName2());
		} else if ((role = ExamineRole.Student).toString().equalsIgnoreCase(roleValue)) {
			eb.removeObserver(user.getName2());
			eb.addStudent(user.getName2());
		} else if ((role = ExamineRole.Observer).toString().equalsIgnoreCase(roleValue)) {
			eb.removeStudent(user.getName2());
			eb.addObserver(user.getName2());
		} else {
			eb.removeStudent(user.getName2());
			eb.removeObserver(user.getName2());
			if (eb.getOwner() != null && eb.getOwner().getName2().equals(user.getName2())) {
				eb.setOwner(null);
			}
			if (systemUser.getName2().equals(user.getName2())) {
				systemUser.removeExamineBoard(eb);
			}
			role = null;
		}
		return new ExamineBoardMemberImpl(user, role, muted);
    }
    
    protected class ExamineBoardRemovedEventHandler extends GenericEventHandler {

		@Override
		protected void doHandle(String subscriptionId, SystemUserImpl sourceUser, @SuppressWarnings("rawtypes") Map data, String eventName) throws Exception {
			@SuppressWarnings("unchecked")
			Map<Object, Object> brief = ((Map) data.get("examine"));
			// Only the board id from the "examine" map is passed on for a removal.
			Long id = (Long) brief.get("id");
			if (sourceUser.getExamineBoardListListener() != null) {
				sourceUser.getExamineBoardListListener().onExamineBoardRemoved(
					sourceUser.getSubscription(subscriptionId), id
				);
			}
		}
    }
    
    protected class ExamineBoardAddedEventHandler extends GenericEventHandler {

		@Override
		protected void doHandle(String subscriptionId, SystemUserImpl sourceUser, 
				@SuppressWarnings("rawtypes") Map data, String eventName) throws Exception {
			@SuppressWarnings("unchecked")
			ExamineBoardImpl brief = ParseUtils.parseExamineBoard((Map) data.get("examine"), sourceUser);
			if (sourceUser.getExamineBoardListListener() != null) {
				sourceUser.getExamineBoardListListener().onExamineBoardAdded(
					sourceUser.getSubscription(subscriptionId), brief
				);
			}
		}
    	
    }
    
    protected class FullExamineBoardEventHandler extends GenericEventHandler {

		@Override
		protected void doHandle(String subscriptionId, SystemUserImpl sourceUser, 
				@SuppressWarnings("rawtypes") Map data, String eventName) throws Exception {
			ExamineBoardImpl eb = ParseUtils.parseExamineBoard(data.get("examine"), sourceUser);
			// The board is stored before the listener is told, so later state and member events
			// for its id can find it.
			sourceUser.addExamineBoard(eb);
			
			if (sourceUser.getExamineBoardListener() != null) {
				sourceUser.getExamineBoardListener().onExamineBoardReceived(eb);
			}
		}
    	
    }
    
    protected class ExamineBoardStateEventHandler extends GenericEventHandler {

		@Override
		protected void doHandle(String subscriptionId, SystemUserImpl sourceUser, 
				@SuppressWarnings("rawtypes") Map data, String eventName) throws Exception {
			// The parsed board is merged into the stored one through updateFrom, and the stored
			// instance is reported. If none is stored, the parsed board is reported but not
			// stored.
			ExamineBoardImpl eb0 = ParseUtils.parseExamineBoard(data.get("examine"), sourceUser);
			ExamineBoardImpl eb = sourceUser.getExamineBoard(eb0.getId());
			if (eb != null) {
				eb.updateFrom(eb0);
				eb0 = eb;
			}
			if (sourceUser.getExamineBoardListener() != null) {
				sourceUser.getExamineBoardListener().onExamineBoardStateChanged(eb0);
			}
		}
    }
    
    protected class ExamineMemberStatusEventHandler extends GenericEventHandler {

		@Override
		protected void doHandle(String subscriptionId, SystemUserImpl sourceUser, 
				@SuppressWarnings("rawtypes") Map data, String eventName) throws Exception {
			@SuppressWarnings("unchecked")
			Map<String, Object> member = (Map) data.get("member");
			// The board id is taken from the member map, and events for boards not stored on the
			// user do nothing.
			Long id = (Long) member.get("id");
			
			ExamineBoardImpl eb = sourceUser.getExamineBoard(id);
			if (eb != null) {
				ExamineBoardMemberImpl memberObj = parseMember(eb, member, sourceUser);
				if (sourceUser.getExamineBoardListener() != null) {
					sourceUser.getExamineBoardListener().onMemberStatusChanged(eb, memberObj);
				}
			}
		}
    }
    
    protected class ExamineMembersEventHandler extends GenericEventHandler {

		@Override
		protected void doHandle(String subscriptionId, SystemUserImpl sourceUser, 
				@SuppressWarnings("rawtypes") Map data, String eventName) throws Exception {
			@SuppressWarnings("unchecked")
			Map<String, Object> examine = (Map) data.get("examine");
			Long id = (Long) examine.get("id");
			Object[] liveMembers = (Object[]) examine.get("livemembers");
			Long totalMembersCount = (Long) examine.get("totalmemberscount");
			Boolean limited = (Boolean) examine.get("limited");
			
			ExamineBoardImpl eb = sourceUser.getExamineBoard(id);
			if (eb != null) {
				// The total is changed only when present, while a missing "limited" flag resets it
				// to false.
				if (totalMembersCount != null) {
					eb.setTotalMembersCount(totalMembersCount);
				}
				eb.setLimited(limited == null ? false : limited);
				// The listener is called only when "livemembers" is present, after parseMember has
				// applied each member to the board in array order.
				if (liveMembers != null) {
					List<ExamineBoardMember> members = new ArrayList<ExamineBoardMember>(liveMembers.length);
					for (Object object : liveMembers) {
						@SuppressWarnings("unchecked")
						Map<String, Object> member = (Map) object;
						ExamineBoardMemberImpl memberObj = parseMember(eb, member, sourceUser);
						members.add(memberObj);
					}
					if (sourceUser.getExamineBoardListener() != null) {
						sourceUser.getExamineBoardListener().onMembersReceived(eb, members );
					}
				}
			}
		}
    }
    
    protected class ExamineBoardListEventHandler extends GenericListEventHandler<ExamineBoard> {

		@Override
		public void handleEvent(String subscriptionId, SystemUserImpl sourceUser, 
				@SuppressWarnings("rawtypes") Map params, String eventName) throws HandlerException {
			// Boards are read from the "examineboards" key, and "total" is passed as null when
			// absent.
			Map<String, ExamineBoard> mTable = parseEntityMap(subscriptionId, sourceUser, params, EXAMINE_BOARD_LIST_EVENT, "examineboards");
			Long total = (Long) params.get("total");
			if (mTable != null && sourceUser.getExamineBoardListListener() != null) {
				sourceUser.getExamineBoardListListener().onExamineBoardListReceived(
					sourceUser.getSubscription(subscriptionId), 
					mTable.values(), 
					total != null ? total.intValue() : null);
			} else {
				// The fallback runs when the parsed map is null or no list listener is set.
				ExamineChannelHandler.this.handleFallback(subscriptionId, sourceUser, params);
			}
		}
		
		@Override
		public ExamineBoard createEntity(Map<String, ExamineBoard> entities, final Object map, 
				final SystemUserImpl sourceUser, String subscriptionId) {
			// Each board is stored in the map under the string form of its id, so a repeated id
			// keeps the last board.
			ExamineBoardImpl e = ParseUtils.parseExamineBoard(map, sourceUser);
			if (entities != null) {
				entities.put(e.getId().toString(), e);
			}
			return e;
		}
    }
}
