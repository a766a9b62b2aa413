/*
 * Adapts UserRelationParseUtils.parseBlockingUser to a raw Function so that a stream can map each
 * blocking entry to a User.
 */
package com.dorvolio.live.client.relation.cometd;

import java.util.function.Function;

public final class BlockingUserMapper implements Function {
    @Override
    public final Object apply(Object obj) {
        return UserRelationParseUtils.parseBlockingUser(obj);
    }
}
