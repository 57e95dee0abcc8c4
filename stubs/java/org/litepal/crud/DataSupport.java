// Stand-in for the LitePal library: the base of the model classes, kept in SQLite one table a class.
package org.litepal.crud;

import android.content.ContentValues;
import android.database.Cursor;

import org.litepal.LitePal;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Each non-static, non-transient field of a simple type (String, numbers, boolean, Date,
 * BigDecimal) is a column named after the field. The table's key is "id"; a model field called
 * "id" holds it.
 */
public class DataSupport {

    private long baseObjId;

    /**
     * Only where, save and update read and write rows here, while LitePal's DataSupport also has
     * find, findAll, count, delete and deleteAll, among others.
     */
    public static ClusterQuery where(String... conditions) {
        return new ClusterQuery(conditions);
    }

    protected long getBaseObjId() {
        return baseObjId;
    }

    /** Inserts the object, or updates its row when it was saved or found before. */
    public synchronized boolean save() {
        LitePal.checkMapped(getClass());
        ContentValues values = toValues(this, false);
        if (baseObjId > 0) {
            return LitePal.getDatabase().update(getClass().getSimpleName(), values, "id = ?",
                    new String[]{String.valueOf(baseObjId)}) > 0;
        }
        long id = LitePal.getDatabase().insert(getClass().getSimpleName(), null, values);
        if (id == -1) {
            return false;
        }
        setId(this, id);
        return true;
    }

    /**
     * Writes this object's fields into the row with the given id. As in LitePal, fields that hold
     * null or a primitive's default value (0, false) are left as they are.
     */
    public synchronized int update(long id) {
        LitePal.checkMapped(getClass());
        ContentValues values = toValues(this, true);
        if (values.size() == 0) {
            return 0;
        }
        return LitePal.getDatabase().update(getClass().getSimpleName(), values, "id = ?",
                new String[]{String.valueOf(id)});
    }

    public static String createTableSql(Class<?> modelClass) {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ")
                .append(modelClass.getSimpleName())
                .append(" (id INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field field : columns(modelClass)) {
            sql.append(", ").append(field.getName()).append(' ').append(columnType(field.getType()));
        }
        return sql.append(')').toString();
    }

    static <T> T fromCursor(Cursor cursor, Class<T> modelClass) {
        try {
            T object = modelClass.newInstance();
            for (Field field : columns(modelClass)) {
                int index = cursor.getColumnIndex(field.getName());
                if (index >= 0 && !cursor.isNull(index)) {
                    field.set(object, read(cursor, index, field.getType()));
                }
            }
            setId(object, cursor.getLong(cursor.getColumnIndex("id")));
            return object;
        } catch (InstantiationException | IllegalAccessException e) {
            throw new IllegalStateException("cannot build " + modelClass.getName(), e);
        }
    }

    private static List<Field> columns(Class<?> modelClass) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = modelClass; c != null && c != DataSupport.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers)
                        || field.getName().equalsIgnoreCase("id") || columnType(field.getType()) == null) {
                    continue;
                }
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    /**
     * A field of any other type gets no column and is skipped when saving and loading, including
     * fields that refer to other model classes, which LitePal turns into associations between
     * tables.
     */
    private static String columnType(Class<?> type) {
        if (type == String.class || type == BigDecimal.class) {
            return "TEXT";
        }
        if (type == int.class || type == Integer.class || type == long.class || type == Long.class
                || type == short.class || type == Short.class || type == byte.class || type == Byte.class
                || type == boolean.class || type == Boolean.class || type == Date.class) {
            return "INTEGER";
        }
        if (type == float.class || type == Float.class || type == double.class || type == Double.class) {
            return "REAL";
        }
        return null;
    }

    private static ContentValues toValues(Object object, boolean skipDefaults) {
        ContentValues values = new ContentValues();
        try {
            for (Field field : columns(object.getClass())) {
                Object value = field.get(object);
                if (skipDefaults && isDefault(field.getType(), value)) {
                    continue;
                }
                String name = field.getName();
                if (value == null) {
                    values.putNull(name);
                } else if (value instanceof Boolean) {
                    values.put(name, (Boolean) value ? 1 : 0);
                } else if (value instanceof Date) {
                    values.put(name, ((Date) value).getTime());
                } else if (value instanceof Float || value instanceof Double) {
                    values.put(name, ((Number) value).doubleValue());
                } else if (value instanceof Number && !(value instanceof BigDecimal)) {
                    values.put(name, ((Number) value).longValue());
                } else {
                    values.put(name, value.toString());
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return values;
    }

    private static boolean isDefault(Class<?> type, Object value) {
        if (value == null) {
            return true;
        }
        if (!type.isPrimitive()) {
            return false;
        }
        if (value instanceof Boolean) {
            return !(Boolean) value;
        }
        return ((Number) value).doubleValue() == 0;
    }

    private static Object read(Cursor cursor, int index, Class<?> type) {
        if (type == String.class) {
            return cursor.getString(index);
        }
        if (type == BigDecimal.class) {
            return new BigDecimal(cursor.getString(index));
        }
        if (type == boolean.class || type == Boolean.class) {
            return cursor.getInt(index) != 0;
        }
        if (type == Date.class) {
            return new Date(cursor.getLong(index));
        }
        if (type == int.class || type == Integer.class) {
            return cursor.getInt(index);
        }
        if (type == long.class || type == Long.class) {
            return cursor.getLong(index);
        }
        if (type == short.class || type == Short.class) {
            return cursor.getShort(index);
        }
        if (type == byte.class || type == Byte.class) {
            return (byte) cursor.getInt(index);
        }
        if (type == float.class || type == Float.class) {
            return cursor.getFloat(index);
        }
        return cursor.getDouble(index);
    }

    private static void setId(Object object, long id) {
        if (object instanceof DataSupport) {
            ((DataSupport) object).baseObjId = id;
        }
        for (Class<?> c = object.getClass(); c != null && c != DataSupport.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (!field.getName().equalsIgnoreCase("id") || Modifier.isStatic(field.getModifiers())) {
                    continue;
                }
                field.setAccessible(true);
                try {
                    if (field.getType() == int.class || field.getType() == Integer.class) {
                        field.set(object, (int) id);
                    } else if (field.getType() == long.class || field.getType() == Long.class) {
                        field.set(object, id);
                    }
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
                return;
            }
        }
    }
}
