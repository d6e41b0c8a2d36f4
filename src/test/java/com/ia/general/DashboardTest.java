package com.ia.general;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.tabs.TabLayout;
import com.ia.general.ui.home.frament.DashBoardFragment;
import com.ia.general.ui.home.frament.HomeFragment;
import com.ia.general.ui.media.fragment.MediaFragment;
import com.ia.general.ui.media.fragment.NewsFragment;
import com.ia.general.ui.mservices.fragment.MServicesFragment;
import com.ia.general.ui.quicklinks.fragment.EventAndActivitiesFragment;
import com.ia.general.ui.quicklinks.fragment.PublicationFragment;
import com.ia.general.ui.quicklinks.fragment.QuestionariesFragment;
import com.ia.share.module.data.network.RestClient;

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

    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        AppDriver.resetSingletons();
        AppDriver.installProviders();
        server = StandInServer.start(0);
        System.setProperty(RestClient.SERVER_PROPERTY, server.url());
    }

    @After
    public void stopServer() {
        System.clearProperty(RestClient.SERVER_PROPERTY);
        server.stop();
    }

    @Test
    public void eachTileOpensItsScreen() {
        Activity home = dashboard();
        TabLayout tabs = (TabLayout) home.findViewById(R.id.homeTabs);

        AppDriver.tap(home.findViewById(R.id.newsList));
        assertNotNull(waitForFragment(home, MediaFragment.class));
        assertNotNull(waitForFragment(home, NewsFragment.class));
        assertEquals(2, tabs.getSelectedTabPosition());

        AppDriver.tap(tabs.getTabAt(3).view);
        AppDriver.tap(AppDriver.waitFor(home, R.id.serviceList, 5000));
        assertNotNull(waitForFragment(home, MServicesFragment.class));
        assertEquals(1, tabs.getSelectedTabPosition());

        int[] tiles = {R.id.upComingEvents, R.id.questionnairesView, R.id.publications};
        Class<?>[] screens = {EventAndActivitiesFragment.class, QuestionariesFragment.class, PublicationFragment.class};
        for (int i = 0; i < tiles.length; i++) {
            AppDriver.tap(tabs.getTabAt(3).view);
            AppDriver.tap(AppDriver.waitFor(home, tiles[i], 5000));
            assertNotNull(screens[i].getSimpleName(), waitForFragment(home, screens[i].asSubclass(Fragment.class)));
        }
    }

    @Test
    public void theLicensingTileLaunchesTheInstalledSiblingApp() {
        ComponentName main = new ComponentName("com.ia.SSLRS", "com.ia.SSLRS.MainActivity");
        ShadowPackageManager packages = Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        packages.addActivityIfNotPresent(main);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        packages.addIntentFilterForActivity(main, launcher);

        Activity home = dashboard();
        AppDriver.tap(home.findViewById(R.id.lrView));

        Intent started = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals(main, started.getComponent());
    }

    @Test
    public void theComplaintsTileOpensTheStorePageWhenTheAppIsMissing() {
        Activity home = dashboard();
        AppDriver.tap(home.findViewById(R.id.complaint));

        Intent started = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(Uri.parse("market://details?id=com.ia.sidrs"), started.getData());
    }

    // ---------------------------------------------------------------- helpers

    /** From the launcher, English, as a guest, to Home, then its Quick links tab. */
    private static Activity dashboard() {
        Activity splash = AppDriver.launch();
        AppDriver.tap(AppDriver.waitFor(splash, R.id.selectLangTxtView, 15000));
        AppDriver.tap(AppDriver.findText(splash, "English"));
        AppDriver.tap(AppDriver.find(splash, R.id.arrowClickView));
        Activity home = AppDriver.followStartedActivity(splash);
        waitForFragment(home, HomeFragment.class);
        TabLayout tabs = (TabLayout) home.findViewById(R.id.homeTabs);
        AppDriver.tap(tabs.getTabAt(3).view);
        waitForFragment(home, DashBoardFragment.class);
        Shadows.shadowOf(home).clearNextStartedActivities();
        return home;
    }

    private static <T extends Fragment> T waitForFragment(Activity activity, Class<T> type) {
        AppDriver.waitUntil(() -> fragment(activity, type) != null && fragment(activity, type).isResumed(), 5000);
        return fragment(activity, type);
    }

    private static <T extends Fragment> T fragment(Activity activity, Class<T> type) {
        return find(((FragmentActivity) activity).getSupportFragmentManager().getFragments(), type);
    }

    private static <T extends Fragment> T find(java.util.List<Fragment> fragments, Class<T> type) {
        for (Fragment f : fragments) {
            if (type.isInstance(f) && f.isAdded()) return type.cast(f);
            if (f.isAdded()) {
                T inner = find(f.getChildFragmentManager().getFragments(), type);
                if (inner != null) return inner;
            }
        }
        return null;
    }
}
