/*
 * Checks the publications and questionnaires tiles under Home's Quick links tab, with lists served
 * by StandInServer. A tap on an item shows a confirmation dialog; the positive button starts an
 * ACTION_VIEW intent for the document, the negative one starts nothing. A third test restarts the
 * server with a seed whose English publications list is empty and checks the list ends with no
 * rows.
 */
package com.ia.general;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ia.share.module.data.network.RestClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import stubs.server.StandInServer;

/** Publications and questionnaires: lists from the stand-in; a tap asks, then opens the document. */
@RunWith(RobolectricTestRunner.class)
public class PublicationsTest {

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
    public void publicationsTileListsThemAndOpensOneAfterConfirming() {
        Activity home = openTile(R.id.publications);
        AppDriver.waitUntil(() -> AppDriver.findText(home, "Annual report 2025") != null, 5000);
        assertNotNull(AppDriver.findText(home, "Market statistics Q3 2026"));

        AppDriver.tap(AppDriver.findText(home, "Annual report 2025"));
        // The tap shows a confirmation dialog first; the document opens only from its positive
        // button.
        AlertDialog ask = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(ask.isShowing());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The short idle lets the click's work run before the started activity is read.
        AppDriver.idle(50);

        // The view intent is started through the application context, so it is read from the
        // application's shadow.
        Intent open = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals(Uri.parse("https://api.example/Publications/annual-report-2025-en.pdf"), open.getData());
    }

    @Test
    public void questionnairesTileListsThemAndCancelOpensNothing() {
        Activity home = openTile(R.id.questionnairesView);
        AppDriver.waitUntil(() -> AppDriver.findText(home, "Customer satisfaction survey") != null, 5000);
        // Activities started while reaching Home are still queued; clearing them makes the final
        // null check about the Cancel tap alone.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();

        AppDriver.tap(AppDriver.findText(home, "Broker market questionnaire"));
        AlertDialog ask = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        AppDriver.idle(50);

        assertNull(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void anEmptyListReplacesTheLoadingRowWithNothing() throws Exception {
        // The running server is stopped and a new one started from an altered copy of the default
        // seed, with English publications set to an empty array.
        server.stop();
        JsonObject seed = JsonParser.parseString(new String(Files.readAllBytes(StandInServer.defaultSeedFile()),
                StandardCharsets.UTF_8)).getAsJsonObject();
        seed.getAsJsonObject("publications").add("en", new JsonArray());
        Path file = Files.createTempFile("seed", ".json");
        Files.write(file, seed.toString().getBytes(StandardCharsets.UTF_8));
        // Port 0 lets the system choose a free port; the system property then points RestClient at
        // the new server, and it must be set before the tile is opened.
        server = StandInServer.start(0, file);
        System.setProperty(RestClient.SERVER_PROPERTY, server.url());

        Activity home = openTile(R.id.publications);
        RecyclerView list = (RecyclerView) AppDriver.find(home, R.id.recyclerView);
        // A count of zero shows the loading row was removed and no items were added.
        AppDriver.waitUntil(() -> list.getAdapter().getItemCount() == 0, 5000);
    }

    /** From the launcher as a guest in English to Home, then Quick links, then the tile. */
    private static Activity openTile(int tile) {
        Activity home = AppDriver.guestHome();
        TabLayout tabs = (TabLayout) AppDriver.waitFor(home, R.id.homeTabs, 5000);
        // Tab index 3 is the Quick links tab where the tiles live.
        AppDriver.tap(tabs.getTabAt(3).view);
        AppDriver.tap(AppDriver.waitFor(home, tile, 5000));
        // Waiting for the list view shows the tile's screen is up, though its rows may still be
        // loading.
        AppDriver.waitFor(home, R.id.recyclerView, 5000);
        return home;
    }
}
