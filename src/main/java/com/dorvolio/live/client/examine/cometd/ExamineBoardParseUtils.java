/*
 * Converts one decoded message map into an ExamineBoard. Each key is read with a direct cast, so a
 * missing key gives null, while a value of the wrong type, such as an Integer where a Long is
 * expected, throws ClassCastException. Scalar fields go through the constructor or setters, and
 * users, players, clocks and results are parsed by helpers or converted in place.
 */
package com.dorvolio.live.client.examine.cometd;

import com.dorvolio.live.client.cometd.handlers.ParseUtils;
import com.dorvolio.live.client.examine.ExamineBoard;
import com.dorvolio.live.client.user.User;
import com.dorvolio.live.client.user.cometd.UserParseUtils;
import com.dorvolio.live.common.examine.ExaminePlayer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ExamineBoardParseUtils extends ParseUtils {

    public static ExamineBoard parseExamineBoard(Object messageMap) {
        @SuppressWarnings("unchecked")
        Map<String, Object> map = (Map<String, Object>) messageMap;
        Long id = (Long) map.get("id");
        Long version = (Long) map.get("version");
        String title = (String) map.get("title");
        Boolean isPrivate = (Boolean) map.get("private");
        Boolean presented = (Boolean) map.get("presented");
        Boolean invited = (Boolean) map.get("invited");
        Long minml = (Long) map.get("minml");
        String initPos = (String) map.get("initpos");
        String moves = (String) map.get("moves");
        Long ply = (Long) map.get("ply");
        String colorSquares = (String) map.get("colorsquares");
        String arrows = (String) map.get("arrows");
        String pgn = (String) map.get("pgn");
        Boolean rules = (Boolean) map.get("rules");
        Boolean resetAllowed = (Boolean) map.get("resetallowed");
        Boolean flip = (Boolean) map.get("flip");
        Boolean relayBoard = (Boolean) map.get("relayboard");
        Object[] clocks = (Object[]) map.get("clocks");
        Object[] results = (Object[]) map.get("results");
        String streamId = (String) map.get("streamid");
        Long totalMembersCount = (Long) map.get("totalmemberscount");
        Boolean limited = (Boolean) map.get("limited");
        String whiteName = (String) map.get("whitename");
        String blackName = (String) map.get("blackname");
        User whiteUser = UserParseUtils.parseUserNullable(map.get("whiteuser"));
        User blackUser = UserParseUtils.parseUserNullable(map.get("blackuser"));
        ExaminePlayer whitePlayer = ExaminePlayer.parse((Map<String, Object>) map.get("whiteplayer"));
        ExaminePlayer blackPlayer = ExaminePlayer.parse((Map<String, Object>) map.get("blackplayer"));
        User owner = UserParseUtils.parseUserNullable(map.get("owner"));

        // minml is narrowed with intValue, which keeps only the low 32 bits: 5 stays 5, but
        // 4294967301 (2^32 + 5) also becomes 5, and null stays null. The last two constructor
        // arguments are the plain white and black names.
        ExamineBoard examineBoard = new ExamineBoard(id, version, title, owner, isPrivate, presented, minml != null ? minml.intValue() : null, whiteName, blackName);
        examineBoard.setInvited(invited);
        examineBoard.setInitPos(initPos);
        examineBoard.setMoves(moves);
        // ply is narrowed the same way as minml and keeps null as null.
        examineBoard.setPly(ply != null ? ply.intValue() : null);
        examineBoard.setColorSquares(colorSquares);
        examineBoard.setArrows(arrows);
        examineBoard.setPgn(pgn);
        examineBoard.setRules(rules);
        examineBoard.setResetAllowed(resetAllowed);
        examineBoard.setFlip(flip);
        examineBoard.setTotalMembersCount(totalMembersCount);
        examineBoard.setLimited(limited);
        examineBoard.setRelayBoard(relayBoard);
        examineBoard.setClocks(longsToList(clocks));
        examineBoard.setStreamId(streamId);
        examineBoard.setWhiteUser(whiteUser);
        examineBoard.setBlackUser(blackUser);
        examineBoard.setWhitePlayer(whitePlayer);
        examineBoard.setBlackPlayer(blackPlayer);
        // When results is absent, the setter is not called. Otherwise each entry becomes its
        // toString text, null entries stay null, and the list keeps the array's order and length.
        if (results != null) {
            List<String> resultsList = new ArrayList<>(results.length);
            for (Object result : results) {
                resultsList.add(result != null ? result.toString() : null);
            }
            examineBoard.setResults(resultsList);
        }
        return examineBoard;
    }
}
