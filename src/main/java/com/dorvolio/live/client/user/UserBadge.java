/*
 * Value object for a user badge with final fields for code, status, UUID and image map, exposed
 * only through toString. The image map is wrapped in a read-only view, so it cannot be changed
 * through the badge.
 */
package com.dorvolio.live.client.user;

import util.ToStringUtils;

import java.util.Collections;
import java.util.Map;
import java.util.UUID;

public final class UserBadge {

    private final String code;
    private final String status;
    private final UUID uuid;
    private final Map<String, String> images;

    public UserBadge(final String code, final String status, UUID uuid, final Map<String, String> images) {
        this.code = code;
        this.status = status;
        this.uuid = uuid;
        // The view is not a copy, so later changes to the caller's map still show through it. A
        // null map is kept as null rather than made empty.
        this.images = images != null ? Collections.unmodifiableMap(images) : null;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        ToStringUtils.appendHeader(UserBadge.class, builder, "{code=");
        return builder.append(this.code).append(", status=").append(this.status).append(", uuid=").append(this.uuid)
                .append(", images=").append(this.images).append('}').toString();
    }
}
