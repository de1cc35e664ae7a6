/*
 * Orders Map entries by String.compareTo of their keys, case-sensitively, so "B" sorts before "a";
 * SignBuilder sorts its parameters with it.
 */
package com.galsadex.android.chianFM.util.cnliveutils;

import java.util.Comparator;
import java.util.Map.Entry;

/**
 * 因为Comparator类的compare(T,T)方法是以Object做为方法参数的，为方便我们使用，我们需要重写它的compare()方法， 让其按照我们所想要的规则进行排序
 *
 */
final class KeyComparator implements Comparator {

    @Override
    public int compare(Object o1, Object o2) {
        // The raw-type cast throws ClassCastException for anything that isn't a Map.Entry.
        return compareEntries((Entry<String, Object>) o1, (Entry<String, Object>) o2);
    }

    public int compareEntries(Entry<String, Object> entry1, Entry<String, Object> entry2) {
        String key1 = entry1.getKey().toString();
        String key2 = entry2.getKey();
        // A null key on either side throws NullPointerException.
        return key1.compareTo(key2);
    }
}
