/*
 * Orders map entries by key with String.compareTo, which gives HttpUtil.sortByKey its
 * case-sensitive ascending order; a null key would throw.
 */
package com.galdeza.libs.util;

import java.util.Comparator;
import java.util.Map;

final class ParamKeyComparator implements Comparator<Map.Entry<String, String>> {
    @Override
    public int compare(Map.Entry<String, String> o1, Map.Entry<String, String> o2) {
        return o1.getKey().compareTo(o2.getKey());
    }
}
