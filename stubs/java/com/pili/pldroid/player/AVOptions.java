// Stand-in for PLDroidPlayer (com.pili.pldroid.player): player options by name.
package com.pili.pldroid.player;

import java.util.HashMap;
import java.util.Map;

public class AVOptions {
    private final Map<String, Integer> ints = new HashMap<String, Integer>();

    public void setInteger(String key, int value) {
        ints.put(key, value);
    }

    public int getInteger(String key, int def) {
        Integer v = ints.get(key);
        return v == null ? def : v;
    }
}
