/*
 * Room generates the implementation of this abstract class and of its two DAO getters. The schema
 * holds the record_info and simul_interp_info tables at version 1, and exportSchema false means no
 * schema file is written.
 */
package com.selviro.ai.database;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import com.selviro.ai.database.dao.RecordInfoDao;
import com.selviro.ai.database.dao.SimulInterpInfoDao;
import com.selviro.ai.database.entity.RecordInfoEntity;
import com.selviro.ai.database.entity.SimulInterpInfoEntity;

/**
 * The module's Room database ("feature_ai_database"): saved recordings and interpretations.
 */
@Database(entities = {RecordInfoEntity.class, SimulInterpInfoEntity.class}, version = 1, exportSchema = false)
public abstract class FeatureAiDatabase extends RoomDatabase {

    public abstract RecordInfoDao recordInfoDao();

    public abstract SimulInterpInfoDao simulInterpInfoDao();
}
