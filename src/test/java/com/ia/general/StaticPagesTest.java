/*
 * Opens the About, Policies and Customer charter screens as a guest by calling each activity's
 * companion getInstance with an OptionViewEnum value, then following the started activity. Server
 * pages are checked through the HTML last passed to the web view's loadDataWithBaseURL, which
 * pageHtml reads. Expected text comes from StandInServer's default seed file, so the tests follow
 * the seed rather than fixed copy. One test restarts the server with a reduced seed and points
 * RestClient at it.
 */
package com.ia.general;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ia.general.data.enums.OptionViewEnum;
import com.ia.general.ui.activities.MenuOptionActivity;
import com.ia.general.ui.activities.MoreWithTittleActivity;
import com.ia.share.module.data.network.RestClient;
import com.ia.share.module.mservices.fargment.GeneralAboutFragment;
import com.ia.share.module.kpi.latest.CustomCharterFragment;
import com.ia.share.module.uikits.AppToolBarView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowWebView;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import stubs.server.StandInServer;

/** About us, policies and the customer charter, each in the activity that has a branch for it. */
@RunWith(RobolectricTestRunner.class)
public class StaticPagesTest {

    /**
     * Replaced in the test that restarts the server, so teardown stops whichever server is
     * current.
     */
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
    public void aboutUsShowsTheAuthorityPagesFromTheServer() {
        Activity home = AppDriver.guestHome();
        MenuOptionActivity.Companion.getInstance(home, OptionViewEnum.VIEW_ABOUT_APP);
        Activity about = AppDriver.followStartedActivity(home);

        TabLayout tabs = (TabLayout) AppDriver.waitFor(about, R.id.navigationTabs, 5000);
        assertEquals(5, tabs.getTabCount());
        assertEquals("About us", tabs.getTabAt(0).getText().toString());
        assertEquals("Chairman's message", tabs.getTabAt(1).getText().toString());
        // The page arrives after the tabs, so it is polled before its text is checked.
        AppDriver.waitUntil(() -> pageHtml(about) != null, 5000);
        assertTrue(pageHtml(about).contains("regulates and supervises the insurance market"));
    }

    @Test
    public void aboutUsRecreatedShowsItsPageAgain() {
        Activity home = AppDriver.guestHome();
        MenuOptionActivity.Companion.getInstance(home, OptionViewEnum.VIEW_ABOUT_APP);
        Activity about = AppDriver.followStartedActivity(home);
        AppDriver.waitUntil(() -> pageHtml(about) != null, 5000);

        // Recreation gives a new activity instance with a new web view, so the page must be loaded
        // again to pass.
        Activity again = AppDriver.recreate(about);
        AppDriver.waitUntil(() -> pageHtml(again) != null, 5000);
        assertTrue(pageHtml(again).contains("regulates and supervises the insurance market"));
    }

    @Test
    public void policiesOpenOnTheTermsPageUnderTheirOwnTitle() {
        Activity home = AppDriver.guestHome();
        MoreWithTittleActivity.Companion.getInstance(home, OptionViewEnum.VIEW_POLICY);
        Activity policies = AppDriver.followStartedActivity(home);

        assertNotNull(AppDriver.findText(policies, "Policies"));
        TabLayout tabs = (TabLayout) AppDriver.waitFor(policies, R.id.navigationTabs, 5000);
        assertEquals("Terms and conditions", tabs.getTabAt(0).getText().toString());
        assertEquals("Privacy policy", tabs.getTabAt(1).getText().toString());
        AppDriver.waitUntil(() -> pageHtml(policies) != null, 5000);
        // pageOfType returns the seed's English content for page type 1006, so the terms tab must
        // show exactly that.
        assertTrue(pageHtml(policies).contains(pageOfType(1006)));
    }

    @Test
    public void aPageTheServerDoesNotHaveLeavesTheTabEmpty() throws Exception {
        // The default server is stopped before the seed copy is written and a new server is
        // started.
        server.stop();
        JsonObject seed = JsonParser.parseString(new String(Files.readAllBytes(StandInServer.defaultSeedFile()),
                StandardCharsets.UTF_8)).getAsJsonObject();
        JsonArray pages = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("pages")) {
            // Keeps every page whose PageType is not 1001.
            if (e.getAsJsonObject().get("PageType").getAsInt() != 1001) pages.add(e);
        }
        seed.add("pages", pages);
        Path file = Files.createTempFile("seed", ".json");
        Files.write(file, seed.toString().getBytes(StandardCharsets.UTF_8));
        server = StandInServer.start(0, file);
        // Points the app's requests at the new server through the property named by
        // RestClient.SERVER_PROPERTY.
        System.setProperty(RestClient.SERVER_PROPERTY, server.url());

        Activity home = AppDriver.guestHome();
        MenuOptionActivity.Companion.getInstance(home, OptionViewEnum.VIEW_ABOUT_APP);
        Activity about = AppDriver.followStartedActivity(home);
        AppDriver.waitFor(about, R.id.navigationTabs, 5000);
        // Absence cannot be polled for, so a fixed wait gives any page request time to answer
        // before asserting that nothing was loaded.
        AppDriver.idle(2000);
        assertNull(pageHtml(about));
    }

    @Test
    public void customerCharterShowsTheBundledPdfAndItsBackArrowCloses() throws Exception {
        Activity home = AppDriver.guestHome();
        MoreWithTittleActivity.Companion.getInstance(home, OptionViewEnum.VIEW_CUSTOM_CHARTER);
        Activity charter = AppDriver.followStartedActivity(home);

        assertNotNull(AppDriver.findText(charter, "Customer charter"));
        assertNotNull(AppDriver.waitFor(charter, R.id.pdf_viewer, 5000));
        assertTrue(fragmentIn(charter) instanceof CustomCharterFragment);
        // Opening the Arabic PDF asset throws if it is not bundled, failing the test.
        charter.getAssets().open("Customer Charter_ar.pdf").close();

        AppDriver.tap(AppDriver.find(charter, R.id.backImageView));
        // The back arrow finishes the activity.
        assertTrue(charter.isFinishing());
    }

    // ---------------------------------------------------------------- helpers

    private static Fragment fragmentIn(Activity activity) {
        // Assumes a FragmentActivity; gives null when content_frame holds no fragment.
        return ((FragmentActivity) activity).getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    /** The HTML the visible server page's web view was given, or null. */
    private static String pageHtml(Activity activity) {
        // Null when the screen has no web view or nothing was passed to loadDataWithBaseURL yet.
        View web = AppDriver.find(activity, R.id.webview);
        if (web == null) return null;
        ShadowWebView.LoadDataWithBaseURL data = Shadows.shadowOf((WebView) web).getLastLoadDataWithBaseURL();
        return data == null ? null : data.data;
    }

    private static String pageOfType(int type) {
        try {
            JsonObject seed = JsonParser.parseString(new String(Files.readAllBytes(StandInServer.defaultSeedFile()),
                    StandardCharsets.UTF_8)).getAsJsonObject();
            for (JsonElement e : seed.getAsJsonArray("pages")) {
                JsonObject page = e.getAsJsonObject();
                if (page.get("PageType").getAsInt() == type) {
                    // Reads the English PublishingPageContent of the first page with that type.
                    return page.getAsJsonObject("en").get("PublishingPageContent").getAsString();
                }
            }
        } catch (java.io.IOException e) {
            // A missing or unreadable seed file fails the test as an assertion.
            throw new AssertionError(e);
        }
        // No seed page has the requested type.
        throw new AssertionError("no page " + type);
    }
}
