package com.selviro.ai.database.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.selviro.ai.database.entity.RecordInfoEntity;

import java.util.List;

@Dao
public interface RecordInfoDao {

    /**
     * Also used to update a record, so an existing id is replaced.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Long addRecordInfo(RecordInfoEntity recordInfoEntity);

    /**
     * Newest recording first by add_time; rows with equal add_time have no defined order.
     */
    @Query("SELECT * FROM record_info ORDER BY add_time DESC")
    List<RecordInfoEntity> getRecordInfoListDesc();

    /**
     * Returns null when no row has that id.
     */
    @Query("SELECT * FROM record_info WHERE id = :id")
    RecordInfoEntity getRecordInfo(long id);

    @Delete
    void removeRecordInfo(RecordInfoEntity recordInfoEntity);
}
