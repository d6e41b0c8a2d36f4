/*
 * Launches the app against a fresh server and walks the first run as a guest: the splash, the
 * language choice, then Home. It checks the launched class by name, the language stored in
 * AppPreference, and that Home shows a fragment in content_frame with the services label.
 */
package com.ia.general;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.ia.general.ui.home.HomeActivity;
import com.ia.general.ui.home.frament.HomeFragment;
import com.ia.share.module.pref.AppPreference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.StandInServer;

/** The app's start: launcher, first-run language choice, a guest reaches Home. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = AppDriver.startServer();
    }

    @After
    public void stopServer() {
        AppDriver.stopServer(server);
    }

    @Test
    public void firstRunChoosesEnglishAndGuestReachesHome() {
        Activity splash = AppDriver.launch();
        // Compared as a string, so moving or renaming the splash class fails this test.
        assertEquals("com.ia.general.ui.activities.SplashActivity", splash.getClass().getName());

        // the logo plays, then the language choice appears
        View chooser = AppDriver.waitFor(splash, R.id.selectLangTxtView, 15000);
        AppDriver.tap(chooser);
        AppDriver.tap(AppDriver.findText(splash, "English"));
        // The arrow confirms the choice; the stored language is checked before the started
        // activity is followed.
        AppDriver.tap(AppDriver.find(splash, R.id.arrowClickView));

        assertEquals("en", AppPreference.Companion.getInstance(RuntimeEnvironment.getApplication()).getLang());
        Activity home = AppDriver.followStartedActivity(splash);
        assertTrue(home instanceof HomeActivity);
        // Home adds its fragment after it is created, so the test polls instead of reading at
        // once.
        AppDriver.waitUntil(() -> ((HomeActivity) home).getSupportFragmentManager()
                .findFragmentById(R.id.content_frame) != null, 5000);
        assertNotNull(AppDriver.findText(home, home.getString(R.string.m_services)));
        assertNotNull(AppDriver.fragment(home, HomeFragment.class));
    }
}
