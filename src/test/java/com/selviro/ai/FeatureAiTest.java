/*
 * Starts the local AI server before each test and stops it after. The test initialises FeatureAi
 * on the Robolectric application, gives it a device id and calls startAIHome. It then builds the
 * AIHomeActivity from the intent the application started, and checks that all five tiles are
 * visible.
 */
package com.selviro.ai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.selviro.ai.ui.AIHomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import sim.aiserver.AiServiceServer;

/** FeatureAi, once initialised and given a device id, opens the AI home with its tiles. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FeatureAiTest {

    private AiServiceServer server;

    @Before
    public void setUp() throws Exception {
        // Also points the module's base URLs at this server and drops CommonApi's cached service,
        // so requests reach the new server.
        server = LocalServer.startAndRoute();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void initThenStartAIHomeShowsTheHome() {
        Application app = RuntimeEnvironment.getApplication();
        // Before init the speech SDKs are not set up, and the call returns quietly.
        FeatureAi.getInstance().initSDK("early");
        FeatureAi.getInstance().init(app);
        FeatureAi.getInstance().setDeviceId("AA:BB:CC:DD:EE:FF");

        FeatureAi.getInstance().startAIHome();

        // Taken from the application's shadow, so the home must have been started from the
        // application context.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(AIHomeActivity.class.getName(), started.getComponent().getClassName());
        // setup() takes the activity through create, start and resume with the intent it was
        // started with, so its layout exists before the checks.
        AIHomeActivity home = Robolectric.buildActivity(AIHomeActivity.class, started).setup().get();
        assertEquals(View.VISIBLE, home.findViewById(R.id.srl_ai_answers).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.srl_ai_interpretation).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.srl_ai_text_translation).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.srl_ai_dialogue_translation).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.srl_ai_diagram).getVisibility());
    }
}
