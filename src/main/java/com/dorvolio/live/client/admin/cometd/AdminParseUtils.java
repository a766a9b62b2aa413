/*
 * Converts a raw admin message, a map keyed by wire field names such as "chessgroupid", "txt" and
 * "period", into an AdminMessage. PublicAdminChannelHandler calls it for every warn, mute, kick,
 * unkick, ban and suspect message.
 */
package com.dorvolio.live.client.admin.cometd;

import com.dorvolio.live.client.admin.AdminMessage;
import com.dorvolio.live.client.cometd.handlers.ListConverter;
import com.dorvolio.live.client.user.User;
import com.dorvolio.live.client.user.cometd.UserParseUtils;

import java.util.Map;

public class AdminParseUtils extends ListConverter {

    /**
     * Parses a AdminMessage
     * @param object the Object to parse
     * @return the new AdminMessage
     */
    public static AdminMessage parseAdminMessage(Object object) {
        Map<String, ?> data = (Map<String, ?>) object;

        // Each value is cast as it is, so a room id or period that arrives as any type other than
        // Long throws ClassCastException.
        Long roomID = (Long) data.get("chessgroupid");
        Map<String, ?> fromUserData = (Map<String, ?>) data.get("from");
        Map<String, ?> toUserData = (Map<String, ?>) data.get("to");
        String reason = (String) data.get("reason");
        String text = (String) data.get("txt");
        Long period = (Long) data.get("period");

        // A missing "from" field gives a null sender, while the "to" map is always passed to
        // parseUser.
        User fromUser = fromUserData != null ? UserParseUtils.parseUser(fromUserData) : null;
        User toUser = UserParseUtils.parseUser(toUserData);
        return new AdminMessage(roomID, fromUser, toUser, reason, text, period);
    }
}
