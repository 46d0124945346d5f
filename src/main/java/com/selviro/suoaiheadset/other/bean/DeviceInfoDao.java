/*
 * Maps DeviceInfo to the DEVICE_INFO table for greenDAO. createTable and dropTable manage the
 * table, and the two bindValues overloads copy an entity into an insert or update statement. The
 * readEntity methods rebuild or refill an entity from a cursor row, and the key methods expose the
 * classic address as the primary key. Property ordinals, cursor offsets and statement bind indexes
 * all follow the same column order, with bind indexes one higher.
 */
package com.selviro.suoaiheadset.other.bean;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "DEVICE_INFO".
*/
public class DeviceInfoDao extends AbstractDao<DeviceInfo, String> {

    public static final String TABLENAME = "DEVICE_INFO";

    /**
     * Properties of entity DeviceInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property gives the ordinal, Java type, field name, primary-key flag and column
         * name; only ClassicsAddress is the key, and ordinals 0 to 9 match the column order.
         */
        public final static Property ClassicsAddress = new Property(0, String.class, "classicsAddress", true, "CLASSICS_ADDRESS");
        public final static Property BleAddress = new Property(1, String.class, "bleAddress", false, "BLE_ADDRESS");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property PID = new Property(3, int.class, "PID", false, "PID");
        public final static Property BID = new Property(4, int.class, "BID", false, "BID");
        public final static Property License = new Property(5, String.class, "license", false, "LICENSE");
        public final static Property Location = new Property(6, String.class, "location", false, "LOCATION");
        public final static Property Longitude = new Property(7, String.class, "longitude", false, "LONGITUDE");
        public final static Property Latitude = new Property(8, String.class, "latitude", false, "LATITUDE");
        public final static Property LastTime = new Property(9, long.class, "lastTime", false, "LAST_TIME");
    }


    /**
     * Config-only constructor: the DAO gets no session.
     */
    public DeviceInfoDao(DaoConfig config) {
        super(config);
    }
    
    public DeviceInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, creating over an existing table leaves that table alone instead
        // of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The address is a TEXT primary key and, like PID, BID and LAST_TIME, may not be NULL; the
        // other six columns accept NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"DEVICE_INFO\" (" + //
                "\"CLASSICS_ADDRESS\" TEXT PRIMARY KEY NOT NULL ," + // 0: classicsAddress
                "\"BLE_ADDRESS\" TEXT," + // 1: bleAddress
                "\"NAME\" TEXT," + // 2: name
                "\"PID\" INTEGER NOT NULL ," + // 3: PID
                "\"BID\" INTEGER NOT NULL ," + // 4: BID
                "\"LICENSE\" TEXT," + // 5: license
                "\"LOCATION\" TEXT," + // 6: location
                "\"LONGITUDE\" TEXT," + // 7: longitude
                "\"LATITUDE\" TEXT," + // 8: latitude
                "\"LAST_TIME\" INTEGER NOT NULL );"); // 9: lastTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without ifExists, dropping a missing table makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DEVICE_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DeviceInfo entity) {
        // Clearing first matters because a statement may be reused: a null field is skipped below
        // and must not keep the previous entity's value, since unbound parameters are NULL.
        stmt.clearBindings();
 
        String classicsAddress = entity.getClassicsAddress();
        if (classicsAddress != null) {
            // Bind indexes are 1-based, one above the property ordinal. A null address stays NULL,
            // and the NOT NULL column then rejects the insert.
            stmt.bindString(1, classicsAddress);
        }
 
        String bleAddress = entity.getBleAddress();
        if (bleAddress != null) {
            stmt.bindString(2, bleAddress);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
        // Primitive values can never be null, so they are always bound, as longs.
        stmt.bindLong(4, entity.getPID());
        stmt.bindLong(5, entity.getBID());
 
        String license = entity.getLicense();
        if (license != null) {
            stmt.bindString(6, license);
        }
 
        String location = entity.getLocation();
        if (location != null) {
            stmt.bindString(7, location);
        }
 
        String longitude = entity.getLongitude();
        if (longitude != null) {
            stmt.bindString(8, longitude);
        }
 
        String latitude = entity.getLatitude();
        if (latitude != null) {
            stmt.bindString(9, latitude);
        }
        stmt.bindLong(10, entity.getLastTime());
    }

    /**
     * Applies the same bindings to a raw platform statement; the two overloads must stay in step
     * whenever a column changes.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, DeviceInfo entity) {
        stmt.clearBindings();
 
        String classicsAddress = entity.getClassicsAddress();
        if (classicsAddress != null) {
            stmt.bindString(1, classicsAddress);
        }
 
        String bleAddress = entity.getBleAddress();
        if (bleAddress != null) {
            stmt.bindString(2, bleAddress);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
        stmt.bindLong(4, entity.getPID());
        stmt.bindLong(5, entity.getBID());
 
        String license = entity.getLicense();
        if (license != null) {
            stmt.bindString(6, license);
        }
 
        String location = entity.getLocation();
        if (location != null) {
            stmt.bindString(7, location);
        }
 
        String longitude = entity.getLongitude();
        if (longitude != null) {
            stmt.bindString(8, longitude);
        }
 
        String latitude = entity.getLatitude();
        if (latitude != null) {
            stmt.bindString(9, latitude);
        }
        stmt.bindLong(10, entity.getLastTime());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Column 0 is the key; it is read without a null check because the column is NOT NULL.
        return cursor.getString(offset + 0);
    }    

    @Override
    public DeviceInfo readEntity(Cursor cursor, int offset) {
        // Builds a new entity: nullable text columns are null-checked, while NOT NULL columns are
        // read directly.
        DeviceInfo entity = new DeviceInfo( //
            cursor.getString(offset + 0), // classicsAddress
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // bleAddress
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.getInt(offset + 3), // PID
            cursor.getInt(offset + 4), // BID
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // license
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // location
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // longitude
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // latitude
            cursor.getLong(offset + 9) // lastTime
        );
        return entity;
    }
     
    /**
     * Refills an existing entity in place, leaving its transient runtime fields untouched.
     */
    @Override
    public void readEntity(Cursor cursor, DeviceInfo entity, int offset) {
        entity.setClassicsAddress(cursor.getString(offset + 0));
        entity.setBleAddress(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPID(cursor.getInt(offset + 3));
        entity.setBID(cursor.getInt(offset + 4));
        entity.setLicense(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setLocation(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setLongitude(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setLatitude(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setLastTime(cursor.getLong(offset + 9));
     }
    
    @Override
    protected final String updateKeyAfterInsert(DeviceInfo entity, long rowId) {
        // The key is the classic address the entity already carries, not the SQLite row id.
        return entity.getClassicsAddress();
    }
    
    @Override
    public String getKey(DeviceInfo entity) {
        // Returns null for a null entity rather than throwing.
        if(entity != null) {
            return entity.getClassicsAddress();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DeviceInfo entity) {
        // An entity counts as keyed once its address is set.
        return entity.getClassicsAddress() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
