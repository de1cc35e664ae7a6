// Stand-in for JPush (cn.jpush.android.api): result of setting tags or alias.
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {
    void gotResult(int responseCode, String alias, Set<String> tags);
}
