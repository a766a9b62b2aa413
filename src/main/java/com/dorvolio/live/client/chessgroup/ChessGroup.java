/*
 * Holds one chess group's details as a mutable object, filled field by field through setters, as
 * ChessGroupParseUtils does from a server message map. Identity rests on the id alone: equals and
 * hashCode ignore every other field, and toString prints all of them for logs.
 */
package com.dorvolio.live.client.chessgroup;

import com.dorvolio.live.client.ClientLogger;

import java.util.LinkedList;

public final class ChessGroup implements ClientLogger {
    private Long id;
    private String name;
    private String ownerUsername;
    private String countryCode;
    private Long countryId;
    private String location;
    private String description;
    private String url;
    private Integer memberCount;
    private Boolean isPrivate;
    private Boolean enabled;
    /**
     * Raw list that the parser fills with moderator names as Strings; the setter keeps the
     * caller's list instance, so later changes to that list show through here.
     */
    private LinkedList moderators;

    public final void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public final void setCountryId(Long countryId) {
        this.countryId = countryId;
    }

    public final void setDescription(String description) {
        this.description = description;
    }

    public final void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    public final void setId(Long id) {
        this.id = id;
    }

    @Override
    public final boolean equals(final Object o) {
        // Two groups are equal when their ids match, so two groups whose id is still null also
        // count as equal; the exact class check keeps every other type out.
        if (this == o) return true;
        if (o == null || ChessGroup.class != o.getClass()) return false;

        final ChessGroup chessGroup = (ChessGroup) o;
        return id != null ? id.equals(chessGroup.id) : chessGroup.id == null;
    }

    public final void setLocation(String location) {
        this.location = location;
    }

    public final void setMemberCount(Integer memberCount) {
        this.memberCount = memberCount;
    }

    public final void setModerators(LinkedList moderators) {
        this.moderators = moderators;
    }

    @Override
    public final int hashCode() {
        // Follows equals: the hash of the id, or 0 when it is unset. Set the id before storing a
        // group in a hash-based collection, since a later setId changes the hash.
        return id != null ? id.hashCode() : 0;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setOwnerUsername(String ownerUsername) {
        this.ownerUsername = ownerUsername;
    }

    public final void setPrivate(Boolean isPrivate) {
        this.isPrivate = isPrivate;
    }

    public final void setUrl(String url) {
        this.url = url;
    }

    @Override
    public final String toString() {
        // Uses the simple class name as prefix, so output reads like ChessGroup{id=5, name=...,
        // ...}; null fields print as null.
        final StringBuilder sb = new StringBuilder(ChessGroup.class.getSimpleName());
        sb.append("{id=").append(id);
        sb.append(", name=").append(name);
        sb.append(", ownerUsername=").append(ownerUsername);
        sb.append(", countryCode=").append(countryCode);
        sb.append(", countryId=").append(countryId);
        sb.append(", location=").append(location);
        sb.append(", description=").append(description);
        sb.append(", url=").append(url);
        sb.append(", memberCount=").append(memberCount);
        sb.append(", private=").append(isPrivate);
        sb.append(", enabled=").append(enabled);
        sb.append(", moderators=").append(moderators);
        sb.append('}');
        return sb.toString();
    }
}
