// Stand-in for xUtils 2 (com.lidroid.xutils): WhereBuilder, a WHERE clause whose values are bound as parameters.
package com.lidroid.xutils.db.sqlite;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class WhereBuilder {
    private static final List<String> OPS = Arrays.asList("=", "!=", "<>", "<", ">", "<=", ">=", "like", "not like");

    private final StringBuilder sql = new StringBuilder();
    private final List<String> args = new ArrayList<String>();

    public static WhereBuilder b(String column, String op, Object value) {
        String o = op.trim().toLowerCase();
        if (!OPS.contains(o)) {
            throw new IllegalArgumentException("operator " + op);
        }
        WhereBuilder w = new WhereBuilder();
        w.sql.append(quote(column));
        if (value == null) {
            w.sql.append(o.equals("=") ? " IS NULL" : " IS NOT NULL");
        } else {
            w.sql.append(' ').append(o).append(" ?");
            w.args.add(value instanceof Boolean ? (((Boolean) value) ? "1" : "0") : String.valueOf(value));
        }
        return w;
    }

    public static String quote(String name) {
        if (name.indexOf('"') >= 0) {
            throw new IllegalArgumentException("column " + name);
        }
        return "\"" + name + "\"";
    }

    public String[] getArgs() {
        return args.toArray(new String[args.size()]);
    }

    @Override
    public String toString() {
        return sql.toString();
    }
}
