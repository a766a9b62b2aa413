/*
 * Turns the raw maps decoded from CometD chat messages into chat model objects: rooms, room
 * members, product gifts, membership-level changes and transfers. Each parser reads fixed string
 * keys and casts numbers to Long and flags to Boolean, so a value of another type throws
 * ClassCastException. The room and member parsers also read client state: the local user, and the
 * game found under the room's player id when a GameManager is registered. Parsing a member whose
 * username matches the local user updates that user in place instead of creating a new User.
 */
package com.dorvolio.live.client.chat.cometd;

import com.dorvolio.live.client.chat.ChatMemberInfo;
import com.dorvolio.live.client.chat.ChatMembershipChange;
import com.dorvolio.live.client.chat.ChatProductUpgrade;
import com.dorvolio.live.client.chat.ChatRoomInfo;
import com.dorvolio.live.client.chat.ChatTransfer;
import com.dorvolio.live.client.cometd.CometDLiveChessClient;
import com.dorvolio.live.client.cometd.handlers.EntityParser;
import com.dorvolio.live.client.cometd.handlers.ListConverter;
import com.dorvolio.live.client.game.GameManager;
import com.dorvolio.live.client.game.LiveGame;
import com.dorvolio.live.client.user.User;
import com.dorvolio.live.common.chat.ChatId;
import com.dorvolio.live.common.user.MembershipLevel2;
import com.dorvolio.live.common.user.TitleType;
import com.dorvolio.live.tools.Assertions;

import java.util.Map;

public class ChatParseUtils extends ListConverter {
    
    public static final EntityParser<ChatRoomInfo> CHAT_PARSER = new ChatEntityParser();

    /**
     * Reads "from", "to", "product" and "newml"; "newml" is unboxed with intValue, so a payload
     * without it throws NullPointerException, unlike MEMBERSHIP_PARSER, which tolerates missing
     * levels.
     */
    public static final EntityParser<ChatProductUpgrade> GIFT_PARSER = new EntityParser<ChatProductUpgrade>() {
        @Override
        public ChatProductUpgrade parseEntity(Object rawVal, CometDLiveChessClient client) {
            Map data = (Map) rawVal;
            String fromUsername = (String) data.get("from");
            String productType = (String) data.get("product");
            String toUsername = (String) data.get("to");
            Long uxfCode = (Long) data.get("newml");
            return new ChatProductUpgrade(fromUsername, toUsername, productType, uxfCode.intValue());
        }
    };

    public static final EntityParser<ChatMembershipChange> MEMBERSHIP_PARSER = new EntityParser<ChatMembershipChange>() {
        @Override
        public ChatMembershipChange parseEntity(Object rawVal, CometDLiveChessClient client) {
            Map data = (Map) rawVal;
            String username = (String) data.get("uid");
            Long oldValue = (Long) data.get("oldml");
            Long newValue = (Long) data.get("newml");
            // Each level is passed on as null when its key is absent, so a change that carries
            // only "newml" still parses.
            return new ChatMembershipChange(username,
                    oldValue != null ? oldValue.intValue() : null,
                    newValue != null ? newValue.intValue() : null);
        }
    };

    public static final EntityParser<ChatTransfer> DONATION_PARSER = new EntityParser<ChatTransfer>() {
        @Override
        public ChatTransfer parseEntity(Object rawVal, CometDLiveChessClient client) {
            Map data = (Map) rawVal;
            String from = (String) data.get("from");
            String to = (String) data.get("to");
            String currencyCode = (String) data.get("currencycode");
            // The amount stays the string it was received as; no numeric parsing or currency check
            // happens here.
            String amount = (String) data.get("amount");
            return new ChatTransfer(from, to, currencyCode, amount);
        }
    };

    /**
     * Apart from the id, which must parse to a ChatId, any key may be absent and reaches the room
     * as null; "minml" is narrowed from Long to Integer only when present.
     */
    public static ChatRoomInfo parseChat(Object rawVal, CometDLiveChessClient client) {
        Map data = (Map) rawVal;

        String chatId = (String) data.get("id");
        String name = (String) data.get("name");
        String welcomeMessage = (String) data.get("message");
        Boolean moderatorsHaveChatAccess = (Boolean) data.get("modonly");
        Long minimumMembershipLevel = (Long) data.get("minml");
        Boolean moderated = (Boolean) data.get("moderated");
        Boolean monitored = (Boolean) data.get("monitored");
        String url = (String) data.get("url");
        Boolean vulgarFilterEnabled = (Boolean) data.get("vulgarfilterenabled");
        Boolean chessGroupAdmin = (Boolean) data.get("chessgroupadmin");
        Boolean chessGroupMod = (Boolean) data.get("chessgroupmod");
        String avatarUrl = (String) data.get("avatar");

        ChatId id = ChatId.parse(chatId);
        Assertions.assertNotNull(id);
        LiveGame game = null;
        // The game is optional: without a registered GameManager, or with no game under the id's
        // player id, the room gets a null game.
        GameManager gameManager = client.getComponentManager(GameManager.class);
        if (gameManager != null) {
            game = gameManager.getGameById(id.getPlayerId());
        }

        ChatRoomInfo room = new ChatRoomInfo(id, name, moderatorsHaveChatAccess,
                minimumMembershipLevel != null ? minimumMembershipLevel.intValue() : null,
                moderated, monitored, client.getUser(), game);
        room.setUrl(url);
        room.setVulgarFilterEnabled(vulgarFilterEnabled);
        room.setChessGroupAdmin(chessGroupAdmin);
        room.setChessGroupMod(chessGroupMod);

        return room;
    }

    /**
     * Builds one member entry; "ml" is mapped to a MembershipLevel2 only when present, so a
     * missing "ml" gives a null level.
     */
    public static ChatMemberInfo parseChatMember(Object rawVal, CometDLiveChessClient client) {
        Map data = (Map) rawVal;

        String roomId = (String) data.get("roomid");
        Long id = (Long) data.get("id");
        String openId = (String) data.get("uuid");
        String username = (String) data.get("uid");
        Boolean online = (Boolean) data.get("status");
        Long ml = (Long) data.get("ml");
        Boolean mod = (Boolean) data.get("mod");
        Boolean chessgroupadmin = (Boolean) data.get("chessgroupadmin");
        Boolean chessgroupmod = (Boolean) data.get("chessgroupmod");
        String title = (String) data.get("title");
        Boolean maxUsr = (Boolean) data.get("head");

        ChatId chatId = ChatId.parse(roomId);
        MembershipLevel2 membershipLevel = (ml != null ? MembershipLevel2.fromValue(ml.intValue()) : null);
        TitleType titleType = TitleType.fromString(title);

        User user = client.getUser();
        // A payload without "uid" never matches here and falls to the else branch, which creates a
        // new User.
        if (user.getUsername().equals(username)) {
            // Got our own chat member info.
            // We got more info there we need to set to our local user (title, ml, etc...).
            // Also, we need to return existing user object (our user) since both user objects here refer to the same
            // username but different instances of User and the right one is the one we already have (our existing user).
            user.setModerator(mod);
            // On this path the stored level and title are overwritten with whatever was parsed,
            // e.g. null when "ml" was missing.
            user.setMembershipLevel(membershipLevel);
            user.setTitleType(titleType);            
            return new ChatMemberInfo(chatId, user, online, chessgroupadmin, chessgroupmod, maxUsr);
        } else {
            // Other members get a fresh User that carries only id, uuid, username, title,
            // moderator flag and membership level; every other constructor argument is null, so
            // callers get no further profile fields from this path.
            return new ChatMemberInfo(chatId,
                    new User(id, openId, username, titleType, null, null, null, null, mod, null, null, null, null, 
                            membershipLevel, null, null, null, null, null, null),
                    online, chessgroupadmin, chessgroupmod, maxUsr);
        }
    }
}
