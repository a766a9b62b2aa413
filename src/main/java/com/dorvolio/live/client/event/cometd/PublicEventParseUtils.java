/*
 * Converts one event map from a server frame into a PublicEvent. Fields with their own slot are
 * read by name, users are parsed through UserParseUtils and keyed by username, and every other key
 * is copied into extraParams. The "date" and "servertime" strings become dates through the
 * inherited parseDateTime, which also gets the client's username and labels for the method and the
 * field.
 */
package com.dorvolio.live.client.event.cometd;

import com.dorvolio.live.client.cometd.CometDLiveChessClient;
import com.dorvolio.live.client.cometd.handlers.ListConverter;
import com.dorvolio.live.client.event.PublicEvent;
import com.dorvolio.live.client.user.User;
import com.dorvolio.live.client.user.cometd.UserParseUtils;
import com.dorvolio.live.common.event.EventType;

import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class PublicEventParseUtils extends ListConverter {
    public static PublicEvent parsePublicEvent(Object entity, CometDLiveChessClient client) {
        Map eventMap = (Map) entity;

        final String typeStr = (String) eventMap.get("type");
        final String id = (String) eventMap.get("id");
        final String title = (String) eventMap.get("title");

        // "users" must be an Object array; a List would throw ClassCastException.
        final Object[] usersArray = (Object[]) eventMap.get("users");
        final String status = (String) eventMap.get("status");
        String startTimeStr = (String) eventMap.get("date");
        String finishTimeStr = (String) eventMap.get("servertime");

        LinkedHashMap<String, User> users = new LinkedHashMap<String, User>();

        if (usersArray != null && usersArray.length > 0) {
            for (Object item : usersArray) {
                User user = UserParseUtils.parseUser(item);
                // A duplicate username replaces the stored User but keeps its first position;
                // users [alice, bob, alice] yields two users, alice and then bob, holding the
                // second alice object.
                users.put(user.getUsername(), user);
            }
        }

        // This set must name every key read above; a key left out would also be copied into
        // extraParams.
        Set<String> knownKeys = new HashSet<String>();
        knownKeys.add("type");
        knownKeys.add("id");
        knownKeys.add("title");
        knownKeys.add("users");
        knownKeys.add("status");
        knownKeys.add("servertime");
        knownKeys.add("date");

        // all keys without an own field of the event
        HashMap<String, Object> extraParams = new HashMap<String, Object>();
        for (Object key : eventMap.keySet()) {
            // Keys are compared by their toString form, so non-string keys are stored under their
            // string form.
            if (!knownKeys.contains(key.toString())) {
                extraParams.put(key.toString(), eventMap.get(key));
            }
        }

        String username = client.getUsername();
        Date startTime = parseDateTime(startTimeStr, username, "parsePublicEvent", "date");
        Date finishTime = parseDateTime(finishTimeStr, username, "parsePublicEvent", "servertime");

        // Locale.US keeps upper-casing independent of the default locale, so "tournament" becomes
        // TOURNAMENT. An unknown name makes valueOf throw IllegalArgumentException. An empty
        // extraParams is passed on as null.
        return new PublicEvent(id, EventType.valueOf(typeStr.toUpperCase(Locale.US)), title, users.values(), status, startTime, finishTime,
                extraParams.isEmpty() ? null : extraParams);
    }
}
