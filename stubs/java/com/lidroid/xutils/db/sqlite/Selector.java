// Stand-in for xUtils 2 (com.lidroid.xutils): Selector; from(Class), where(col, op, value), select(String[]).
package com.lidroid.xutils.db.sqlite;

public class Selector {
    private final Class<?> entityType;
    private WhereBuilder where;

    private Selector(Class<?> entityType) {
        this.entityType = entityType;
    }

    public static Selector from(Class<?> entityType) {
        return new Selector(entityType);
    }

    public Selector where(String column, String op, Object value) {
        where = WhereBuilder.b(column, op, value);
        return this;
    }

    public DbModelSelector select(String[] columns) {
        return new DbModelSelector(entityType, where, columns);
    }
}
