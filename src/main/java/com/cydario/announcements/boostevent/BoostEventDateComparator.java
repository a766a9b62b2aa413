/*
 * Orders BoostEventDate entries ascending by getDate() using that value's natural ordering.
 * Kotlin's compareValues places a null date before any non-null date.
 */
package com.cydario.announcements.boostevent;

import com.cydario.announcements.boostevent.data.BoostEventDate;

import java.util.Comparator;

public final class BoostEventDateComparator<T> implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        BoostEventDate boostEventDate = (BoostEventDate) first;
        BoostEventDate boostEventDate2 = (BoostEventDate) second;
        return kotlin.comparisons.ComparisonsKt.compareValues(boostEventDate.getDate(), boostEventDate2.getDate());
    }
}
