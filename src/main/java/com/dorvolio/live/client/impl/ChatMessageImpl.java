/*
 * Holds one chat message: id, timestamp, sender, text, a boolean flag, several maps of Long
 * counts, and a map of such count maps keyed by transport area. Both constructors go through the
 * full one, which assigns each field with its setter, so setId's null check always applies.
 * Equality and hashing rely on the id alone. Getters return the stored maps with no copy, so a
 * caller's changes are visible through this message.
 */
package com.dorvolio.live.client.impl;

import com.dorvolio.live.client.ChatMessage;
import com.dorvolio.live.client.ClientTransportTypeArea;
import com.dorvolio.live.client.impl.util.DateTimeUtils;

import java.util.Date;
import java.util.Map;
import java.util.Objects;

public class ChatMessageImpl implements ChatMessage {

    /**
     * Never null after construction, because setId rejects null; equals and hashCode depend on it.
     */
    private Long id;
    private Date dateTime;
    private UserImpl author;
    private String message;
    private boolean vulgar;

    /* stats */

    private Map<Long, Long> upVotes;

    private Map<Long, Long> downVotes;

    private Map<Long, Long> flagCounts;

    private Map<Long, Long> reportCounts;

    private Map<ClientTransportTypeArea, Map<Long, Long>> countsByArea;

    /**
     * All five stat maps stay null, so their getters return null, not empty maps.
     */
    public ChatMessageImpl(Long id, Date dateTime, UserImpl author, String message, boolean vulgar) {
        this(id, dateTime, author, message, vulgar, null, null, null, null, null);
    }

    @Override
    public Map<ClientTransportTypeArea, Map<Long, Long>> getStatsByArea() {
        return countsByArea;
    }

    @Override
    public String getText() {
        return message;
    }

    @Override
    public Map<Long, Long> getReadStats() {
        return reportCounts;
    }

    @Override
    public Date getTimestamp() {
        return dateTime;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;

        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        ChatMessageImpl message = (ChatMessageImpl) o;

        return id.equals(message.id);

    }

    @Override
    public Map<Long, Long> getDeliveredStats() {
        return downVotes;
    }

    @Override
    public Map<Long, Long> getSeenStats() {
        return upVotes;
    }

    @Override
    public Long getId() {
        return id;
    }

    @Override
    public boolean isSystem() {
        return vulgar;
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }

    @Override
    public Map<Long, Long> getReactionStats() {
        return flagCounts;
    }


    @Override
    public UserImpl getSender() {
        return author;
    }

    public void setAuthor(UserImpl author) {
        this.author = author;
    }

    public void setDateTime(Date dateTime) {
        this.dateTime = dateTime;
    }

    public void setId(Long id) {
        // Throws NullPointerException with this message, keeping equals and hashCode working.
        Objects.requireNonNull(id, "Message ID is null");
        this.id = id;
    }

    public void setUpVotes(Map<Long, Long> upVotes) {
        this.upVotes = upVotes;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setFlagCounts(Map<Long, Long> flagCounts) {
        this.flagCounts = flagCounts;
    }

    public void setCountsByArea(Map<ClientTransportTypeArea, Map<Long, Long>> countsByArea) {
        this.countsByArea = countsByArea;
    }

    public void setDownVotes(Map<Long, Long> downVotes) {
        this.downVotes = downVotes;
    }

    public void setReportCounts(Map<Long, Long> reportCounts) {
        this.reportCounts = reportCounts;
    }

    public void setVulgar(boolean vulgar) {
        this.vulgar = vulgar;
    }

    //====================================== print methods are here ====================================

    @Override
    public String toString() {
        // Formats the timestamp through DateTimeUtils, prints only the author's username, quotes
        // the text and leaves out every stat map.
        final StringBuilder sb = new StringBuilder()
                .append(getClass().getSimpleName())
                .append("{")
                .append("id=").append(id)
                .append(", dateTime=").append(dateTime != null ? DateTimeUtils.formatDateTime(dateTime) : null)
                .append(", author").append(author != null ? ".username=\"" + author.getUsername() + "\"" : "=null")
                .append(", message=").append(message != null ? "\"" + message + "\"" : null)
                .append(", vulgar=").append(vulgar)
                .append("}");
        return sb.toString();
    }

    /**
     * The maps are stored as given with no copy, so the caller's maps become this message's stats.
     */
    public ChatMessageImpl(Long id, Date dateTime, UserImpl author, String message, boolean vulgar, Map<Long, Long> upVotes, Map<Long, Long> downVotes, Map<Long, Long> flagCounts, Map<Long, Long> reportCounts, Map<ClientTransportTypeArea, Map<Long, Long>> countsByArea) {
        // setId runs first, so a null id fails before any other field is assigned.
        setId(id);
        setDateTime(dateTime);
        setAuthor(author);
        setMessage(message);
        setVulgar(vulgar);
        setUpVotes(upVotes);
        setDownVotes(downVotes);
        setFlagCounts(flagCounts);
        setReportCounts(reportCounts);
        setCountsByArea(countsByArea);
    }
}
