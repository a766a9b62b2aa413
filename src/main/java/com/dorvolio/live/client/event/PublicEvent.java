package com.dorvolio.live.client.event;

import com.dorvolio.live.common.event.EventType;
import com.dorvolio.live.util.DateTimeUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

/**
 * <code>PublicEvent</code> represents information about a tournament, arena or mobile game
 * listed in public event lists.
 *
 * <p> Details of the event that have no own field are stored in the
 * <code>extraParams</code> field.
 *
 * @see PublicEventListManager
 * @see PublicEventListener
 */
public final class PublicEvent {
    private final String eventId;
    private final EventType type;
    private final String title;
    /**
     * Holds the users in the iteration order of the constructor's collection. A null collection
     * makes addAll throw NullPointerException.
     */
    private final LinkedList users = new LinkedList();
    private final String status;
    private final Date serverStartTime;
    private final Date serverFinishTime;
    private final Date clientTime;
    private final Map<String, Object> extraParams;

    /**
     * Initializes public event instance.
     *
     * @param eventId          id of the event
     * @param type             type of the event
     * @param title            title of the event
     * @param users            event users
     * @param status           status of the event
     * @param serverStartTime  start time of the event
     * @param serverFinishTime server time
     * @param extraParams      other parameters, or null
     */
    public PublicEvent(String eventId, EventType type, String title, Collection users,
                       String status, Date serverStartTime, Date serverFinishTime, HashMap extraParams) {
        this.eventId = eventId;
        this.type = type;
        this.title = title;
        this.users.addAll(users);
        this.status = status;
        this.serverStartTime = serverStartTime;
        this.serverFinishTime = serverFinishTime;
        // Local creation time. toString measures the clock offset against serverFinishTime with
        // it.
        this.clientTime = new Date();
        // Stored as passed and may be null; the parser passes null when no extra keys were
        // present.
        this.extraParams = extraParams;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        PublicEvent that = (PublicEvent) o;
        // Identity is eventId alone. A null eventId makes equals and hashCode throw
        // NullPointerException.
        return eventId.equals(that.eventId);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final int hashCode() {
        return eventId.hashCode();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final String toString() {
        // SimpleDateFormat is not thread-safe, so each call builds its own.
        SimpleDateFormat df = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss");

        final Map<String, Object> ep = extraParams;
        // The printed serverFinishTime comes from the finishtime extra parameter, not from the
        // field. An absent or unparsable value prints as null.
        String finishTimeStr = ep != null ? (String) ep.get("finishtime") : null;

        Date parsed = null;

        if (finishTimeStr != null) {
            try {
                parsed = df.parse(finishTimeStr);
            } catch (ParseException e) {
            }
        }

        Date ct = clientTime;

        Date sfTime = serverFinishTime;
        Date ssTime = this.serverStartTime;
        Date sTime = null;

        // shift server times by the difference between client and server clocks, in whole minutes
        if (ssTime != null && sfTime != null) {
            // Example: clientTime minus serverFinishTime = 150,000 ms = 2.5 minutes, which rounds
            // to 3. A start of 10:00 then prints as 10:03.
            long diff = ct.getTime() - sfTime.getTime();
            long diffInMinutes = Math.round(diff / (1000.0 * 60));
            sTime = new Date(ssTime.getTime() + (diffInMinutes * 1000 * 60));
        }

        Date fTime = null;
        if (sfTime != null) {
            String timestamp = ep != null ? (String) ep.get("finishtime") : null;
            // ssTime is reused to hold the parsed finishtime. The serverStartTime field is not
            // touched.
            ssTime = null;
            if (timestamp != null) {
                try {
                    ssTime = df.parse(timestamp);
                } catch (ParseException e) {
                }
            }

            // localFinishTime needs both serverFinishTime for the offset and a parsable finishtime
            // extra parameter; otherwise it prints as null.
            if (ssTime != null) {
                long diff = ct.getTime() - sfTime.getTime();
                long diffInMinutes = Math.round(diff / (1000.0 * 60));
                fTime = new Date(ssTime.getTime() + (diffInMinutes * 1000 * 60));
            }
        }

        return new StringBuilder(PublicEvent.class.getSimpleName()).append(" {id=").append(eventId)
                .append(", type=").append(type).append(", title=").append(title)
                .append(", users=").append(users).append(", status=").append(status)
                .append(", serverStartTime=").append(serverStartTime != null ? DateTimeUtils.format(DateTimeUtils.dateTimePattern, serverStartTime) : null).append(", serverFinishTime=").append(parsed != null ? DateTimeUtils.format(DateTimeUtils.dateTimePattern, parsed) : null)
                .append(", localStartTime=").append(sTime != null ? DateTimeUtils.format(DateTimeUtils.dateTimePattern, sTime) : null).append(", localFinishTime=").append(fTime != null ? DateTimeUtils.format(DateTimeUtils.dateTimePattern, fTime) : null)
                .append(", extraParams=").append(extraParams).append("}").toString();
    }
}
