package com.ia.general;

import static com.ia.general.AppDriver.fragment;
import static com.ia.general.AppDriver.waitForFragment;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.provider.CalendarContract;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;


import com.google.android.material.tabs.TabLayout;
import com.ia.general.ui.activities.SplashActivity;
import com.ia.general.ui.activities.WalkThrowActivity;
import com.ia.general.ui.home.HomeActivity;
import com.ia.general.ui.home.frament.DashBoardFragment;
import com.ia.general.ui.home.frament.HomeFragment;
import com.ia.general.ui.media.fragment.MediaFragment;
import com.ia.general.ui.mservices.fragment.MServicesFragment;
import com.ia.general.ui.quicklinks.fragment.EventAndActivitiesFragment;
import com.ia.share.module.model.User;
import com.ia.share.module.pref.AppPreference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.FixMethodOrder;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;

import stubs.server.StandInServer;

/** Home: the tab host, the overview, the walkthrough on first run and leaving the app. */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class HomeTest {

    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = AppDriver.startServer();
        // Content providers are installed for every test after the server starts.
        AppDriver.installProviders();
    }

    @After
    public void stopServer() {
        AppDriver.stopServer(server);
    }

    @Test
    public void aGuestSeesHomeFilledFromTheServerAndTheWalkthroughOnce() {
        Activity home = homeAsGuest();
        // Up to 30 s are allowed here because services, events and the first news card all have to
        // arrive from the server.
        AppDriver.waitUntil(() -> AppDriver.findText(home, "Complaints") != null
                && AppDriver.findText(home, "Market forum 2027") != null
                && "New rules for motor insurance claims".equals(firstNews(home)), 30000);
        assertTrue(AppDriver.find(home, R.id.loginAndRegistrationView).isShown());
        // A guest has no profile name, so the name view is empty rather than missing.
        assertEquals("", ((TextView) home.findViewById(R.id.profileNameTv)).getText().toString());

        // first run: the walkthrough, three slides, then it closes
        Activity walk = AppDriver.followStartedActivity(home);
        assertTrue(walk instanceof WalkThrowActivity);
        assertNotNull(AppDriver.findText(walk, walk.getString(R.string.walk_through_services_title)));
        // Two taps on Next move from the first slide to the third, where the links title shows.
        AppDriver.tap(walk.findViewById(R.id.walkThroughNextBtn));
        AppDriver.tap(walk.findViewById(R.id.walkThroughNextBtn));
        assertNotNull(AppDriver.findText(walk, walk.getString(R.string.walk_through_links_title)));
        AppDriver.tap(AppDriver.findText(walk, walk.getString(R.string.walk_through_done)));
        assertTrue(walk.isFinishing());

        // Home again: no walkthrough this time
        Activity again = AppDriver.start(new Intent(home, HomeActivity.class));
        AppDriver.waitUntil(() -> fragment(again, HomeFragment.class) != null, 5000);
        // the saved news, then the server's, newest first each time
        AppDriver.waitUntil(() -> "New rules for motor insurance claims".equals(firstNews(again)), 10000);
        // Waiting another 500 ms and checking again catches a later reload that would replace the
        // first card.
        AppDriver.idle(500);
        assertEquals("New rules for motor insurance claims", firstNews(again));
        assertFalse(AppPreference.Companion.getInstance(home).isWalkThrough());
        // No activity was started from the second Home, so the walkthrough is not shown again.
        assertNull(Shadows.shadowOf(again).getNextStartedActivity());
    }

    @Test
    public void aSignedInUserIsGreetedByNameAndDesignation() {
        // The language, the walkthrough flag and the user are saved before launch, so the splash
        // goes straight to Home as that user.
        AppPreference pref = AppPreference.Companion.getInstance(RuntimeEnvironment.getApplication());
        pref.saveLang("en");
        pref.setWalkThrough(false);
        User user = new User();
        user.setUserDisplayName("Demo User");
        user.setDesignationEn("Claims officer");
        pref.saveUser(user);

        Activity splash = AppDriver.launch();
        // Up to 15 s for the splash to start its next activity.
        AppDriver.waitUntil(() -> Shadows.shadowOf(splash).peekNextStartedActivity() != null, 15000);
        Activity home = AppDriver.followStartedActivity(splash);
        assertTrue(home instanceof HomeActivity);
        AppDriver.waitUntil(() -> AppDriver.findText(home, "Demo User") != null, 5000);
        assertNotNull(AppDriver.findText(home, "Claims officer"));
        assertFalse(home.findViewById(R.id.loginAndRegistrationView).isShown());
    }

    @Test
    public void theSignInAndSignUpButtonsOpenTheSignInFlows() {
        Activity home = homeAsGuest();
        // Clearing the started intents first makes sure the two reads below see only what the taps
        // started.
        Shadows.shadowOf(home).clearNextStartedActivities();

        AppDriver.tap(AppDriver.waitFor(home, R.id.loginButton, 5000));
        Intent login = Shadows.shadowOf(home).getNextStartedActivity();
        // Sign in is routed through SplashActivity with the boolean extra arg_login set; sign up
        // uses arg_sign_up in the same way.
        assertEquals(SplashActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(login.getBooleanExtra("arg_login", false));

        AppDriver.tap(home.findViewById(R.id.signUpButton));
        Intent signUp = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), signUp.getComponent().getClassName());
        assertTrue(signUp.getBooleanExtra("arg_sign_up", false));
    }

    @Test
    public void theTabsAndTheViewAllLinksOpenTheirScreens() {
        Activity home = homeAsGuest();
        TabLayout tabs = (TabLayout) AppDriver.waitFor(home, R.id.homeTabs, 5000);

        // Tab positions 1, 2, 3 and 0 map in turn to services, media, dashboard and home
        // fragments.
        AppDriver.tap(tabs.getTabAt(1).view);
        assertNotNull(waitForFragment(home, MServicesFragment.class));
        AppDriver.tap(tabs.getTabAt(2).view);
        assertNotNull(waitForFragment(home, MediaFragment.class));
        AppDriver.tap(tabs.getTabAt(3).view);
        assertNotNull(waitForFragment(home, DashBoardFragment.class));
        AppDriver.tap(tabs.getTabAt(0).view);
        assertNotNull(waitForFragment(home, HomeFragment.class));

        // The "view all" link for most used services switches to the services fragment and also
        // selects tab 1; the news link selects tab 2.
        AppDriver.tap(AppDriver.waitFor(home, R.id.labelViewAllMostUsedTV, 5000));
        assertNotNull(waitForFragment(home, MServicesFragment.class));
        assertEquals(1, tabs.getSelectedTabPosition());

        AppDriver.tap(tabs.getTabAt(0).view);
        AppDriver.tap(AppDriver.waitFor(home, R.id.labelReadAllNewsTV, 5000));
        assertNotNull(waitForFragment(home, MediaFragment.class));
        assertEquals(2, tabs.getSelectedTabPosition());

        AppDriver.tap(tabs.getTabAt(0).view);
        AppDriver.tap(AppDriver.waitFor(home, R.id.labelViewAllEventTV, 5000));
        assertNotNull(waitForFragment(home, EventAndActivitiesFragment.class));
    }

    @Test
    public void anEventCardGoesToTheCalendar() {
        Activity home = homeAsGuest();
        AppDriver.waitUntil(() -> AppDriver.findText(home, "Market forum 2027") != null, 10000);
        Shadows.shadowOf(home).clearNextStartedActivities();

        View card = AppDriver.findText(home, "Market forum 2027");
        while (card.findViewById(R.id.addCalendarBtn) == null) card = (View) card.getParent();
        AppDriver.tap(card.findViewById(R.id.addCalendarBtn));

        Intent insert = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_INSERT, insert.getAction());
        assertEquals(CalendarContract.Events.CONTENT_URI, insert.getData());
        assertEquals("Market forum 2027", insert.getStringExtra(CalendarContract.Events.TITLE));
        assertTrue(insert.hasExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME));
    }

    @Test
    public void backAtHomeAsksBeforeLeaving() {
        Activity home = homeAsGuest();
        waitForFragment(home, HomeFragment.class);

        // The first back press shows the exit dialog, and Cancel closes it with Home still
        // running.
        pressBack(home);
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(ask.isShowing());
        assertEquals("Do you want to exit the app?",
                ((TextView) ask.findViewById(R.id.messageTextView)).getText().toString());
        ask.findViewById(R.id.cancelBtn).performClick();
        assertFalse(ask.isShowing());
        assertFalse(home.isFinishing());

        pressBack(home);
        AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
        // Continue in the second dialog finishes Home.
        again.findViewById(R.id.continueBtn).performClick();
        assertTrue(home.isFinishing());
    }

    // ---------------------------------------------------------------- helpers

    /** From the launcher, English, as a guest, to Home showing its first tab. */
    private static Activity homeAsGuest() {
        Activity home = AppDriver.guestHome();
        waitForFragment(home, HomeFragment.class);
        return home;
    }

    private static void pressBack(Activity activity) {
        // Back is sent as a key-down followed by a key-up, like a real press, and the short idle
        // lets the dialog appear.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        AppDriver.idle(100);
    }

    /** The title of the first card in Home's latest news row, or null before it is laid out. */
    private static String firstNews(Activity home) {
        androidx.recyclerview.widget.RecyclerView row = (androidx.recyclerview.widget.RecyclerView) home.findViewById(R.id.latestNewsRecyclerView);
        // findViewByPosition returns null until position 0 is laid out, and row is null before the
        // fragment's views exist; each null ends the lookup with null.
        View first = row == null ? null : row.getLayoutManager().findViewByPosition(0);
        TextView title = first == null ? null : (TextView) first.findViewById(R.id.labelNewsHeadingTV);
        return title == null ? null : title.getText().toString();
    }
}
