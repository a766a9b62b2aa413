/*
 * Minimal view of a chat room member: a name and a boxed moderator flag.
 */
package com.dorvolio.live.client;

public interface ChatMember {
    String getName();

    Boolean isModerator();
}
