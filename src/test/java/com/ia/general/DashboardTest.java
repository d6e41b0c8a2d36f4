/*
 * Robolectric tests for the home screen's Quick links dashboard, which each test reaches as a
 * guest through tab index 3. Tapping a tile is expected to switch the home tabs and show the
 * fragment that belongs to it, which the tests check with waitForFragment. Two further tiles start
 * another app: the package manager shadow either resolves a launcher activity for it or, when none
 * is registered, the tile opens the store details page. The dashboard helper clears earlier
 * started activities so the intent read afterwards is the one the tile started.
 */
package com.ia.general;

import static com.ia.general.AppDriver.fragment;
import static com.ia.general.AppDriver.waitForFragment;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.ia.general.ui.home.frament.DashBoardFragment;
import com.ia.general.ui.home.frament.HomeFragment;
import com.ia.general.ui.media.fragment.MediaFragment;
import com.ia.general.ui.media.fragment.NewsFragment;
import com.ia.general.ui.mservices.fragment.MServicesFragment;
import com.ia.general.ui.quicklinks.fragment.EventAndActivitiesFragment;
import com.ia.general.ui.quicklinks.fragment.PublicationFragment;
import com.ia.general.ui.quicklinks.fragment.QuestionariesFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowPackageManager;

import stubs.server.StandInServer;

/** The quick-links dashboard: each tile opens its screen or the sibling app. */
@RunWith(RobolectricTestRunner.class)
public class DashboardTest {

    /**
     * Started before each test and stopped after it by AppDriver.
     */
    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = AppDriver.startServer();
        // Content providers are installed before any screen is opened.
        AppDriver.installProviders();
    }

    @After
    public void stopServer() {
        AppDriver.stopServer(server);
    }

    @Test
    public void eachTileOpensItsScreen() {
        Activity home = dashboard();
        TabLayout tabs = (TabLayout) home.findViewById(R.id.homeTabs);

        // The news tile moves the home tabs to index 2 and shows the news list inside the media
        // screen.
        AppDriver.tap(home.findViewById(R.id.newsList));
        assertNotNull(waitForFragment(home, MediaFragment.class));
        assertNotNull(waitForFragment(home, NewsFragment.class));
        assertEquals(2, tabs.getSelectedTabPosition());

        // Each tile tap moves away from tab 3, so the dashboard is reselected before the next tile
        // is looked up.
        AppDriver.tap(tabs.getTabAt(3).view);
        AppDriver.tap(AppDriver.waitFor(home, R.id.serviceList, 5000));
        assertNotNull(waitForFragment(home, MServicesFragment.class));
        assertEquals(1, tabs.getSelectedTabPosition());

        // Parallel arrays: tiles[i] is expected to open screens[i].
        int[] tiles = {R.id.upComingEvents, R.id.questionnairesView, R.id.publications};
        Class<?>[] screens = {EventAndActivitiesFragment.class, QuestionariesFragment.class, PublicationFragment.class};
        for (int i = 0; i < tiles.length; i++) {
            AppDriver.tap(tabs.getTabAt(3).view);
            AppDriver.tap(AppDriver.waitFor(home, tiles[i], 5000));
            // The simple class name is the failure message, so a failing run shows which tile did
            // not open its screen.
            assertNotNull(screens[i].getSimpleName(), waitForFragment(home, screens[i].asSubclass(Fragment.class)));
        }
    }

    @Test
    public void theLicensingTileLaunchesTheInstalledSiblingApp() {
        // Registering an activity with a MAIN/LAUNCHER filter makes the package manager report the
        // sibling app as installed and launchable.
        ComponentName main = new ComponentName("com.ia.SSLRS", "com.ia.SSLRS.MainActivity");
        ShadowPackageManager packages = Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        packages.addActivityIfNotPresent(main);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        packages.addIntentFilterForActivity(main, launcher);

        Activity home = dashboard();
        AppDriver.tap(home.findViewById(R.id.lrView));

        // The launch intent is recorded on the home activity; only its component is compared.
        Intent started = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals(main, started.getComponent());
    }

    @Test
    public void theComplaintsTileOpensTheStorePageWhenTheAppIsMissing() {
        // With no launcher activity registered for it, the complaints tile falls back to a store
        // details URI for the package id.
        Activity home = dashboard();
        AppDriver.tap(home.findViewById(R.id.complaint));

        Intent started = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(Uri.parse("market://details?id=com.ia.sidrs"), started.getData());
    }

    // ---------------------------------------------------------------- helpers

    /** From the launcher, English, as a guest, to Home, then its Quick links tab. */
    private static Activity dashboard() {
        Activity home = AppDriver.guestHome();
        waitForFragment(home, HomeFragment.class);
        TabLayout tabs = (TabLayout) home.findViewById(R.id.homeTabs);
        AppDriver.tap(tabs.getTabAt(3).view);
        waitForFragment(home, DashBoardFragment.class);
        // Drops intents started while reaching the dashboard, so the tests read only what their
        // tile tap started.
        Shadows.shadowOf(home).clearNextStartedActivities();
        return home;
    }
}
