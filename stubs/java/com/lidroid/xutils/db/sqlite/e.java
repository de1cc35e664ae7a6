// Stand-in for xUtils 2 (com.lidroid.xutils): Selector, shrunk to e; a(Class) = from, a(col, op, value) = where, a(String[]) = select.
package com.lidroid.xutils.db.sqlite;

public class e {
    private final Class<?> entityType;
    private WhereBuilder where;

    private e(Class<?> entityType) {
        this.entityType = entityType;
    }

    public static e a(Class<?> entityType) {
        return new e(entityType);
    }

    public e a(String column, String op, Object value) {
        where = WhereBuilder.a(column, op, value);
        return this;
    }

    public DbModelSelector a(String[] columns) {
        return new DbModelSelector(entityType, where, columns);
    }
}
