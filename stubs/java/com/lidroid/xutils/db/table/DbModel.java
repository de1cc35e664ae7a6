// Stand-in for xUtils 2 (com.lidroid.xutils): DbModel, one row of a DbModelSelector query as column -> text.
package com.lidroid.xutils.db.table;

import java.util.HashMap;

public class DbModel {
    private final HashMap<String, String> data = new HashMap<String, String>();

    public void add(String column, String value) {
        data.put(column, value);
    }

    public String getString(String column) {
        return data.get(column);
    }
}
