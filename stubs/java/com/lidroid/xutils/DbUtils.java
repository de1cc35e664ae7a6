// Stand-in for xUtils 2 (com.lidroid.xutils): DbUtils, a small ORM over android.database.sqlite.
package com.lidroid.xutils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.NoAutoIncrement;
import com.lidroid.xutils.db.annotation.Table;
import com.lidroid.xutils.db.annotation.Transient;
import com.lidroid.xutils.db.sqlite.DbModelSelector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.db.table.DbModel;
import com.lidroid.xutils.exception.DbException;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class DbUtils {
    private static final HashMap<String, DbUtils> DAOS = new HashMap<String, DbUtils>();
    private static final HashMap<Class<?>, Entity> ENTITIES = new HashMap<Class<?>, Entity>();

    private final SQLiteDatabase database;
    private boolean debug;
    private boolean allowTransaction;

    public interface DbUpgradeListener {
        void onUpgrade(DbUtils db, int oldVersion, int newVersion);
    }

    public static class DaoConfig {
        private final Context context;
        private String dbName = "xUtils.db";
        private int dbVersion = 1;
        private DbUpgradeListener dbUpgradeListener;

        public DaoConfig(Context context) {
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }

        public void setDbName(String dbName) {
            this.dbName = dbName;
        }

        public void setDbVersion(int dbVersion) {
            this.dbVersion = dbVersion;
        }

        public void setDbUpgradeListener(DbUpgradeListener listener) {
            this.dbUpgradeListener = listener;
        }
    }

    private DbUtils(SQLiteDatabase database) {
        this.database = database;
    }

    // One instance per database file; opening runs the upgrade listener when the stored version differs.
    public static synchronized DbUtils create(DaoConfig config) {
        String path = config.context.getDatabasePath(config.dbName).getPath();
        DbUtils dao = DAOS.get(path);
        if (dao == null || !dao.database.isOpen()) {
            dao = new DbUtils(config.context.openOrCreateDatabase(config.dbName, Context.MODE_PRIVATE, null));
            DAOS.put(path, dao);
        }
        int oldVersion = dao.database.getVersion();
        if (oldVersion != config.dbVersion) {
            // With no listener set, this stub keeps the old tables, unlike xUtils, which drops
            // every table before it stores the new version.
            if (oldVersion != 0 && config.dbUpgradeListener != null) {
                config.dbUpgradeListener.onUpgrade(dao, oldVersion, config.dbVersion);
            }
            dao.database.setVersion(config.dbVersion);
        }
        return dao;
    }

    // Logs each statement.
    public DbUtils configDebug(boolean debug) {
        this.debug = debug;
        return this;
    }

    // Saving a list runs in one transaction.
    public DbUtils configAllowTransaction(boolean allowTransaction) {
        this.allowTransaction = allowTransaction;
        return this;
    }

    public void execNonQuery(String sql) throws DbException {
        log(sql);
        try {
            database.execSQL(sql);
        } catch (SQLException e) {
            throw new DbException(e);
        }
    }

    public Cursor execQuery(String sql) throws DbException {
        return query(sql, null);
    }

    public boolean tableIsExist(Class<?> type) throws DbException {
        Cursor cursor = query("SELECT COUNT(*) FROM sqlite_master WHERE type = 'table' AND name = ?",
                new String[]{entity(type).table});
        try {
            return cursor.moveToFirst() && cursor.getInt(0) > 0;
        } finally {
            cursor.close();
        }
    }

    public void dropTable(Class<?> type) throws DbException {
        execNonQuery("DROP TABLE IF EXISTS " + WhereBuilder.quote(entity(type).table));
    }

    public void delete(Class<?> type, WhereBuilder where) throws DbException {
        if (!tableIsExist(type)) {
            return;
        }
        log("DELETE FROM " + entity(type).table + " WHERE " + where);
        try {
            database.delete(WhereBuilder.quote(entity(type).table), where.toString(), where.getArgs());
        } catch (SQLException e) {
            throw new DbException(e);
        }
    }

    // A missing table gives an empty list.
    public <T> List<T> findAll(Class<T> type) throws DbException {
        // An empty list here, while xUtils gives null when the table does not exist.
        List<T> list = new ArrayList<T>();
        if (!tableIsExist(type)) {
            return list;
        }
        Entity t = entity(type);
        Cursor cursor = query("SELECT * FROM " + WhereBuilder.quote(t.table), null);
        try {
            Constructor<T> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            while (cursor.moveToNext()) {
                T item = constructor.newInstance();
                for (int i = 0; i < cursor.getColumnCount(); i++) {
                    Field field = t.byColumn.get(cursor.getColumnName(i));
                    if (field != null) {
                        read(cursor, i, field, item);
                    }
                }
                list.add(item);
            }
        } catch (Exception e) {
            throw new DbException(e);
        } finally {
            cursor.close();
        }
        return list;
    }

    // An unset generated id inserts a new row, otherwise the row with that id is replaced.
    public void saveOrUpdate(Object item) throws DbException {
        Entity t = entity(item.getClass());
        createTable(t);
        try {
            ContentValues values = new ContentValues();
            for (Field field : t.byColumn.values()) {
                put(values, t.columnOf.get(field), field.get(item));
            }
            Object id = t.id == null ? null : t.id.get(item);
            boolean generate = t.autoId && (id == null || ((Number) id).longValue() == 0);
            if (generate) {
                values.remove(t.columnOf.get(t.id));
            }
            log("INSERT OR REPLACE INTO " + t.table + " " + values);
            long row = database.insertWithOnConflict(WhereBuilder.quote(t.table), null, values,
                    generate ? SQLiteDatabase.CONFLICT_NONE : SQLiteDatabase.CONFLICT_REPLACE);
            if (generate) {
                Class<?> idType = t.id.getType();
                if (idType == int.class || idType == Integer.class) {
                    t.id.set(item, (int) row);
                } else {
                    t.id.set(item, row);
                }
            }
        } catch (SQLException e) {
            throw new DbException(e);
        } catch (IllegalAccessException e) {
            throw new DbException(e);
        }
    }

    public void saveOrUpdateAll(List<?> items) throws DbException {
        if (items == null || items.isEmpty()) {
            return;
        }
        if (allowTransaction) {
            database.beginTransaction();
        }
        try {
            for (Object item : items) {
                saveOrUpdate(item);
            }
            if (allowTransaction) {
                database.setTransactionSuccessful();
            }
        } finally {
            if (allowTransaction) {
                database.endTransaction();
            }
        }
    }

    // A missing table gives an empty list.
    public List<DbModel> findDbModelAll(DbModelSelector selector) throws DbException {
        List<DbModel> list = new ArrayList<DbModel>();
        if (!tableIsExist(selector.getEntityType())) {
            return list;
        }
        Cursor cursor = query(selector.toSql(entity(selector.getEntityType()).table), selector.getArgs());
        try {
            while (cursor.moveToNext()) {
                DbModel model = new DbModel();
                for (int i = 0; i < cursor.getColumnCount(); i++) {
                    model.add(cursor.getColumnName(i), cursor.getString(i));
                }
                list.add(model);
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    private Cursor query(String sql, String[] args) throws DbException {
        log(sql);
        try {
            return database.rawQuery(sql, args);
        } catch (SQLException e) {
            throw new DbException(e);
        }
    }

    private void log(String sql) {
        if (debug) {
            Log.d("DbUtils", sql);
        }
    }

    private void createTable(Entity t) throws DbException {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(WhereBuilder.quote(t.table)).append(" (");
        boolean first = true;
        for (Field field : t.byColumn.values()) {
            sql.append(first ? "" : ", ").append(WhereBuilder.quote(t.columnOf.get(field))).append(' ').append(sqlType(field.getType()));
            if (field == t.id) {
                sql.append(t.autoId ? " PRIMARY KEY AUTOINCREMENT" : " PRIMARY KEY");
            }
            first = false;
        }
        execNonQuery(sql.append(')').toString());
    }

    private static Entity entity(Class<?> type) {
        synchronized (ENTITIES) {
            Entity t = ENTITIES.get(type);
            if (t == null) {
                t = new Entity(type);
                ENTITIES.put(type, t);
            }
            return t;
        }
    }

    private static String sqlType(Class<?> c) {
        if (c == String.class) {
            return "TEXT";
        }
        if (c == float.class || c == Float.class || c == double.class || c == Double.class) {
            return "REAL";
        }
        if (c == byte[].class) {
            return "BLOB";
        }
        if (c.isPrimitive() || c == Integer.class || c == Long.class || c == Short.class || c == Byte.class
                || c == Boolean.class || c == Date.class) {
            // A char field gets no column here, so it is neither stored nor read back, while
            // xUtils stores a char as an integer.
            return c == char.class ? null : "INTEGER";
        }
        return null;
    }

    private static void put(ContentValues values, String column, Object v) {
        if (v == null) {
            values.putNull(column);
        } else if (v instanceof Date) {
            values.put(column, ((Date) v).getTime());
        } else if (v instanceof Boolean) {
            values.put(column, (Boolean) v ? 1 : 0);
        } else if (v instanceof Float || v instanceof Double) {
            values.put(column, ((Number) v).doubleValue());
        } else if (v instanceof Number) {
            values.put(column, ((Number) v).longValue());
        } else if (v instanceof byte[]) {
            values.put(column, (byte[]) v);
        } else {
            values.put(column, v.toString());
        }
    }

    private static void read(Cursor cursor, int i, Field field, Object item) throws IllegalAccessException {
        Class<?> c = field.getType();
        if (cursor.isNull(i)) {
            if (!c.isPrimitive()) {
                field.set(item, null);
            }
        } else if (c == String.class) {
            field.set(item, cursor.getString(i));
        } else if (c == int.class || c == Integer.class) {
            field.set(item, cursor.getInt(i));
        } else if (c == long.class || c == Long.class) {
            field.set(item, cursor.getLong(i));
        } else if (c == short.class || c == Short.class) {
            field.set(item, cursor.getShort(i));
        } else if (c == byte.class || c == Byte.class) {
            field.set(item, (byte) cursor.getInt(i));
        } else if (c == boolean.class || c == Boolean.class) {
            field.set(item, cursor.getInt(i) != 0);
        } else if (c == float.class || c == Float.class) {
            field.set(item, cursor.getFloat(i));
        } else if (c == double.class || c == Double.class) {
            field.set(item, cursor.getDouble(i));
        } else if (c == Date.class) {
            field.set(item, new Date(cursor.getLong(i)));
        } else if (c == byte[].class) {
            field.set(item, cursor.getBlob(i));
        }
    }

    // Table of a class: @Table name or the class name; columns are its stored fields (and its superclasses').
    private static class Entity {
        final String table;
        final HashMap<String, Field> byColumn = new HashMap<String, Field>();
        final HashMap<Field, String> columnOf = new HashMap<Field, String>();
        Field id;
        boolean autoId;

        Entity(Class<?> type) {
            Table tab = type.getAnnotation(Table.class);
            table = tab != null && tab.name().length() > 0 ? tab.name() : type.getName().replace('.', '_');
            Field named = null;
            for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    if (Modifier.isStatic(field.getModifiers()) || field.isSynthetic()
                            || field.getAnnotation(Transient.class) != null || sqlType(field.getType()) == null) {
                        continue;
                    }
                    Column col = field.getAnnotation(Column.class);
                    Id idAnn = field.getAnnotation(Id.class);
                    String name = field.getName();
                    if (idAnn != null && idAnn.column().length() > 0) {
                        name = idAnn.column();
                    } else if (col != null && col.column().length() > 0) {
                        name = col.column();
                    }
                    if (byColumn.containsKey(name)) {
                        continue;
                    }
                    field.setAccessible(true);
                    byColumn.put(name, field);
                    columnOf.put(field, name);
                    if (idAnn != null && id == null) {
                        id = field;
                    } else if (named == null && (name.equals("id") || name.equals("_id"))) {
                        named = field;
                    }
                }
            }
            if (id == null) {
                id = named;
            }
            if (id != null) {
                Class<?> c = id.getType();
                autoId = (c == int.class || c == Integer.class || c == long.class || c == Long.class)
                        && id.getAnnotation(NoAutoIncrement.class) == null;
            }
        }
    }
}
