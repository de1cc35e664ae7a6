// Stand-in for multitype 2.x (me.drakeet.multitype): GlobalMultiTypePool, providers shared by every adapter that applies the pool.
package me.drakeet.multitype;

import java.util.LinkedHashMap;
import java.util.Map;

public class GlobalMultiTypePool {
    static final Map<Class<?>, ItemViewProvider> PROVIDERS = new LinkedHashMap<Class<?>, ItemViewProvider>();

    public static synchronized void register(Class<?> clazz, ItemViewProvider provider) {
        PROVIDERS.put(clazz, provider);
    }
}
