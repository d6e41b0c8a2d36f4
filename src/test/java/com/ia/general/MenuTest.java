/*
 * Robolectric tests for Home's toolbar menu. A guest's menu hides profile and logout, and each
 * item checked must start the expected screen, with the screen kind passed as an extra. A
 * signed-in user's menu shows profile, and logout restarts Home, clearing the saved user but
 * keeping the language. openMenu taps the menu button and takes the latest PopupMenu; choose opens
 * it again, fires its click listener for one item and returns the intent Home started. For that
 * reason waitForHome first clears what Home started on its own. Two share module pages are then
 * started from their intents and must close on Back through backClosesPage.
 */
package com.ia.general;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.Menu;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.ia.general.data.enums.OptionViewEnum;
import com.ia.general.ui.activities.AccessibilityActivity;
import com.ia.general.ui.activities.MenuOptionActivity;
import com.ia.general.ui.activities.MoreWithTittleActivity;
import com.ia.general.ui.activities.ProfileActivity;
import com.ia.general.ui.activities.RelatedLinkActivity;
import com.ia.general.ui.home.HomeActivity;
import com.ia.general.ui.home.frament.HomeFragment;
import com.ia.share.module.kpi.OptionMenuActivity;
import com.ia.share.module.model.User;
import com.ia.share.module.pref.AppPreference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowPopupMenu;

import stubs.server.StandInServer;

/** The toolbar menu of Home: each item opens its screen; profile and logout for a signed-in user. */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        // A fresh server for every test.
        server = AppDriver.startServer();
        AppDriver.installProviders();
    }

    @After
    public void stopServer() {
        AppDriver.stopServer(server);
    }

    @Test
    public void aGuestsMenuOpensTheAppAndShareScreens() {
        Activity home = homeAsGuest();
        PopupMenu popup = openMenu(home);
        // For a guest the profile and logout items exist but are hidden.
        assertFalse(popup.getMenu().findItem(R.id.menu_item_profile).isVisible());
        assertFalse(popup.getMenu().findItem(R.id.menu_item_logout).isVisible());

        // Screens are compared by the class name of the started component.
        assertEquals(AccessibilityActivity.class.getName(), choose(home, R.id.menu_item_accessibility).getComponent().getClassName());
        assertEquals(RelatedLinkActivity.class.getName(), choose(home, R.id.menu_item_related_links).getComponent().getClassName());
        Intent contact = choose(home, R.id.menu_item_contact_support);
        assertEquals(MenuOptionActivity.class.getName(), contact.getComponent().getClassName());
        // The screen kind travels under ARG_VIEW as an OptionViewEnum ordinal; the default of -1
        // makes a missing extra fail.
        assertEquals(OptionViewEnum.VIEW_CONTACT_AND_SUPPORT.ordinal(), contact.getIntExtra("ARG_VIEW", -1));
        assertEquals(OptionViewEnum.VIEW_LIVE_CHAT.ordinal(), choose(home, R.id.menu_item_live_chat).getIntExtra("ARG_VIEW", -1));
        Intent policies = choose(home, R.id.option_menu_privacy_policy);
        assertEquals(MoreWithTittleActivity.class.getName(), policies.getComponent().getClassName());
        assertEquals(OptionViewEnum.VIEW_POLICY.ordinal(), policies.getIntExtra("ARG_VIEW", -1));
        Intent about = choose(home, R.id.option_menu_about_us);
        assertEquals(MenuOptionActivity.class.getName(), about.getComponent().getClassName());
        assertEquals(OptionViewEnum.VIEW_ABOUT_APP.ordinal(), about.getIntExtra("ARG_VIEW", -1));
        assertEquals(OptionViewEnum.VIEW_CUSTOM_CHARTER.ordinal(), choose(home, R.id.option_menu_customer_charter).getIntExtra("ARG_VIEW", -1));
        Intent chairman = choose(home, R.id.option_menu_chairman_message);
        assertEquals(OptionMenuActivity.class.getName(), chairman.getComponent().getClassName());
        // The share module page takes its own lowercase key and a plain number; the default of 0
        // makes a missing extra fail.
        assertEquals(101, chairman.getIntExtra("arg_view", 0));
        // The page is started from the captured intent, and Back on it must finish it.
        assertTrue(backClosesPage(AppDriver.start(chairman)));
        Activity terms = AppDriver.start(choose(home, R.id.option_menu_terms_condition));
        assertNotNull(AppDriver.findText(terms, "Terms and conditions")); // its title in words
        // aboutTxtTV holds the body text of the terms page.
        String body = ((TextView) AppDriver.find(terms, R.id.aboutTxtTV)).getText().toString();
        assertTrue(body, body.startsWith("By using this app")); // the terms, not their title again
        assertTrue(backClosesPage(terms));
    }

    /** Presses Back on a share module page; true when that closes it. */
    private static boolean backClosesPage(Activity page) {
        // Lets the started page settle before its fragments are looked up.
        AppDriver.idle(100);
        // Back reaches the page's root view, which holds the focus as on a device
        View root = ((androidx.fragment.app.FragmentActivity) page).getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment).getChildFragmentManager().getPrimaryNavigationFragment().requireView();
        // The view must hold focus so that the key event reaches its key handling.
        root.requestFocus();
        // Only ACTION_DOWN is sent, and whether the page closed is read at once from isFinishing.
        page.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
        return page.isFinishing();
    }

    @Test
    public void aSignedInUserOpensTheProfileAndLogsOut() {
        // Preferences are written before launch so the app starts with a saved user, English, and
        // the walk-through flag off.
        AppPreference pref = AppPreference.Companion.getInstance(RuntimeEnvironment.getApplication());
        pref.saveLang("en");
        pref.setWalkThrough(false);
        User user = new User();
        user.setUserDisplayName("Demo User");
        pref.saveUser(user);
        Activity splash = AppDriver.launch();
        // The splash starts Home itself, so the wait is for that started intent, which
        // followStartedActivity then opens.
        AppDriver.waitUntil(() -> Shadows.shadowOf(splash).peekNextStartedActivity() != null, 15000);
        Activity home = AppDriver.followStartedActivity(splash);
        waitForHome(home);

        PopupMenu popup = openMenu(home);
        // With a saved user the profile item becomes visible.
        assertTrue(popup.getMenu().findItem(R.id.menu_item_profile).isVisible());
        assertEquals(ProfileActivity.class.getName(), choose(home, R.id.menu_item_profile).getComponent().getClassName());

        // Logout restarts Home.
        Intent restart = choose(home, R.id.menu_item_logout);
        assertEquals(HomeActivity.class.getName(), restart.getComponent().getClassName());
        // The user is removed from preferences while the chosen language stays.
        assertNull(pref.getUser());
        assertEquals("en", pref.getLang());
    }

    // ---------------------------------------------------------------- helpers

    /** Taps the toolbar's menu button on Home and returns the menu it shows. */
    private static PopupMenu openMenu(Activity home) {
        // On Home, startBtn is the toolbar's menu button.
        AppDriver.tap(AppDriver.find(home, R.id.startBtn));
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // Fails at once if the tap did not show a menu.
        assertTrue(Shadows.shadowOf(popup).isShowing());
        return popup;
    }

    /** Opens the menu again, chooses the item, and returns the activity that started. */
    private static Intent choose(Activity home, int itemId) {
        // Each call opens a fresh popup rather than reusing an earlier one.
        PopupMenu popup = openMenu(home);
        Menu menu = popup.getMenu();
        // The click listener is called directly with the item, rather than tapping a row of the
        // popup.
        Shadows.shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(menu.findItem(itemId));
        // A short idle lets the start be posted before it is read.
        AppDriver.idle(50);
        Intent started = Shadows.shadowOf(home).getNextStartedActivity();
        // When nothing started, fails with the item's title so the message names the item.
        if (started == null) throw new AssertionError("nothing started for " + menu.findItem(itemId).getTitle());
        return started;
    }

    private static Activity homeAsGuest() {
        // Guest entry into Home.
        Activity home = AppDriver.guestHome();
        waitForHome(home);
        return home;
    }

    private static void waitForHome(Activity home) {
        AppDriver.waitForFragment(home, HomeFragment.class);
        // Clears what Home started while opening, so choose reads only what the chosen item
        // starts.
        Shadows.shadowOf(home).clearNextStartedActivities();
    }
}
