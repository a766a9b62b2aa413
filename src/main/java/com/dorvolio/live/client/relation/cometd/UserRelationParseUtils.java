/*
 * Turns a relations payload map into a UserRelations object. parseUserRelations reads the
 * "blocked", "blocking", "friends" and "pendingfriends" entries as object arrays and maps each
 * element to a User with a mapper chosen for its kind. Blocked and blocking entries become Users
 * built from the element's toString, while friends and pending friends go through
 * UserParseUtils.parseUser. A missing or empty array yields null rather than an empty list.
 */
package com.dorvolio.live.client.relation.cometd;

import com.dorvolio.live.client.relation.UserRelations;
import com.dorvolio.live.client.user.User;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

public class UserRelationParseUtils {
    public static User parseBlockingUser(Object aliasObj) {
        return createBlockingUser(aliasObj);
    }

    public static User parseBlockedUser(Object aliasObj) {
        return createBlockedUser(aliasObj);
    }

    /**
     * Builds the User from the element's string form, so a null element throws
     * NullPointerException.
     */
    private static User createBlockedUser(Object alias) {
        return new User(alias.toString());
    }

    private static User createBlockingUser(Object alias) {
        return new User(alias.toString());
    }

    /**
     * Returns null, not an empty list, for a null or zero-length array. For example, an array of
     * two aliases mapped with BlockedUserMapper gives a two-element list in the same order.
     */
    private static List<User> parseUserObjectArray(Object[] usersObj, Function<Object, User> mapper) {
        if (usersObj != null && usersObj.length != 0) {
            return Arrays.stream(usersObj)
                    .map(mapper)
                    .collect(Collectors.toList());

        }
        return null;
    }

    public static UserRelations parseUserRelations(Object data) {
        // These are unchecked casts: data must be a Map, and each entry that is present must be an
        // Object[], otherwise a ClassCastException is thrown.
        Map<String, Object> init = (Map<String, Object>) data;
        List<User> blockedUsers = parseUserObjectArray((Object[]) init.get("blocked"), new BlockedUserMapper());
        List<User> blockingUsers = parseUserObjectArray((Object[]) init.get("blocking"), new BlockingUserMapper());
        // Friends and pending friends both use selector 0, which is the UserParseUtils.parseUser
        // branch.
        List<User> friends = parseUserObjectArray((Object[]) init.get("friends"), new UserOrAliasMapper(0));
        List<User> pendingFriends = parseUserObjectArray((Object[]) init.get("pendingfriends"), new UserOrAliasMapper(0));
        return new UserRelations(blockedUsers, blockingUsers, friends, pendingFriends);
    }

}
