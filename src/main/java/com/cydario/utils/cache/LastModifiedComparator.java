package com.cydario.utils.cache;

import java.io.File;
import java.util.Comparator;

/**
 * Comparator for sorting cache files. Oldest should be first in the list.
 */
public final class LastModifiedComparator<T> implements Comparator {

    @Override
    public int compare(Object o1, Object o2) {
        // Both arguments must be File, or the cast throws ClassCastException. Only the
        // lastModified times are compared.
        return uh.a_2.a(((File)o1).lastModified(), ((File)o2).lastModified());
    }
}
