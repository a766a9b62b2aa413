/*
 * Turns the loosely typed maps decoded from CometD messages into ChessGroup and ChessGroupInfo
 * objects. Values are pulled by fixed lowercase keys and cast directly, so a value of an
 * unexpected type raises ClassCastException, while counts are read as any Number and narrowed.
 */
package com.dorvolio.live.client.chessgroup.cometd;

import com.dorvolio.live.client.chessgroup.ChessGroup;
import com.dorvolio.live.client.chessgroup.ChessGroupInfo;
import com.dorvolio.live.client.cometd.handlers.ListConverter;

import java.util.LinkedList;
import java.util.Map;

/**
 * CometD ChessGroupParseUtils utility.
 */
public class ChessGroupParseUtils extends ListConverter {

    /**
     * The argument must be a Map whose id and countryid values are Long; an Integer there fails
     * the cast. A missing membercount becomes 0, while other missing keys stay null.
     */
    public static ChessGroup parseChessGroup(Object chessGroupObj) {
        Map chessGroupMap = (Map) chessGroupObj;
        Long id = (Long) chessGroupMap.get("id");
        String name = (String) chessGroupMap.get("name");
        String ownerUsername = (String) chessGroupMap.get("ownerusername");
        String countryCode = (String) chessGroupMap.get("country");
        Long countryId = (Long) chessGroupMap.get("countryid");
        String location = (String) chessGroupMap.get("location");
        String description = (String) chessGroupMap.get("description");
        String url = (String) chessGroupMap.get("url");
        Number memberCount = (Number) chessGroupMap.get("membercount");
        Boolean isPrivate = (Boolean) chessGroupMap.get("private");
        Boolean enabled = (Boolean) chessGroupMap.get("enabled");
        Object[] moderators = (Object[]) chessGroupMap.get("moderators");

        ChessGroup chessGroup = new ChessGroup();
        chessGroup.setId(id);
        chessGroup.setName(name);
        chessGroup.setOwnerUsername(ownerUsername);
        chessGroup.setCountryCode(countryCode);
        chessGroup.setCountryId(countryId);
        chessGroup.setLocation(location);
        chessGroup.setDescription(description);
        chessGroup.setUrl(url);
        chessGroup.setMemberCount(memberCount != null ? memberCount.intValue() : 0);
        chessGroup.setPrivate(isPrivate);
        chessGroup.setEnabled(enabled);
        LinkedList objList = new LinkedList<>();
        // The message must carry a moderators array, since the loop dereferences it with no null
        // check, and each element must be a String.
        for (Object moderatorObj : moderators) {
            objList.add((String) moderatorObj);
        }
        chessGroup.setModerators(objList);
        return chessGroup;
    }

    /**
     * Reads each key with the prefix in front, so prefix "team" looks up "teamid", "teamscore" and
     * so on; a null prefix reads the bare keys. Unlike parseChessGroup, missing numbers stay null,
     * and a score of 12 sent as Long becomes 12.0f.
     */
    public static ChessGroupInfo parseChessGroupInfo(Object chessGroupObj, String prefix) {
        Map chessGroupInfoMap = (Map) chessGroupObj;
        if (prefix == null) {
            prefix = "";
        }
        Long id = (Long) chessGroupInfoMap.get(prefix + "id");
        String name = (String) chessGroupInfoMap.get(prefix + "name");
        Number score = (Number) chessGroupInfoMap.get(prefix + "score");
        Number wins = (Number) chessGroupInfoMap.get(prefix + "wins");
        Number losses = (Number) chessGroupInfoMap.get(prefix + "losses");
        Number draws = (Number) chessGroupInfoMap.get(prefix + "draws");
        String url = (String) chessGroupInfoMap.get(prefix + "url");
        String avatar = (String) chessGroupInfoMap.get(prefix + "avatar");
        return new ChessGroupInfo(id, name, score != null ? score.floatValue() : null, wins != null ? wins.intValue() : null, losses != null ? losses.intValue() : null, draws != null ? draws.intValue() : null, url, avatar);
    }
}
