package com.dorvolio.live.common.user;

/**
 * What an admin message tells the user: a warning, a mute, a kick (or its lifting), a ban, a suspicion.
 */
public enum AdminAction {
    Warn, Mute, Kick, UnKick, Ban, Suspect
}
