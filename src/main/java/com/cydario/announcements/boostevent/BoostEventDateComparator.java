package com.cydario.announcements.boostevent;

import com.cydario.announcements.boostevent.data.BoostEventDate;

import java.util.Comparator;

/**
 * Orders entries by getDate(); a non-BoostEventDate argument throws ClassCastException.
 */
public final class BoostEventDateComparator<T> implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        BoostEventDate boostEventDate = (BoostEventDate) obj;
        BoostEventDate boostEventDate2 = (BoostEventDate) obj2;
        return kotlin.comparisons.ComparisonsKt.compareValues(boostEventDate.getDate(), boostEventDate2.getDate());
    }
}
