// Stands in for LitePal's entry point (org.litepal.LitePal), the ORM over Android's SQLite that the
// app's models use. Only the calls the app makes: initialize, where, limit, findAll, find.
package org.litepal;

import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.util.Xml;

import org.litepal.crud.LitePalSupport;
import org.xmlpull.v1.XmlPullParser;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class LitePal {
    /** The column types of the app's models: String and int fields, besides the long or Long id. */
    private static final List<Class<?>> TYPES = Arrays.asList(String.class, int.class);
    private static Context context;
    private static SQLiteDatabase database;
    private static final Set<Class<?>> tables = new HashSet<>();

    /**
     * Only keeps the context: the database named in assets/litepal.xml opens on the first query, so
     * a database copied into place after this call is the one used.
     */
    public static synchronized void initialize(Context c) {
        context = c;
        database = null;
        tables.clear();
    }

    /** conditions[0] is the SQL where-clause as written, the rest are the values for its ?s. */
    public static FluentQuery where(String... conditions) {
        return new FluentQuery().where(conditions);
    }

    public static FluentQuery limit(int value) {
        return new FluentQuery().limit(value);
    }

    public static <T> List<T> findAll(Class<T> modelClass) {
        return new FluentQuery().find(modelClass);
    }

    /** The row whose id is given, or null. */
    public static <T> T find(Class<T> modelClass, long id) {
        List<T> rows = where("id = ?", String.valueOf(id)).find(modelClass);
        return rows.isEmpty() ? null : rows.get(0);
    }

    /**
     * The work behind LitePalSupport.save(): inserts the model, or updates its row when it already
     * has a row id, and then sets the id.
     */
    public static boolean save(LitePalSupport model) {
        try {
            Object idValue = idField(model.getClass()).get(model);
            long id = idValue == null ? 0 : ((Number) idValue).longValue();
            List<Field> fields = columns(model.getClass());
            String table = table(model.getClass());
            StringBuilder sql = new StringBuilder(id > 0 ? "UPDATE " + table + " SET " : "INSERT INTO " + table + " (");
            for (int i = 0; i < fields.size(); i++) {
                sql.append(i == 0 ? "" : ", ").append(column(fields.get(i))).append(id > 0 ? " = ?" : "");
            }
            sql.append(id > 0 ? " WHERE id = ?" : ") VALUES (" + String.join(", ", Collections.nCopies(fields.size(), "?")) + ")");
            SQLiteStatement statement = open(model.getClass()).compileStatement(sql.toString());
            for (int i = 0; i < fields.size(); i++) {
                DatabaseUtils.bindObjectToProgram(statement, i + 1, fields.get(i).get(model));
            }
            if (id > 0) {
                statement.bindLong(fields.size() + 1, id);
                return statement.executeUpdateDelete() > 0;
            }
            id = statement.executeInsert();
            if (id == -1) {
                return false;
            }
            setId(model, id);
            return true;
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Opens the database on first use and creates the model's table if it does not exist yet. */
    static synchronized SQLiteDatabase open(Class<?> modelClass) {
        if (database == null) {
            File file = context.getDatabasePath(databaseName());
            file.getParentFile().mkdirs();
            database = SQLiteDatabase.openOrCreateDatabase(file, null);
        }
        if (tables.add(modelClass)) {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS " + table(modelClass)
                    + " (id INTEGER PRIMARY KEY AUTOINCREMENT");
            for (Field field : columns(modelClass)) {
                sql.append(", ").append(column(field)).append(field.getType() == String.class ? " TEXT" : " INTEGER");
            }
            database.execSQL(sql.append(")").toString());
        }
        return database;
    }

    /** The dbname value of assets/litepal.xml, with ".db" added. */
    private static String databaseName() {
        try (InputStream in = context.getAssets().open("litepal.xml")) {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, "UTF-8");
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG && "dbname".equals(parser.getName())) {
                    String name = parser.getAttributeValue(null, "value").trim();
                    return name.endsWith(".db") ? name : name + ".db";
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("cannot read assets/litepal.xml", e);
        }
        throw new IllegalStateException("assets/litepal.xml has no dbname");
    }

    static String table(Class<?> modelClass) {
        return modelClass.getSimpleName().toLowerCase(Locale.ROOT);
    }

    static String column(Field field) {
        return field.getName().toLowerCase(Locale.ROOT);
    }

    /** The model's own stored fields, without id. */
    static List<Field> columns(Class<?> modelClass) {
        List<Field> fields = new ArrayList<>();
        for (Field field : modelClass.getDeclaredFields()) {
            if (!Modifier.isStatic(field.getModifiers()) && !field.isSynthetic()
                    && TYPES.contains(field.getType()) && !"id".equals(column(field))) {
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    private static Field idField(Class<?> modelClass) {
        for (Field field : modelClass.getDeclaredFields()) {
            if (!Modifier.isStatic(field.getModifiers()) && "id".equals(column(field))) {
                field.setAccessible(true);
                return field;
            }
        }
        return null;
    }

    /** Sets the row id in the model's id field (long or Long). */
    static void setId(Object model, long id) throws IllegalAccessException {
        idField(model.getClass()).set(model, id);
    }
}
