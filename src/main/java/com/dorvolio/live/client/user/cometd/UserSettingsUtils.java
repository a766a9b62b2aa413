/*
 * Converts a user's settings between a UserSettings object and the flat string-keyed maps used on
 * the CometD side. buildSettingsMap reads each getter into a new map under a lowercase key.
 * parseUserSettings does the reverse: it unpacks a received outer map into a new UserSettings,
 * taking the username from the client and filling in the blocked, blocking, friends and
 * pending-friend lists. The same key names appear in both methods, so a setting added or renamed
 * in one must be changed in the other. The class holds no state, and the two methods can be called
 * in any order.
 */
package com.dorvolio.live.client.user.cometd;

import com.dorvolio.live.client.cometd.CometDLiveChessClient;
import com.dorvolio.live.client.user.User;
import com.dorvolio.live.client.user.UserSettings;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Static helpers only. The key strings here are the contract with the other side, and several are
 * shortened forms of the getter names ("hl", "pre", "multi", "coord").
 */
public class UserSettingsUtils {

	/**
	 * Puts every getter's value under its key, in a new HashMap owned by the caller. HashMap
	 * accepts null values, so an unset setting is sent as a key mapped to null rather than being
	 * left out. A null settings argument throws NullPointerException at the first getter. Only the
	 * settings entries are written; the idle timeout and the user lists that parseUserSettings
	 * reads from the outer map are not.
	 */
	public static Map<String, Object> buildSettingsMap(UserSettings settings) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("challenge", settings.getChallenge());
		map.put("chatrequest", settings.getChatRequest());
		map.put("gamechat", settings.getGameChat());
		map.put("allowofflinechallenges", settings.isAllowOfflineChallenges());
		map.put("animationtype", settings.getAnimationType());
		map.put("autoqueen", settings.isAutoQueen());
		map.put("autotop", settings.isAutoTop());
		map.put("board", settings.getBoard());
		map.put("layout", settings.getLayout());
		map.put("size", settings.getSize());
		map.put("challengemaxrating", settings.getChallengeMaxRating());
		map.put("challengeminrating", settings.getChallengeMinRating());
		map.put("challengealert", settings.getChallengeAlert());
		map.put("confirmresign", settings.isConfirmResign());
		map.put("darkmode", settings.isDarkMode());
		map.put("defaultavatar", settings.getDefaultAvatar());
		map.put("evallines", settings.isEvalLines());
		map.put("evalbar", settings.isEvalBar());
		map.put("eventannouncement", settings.getEventAnnouncement());
		map.put("flip", settings.isFlip());
		map.put("focusmode", settings.isFocusMode());
		map.put("friendalert", settings.getFriendAlert());
		// The key "hl" carries isHighlight; parseUserSettings reads the same key back into
		// setHighlight.
		map.put("hl", settings.isHighlight());
		map.put("layoutconfig", settings.getLayoutConfig());
		map.put("lowtimewarning", settings.getLowTimeWarning());
		map.put("markings", settings.isMarkings());
		map.put("movelistdisplaytype", settings.getMoveListDisplayType());
		map.put("movemethod", settings.getMoveMethod());
		map.put("neverchat", settings.isNeverChat());
		map.put("outsidecoord", settings.isOutsideCoord());
		map.put("piecenotation", settings.getPieceNotation());
		map.put("pieces", settings.getPieces());
		map.put("multi", settings.isMulti());
		// The key "pre" carries isPremove and round-trips through setPremove.
		map.put("pre", settings.isPremove());
		map.put("quickanalysis", settings.isQuickAnalysis());
		map.put("requiremovesubmit", settings.isRequireMoveSubmit());
		map.put("seekbasetime", settings.getSeekBaseTime());
		map.put("seekbasetimechess", settings.getSeekBaseTimeChess());
		map.put("seekbasetimevariants", settings.getSeekBaseTimeVariants());
		map.put("seekcolor", settings.getSeekColor());
		map.put("seekfiltergametype", settings.getSeekFilterGameType());
		map.put("seekfilterhidecomputers", settings.isSeekFilterHideComputers());
		map.put("seekfilterhidevariants", settings.isSeekFilterHideVariants());
		map.put("seekfiltermaxrating", settings.getSeekFilterMaxRating());
		map.put("seekfiltermaxtime", settings.getSeekFilterMaxTime());
		map.put("seekfilterminrating", settings.getSeekFilterMinRating());
		map.put("seekfiltermintime", settings.getSeekFilterMinTime());
		map.put("seekfilterpremiumonly", settings.isSeekFilterPremiumOnly());
		map.put("seekfilterratedonly", settings.isSeekFilterRatedOnly());
		map.put("seekgametype", settings.getSeekGameType());
		map.put("seekgraph", settings.isSeekGraph());
		map.put("seekincrement", settings.getSeekIncrement());
		map.put("seekincrementchess", settings.getSeekIncrementChess());
		map.put("seekincrementvariants", settings.getSeekIncrementVariants());
		map.put("seekmaxrating", settings.getSeekMaxRating());
		map.put("seekminrating", settings.getSeekMinRating());
		map.put("seekpresetindex", settings.getSeekPresetIndex());
		map.put("seekrated", settings.getSeekRated());
		map.put("coord", settings.isCoord());
		map.put("showlegalmoves", settings.isShowLegalMoves());
		map.put("showtimestamps", settings.isShowTimestamps());
		map.put("simultautoswitch", settings.isSimultAutoSwitch());
		map.put("soundtheme", settings.getSoundTheme());
		map.put("sounds", settings.isSounds());
		map.put("tabsconfig", settings.getTabsConfig());
		map.put("config", settings.getConfig());
		map.put("ignoreratingforfriends", settings.isIgnoreRatingForFriends());
		return map;
	}

	/**
	 * Suppresses the warnings from the unchecked casts of the untyped payload to Map<String,
	 * Object>. Each lookup below is cast straight to the expected type. A value of a different
	 * runtime type, such as an Integer where Long is expected or a List where Object[] is
	 * expected, throws ClassCastException instead of being converted.
	 */
	@SuppressWarnings("unchecked")
	public static UserSettings parseUserSettings(Object object, CometDLiveChessClient client) {
		// The username comes from the connected client, not from the payload.
		UserSettings userSettings = new UserSettings(client.getUsername());

		// The object must be a Map. If "settings" is absent, settingsMap is null and the first
		// settingsMap.get call throws NullPointerException.
		Map<String, Object> data = (Map<String, Object>) object;
		// The four user lists are expected as Object[] arrays at the top level of the payload,
		// next to "settings" rather than inside it.
		Object[] blocked = (Object[]) data.get("blocked");
		Object[] blocking = (Object[]) data.get("blocking");
		Object[] friends = (Object[]) data.get("friends");
		Object[] pendingFriends = (Object[]) data.get("pendingfriends");
		// The idle timeout also sits at the top level and must arrive as a Long.
		Long idleTimeout = (Long) data.get("idletimeout");
		Map<String, Object> settingsMap = (Map<String, Object>) data.get("settings");

		// Every numeric setting is read as a Long and narrowed to int further down. A missing key
		// gives null, and that null is carried through rather than replaced with a default.
		Long challenge = (Long) settingsMap.get("challenge");
		Long chatrequest = (Long) settingsMap.get("chatrequest");
		Long gamechat = (Long) settingsMap.get("gamechat");
		Boolean allowofflinechallenges = (Boolean) settingsMap.get("allowofflinechallenges");
		String animationtype = (String) settingsMap.get("animationtype");
		Boolean autoqueen = (Boolean) settingsMap.get("autoqueen");
		Boolean autotop = (Boolean) settingsMap.get("autotop");
		String board = (String) settingsMap.get("board");
		Long layout = (Long) settingsMap.get("layout");
		Long size = (Long) settingsMap.get("size");
		Long challengemaxrating = (Long) settingsMap.get("challengemaxrating");
		Long challengeminrating = (Long) settingsMap.get("challengeminrating");
		Long challengealert = (Long) settingsMap.get("challengealert");
		Boolean confirmresign = (Boolean) settingsMap.get("confirmresign");
		Boolean darkmode = (Boolean) settingsMap.get("darkmode");
		String defaultavatar = (String) settingsMap.get("defaultavatar");
		Boolean evallines = (Boolean) settingsMap.get("evallines");
		Boolean evalbar = (Boolean) settingsMap.get("evalbar");
		Long eventannouncement = (Long) settingsMap.get("eventannouncement");
		Boolean flip = (Boolean) settingsMap.get("flip");
		Boolean focusmode = (Boolean) settingsMap.get("focusmode");
		Long friendalert = (Long) settingsMap.get("friendalert");
		Boolean hl = (Boolean) settingsMap.get("hl");
		String layoutconfig = (String) settingsMap.get("layoutconfig");
		Long lowtimewarning = (Long) settingsMap.get("lowtimewarning");
		Boolean markings = (Boolean) settingsMap.get("markings");
		String movelistdisplaytype = (String) settingsMap.get("movelistdisplaytype");
		String movemethod = (String) settingsMap.get("movemethod");
		Boolean neverchat = (Boolean) settingsMap.get("neverchat");
		Boolean outsidecoord = (Boolean) settingsMap.get("outsidecoord");
		String piecenotation = (String) settingsMap.get("piecenotation");
		String pieces = (String) settingsMap.get("pieces");
		Boolean multi = (Boolean) settingsMap.get("multi");
		Boolean pre = (Boolean) settingsMap.get("pre");
		Boolean quickanalysis = (Boolean) settingsMap.get("quickanalysis");
		Boolean requiremovesubmit = (Boolean) settingsMap.get("requiremovesubmit");
		Long seekbasetime = (Long) settingsMap.get("seekbasetime");
		Long seekbasetimechess = (Long) settingsMap.get("seekbasetimechess");
		Long seekbasetimevariants = (Long) settingsMap.get("seekbasetimevariants");
		Long seekcolor = (Long) settingsMap.get("seekcolor");
		String seekfiltergametype = (String) settingsMap.get("seekfiltergametype");
		Boolean seekfilterhidecomputers = (Boolean) settingsMap.get("seekfilterhidecomputers");
		Boolean seekfilterhidevariants = (Boolean) settingsMap.get("seekfilterhidevariants");
		Long seekfiltermaxrating = (Long) settingsMap.get("seekfiltermaxrating");
		Long seekfiltermaxtime = (Long) settingsMap.get("seekfiltermaxtime");
		Long seekfilterminrating = (Long) settingsMap.get("seekfilterminrating");
		Long seekfiltermintime = (Long) settingsMap.get("seekfiltermintime");
		Boolean seekfilterpremiumonly = (Boolean) settingsMap.get("seekfilterpremiumonly");
		Boolean seekfilterratedonly = (Boolean) settingsMap.get("seekfilterratedonly");
		String seekgametype = (String) settingsMap.get("seekgametype");
		Boolean seekgraph = (Boolean) settingsMap.get("seekgraph");
		Long seekincrement = (Long) settingsMap.get("seekincrement");
		Long seekincrementchess = (Long) settingsMap.get("seekincrementchess");
		Long seekincrementvariants = (Long) settingsMap.get("seekincrementvariants");
		Long seekmaxrating = (Long) settingsMap.get("seekmaxrating");
		Long seekminrating = (Long) settingsMap.get("seekminrating");
		Long seekpresetindex = (Long) settingsMap.get("seekpresetindex");
		Long seekrated = (Long) settingsMap.get("seekrated");
		Boolean coord = (Boolean) settingsMap.get("coord");
		Boolean showlegalmoves = (Boolean) settingsMap.get("showlegalmoves");
		Boolean showtimestamps = (Boolean) settingsMap.get("showtimestamps");
		Boolean simultautoswitch = (Boolean) settingsMap.get("simultautoswitch");
		String soundtheme = (String) settingsMap.get("soundtheme");
		Boolean sounds = (Boolean) settingsMap.get("sounds");
		String tabsconfig = (String) settingsMap.get("tabsconfig");
		String config = (String) settingsMap.get("config");
		Boolean bIgnoreRatingForFriends = (Boolean) settingsMap.get("ignoreratingforfriends");

		// A missing "idletimeout" entry leaves the idle timeout unset. The received value is scaled
		// by 100, so 30 becomes 3000.
		if (idleTimeout != null)
			userSettings.setIdleTimeout(idleTimeout * 100);
		// Narrowing with intValue keeps only the low 32 bits. For example, 1500L becomes 1500, but
		// 3000000000L would become -1294967296. When the key is absent, the conditional yields
		// null for the setter.
		userSettings.setChallenge(challenge != null ? challenge.intValue() : null);
		userSettings.setChatRequest(chatrequest != null ? chatrequest.intValue() : null);
		userSettings.setGameChat(gamechat != null ? gamechat.intValue() : null);
		// Boolean and String values are passed to their setters unchanged, including null for an
		// absent key.
		userSettings.setAllowOfflineChallenges(allowofflinechallenges);
		userSettings.setAnimationType(animationtype);
		userSettings.setAutoQueen(autoqueen);
		userSettings.setAutoTop(autotop);
		userSettings.setBoard(board);
		// The layout and size numbers get the same null-preserving narrowing as the other
		// Long-typed settings.
		userSettings.setLayout(layout != null ? layout.intValue() : null);
		userSettings.setSize(size != null ? size.intValue() : null);
		userSettings.setChallengeMaxRating(challengemaxrating != null ? challengemaxrating.intValue() : null);
		userSettings.setChallengeMinRating(challengeminrating != null ? challengeminrating.intValue() : null);
		userSettings.setChallengeAlert(challengealert != null ? challengealert.intValue() : null);
		userSettings.setConfirmResign(confirmresign);
		userSettings.setDarkMode(darkmode);
		userSettings.setDefaultAvatar(defaultavatar);
		userSettings.setEvalLines(evallines);
		userSettings.setEvalBar(evalbar);
		userSettings.setEventAnnouncement(eventannouncement != null ? eventannouncement.intValue() : null);
		userSettings.setFlip(flip);
		userSettings.setFocusMode(focusmode);
		userSettings.setFriendAlert(friendalert != null ? friendalert.intValue() : null);
		// Setter names differ from key names in places. "hl" feeds setHighlight, "pre" feeds
		// setPremove, and "ignoreratingforfriends" feeds setIgnoreRatingForFriends. These pairs
		// must match the keys in buildSettingsMap.
		userSettings.setHighlight(hl);
		userSettings.setLayoutConfig(layoutconfig);
		userSettings.setLowTimeWarning(lowtimewarning != null ? lowtimewarning.intValue() : null);
		userSettings.setMarkings(markings);
		userSettings.setMoveListDisplayType(movelistdisplaytype);
		userSettings.setMoveMethod(movemethod);
		userSettings.setNeverChat(neverchat);
		userSettings.setOutsideCoord(outsidecoord);
		userSettings.setPieceNotation(piecenotation);
		userSettings.setPieces(pieces);
		userSettings.setMulti(multi);
		userSettings.setPremove(pre);
		userSettings.setQuickAnalysis(quickanalysis);
		userSettings.setRequireMoveSubmit(requiremovesubmit);
		// The seek time, increment and rating fields come in general, chess and variant forms.
		// Each form is read from its own key and narrowed independently.
		userSettings.setSeekBaseTime(seekbasetime != null ? seekbasetime.intValue() : null);
		userSettings.setSeekBaseTimeChess(seekbasetimechess != null ? seekbasetimechess.intValue() : null);
		userSettings.setSeekBaseTimeVariants(seekbasetimevariants != null ? seekbasetimevariants.intValue() : null);
		userSettings.setSeekColor(seekcolor != null ? seekcolor.intValue() : null);
		userSettings.setSeekFilterGameType(seekfiltergametype);
		userSettings.setSeekFilterHideComputers(seekfilterhidecomputers);
		userSettings.setSeekFilterHideVariants(seekfilterhidevariants);
		userSettings.setSeekFilterMaxRating(seekfiltermaxrating != null ? seekfiltermaxrating.intValue() : null);
		userSettings.setSeekFilterMaxTime(seekfiltermaxtime != null ? seekfiltermaxtime.intValue() : null);
		userSettings.setSeekFilterMinRating(seekfilterminrating != null ? seekfilterminrating.intValue() : null);
		userSettings.setSeekFilterMinTime(seekfiltermintime != null ? seekfiltermintime.intValue() : null);
		userSettings.setSeekFilterPremiumOnly(seekfilterpremiumonly);
		userSettings.setSeekFilterRatedOnly(seekfilterratedonly);
		userSettings.setSeekGameType(seekgametype);
		userSettings.setSeekGraph(seekgraph);
		userSettings.setSeekIncrement(seekincrement != null ? seekincrement.intValue() : null);
		userSettings.setSeekIncrementChess(seekincrementchess != null ? seekincrementchess.intValue() : null);
		userSettings.setSeekIncrementVariants(seekincrementvariants != null ? seekincrementvariants.intValue() : null);
		userSettings.setSeekMaxRating(seekmaxrating != null ? seekmaxrating.intValue() : null);
		userSettings.setSeekMinRating(seekminrating != null ? seekminrating.intValue() : null);
		userSettings.setSeekPresetIndex(seekpresetindex != null ? seekpresetindex.intValue() : null);
		userSettings.setSeekRated(seekrated != null ? seekrated.intValue() : null);
		userSettings.setCoord(coord);
		userSettings.setShowLegalMoves(showlegalmoves);
		userSettings.setShowTimestamps(showtimestamps);
		userSettings.setSimultAutoSwitch(simultautoswitch);
		userSettings.setSoundTheme(soundtheme);
		userSettings.setSounds(sounds);
		userSettings.setTabsConfig(tabsconfig);
		userSettings.setConfig(config);
		// This is the last settings field copied. What follows deals only with the top-level user
		// arrays.
		userSettings.setIgnoreRatingForFriends(bIgnoreRatingForFriends);

		// A list setter runs only when its array is present and non-empty. A missing or
		// zero-length array leaves that setter uncalled, so the field keeps whatever the
		// constructor gave it.
		if (blocked != null && blocked.length > 0) {
			// The list is sized to the array length, since exactly one User is added per element.
			List<User> blockedUsers = new ArrayList<User>(blocked.length);
			for (Object currentBlocked : blocked) {
				// Blocked entries become Users built from each element's toString alone, with no
				// further parsing. A null element would throw NullPointerException here.
				blockedUsers.add(new User(currentBlocked.toString()));
			}
			userSettings.setBlocked(blockedUsers);
		}
		if (blocking != null && blocking.length > 0) {
			List<User> blockingUsers = new ArrayList<User>(blocking.length);
			for (Object currentBlocking : blocking) {
				// Blocking entries are handled the same way as blocked ones: one name-only User
				// per element.
				blockingUsers.add(new User(currentBlocking.toString()));
			}
			userSettings.setBlocking(blockingUsers);
		}

		if (friends != null && friends.length > 0) {
			List<User> friendsUsers = new ArrayList<User>(friends.length);
			// Friends go through UserParseUtils.parseUser instead of toString, so each element is
			// handed over as a whole rather than reduced to a name string.
			for (Object currentFriend : friends) {
				friendsUsers.add(UserParseUtils.parseUser(currentFriend));
			}
			userSettings.setFriends(friendsUsers);
		}
		if (pendingFriends != null && pendingFriends.length > 0) {
			List<User> pendingFriendsUsers = new ArrayList<User>(pendingFriends.length);
			// Pending friends are parsed the same way as friends, keeping element order.
			for (Object currentPendingFriend : pendingFriends) {
				pendingFriendsUsers.add(UserParseUtils.parseUser(currentPendingFriend));
			}
			userSettings.setPendingFriends(pendingFriendsUsers);
		}

		// The returned object is new on every call and shares no lists with the payload, because
		// each list above is a freshly built ArrayList.
		return userSettings;
	}
}
