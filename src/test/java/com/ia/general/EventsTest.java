/*
 * Drives the events list through the UI against StandInServer: a test opens Home as a guest, goes
 * to the Quick links tab and taps the events tile, then acts on rows found by their text. Intents
 * that the app starts are read back from Robolectric to check the calendar-insert extras.
 * restartServerWith swaps the running server for one built from an edited copy of the default
 * seed, so each test can change one thing in the server's data. The server field changes during a
 * test, and stopServer stops whichever server is current at the end.
 */
package com.ia.general;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.provider.CalendarContract;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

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
import org.robolectric.Shadows;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Locale;

import stubs.server.StandInServer;

/** Events and activities: the list from the stand-in, add to calendar, the date rules. */
@RunWith(RobolectricTestRunner.class)
public class EventsTest {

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
    public void eventsTileListsEventsAndAddsAFutureOneToTheCalendar() throws Exception {
        Activity home = openEvents();
        // Waits up to 5 s for the future event's row to appear before reading any row.
        AppDriver.waitUntil(() -> AppDriver.findText(home, "Market forum 2027") != null, 5000);

        // the workshop of 5 November 2026 is over: no calendar button on its row
        assertFalse(row(home, "Broker workshop").findViewById(R.id.addCalendarBtn).isShown());

        // Tapping the row's calendar button should start an ACTION_INSERT intent aimed at the
        // calendar's events URI.
        AppDriver.tap(row(home, "Market forum 2027").findViewById(R.id.addCalendarBtn));
        Intent insert = lastStarted();
        assertEquals(Intent.ACTION_INSERT, insert.getAction());
        assertEquals(CalendarContract.Events.CONTENT_URI, insert.getData());
        assertEquals("Market forum 2027", insert.getStringExtra(CalendarContract.Events.TITLE));
        assertEquals("Exhibition centre, hall 3", insert.getStringExtra(CalendarContract.Events.EVENT_LOCATION));
        SimpleDateFormat local = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
        // The SimpleDateFormat uses the default time zone, so the expected begin time is 09:00
        // local time on 10 February 2027, as epoch milliseconds.
        assertEquals(local.parse("2027-02-10 09:00").getTime(),
                insert.getLongExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, 0));
        // "05:00:00 PM" is five in the afternoon
        assertEquals(local.parse("2027-02-11 17:00").getTime(),
                insert.getLongExtra(CalendarContract.EXTRA_EVENT_END_TIME, 0));
    }

    @Test
    public void anEventWithoutEndDateGoesToTheCalendarWithoutEndTime() throws Exception {
        // Drops EndDate from the first English event in the seed, which this test expects to be
        // the "Market forum 2027" row.
        restartServerWith(seed -> {
            JsonObject event = seed.getAsJsonObject("events").getAsJsonArray("en").get(0).getAsJsonObject();
            event.remove("EndDate");
        });
        Activity home = openEvents();
        AppDriver.waitUntil(() -> AppDriver.findText(home, "Market forum 2027") != null, 5000);

        AppDriver.tap(row(home, "Market forum 2027").findViewById(R.id.addCalendarBtn));
        Intent insert = lastStarted();
        assertTrue(insert.hasExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME));
        assertFalse(insert.hasExtra(CalendarContract.EXTRA_EVENT_END_TIME));
    }

    @Test
    public void aServerErrorStopsTheRefresh() throws Exception {
        // Without the events section in the seed, the events request can't be served from data,
        // and the test only requires the refresh spinner to stop.
        restartServerWith(seed -> seed.remove("events"));
        Activity home = openEvents();
        SwipeRefreshLayout refresh = (SwipeRefreshLayout) AppDriver.find(home, R.id.pullToRefresh);
        pull(refresh);
        // The test passes once isRefreshing turns false within 5 s after the manual pull.
        AppDriver.waitUntil(() -> !refresh.isRefreshing(), 5000);
    }

    // ---------------------------------------------------------------- helpers

    private interface SeedEdit {
        /**
         * Changes the parsed seed in place before it is written out for the new server.
         */
        void apply(JsonObject seed);
    }

    /**
     * Stops the current server, reads the default seed file as UTF-8 JSON, applies the edit and
     * writes the result to a temporary file. It then starts a new server on port 0 and points
     * RestClient's system property at the new URL. The property is set last because the URL is
     * only known once the server is running.
     */
    private void restartServerWith(SeedEdit edit) throws Exception {
        server.stop();
        JsonObject seed = JsonParser.parseString(new String(Files.readAllBytes(StandInServer.defaultSeedFile()),
                StandardCharsets.UTF_8)).getAsJsonObject();
        edit.apply(seed);
        Path file = Files.createTempFile("seed", ".json");
        Files.write(file, seed.toString().getBytes(StandardCharsets.UTF_8));
        server = StandInServer.start(0, file);
        System.setProperty(RestClient.SERVER_PROPERTY, server.url());
    }

    /** From the launcher as a guest in English to Home, then Quick links, then the events tile. */
    private static Activity openEvents() {
        Activity home = AppDriver.guestHome();
        TabLayout tabs = (TabLayout) AppDriver.waitFor(home, R.id.homeTabs, 5000);
        // Tab index 3 is the tab whose page holds the upComingEvents tile.
        AppDriver.tap(tabs.getTabAt(3).view);
        AppDriver.tap(AppDriver.waitFor(home, R.id.upComingEvents, 5000));
        // Waiting for the RecyclerView means the events screen is on display before row lookups
        // begin.
        AppDriver.waitFor(home, R.id.recyclerView, 5000);
        return home;
    }

    /** The list row that shows this text. */
    private static View row(Activity activity, String text) {
        // The assertion names the missing text, so a failure shows which row was not found.
        View v = AppDriver.findText(activity, text);
        assertNotNull(text, v);
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v;
    }

    /** What a pull-down does: the spinner shows and the layout's refresh listener runs. */
    private static void pull(SwipeRefreshLayout layout) throws Exception {
        // setRefreshing alone doesn't call the refresh listener, so the layout's private mListener
        // field is read by reflection and its onRefresh is called directly, the way a real pull
        // does it.
        java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        layout.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    /** The activity intent started last. */
    private static Intent lastStarted() {
        // getNextStartedActivity consumes the intent from the application's record, so a second
        // call would not return the same intent.
        Intent last = Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no activity was started", last);
        return last;
    }
}
