/*
 * Mutable pair of optional start and end Dates with value equality over both fields; either side
 * may be null to mean unset.
 */
package com.dorvolio.live.util;

import com.dorvolio.live.client.impl.util.DateTimeUtils;

import java.util.Date;

public class Period {
    private Date start;
    private Date end;

    public Period() {
        this(null, null);
    }

    public Date getEnd() {
        return end;
    }

    public long getDuration() {
        // Milliseconds from start to end; zero if either side is unset, and negative if end
        // precedes start.
        return (start != null && end != null) ? end.getTime() - start.getTime() : 0;
    }

    public Date getStart() {
        return start;
    }

    public void setEnd(Date end) {
        this.end = end;
    }

    public void setStart(Date start) {
        this.start = start;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Period period = (Period) o;

        // Null-safe comparison: two nulls count as equal, but a null and a date do not.
        if (end != null ? !end.equals(period.end) : period.end != null) return false;
        if (start != null ? !start.equals(period.start) : period.start != null) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Uses the same two fields as equals; since the setters change them, a Period altered
        // while stored in a hash set or used as a map key is no longer found.
        int result = start != null ? start.hashCode() : 0;
        result = 31 * result + (end != null ? end.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Each unset side prints as NEVER TILL NOW instead of a formatted date.
        return "[" + (start != null ? DateTimeUtils.format(start) : "NEVER TILL NOW")
                + " - " + (end != null ? DateTimeUtils.format(end) : "NEVER TILL NOW") + "]";
    }

    public Period(Date start) {
        this(start, null);
    }

    public Period(Date start, Date end) {
        this.start = start;
        this.end = end;
    }
}
