package com.welrato.safecharge.utils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class CollectionUtils {

    /**
     * Returns {@code true} iff the given collection is null or empty.
     *
     * @param coll the collection to check, may be null
     * @return {@code true} iff the collection is null or empty
     */
    public static boolean isEmpty(Collection<?> coll) {
        return coll == null || coll.isEmpty();
    }

    /**
     * Returns {@code true} iff the given collection is neither null nor empty.
     *
     * @param coll the collection to check, may be null
     * @return {@code true} iff the collection is neither null nor empty
     */
    public static boolean isNotEmpty(Collection<?> coll) {
        return !isEmpty(coll);
    }

    /**
     * Subtract the collection {@code subtrahend} from the collection {@code minuend}
     * and return the result as a new mutable ArrayList.
     *
     * @param minuend the collection to subtract from, must not be null
     * @param subtrahend the elements to remove, must not be null
     * @return a new mutable ArrayList containing the result
     */
    public static <T> List<T> subtract(final List<? extends T> minuend, final List<? extends T> subtrahend) {

        final List<T> result = new ArrayList<>();
        // use a set, since contains() is much faster on a set
        final Set<T> subtrahendSet = new HashSet<>(subtrahend);
        for (final T t : minuend) {
            if (!subtrahendSet.contains(t)) {
                result.add(t);
            }
        }
        return result;
    }

}
