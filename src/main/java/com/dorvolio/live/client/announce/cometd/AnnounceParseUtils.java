/*
 * Turns raw announce payloads into Announce objects. It works one payload at a time, and through
 * ANNOUNCE_PARSER it also handles each entry of an announce list.
 */
package com.dorvolio.live.client.announce.cometd;

import com.dorvolio.live.client.announce.Announce;
import com.dorvolio.live.client.cometd.CometDLiveChessClient;
import com.dorvolio.live.client.cometd.handlers.EntityParser;
import com.dorvolio.live.client.cometd.handlers.ListConverter;
import com.dorvolio.live.client.user.User;
import com.dorvolio.live.client.user.cometd.UserParseUtils;
import com.dorvolio.live.common.announce.AnnounceType;

import java.util.Map;

public class AnnounceParseUtils extends ListConverter {

    public static final EntityParser<Announce> ANNOUNCE_PARSER = new EntityParser<Announce>() {
        @Override
        public Announce parseEntity(Object object, CometDLiveChessClient client) {
            // Each list entry must be a Map, or this cast throws ClassCastException.
            return parseAnnounce((Map) object, client);
        }
    };

    public static Announce parseAnnounce(Map data, CometDLiveChessClient client) {
        Object fromUserData = data.get("from");
        String typeStr = (String) data.get("type");
        String message = (String) data.get("txt");
        String codeMessage = (String) data.get("codemessage");
        Object object = data.get("object");

        // A missing sender leaves the author null instead of being parsed.
        User fromUser = fromUserData != null ? UserParseUtils.parseUser(fromUserData) : null;

        AnnounceType type = null;
        // The type string is compared with AnnounceType names ignoring case, and the first match
        // wins. A missing or unknown string leaves the type null rather than failing, so callers
        // must cope with a null type.
        if (typeStr != null) {
            for (AnnounceType t : AnnounceType.values()) {
                if (typeStr.equalsIgnoreCase(t.name())) {
                    type = t;
                    break;
                }
            }
        }
        return new Announce(type, fromUser, message, codeMessage, object);
    }
}
