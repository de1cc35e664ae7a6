// Stand-in for xUtils 2 (com.lidroid.xutils): DbModelSelector, chosen columns of the rows a Selector matches.
package com.lidroid.xutils.db.sqlite;

public class DbModelSelector {
    private final Class<?> entityType;
    private final WhereBuilder where;
    private final String[] columns;

    DbModelSelector(Class<?> entityType, WhereBuilder where, String[] columns) {
        this.entityType = entityType;
        this.where = where;
        this.columns = columns;
    }

    public Class<?> getEntityType() {
        return entityType;
    }

    public String[] getArgs() {
        return where == null ? null : where.getArgs();
    }

    public String toSql(String table) {
        StringBuilder sql = new StringBuilder("SELECT ");
        for (int i = 0; i < columns.length; i++) {
            sql.append(i > 0 ? ", " : "").append(WhereBuilder.quote(columns[i]));
        }
        sql.append(" FROM ").append(WhereBuilder.quote(table));
        if (where != null) {
            sql.append(" WHERE ").append(where);
        }
        return sql.toString();
    }
}
