package com.cydario.utils.cache;

import java.io.File;
import java.util.Comparator;

/**
 * Comparator for sorting cache files. Oldest should be first in the list.
 */
public final class LastModifiedComparator implements Comparator<File> {

    @Override
    public int compare(File o1, File o2) {
        // Only the lastModified times are compared.
        return Long.compare(o1.lastModified(), o2.lastModified());
    }
}
