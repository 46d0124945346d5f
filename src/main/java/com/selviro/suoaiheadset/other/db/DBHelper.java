/*
 * Opens the greenDAO database named by DBNAME. When the schema version rises, it routes the
 * upgrade through MigrationHelper, with callbacks that create or drop every table through
 * DaoMaster. isExistColumn is a standalone check on one table's schema text.
 */
package com.selviro.suoaiheadset.other.db;

import android.content.Context;
import android.database.Cursor;

import com.blankj.utilcode.util.LogUtils;
import com.selviro.suoaiheadset.other.bean.DaoMaster;
import com.selviro.suoaiheadset.other.bean.DeviceInfoDao;
import com.selviro.suoaiheadset.other.bean.EqInfoDao;

import org.greenrobot.greendao.database.Database;

public class DBHelper extends DaoMaster.OpenHelper {

    public static final String DBNAME = "cyheadset-db";

    public DBHelper(Context context) {
        super(context, DBNAME, null);
    }


    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        LogUtils.i("onUpgrade oldVersion=" + oldVersion + " newVersion=" + newVersion);

        // Only these two DAO classes are passed, so a new entity must be added to this list to
        // take part in the migration.
        MigrationHelper.migrate(db, new MigrationHelper.ReCreateAllTableListener() {
            @Override
            public void onCreateAllTables(Database db, boolean ifNotExists) {
                DaoMaster.createAllTables(db, ifNotExists);
            }

            @Override
            public void onDropAllTables(Database db, boolean ifExists) {
                DaoMaster.dropAllTables(db, ifExists);
            }

        }, DeviceInfoDao.class, EqInfoDao.class);
    }

    public static boolean isExistColumn(Database db, String tabName, String columnName) {
        boolean isExist = false;
        Cursor cursor = null;
        // Reads the CREATE TABLE statement that SQLite keeps for the table; a missing table yields
        // no row, and the method then returns false.
        cursor = db.rawQuery("SELECT sql FROM sqlite_master WHERE type='table' AND name=?;", new String[]{tabName});
        if (cursor.moveToFirst()) {
            String tableSQL = cursor.getString(0);
            // The check is a substring search over the whole statement text, not a parse of the
            // column definitions.
            if (tableSQL.indexOf(columnName) >= 0) {
                isExist = true;
            }
        }
        cursor.close();
        return isExist;
    }


}
