/*
 * Checks that DBHelper upgrades a database left by the previous schema version without losing
 * rows. Before each test the database file is deleted. OldSchemaHelper then recreates it at
 * DaoMaster.SCHEMA_VERSION - 1 with one DEVICE_INFO row and one EQ_INFO row, and closes it. Each
 * test opens the same file through DBHelper; because the stored version is lower, SQLiteOpenHelper
 * calls DBHelper.onUpgrade during getWritableDatabase. The tests read the rows back through
 * greenDAO and inspect the columns and version of the upgraded tables, and closeStore releases the
 * DBHelper after each test.
 */
package com.selviro.suoaiheadset.other.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.selviro.suoaiheadset.other.bean.DaoMaster;
import com.selviro.suoaiheadset.other.bean.DaoSession;
import com.selviro.suoaiheadset.other.bean.DeviceInfo;
import com.selviro.suoaiheadset.other.bean.EqInfo;

import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

/**
 * Opening a database written by an older schema runs DBHelper.onUpgrade, whose MigrationHelper
 * run must keep the rows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DBHelperUpgradeTest {

    /**
     * Used as the device's primary key, as the EQ row's device address and as the prefix of its
     * tag.
     */
    private static final String MAC = "AA:BB:CC:DD:EE:01";

    private Application app;
    /**
     * Set by openWithDBHelper, so it is still null if a test failed before opening.
     */
    private DBHelper helper;

    /** An older schema: no LICENSE, LAST_TIME or FREQ columns, and a column since removed. */
    private static final class OldSchemaHelper extends SQLiteOpenHelper {
        OldSchemaHelper(Context context) {
            // One version below the current schema, so reopening the file with DBHelper triggers
            // an upgrade from N-1 to N.
            super(context, DBHelper.DBNAME, null, DaoMaster.SCHEMA_VERSION - 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // OBSOLETE is not part of the current schema, and the upgrade is expected to drop it.
            db.execSQL("CREATE TABLE \"DEVICE_INFO\" (\"CLASSICS_ADDRESS\" TEXT PRIMARY KEY NOT NULL,"
                    + "\"BLE_ADDRESS\" TEXT,\"NAME\" TEXT,\"PID\" INTEGER NOT NULL,\"BID\" INTEGER NOT NULL,"
                    + "\"LOCATION\" TEXT,\"LONGITUDE\" TEXT,\"LATITUDE\" TEXT,\"OBSOLETE\" TEXT);");
            // VALUES is an SQL keyword, so the column name is quoted.
            db.execSQL("CREATE TABLE \"EQ_INFO\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT,\"TAG\" TEXT,"
                    + "\"NAME\" TEXT,\"SHOW_NAME\" TEXT,\"IMG_ID\" INTEGER NOT NULL,\"DEVICE_ADDRESS\" TEXT,"
                    + "\"CUSTOM_INDEX\" INTEGER NOT NULL,\"IS_SELECT\" INTEGER NOT NULL,"
                    + "\"IS_CUSTOM\" INTEGER NOT NULL,\"TIME\" INTEGER NOT NULL,\"VALUES\" TEXT);");
        }

        /**
         * Left empty because this helper only opens a freshly deleted file, where only onCreate
         * runs.
         */
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }

    @Before
    public void writeOldDatabase() {
        app = RuntimeEnvironment.getApplication();
        // Deleting first makes onCreate run and leaves exactly one row per table for each test.
        app.deleteDatabase(DBHelper.DBNAME);
        OldSchemaHelper old = new OldSchemaHelper(app);
        SQLiteDatabase db = old.getWritableDatabase();

        ContentValues device = new ContentValues();
        device.put("CLASSICS_ADDRESS", MAC);
        device.put("BLE_ADDRESS", "11:22:33:44:55:66");
        device.put("NAME", "soaiyX1");
        device.put("PID", 36);
        device.put("BID", 9);
        device.put("LOCATION", "Somewhere");
        device.put("LONGITUDE", "113.5");
        device.put("LATITUDE", "22.25");
        device.put("OBSOLETE", "gone");
        db.insertOrThrow("DEVICE_INFO", null, device);

        ContentValues eq = new ContentValues();
        eq.put("TAG", MAC + "_custom1");
        eq.put("NAME", "custom1");
        eq.put("SHOW_NAME", "Mine");
        eq.put("IMG_ID", 4);
        eq.put("DEVICE_ADDRESS", MAC);
        eq.put("CUSTOM_INDEX", 1);
        eq.put("IS_SELECT", 1);
        eq.put("IS_CUSTOM", 1);
        eq.put("TIME", 1234L);
        // ContentValues keys go into the INSERT as written, so the keyword column is passed with
        // its quotes.
        eq.put("\"VALUES\"", "[1.0,-2.5]");
        db.insertOrThrow("EQ_INFO", null, eq);
        // Closed so DBHelper opens the file afresh and sees the old version number.
        old.close();
    }

    @After
    public void closeStore() {
        // helper is null when DBHelper's constructor threw before it was assigned.
        if (helper != null) {
            helper.close();
        }
    }

    private DaoSession openWithDBHelper() {
        helper = new DBHelper(app);
        // The upgrade runs inside getWritableDatabase; IdentityScopeType.None makes every load
        // build fresh objects from the rows.
        return new DaoMaster(helper.getWritableDatabase()).newSession(IdentityScopeType.None);
    }

    @Test
    public void deviceRowSurvivesTheUpgradeAndNewColumnsStartEmpty() {
        DaoSession session = openWithDBHelper();

        List<DeviceInfo> devices = session.getDeviceInfoDao().loadAll();
        assertEquals(1, devices.size());
        DeviceInfo device = devices.get(0);
        assertEquals(MAC, device.getClassicsAddress());
        assertEquals("soaiyX1", device.getName());
        assertEquals(36, device.getPID());
        assertEquals("Somewhere", device.getLocation());
        // LICENSE and LAST_TIME did not exist in the old table; the test expects null and 0 for
        // them after the upgrade.
        assertNull(device.getLicense());
        assertEquals(0L, device.getLastTime());
    }

    @Test
    public void eqRowSurvivesTheUpgradeWithItsIdAndCurve() {
        DaoSession session = openWithDBHelper();

        List<EqInfo> eqs = session.getEqInfoDao().loadAll();
        assertEquals(1, eqs.size());
        EqInfo eq = eqs.get(0);
        // The old row got id 1 from AUTOINCREMENT in an empty table, and the upgrade must keep
        // that id.
        assertEquals(Long.valueOf(1), eq.getId());
        assertEquals(MAC + "_custom1", eq.getTag());
        assertTrue(eq.getIsSelect());
        assertEquals(1234L, eq.getTime());
        // The stored text "[1.0,-2.5]" is read back as a list of floats.
        assertEquals(Arrays.asList(1f, -2.5f), eq.getValues());
        assertNull(eq.getFreq());
    }

    @Test
    public void upgradedTablesHaveTheCurrentSchema() {
        openWithDBHelper();
        // Wraps the upgraded SQLiteDatabase in greenDAO's Database type, which
        // DBHelper.isExistColumn takes.
        StandardDatabase db = new StandardDatabase(helper.getWritableDatabase());

        assertEquals(DaoMaster.SCHEMA_VERSION, helper.getWritableDatabase().getVersion());
        assertTrue(DBHelper.isExistColumn(db, "DEVICE_INFO", "LICENSE"));
        assertTrue(DBHelper.isExistColumn(db, "EQ_INFO", "FREQ"));
        assertFalse(DBHelper.isExistColumn(db, "DEVICE_INFO", "OBSOLETE"));
    }
}
