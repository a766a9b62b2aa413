/*
 * Immutable holder for an admin notice, passed to managers when a client is kicked. Every field
 * may be null. toString shows users only by username and prints null for absent parts, so a notice
 * for group 5 with no sender ends with "{chessGroupId=5, sender=null, target=..." after the header
 * from ToStringUtils.
 */
package com.dorvolio.live.client.admin;

import com.dorvolio.live.client.user.User;
import util.ToStringUtils;

public final class AdminMessage {

    private final Long chessGroupId;

    private final User sender;

    private final User target;

    private final String reason;

    private final String text;

    private final Long period;

    public AdminMessage(Long chessGroupId, User sender, User target, String reason, String text, Long period) {
        this.chessGroupId = chessGroupId;
        this.sender = sender;
        this.target = target;
        this.reason = reason;
        this.text = text;
        this.period = period;
    }

	@Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        ToStringUtils.appendHeader(AdminMessage.class, builder, "{chessGroupId=");
        return builder.append(chessGroupId)
			.append(", sender=").append(sender != null ? sender.getUsername() : null)
			.append(", target=").append(target != null ? target.getUsername() : null)
			.append(", period=").append(period)
			.append(", reason=").append(reason)
			.append(", txt=").append(text).append('}').toString();
    }
}
