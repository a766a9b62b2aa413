/*
 * Turns loosely typed message payloads into User objects. parseUser takes either a bare String,
 * handed to the one-argument User constructor, or a Map whose keys are read one by one and cast to
 * Long, Boolean, String or Map. Roles go through getUserRoles, the flair sub-map through
 * parseFlair, and the status text is matched against User.UserStatus. A payload with missing keys
 * still yields a User, with nulls, an empty role set or UNKNOWN in their place.
 */
package com.dorvolio.live.client.user.cometd;

import com.dorvolio.live.client.cometd.handlers.ListConverter;
import com.dorvolio.live.client.user.UserBadge;
import com.dorvolio.live.client.user.User;
import com.dorvolio.live.common.game.GameVariant;
import com.dorvolio.live.common.user.MembershipLevel2;
import com.dorvolio.live.common.user.TitleType;
import com.dorvolio.live.common.user.UserRole;
import com.dorvolio.live.tools.log.Loggers;

import java.util.EnumSet;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

public class UserParseUtils extends ListConverter {

    /**
     * Returns a new, possibly empty set: a null or non-array rolesObj gives no roles. Each element
     * is lower-cased with Locale.US before lookup so the result doesn't depend on the default
     * locale.
     */
    protected static EnumSet<UserRole> getUserRoles(String username, Object rolesObj) {
        EnumSet<UserRole> roles = EnumSet.noneOf(UserRole.class);
        if (rolesObj != null && rolesObj instanceof Object[]) {
            Object[] rolesArr = (Object[]) rolesObj;
            for (Object role : rolesArr) {
                String roleStr = role.toString().toLowerCase(Locale.US);
                UserRole userRole = UserRole.fromCode(roleStr);
                // An unknown code is logged with the username and skipped, so one bad role doesn't
                // fail the whole parse.
                if (userRole == null) {
                    Loggers.errorLogger.warn("Error while parsing user role: user=" + username + ", userRole=" +roleStr);
                } else {
                    roles.add(userRole);
                }
            }
        }
        return roles;
    }

    /**
     * A missing flair yields null. A present uuid string is parsed with UUID.fromString, which
     * throws IllegalArgumentException on a malformed value.
     */
    private static UserBadge parseFlair(Map map) {
        if (map == null) {
            return null;
        }
        return new UserBadge((String) map.get("code"),
                (String) map.get("status"),
                map.get("uuid") == null ? null : UUID.fromString((String) map.get("uuid")),
                (Map) map.get("images"));
    }

    public static User parseUser(Object object) {
        User u = null;
        if (object instanceof String)
            u = new User((String) object);
        else if (object instanceof Map) {
            Map map = (Map) object;
            Long id = (Long) map.get("id");
            String uuid = (String) map.get("uuid");
            String username = (String) map.get("uid");
            String titleCode = (String) map.get("title");
            String countryName = (String) map.get("country");
            Long countryId = (Long) map.get("countryid");
            Long lightning = (Long) map.get("lightning");
            Long blitz = (Long) map.get("blitz");
            Long standard = (Long) map.get("standard");
            Long chess960 = (Long) map.get("chess960");
            Long bugHouse = (Long) map.get("bughouse");
            Boolean isNew = (Boolean) map.get("new");
            Boolean isMod = (Boolean) map.get("mod");
            Boolean isMonitor = (Boolean) map.get("monitor");
            Boolean isComputer = (Boolean) map.get("computer");
            String avatarUrl = (String) map.get("avatar");
            Long membershipLevel = (Long) map.get("ml");
            Long lag = (Long) map.get("lag");
            Long lagm = (Long) map.get("lagms");
            Long gid = (Long) map.get("gid");
            Object status = map.get("status");
            Boolean isPending = (Boolean) map.get("pending");
            Map flair = (Map) map.get("flair");
            EnumSet<UserRole> userRoles = getUserRoles(username, map.get("roles"));

            // Insertion order is kept, so ratings follow the order Lightning, Blitz, Standard,
            // Chess960, Bughouse, with absent ones left out. For example, blitz=1500 and
            // chess960=1700 give {Blitz=1500, Chess960=1700}.
            Map<GameVariant, Integer> variantRatings = new LinkedHashMap<GameVariant, Integer>();
            if (lightning != null) {
                variantRatings.put(GameVariant.Lightning, lightning.intValue());
            }
            if (blitz != null) {
                variantRatings.put(GameVariant.Blitz, blitz.intValue());
            }
            if (standard != null) {
                variantRatings.put(GameVariant.Standard, standard.intValue());
            }
            if (chess960 != null) {
                variantRatings.put(GameVariant.Chess960, chess960.intValue());
            }
            if (bugHouse != null) {
                variantRatings.put(GameVariant.Bughouse, bugHouse.intValue());
            }

            String statusCode = (String) status;
            User.UserStatus userStatus;
            // A null status throws NullPointerException at toUpperCase, and an unmatched name
            // throws IllegalArgumentException from valueOf. Both are caught and become UNKNOWN;
            // for example, "away" is looked up as AWAY.
            try {
                userStatus = User.UserStatus.valueOf(statusCode.toUpperCase(Locale.US));
            } catch (RuntimeException e) {
                // missing or unrecognised status
                userStatus = User.UserStatus.UNKNOWN;
            }
            // Title lookup ignores case, and the membership level is converted only when the ml
            // key is present.
            u = new User(
                    id, uuid, username, TitleType.fromCodeIgnoreCase(titleCode), countryName, countryId, variantRatings,
                    isNew, isMod, isMonitor, isComputer, userRoles,
                    avatarUrl, membershipLevel == null ? null : MembershipLevel2.fromValue(membershipLevel.intValue()),
                    lag, lagm, gid, userStatus, isPending,
                    parseFlair(flair));
        }

        // Null when the input was neither a String nor a Map, including null itself.
        return u;
    }

    /**
     * Parses object into User instance. May be called safely with null Object
     *
     * @param obj to parse
     * @return User instance or null
     */
    public static User parseUserNullable(Object obj) {
        return obj == null ? null : parseUser(obj);
    }

}
