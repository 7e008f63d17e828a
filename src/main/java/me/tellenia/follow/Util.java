/*
 * Reverse map lookup: returns, in the map's iteration order, every key whose value equals the
 * given non-null value, as a new list.
 */
package me.tellenia.follow;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Util {
    public static <K, T> List<K> findKeys(Map<K, T> map, T value) {
        List<K> l = new ArrayList<>();
        map.forEach((k, v) -> {
            if (value.equals(v))
                l.add(k);
        });
        return l;
    }
}
