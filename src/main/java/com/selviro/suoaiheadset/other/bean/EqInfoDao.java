/*
 * Maps EqInfo entities to rows of the EQ_INFO SQLite table for greenDAO: createTable and dropTable
 * manage the schema, bindValues writes an entity into a prepared statement, and readKey and
 * readEntity rebuild entities from a cursor. Four things share one column order: the Properties
 * ordinals, the CREATE TABLE column order, the 1-based bind indices and the 0-based cursor
 * offsets. Changing one of them means changing all four. The float and integer lists are stored as
 * TEXT through two converter instances held by each DAO. After an insert, updateKeyAfterInsert
 * copies the generated row id back into the entity.
 */
package com.selviro.suoaiheadset.other.bean;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.selviro.suoaiheadset.other.db.EqFreqConverter;
import com.selviro.suoaiheadset.other.db.EqValueConverter;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "EQ_INFO".
*/
public class EqInfoDao extends AbstractDao<EqInfo, Long> {

    public static final String TABLENAME = "EQ_INFO";

    /**
     * Properties of entity EqInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal equals the column's position in the table and its cursor offset. Only Id is
         * marked as primary key, and it maps to the "_id" column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Tag = new Property(1, String.class, "tag", false, "TAG");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property ShowName = new Property(3, String.class, "showName", false, "SHOW_NAME");
        public final static Property ImgId = new Property(4, int.class, "imgId", false, "IMG_ID");
        public final static Property DeviceAddress = new Property(5, String.class, "deviceAddress", false, "DEVICE_ADDRESS");
        public final static Property CustomIndex = new Property(6, int.class, "customIndex", false, "CUSTOM_INDEX");
        /**
         * Boolean properties are stored in INTEGER columns as 1 or 0.
         */
        public final static Property IsSelect = new Property(7, boolean.class, "isSelect", false, "IS_SELECT");
        public final static Property IsCustom = new Property(8, boolean.class, "isCustom", false, "IS_CUSTOM");
        public final static Property Time = new Property(9, long.class, "time", false, "TIME");
        /**
         * The schema holds Values and Freq as String even though the entity holds lists; the
         * converters below translate between the two forms.
         */
        public final static Property Values = new Property(10, String.class, "values", false, "VALUES");
        public final static Property Freq = new Property(11, String.class, "freq", false, "FREQ");
    }

    /**
     * Both converters are shared by the two bindValues overloads and the two readEntity methods,
     * so all writes and reads use the same text format.
     */
    private final EqValueConverter valuesConverter = new EqValueConverter();
    private final EqFreqConverter freqConverter = new EqFreqConverter();


    public EqInfoDao(DaoConfig config) {
        super(config);
    }
    
    public EqInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix goes on both the table and the index, so a call with ifNotExists true
        // also works against an existing schema.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns for primitive fields are NOT NULL and object fields are plain TEXT. The unique
        // index on TAG makes inserting a second row with the same non-null tag fail; SQLite still
        // allows several NULL tags.
        db.execSQL("CREATE TABLE " + constraint + "\"EQ_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TAG\" TEXT," + // 1: tag
                "\"NAME\" TEXT," + // 2: name
                "\"SHOW_NAME\" TEXT," + // 3: showName
                "\"IMG_ID\" INTEGER NOT NULL ," + // 4: imgId
                "\"DEVICE_ADDRESS\" TEXT," + // 5: deviceAddress
                "\"CUSTOM_INDEX\" INTEGER NOT NULL ," + // 6: customIndex
                "\"IS_SELECT\" INTEGER NOT NULL ," + // 7: isSelect
                "\"IS_CUSTOM\" INTEGER NOT NULL ," + // 8: isCustom
                "\"TIME\" INTEGER NOT NULL ," + // 9: time
                "\"VALUES\" TEXT," + // 10: values
                "\"FREQ\" TEXT);"); // 11: freq
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_EQ_INFO_TAG ON \"EQ_INFO\"" +
                " (\"TAG\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // SQLite removes the TAG index together with the table.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"EQ_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, EqInfo entity) {
        // Null fields are skipped rather than bound, so clearing first keeps a reused statement
        // from carrying the previous entity's value at that index.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // If id is null the parameter stays NULL, and SQLite assigns a new row id to the
            // INTEGER PRIMARY KEY.
            stmt.bindLong(1, id);
        }
 
        String tag = entity.getTag();
        if (tag != null) {
            stmt.bindString(2, tag);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        String showName = entity.getShowName();
        if (showName != null) {
            stmt.bindString(4, showName);
        }
        stmt.bindLong(5, entity.getImgId());
 
        String deviceAddress = entity.getDeviceAddress();
        if (deviceAddress != null) {
            stmt.bindString(6, deviceAddress);
        }
        stmt.bindLong(7, entity.getCustomIndex());
        // For example, isSelect true binds 1 and false binds 0; readEntity turns any non-zero
        // value back into true.
        stmt.bindLong(8, entity.getIsSelect() ? 1L: 0L);
        stmt.bindLong(9, entity.getIsCustom() ? 1L: 0L);
        stmt.bindLong(10, entity.getTime());
 
        List<Float> values = entity.getValues();
        if (values != null) {
            // Bind index 11 holds column 10, because statement parameters are 1-based and columns
            // are 0-based.
            stmt.bindString(11, valuesConverter.convertToDatabaseValue(values));
        }
 
        List<Integer> freq = entity.getFreq();
        if (freq != null) {
            stmt.bindString(12, freqConverter.convertToDatabaseValue(freq));
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, EqInfo entity) {
        // Same mapping as the DatabaseStatement overload above, written for Android's
        // SQLiteStatement; the two must stay identical.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String tag = entity.getTag();
        if (tag != null) {
            stmt.bindString(2, tag);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        String showName = entity.getShowName();
        if (showName != null) {
            stmt.bindString(4, showName);
        }
        stmt.bindLong(5, entity.getImgId());
 
        String deviceAddress = entity.getDeviceAddress();
        if (deviceAddress != null) {
            stmt.bindString(6, deviceAddress);
        }
        stmt.bindLong(7, entity.getCustomIndex());
        stmt.bindLong(8, entity.getIsSelect() ? 1L: 0L);
        stmt.bindLong(9, entity.getIsCustom() ? 1L: 0L);
        stmt.bindLong(10, entity.getTime());
 
        List<Float> values = entity.getValues();
        if (values != null) {
            stmt.bindString(11, valuesConverter.convertToDatabaseValue(values));
        }
 
        List<Integer> freq = entity.getFreq();
        if (freq != null) {
            stmt.bindString(12, freqConverter.convertToDatabaseValue(freq));
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset points to where this entity's columns start in the cursor, so offset + 0 is
        // always the _id column.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public EqInfo readEntity(Cursor cursor, int offset) {
        // Arguments must follow the EqInfo constructor's order. NOT NULL columns are read without
        // a null check, and a stored 1 in IS_SELECT reads as true.
        EqInfo entity = new EqInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // tag
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // showName
            cursor.getInt(offset + 4), // imgId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // deviceAddress
            cursor.getInt(offset + 6), // customIndex
            cursor.getShort(offset + 7) != 0, // isSelect
            cursor.getShort(offset + 8) != 0, // isCustom
            cursor.getLong(offset + 9), // time
            cursor.isNull(offset + 10) ? null : valuesConverter.convertToEntityProperty(cursor.getString(offset + 10)), // values
            cursor.isNull(offset + 11) ? null : freqConverter.convertToEntityProperty(cursor.getString(offset + 11)) // freq
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, EqInfo entity, int offset) {
        // Fills an existing entity with the same column mapping instead of creating a new one.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTag(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setShowName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setImgId(cursor.getInt(offset + 4));
        entity.setDeviceAddress(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCustomIndex(cursor.getInt(offset + 6));
        entity.setIsSelect(cursor.getShort(offset + 7) != 0);
        entity.setIsCustom(cursor.getShort(offset + 8) != 0);
        entity.setTime(cursor.getLong(offset + 9));
        entity.setValues(cursor.isNull(offset + 10) ? null : valuesConverter.convertToEntityProperty(cursor.getString(offset + 10)));
        entity.setFreq(cursor.isNull(offset + 11) ? null : freqConverter.convertToEntityProperty(cursor.getString(offset + 11)));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(EqInfo entity, long rowId) {
        // For example, inserting an entity with a null id that gets row id 5 leaves getId()
        // returning 5.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(EqInfo entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(EqInfo entity) {
        // Unlike getKey, this requires a non-null entity; a null id means the entity has not been
        // inserted yet.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base class write changes back to existing rows.
        return true;
    }
    
}
