// Stands in for LitePal's query builder (org.litepal.FluentQuery): a where-clause with bound values,
// limit and offset, run by find against the model's table.
package org.litepal;

import android.database.Cursor;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FluentQuery {
    private String where;
    private String[] args;
    private Integer limit;
    private Integer offset;

    FluentQuery where(String... conditions) {
        where = conditions[0];
        args = Arrays.copyOfRange(conditions, 1, conditions.length);
        return this;
    }

    public FluentQuery limit(int value) {
        limit = value;
        return this;
    }

    public FluentQuery offset(int value) {
        offset = value;
        return this;
    }

    public <T> List<T> find(Class<T> modelClass) {
        String sql = "SELECT * FROM " + LitePal.table(modelClass) + (where == null ? "" : " WHERE " + where)
                + (limit != null || offset != null ? " LIMIT " + (limit == null ? -1 : limit) : "")
                + (offset == null ? "" : " OFFSET " + offset);
        List<T> result = new ArrayList<>();
        try (Cursor cursor = LitePal.open(modelClass).rawQuery(sql, args)) {
            List<Field> fields = LitePal.columns(modelClass);
            while (cursor.moveToNext()) {
                T model = modelClass.getDeclaredConstructor().newInstance();
                for (Field field : fields) {
                    int index = cursor.getColumnIndex(LitePal.column(field));
                    Object value = index < 0 ? null : value(cursor, index, field.getType());
                    if (index >= 0 && (value != null || !field.getType().isPrimitive())) {
                        field.set(model, value);
                    }
                }
                LitePal.setId(model, cursor.getLong(cursor.getColumnIndexOrThrow("id")));
                result.add(model);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return result;
    }

    /** The column's value as the field's type, or null for NULL (a primitive field keeps its default). */
    private static Object value(Cursor cursor, int index, Class<?> type) {
        if (cursor.isNull(index)) {
            return null;
        }
        return type == String.class ? cursor.getString(index) : cursor.getInt(index);
    }
}
