/*
 * Turns loosely typed values into read-only string sets, keeping insertion order.
 */
package com.dorvolio.live.tools;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * String sets tools.
 *
 */
public final class StringSets {

    /**
     * Strings become a singleton, and arrays, Lists and Sets are copied; null and any other type,
     * including other Collections, give an empty set.
     */
    public static Set<String> toStringSet(Object object) {
        if (object instanceof String)
            return Collections.singleton((String) object);
        if (object instanceof Object[])
            return toUnmodifiableStringSet(Arrays.asList((Object[]) object));
        if (object instanceof List)
            return toUnmodifiableStringSet((List) object);
        if (object instanceof Set)
            return toUnmodifiableStringSet((Set) object);
        return Collections.emptySet();
    }

    /**
     * Nulls are skipped and duplicates collapse on their toString text, so [a, null, a, 1] gives
     * {a, 1}.
     */
    public static Set<String> toUnmodifiableStringSet(Collection<?> collection) {
        Set<String> set = new LinkedHashSet<String>();
        for (Object obj : collection) {
            if (obj != null)
                set.add(obj.toString());
        }
        return Collections.unmodifiableSet(set);
    }

}
