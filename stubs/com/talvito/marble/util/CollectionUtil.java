/*
 * Stand-in for the maker's own library (com.talvito.marble), which can't be had: only the members
 * that this module calls.
 */
package com.talvito.marble.util;

import java.util.Collection;

public final class CollectionUtil {

    private CollectionUtil() {
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
