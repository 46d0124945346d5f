/*
 * Checks that DatabaseManager's callback-based add and get calls store a recording and an
 * interpretation and return them intact. Each callback is a CompletableFuture's complete method,
 * and the test blocks on get with a 10-second limit. A callback that never comes therefore ends
 * the test with a TimeoutException instead of hanging it. setUp gives ContextUtil the Robolectric
 * application before init, and waits for one query to answer before any test body runs.
 */
package com.selviro.ai.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.selviro.ai.database.entity.RecordInfoEntity;
import com.selviro.ai.database.entity.SimulInterpInfoEntity;
import com.selviro.suoaiheadset.other.utils.ContextUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

/** Records and interpretations saved through DatabaseManager are read back from Room. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DatabaseManagerTest {

    /**
     * Fetched when JUnit builds the test object; setUp and the test method both work on this
     * reference.
     */
    private final DatabaseManager db = DatabaseManager.getInstance();

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Done before db.init() so the application context is already set when the manager starts.
        ContextUtil.setAppContext(app);
        db.init();
        // The database is built on the handler thread; a first query there waits for it.
        CompletableFuture<List<SimulInterpInfoEntity>> ready = new CompletableFuture<>();
        db.getSimulInterpInfoList(ready::complete);
        // The returned list is ignored; only the fact that the callback fired matters here.
        ready.get(10, TimeUnit.SECONDS);
    }

    @Test
    public void recordIsSavedAndReadBack() throws Exception {
        RecordInfoEntity record = new RecordInfoEntity();
        record.setTitle("Weekly meeting");
        // Add time and file path are stored but not checked after the read; only title, duration
        // and text are compared.
        record.setAddTime(1_700_000_000_000L);
        record.setDuration(65_000);
        record.setFilePath("/data/record.mp3");
        record.setListData("[]");
        record.setTextData("We agreed on the plan.");

        CompletableFuture<Long> id = new CompletableFuture<>();
        db.addRecordInfo(record, id::complete);
        long savedId = id.get(10, TimeUnit.SECONDS);
        // The callback hands back the new row's id, and a positive id is taken as proof that the
        // insert happened.
        assertTrue(savedId > 0);

        CompletableFuture<RecordInfoEntity> read = new CompletableFuture<>();
        db.getRecordInfo(savedId, read::complete);
        RecordInfoEntity back = read.get(10, TimeUnit.SECONDS);
        assertNotNull(back);
        assertEquals("Weekly meeting", back.getTitle());
        assertEquals(65_000, back.getDuration());
        assertEquals("We agreed on the plan.", back.getTextData());

        CompletableFuture<List<RecordInfoEntity>> list = new CompletableFuture<>();
        db.getRecordInfoListDesc(list::complete);
        // The record just added must be the first entry of the descending list read back.
        assertEquals(savedId, list.get(10, TimeUnit.SECONDS).get(0).getId());
    }

    @Test
    public void interpretationIsSavedAndReadBack() throws Exception {
        SimulInterpInfoEntity entity = new SimulInterpInfoEntity();
        // An empty title is accepted on insert; the assertions below do not look at it.
        entity.setTitle("");
        entity.setStartTime(1_000L);
        entity.setEndTime(9_000L);
        entity.setSrcLanguage("cn");
        entity.setTranLanguage("en");
        // JSON with Chinese text, compared as a whole string at the end to show that non-ASCII
        // data comes back unchanged.
        entity.setData("[{\"index\":1,\"src\":\"你好\",\"tran\":\"[en] ni hao\"}]");

        CompletableFuture<Long> id = new CompletableFuture<>();
        db.addSimulInterpInfo(entity, id::complete);
        long savedId = id.get(10, TimeUnit.SECONDS);

        CompletableFuture<SimulInterpInfoEntity> read = new CompletableFuture<>();
        db.getSimulInterpInfo(savedId, read::complete);
        SimulInterpInfoEntity back = read.get(10, TimeUnit.SECONDS);
        assertEquals("cn", back.getSrcLanguage());
        assertEquals("en", back.getTranLanguage());
        assertEquals(9_000L, back.getEndTime());
        assertEquals(entity.getData(), back.getData());
    }
}
