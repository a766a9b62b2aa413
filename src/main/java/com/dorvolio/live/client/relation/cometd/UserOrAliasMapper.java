/*
 * Maps one object in one of two ways, chosen by a selector fixed at construction. Selector 0
 * parses the object with UserParseUtils.parseUser, and any other value casts the object to X509
 * and returns its alias.
 */
package com.dorvolio.live.client.relation.cometd;

import com.dorvolio.live.client.user.cometd.UserParseUtils;

import java.util.function.Function;

import org.eclipse.jetty.util.ssl.X509;

public final class UserOrAliasMapper implements Function {
    public final int selector;

    public UserOrAliasMapper(int i) {
        this.selector = i;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.selector) {
            case 0:
                return UserParseUtils.parseUser(obj);
            default:
                // Any non-zero selector, such as 1 or -1, reaches this branch, and an argument
                // that is not an X509 throws ClassCastException.
                return ((X509) obj).getAlias();
        }
    }
}
