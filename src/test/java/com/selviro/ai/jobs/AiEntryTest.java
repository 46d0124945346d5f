package com.selviro.ai.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.selviro.ai.R;
import com.selviro.ai.manager.AuthManager;
import com.selviro.ai.ui.AIHomeActivity;
import com.selviro.suoaiheadset.ui.activity.DeviceActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J23: from the device screen's AI tile to the AI home, with the licence server refusing the device. */
@RunWith(RobolectricTestRunner.class)
public class AiEntryTest {

    private AiJobs env;

    @Before
    public void setUp() throws Exception {
        env = AiJobs.start();
    }

    @After
    public void tearDown() {
        env.stop();
    }

    @Test
    public void aiTileOpensTheHomeAlthoughTheLicenceIsRefused() {
        env.connect(31);
        AIHomeActivity home = env.openHome(DeviceActivity.class, AIHomeActivity.class);

        AiJobs.await(() -> env.aiServer.requests().contains("POST /web.php/tranplug/checkLicense"), 10);
        assertFalse(AuthManager.getInstance().isAuth());
        assertEquals("LIC-31", AuthManager.getInstance().getLicense());
        assertEquals(View.VISIBLE, home.findViewById(R.id.srl_ai_answers).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.srl_ai_diagram).getVisibility());
    }
}
