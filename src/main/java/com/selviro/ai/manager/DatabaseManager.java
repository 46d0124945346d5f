/*
 * Runs Room database work off the calling thread and returns results through IDataCallback on the
 * worker that ran the query. One FeatureAiDatabase is shared by two workers: a HandlerThread
 * serves SimulInterpInfo entries, and a single-thread executor serves RecordInfo entries. init
 * builds the database on the handler thread and then opens a latch. The executor's first task
 * blocks on that latch, so queued record tasks start only after the build. Callbacks therefore
 * never run on the caller's thread, and callers must switch threads themselves before touching UI.
 */
package com.selviro.ai.manager;

import android.os.Handler;
import android.os.HandlerThread;

import androidx.room.Room;

import com.selviro.ai.database.FeatureAiDatabase;
import com.selviro.ai.database.entity.RecordInfoEntity;
import com.selviro.ai.database.entity.SimulInterpInfoEntity;
import com.selviro.suoaiheadset.other.utils.ContextUtil;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DatabaseManager {

    public static final String TAG = "DatabaseManager";

    /**
     * Static and single-threaded: record tasks run one at a time in submission order, behind the
     * latch wait queued by init.
     */
    private static final ExecutorService executorService = Executors.newSingleThreadExecutor();

    private Handler handler;

    private FeatureAiDatabase database;

    /**
     * Opened once, by the build task in init, and stays open from then on.
     */
    private final CountDownLatch databaseReady = new CountDownLatch(1);

    private DatabaseManager() {
    }

    private static final class Singleton {
        private static final DatabaseManager instance = new DatabaseManager();
    }

    public static DatabaseManager getInstance() {
        return Singleton.instance;
    }

    /**
     * init must run before any other method, since handler is null until then. The database is
     * built on the handler thread, and the executor waits for that build before running any later
     * record task.
     */
    public void init() {
        HandlerThread handlerThread = new HandlerThread(TAG);
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper());

        // The looper runs posted tasks in FIFO order on one thread, so every SimulInterpInfo task
        // posted after init runs after this build.
        handler.post(() -> {
            database = Room.databaseBuilder(
                    ContextUtil.getAppContext(),
                    FeatureAiDatabase.class, "feature_ai_database"
            ).build();
            databaseReady.countDown();
        });

        // Holds the only executor thread until the latch opens. On interrupt the thread's
        // interrupt flag is restored and the wait ends.
        executorService.execute(() -> {
            try {
                databaseReady.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        });
    }

    /**
     * onResult runs on the handler thread or the executor thread, depending on which method posted
     * the query.
     */
    public interface IDataCallback<T> {
        void onResult(T data);
    }

    public void getSimulInterpInfoList(IDataCallback<List<SimulInterpInfoEntity>> callback) {
        handler.post(() -> {
            List<SimulInterpInfoEntity> result = database.simulInterpInfoDao().getSimulInterpInfoList();
            callback.onResult(result);
        });
    }

    //同声传译列表-降序
    public void getSimulInterpInfoListDesc(IDataCallback<List<SimulInterpInfoEntity>> callback) {
        handler.post(() -> {
            List<SimulInterpInfoEntity> result = database.simulInterpInfoDao().getSimulInterpInfoListDesc();
            callback.onResult(result);
        });
    }

    public void getSimulInterpInfo(long id, IDataCallback<SimulInterpInfoEntity> callback) {
        handler.post(() -> {
            SimulInterpInfoEntity result = database.simulInterpInfoDao().getSimulInterpInfo(id);
            callback.onResult(result);
        });
    }

    public void addSimulInterpInfo(SimulInterpInfoEntity simulInterpInfoEntity, IDataCallback<Long> callback) {
        handler.post(() -> {
            Long id = database.simulInterpInfoDao().addSimulInterpInfo(simulInterpInfoEntity);
            callback.onResult(id);
        });
    }

    /**
     * Deletes through an entity that holds only the id. The callback receives true once the DAO
     * call returns.
     */
    public void removeSimulInterpInfo(long id, IDataCallback<Boolean> callback) {
        handler.post(() -> {
            SimulInterpInfoEntity data = new SimulInterpInfoEntity();
            data.setId(id);
            database.simulInterpInfoDao().removeSimulInterpInfo(data);
            callback.onResult(true);
        });
    }

    //记录-加
    public void addRecordInfo(RecordInfoEntity recordInfoEntity, IDataCallback<Long> callback) {
        // Record methods use the executor rather than the handler, which is why they depend on the
        // latch wait queued in init.
        executorService.execute(() -> {
            Long id = database.recordInfoDao().addRecordInfo(recordInfoEntity);
            callback.onResult(id);
        });
    }

    //记录列表-降序
    public void getRecordInfoListDesc(IDataCallback<List<RecordInfoEntity>> callback) {
        executorService.execute(() -> {
            List<RecordInfoEntity> result = database.recordInfoDao().getRecordInfoListDesc();
            callback.onResult(result);
        });
    }

    //记录详情
    public void getRecordInfo(long id, IDataCallback<RecordInfoEntity> callback) {
        executorService.execute(() -> {
            RecordInfoEntity result = database.recordInfoDao().getRecordInfo(id);
            callback.onResult(result);
        });
    }

    //记录-删
    public void removeRecordInfo(long id, IDataCallback<Boolean> callback) {
        executorService.execute(() -> {
            RecordInfoEntity data = new RecordInfoEntity();
            data.setId(id);
            database.recordInfoDao().removeRecordInfo(data);
            callback.onResult(true);
        });
    }

    /**
     * Read-modify-write: fetches the record on the executor, then inside that callback sets the
     * title and writes the entity back through addRecordInfo on the same thread. No result reaches
     * the caller.
     */
    public void saveRecordInfoName(long id, String name) {
        getRecordInfo(id, new IDataCallback<RecordInfoEntity>() {
            @Override
            public void onResult(RecordInfoEntity data) {
                data.setTitle(name);
                database.recordInfoDao().addRecordInfo(data);
            }
        });
    }

    /**
     * Same read-modify-write path as saveRecordInfoName, but it replaces the summary text instead
     * of the title.
     */
    public void saveRecordInfoSummary(long id, String text) {
        getRecordInfo(id, new IDataCallback<RecordInfoEntity>() {
            @Override
            public void onResult(RecordInfoEntity data) {
                data.setSummaryData(text);
                database.recordInfoDao().addRecordInfo(data);
            }
        });

    }

}
