/*
 * Builds Relay objects from message maps, including each relay's boards as summary ExamineBoard
 * objects. RELAY_ENTITY_PARSER wraps parseRelay so list handlers can parse relays through the
 * shared EntityParser interface.
 */
package com.dorvolio.live.client.examine.cometd;

import com.dorvolio.live.client.cometd.CometDLiveChessClient;
import com.dorvolio.live.client.cometd.handlers.EntityParser;
import com.dorvolio.live.client.cometd.handlers.ParseUtils;
import com.dorvolio.live.client.examine.ExamineBoard;
import com.dorvolio.live.client.examine.Relay;
import com.dorvolio.live.client.user.User;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class RelayParseUtils extends ParseUtils {

    /**
     * The client argument is ignored; parsing depends only on the map.
     */
    public static final EntityParser<Relay> RELAY_ENTITY_PARSER =
        new EntityParser<Relay>() {
            @Override
            @SuppressWarnings({"unchecked"})
            public Relay parseEntity(Object relayMap, CometDLiveChessClient client) {
                return parseRelay(relayMap);
            }
    };

    @SuppressWarnings({"unchecked"})
    protected static Collection<ExamineBoard> getRelayExamineBoards(Object[] boardsArr) {
        // A missing boards array yields an immutable empty list, so callers must not add to the
        // result in that case.
        if (boardsArr == null) return Collections.emptyList();

        List<ExamineBoard> boardsList = new ArrayList<ExamineBoard>();
        ExamineBoard board;
        for (Object boardObj : boardsArr) {
            Map boardMap = (Map) boardObj;
            // Summary boards carry only what the relay map sends: the owner is a User built from a
            // username alone, and the fifth and seventh constructor arguments are fixed at false
            // and 0.
            board = new ExamineBoard(
                    (Long) boardMap.get("id"),
                     (Long) boardMap.get("version"),
                     (String) boardMap.get("title"),
                     new User((String) boardMap.get("owner")),
                     false,
                     (Boolean) boardMap.get("presented"),
                     0,
                     (String) boardMap.get("white"),
                     (String) boardMap.get("black"));
            boardsList.add(board);
        }
        return boardsList;
    }

    static Relay parseRelay(Object object) {
        Map<String,Object> map = (Map<String,Object>)object;
        Long id = (Long) map.get("id");
        String uuidValue = (String) map.get("uuid");
        String url = (String) map.get("url");
        Object[] filters = (Object[]) map.get("filters");
        // The start time is kept as the raw string and not parsed here.
        String startTimeValue = (String) map.get("starttime");
        Long autoStop = (Long) map.get("autostop");
        Long poll = (Long) map.get("poll");
        Long delay = (Long) map.get("delay");
        Object[] boardsArr = (Object[]) map.get("boards");

        Collection<ExamineBoard> boards = getRelayExamineBoards(boardsArr);

        // A missing uuid gives null, while a malformed one makes UUID.fromString throw
        // IllegalArgumentException and aborts the whole parse.
        UUID uuid = uuidValue != null ? UUID.fromString(uuidValue) : null;

        Relay relay = new Relay(id, uuid, url, filters, startTimeValue,
                autoStop, poll, delay, boards);
        return relay;

    }
}
