package com.selviro.suoaiheadset.other.db;

import android.database.Cursor;
import android.text.TextUtils;

import com.blankj.utilcode.util.LogUtils;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Schema upgrade that keeps the rows: each DAO's table is copied into a temporary table, all
 * tables are dropped and created again through the listener, then the columns that the old and
 * the new table share are copied back. Columns only in the old table are dropped; columns only
 * in the new table get their default, or 0 / '' when they are NOT NULL without one.
 */
public final class MigrationHelper {

    private static final String TEMP_SUFFIX = "_MIGRATION_TEMP";

    public interface ReCreateAllTableListener {
        void onCreateAllTables(Database db, boolean ifNotExists);

        void onDropAllTables(Database db, boolean ifExists);
    }

    private MigrationHelper() {
    }

    @SafeVarargs
    public static void migrate(Database db, ReCreateAllTableListener listener,
                               Class<? extends AbstractDao<?, ?>>... daoClasses) {
        db.beginTransaction();
        try {
            List<String> savedTables = new ArrayList<>();
            for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
                String table = new DaoConfig(db, daoClass).tablename;
                // A table that did not exist before this version has nothing to keep.
                if (!tableExists(db, table)) {
                    continue;
                }
                String temp = table + TEMP_SUFFIX;
                db.execSQL("DROP TABLE IF EXISTS temp.\"" + temp + "\"");
                db.execSQL("CREATE TEMPORARY TABLE \"" + temp + "\" AS SELECT * FROM \"" + table + "\"");
                savedTables.add(table);
            }

            listener.onDropAllTables(db, true);
            listener.onCreateAllTables(db, false);

            for (String table : savedTables) {
                restoreTable(db, table, table + TEMP_SUFFIX);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    private static void restoreTable(Database db, String table, String temp) {
        Map<String, ColumnInfo> oldColumns = readColumns(db, "temp", temp);
        Map<String, ColumnInfo> newColumns = readColumns(db, "main", table);

        List<String> targets = new ArrayList<>();
        List<String> sources = new ArrayList<>();
        for (ColumnInfo column : newColumns.values()) {
            String quoted = "\"" + column.name + "\"";
            // NOT NULL columns without a default must not receive NULL, or the whole copy fails.
            boolean needsValue = column.notNull && column.defaultValue == null && !column.primaryKey;
            if (oldColumns.containsKey(column.name)) {
                targets.add(quoted);
                sources.add(needsValue ? "IFNULL(" + quoted + ", " + column.fallback() + ")" : quoted);
            } else if (needsValue) {
                targets.add(quoted);
                sources.add(column.fallback());
            }
        }

        if (!targets.isEmpty()) {
            db.execSQL("INSERT INTO \"" + table + "\" (" + TextUtils.join(",", targets) + ") SELECT "
                    + TextUtils.join(",", sources) + " FROM temp.\"" + temp + "\"");
        }
        db.execSQL("DROP TABLE IF EXISTS temp.\"" + temp + "\"");
        LogUtils.i("migrated table " + table + " columns " + targets);
    }

    private static boolean tableExists(Database db, String table) {
        Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM sqlite_master WHERE type='table' AND name=?",
                new String[]{table});
        try {
            return cursor.moveToFirst() && cursor.getInt(0) > 0;
        } finally {
            cursor.close();
        }
    }

    private static Map<String, ColumnInfo> readColumns(Database db, String schema, String table) {
        Map<String, ColumnInfo> columns = new LinkedHashMap<>();
        Cursor cursor = db.rawQuery("PRAGMA " + schema + ".table_info(\"" + table + "\")", null);
        try {
            int nameIndex = cursor.getColumnIndexOrThrow("name");
            int typeIndex = cursor.getColumnIndexOrThrow("type");
            int notNullIndex = cursor.getColumnIndexOrThrow("notnull");
            int defaultIndex = cursor.getColumnIndexOrThrow("dflt_value");
            int pkIndex = cursor.getColumnIndexOrThrow("pk");
            while (cursor.moveToNext()) {
                ColumnInfo column = new ColumnInfo();
                column.name = cursor.getString(nameIndex);
                column.type = cursor.isNull(typeIndex) ? "" : cursor.getString(typeIndex);
                column.notNull = cursor.getInt(notNullIndex) != 0;
                column.defaultValue = cursor.isNull(defaultIndex) ? null : cursor.getString(defaultIndex);
                column.primaryKey = cursor.getInt(pkIndex) != 0;
                columns.put(column.name, column);
            }
        } finally {
            cursor.close();
        }
        return columns;
    }

    private static final class ColumnInfo {
        String name;
        String type;
        boolean notNull;
        String defaultValue;
        boolean primaryKey;

        /** The value a NOT NULL column gets when the old row has none. */
        String fallback() {
            String upper = type.toUpperCase(Locale.ROOT);
            if (upper.contains("INT") || upper.contains("REAL") || upper.contains("FLOA")
                    || upper.contains("DOUB") || upper.contains("NUM") || upper.contains("BOOL")) {
                return "0";
            }
            return "''";
        }
    }
}
