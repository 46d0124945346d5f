/*
 * Room generates the access code for simul_interp_info. Rows can be read oldest or newest first by
 * start_time, fetched by id, and written or deleted by primary key.
 */
package com.selviro.ai.database.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.selviro.ai.database.entity.SimulInterpInfoEntity;

import java.util.List;

@Dao
public interface SimulInterpInfoDao {

    @Query("SELECT * FROM simul_interp_info ORDER BY start_time ASC")
    List<SimulInterpInfoEntity> getSimulInterpInfoList();

    @Query("SELECT * FROM simul_interp_info ORDER BY start_time DESC")
    List<SimulInterpInfoEntity> getSimulInterpInfoListDesc();

    @Query("SELECT * FROM simul_interp_info WHERE id = :id")
    SimulInterpInfoEntity getSimulInterpInfo(long id);

    /**
     * An existing id is overwritten, so the same call saves a new row or updates a loaded one. The
     * row id is returned.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Long addSimulInterpInfo(SimulInterpInfoEntity simulInterpInfoEntity);

    @Delete
    void removeSimulInterpInfo(SimulInterpInfoEntity simulInterpInfoEntity);
}
