/*
 * Runs the app's Room repositories against real data from StandInServer: each test fetches lists
 * through ApiController, saves them through a repository, then reads them back with its queries.
 * Every repository call returns LiveData, so each result goes through await, which polls until a
 * value appears. AppDriver starts a fresh server before each test and stops it after, so no test
 * sees another test's server state.
 */
package com.ia.general;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.lifecycle.LiveData;

import com.ia.general.data.controller.ApiController;
import com.ia.general.data.database.AppDatabase;
import com.ia.general.data.database.repository.BusinessServiceCategoryRepository;
import com.ia.general.data.database.repository.EventRepository;
import com.ia.general.data.database.repository.NewsRepository;
import com.ia.general.data.model.BusinessSystemCategoryModel;
import com.ia.general.data.model.EventModel;
import com.ia.general.data.model.NewsModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import stubs.server.StandInServer;

/** The local database as the view models use it, filled with what the stand-in server sends. */
@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {

    /**
     * The server for the current test, replaced in startServer and stopped in stopServer.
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
    public void servicesFromServerReadBackByCategorySequenceAndTitle() {
        // getDataList is cast through List<?> to the model type, so a wrong element type would
        // surface only when an element is read.
        @SuppressWarnings("unchecked")
        List<BusinessSystemCategoryModel> services = (List<BusinessSystemCategoryModel>) (List<?>)
                await(ApiController.Companion.getInstance().getServicesBySystem(1)).getDataList();
        BusinessServiceCategoryRepository repository = BusinessServiceCategoryRepository.Companion.getInstance();
        // The save's LiveData emits "save" when it finishes, and await blocks on it, so the
        // queries below run only after the rows are written.
        assertEquals("save", await(repository.saveAllServiceCards(services)));

        assertEquals(services.size(), await(repository.getAllServices()).size());
        // The seeded services fall into three groups, so a grouping query returns one entry per
        // group.
        assertEquals(3, await(repository.getServicesByGroup()).size()); // Complaints, Licensing, Registration
        // Asking for service sequence "2" gives codes 210 and 211, in that order, because codes
        // keeps the query's order and List.equals compares position by position.
        assertEquals(List.of("210", "211"), codes(await(repository.getByServiceSequence("2"))));
        // The name search for "broker" finds the same two services, 210 and 211.
        assertEquals(List.of("210", "211"), codes(await(repository.getServicesByName(false, "broker"))));
        // Of the saved services, only code 450 comes back from getNullAbleServiceSequence.
        assertEquals(List.of("450"), codes(await(repository.getNullAbleServiceSequence())));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void savingNewsLeavesEventsAndTheServersFirstNewsComesFirst() {
        ApiController api = ApiController.Companion.getInstance();
        List<EventModel> events = (List<EventModel>) (List<?>) await(api.getIAEventsInfo(2)).getDataList();
        List<NewsModel> news = (List<NewsModel>) (List<?>) await(api.getNewsInfo(2)).getDataList();
        // With more than one event and more than one news item, the checks for replacement and
        // ordering below can actually fail.
        assertTrue(events.size() > 1 && news.size() > 1);

        EventRepository eventRepository = EventRepository.Companion.getInstance();
        NewsRepository newsRepository = NewsRepository.Companion.getInstance();
        await(eventRepository.saveAll(events));
        await(newsRepository.saveAll(news));
        await(newsRepository.saveAll(news)); // a second save replaces, never adds

        assertEquals(events.size(), await(eventRepository.getAllEvents()).size());
        assertEquals(news.size(), await(newsRepository.getAllNews()).size());
        // at most three, in the server's order (its first item has the highest NoOrder)
        List<NewsModel> latest = await(newsRepository.getLatestRecord(0, 10));
        // latest holds at most three items: with five saved news items it holds three, and with
        // two it holds two.
        assertEquals(Math.min(3, news.size()), latest.size());
        // Position i of latest must match position i of the server's list, so the query's order
        // has to follow the server's order.
        for (int i = 0; i < latest.size(); i++) assertEquals(news.get(i).getTitle(), latest.get(i).getTitle());
    }

    /**
     * A LiveData whose value stays null keeps this polling until the 10000 ms limit, so a null
     * result can't be told apart from one that never arrived.
     */
    private static <T> T await(LiveData<T> data) {
        AppDriver.waitUntil(() -> data.getValue() != null, 10000);
        return data.getValue();
    }

    private static List<String> codes(List<BusinessSystemCategoryModel> services) {
        List<String> codes = new ArrayList<>();
        // The codes are collected in the list's own order, so the callers' equality checks also
        // test the query's ordering.
        for (BusinessSystemCategoryModel service : services) codes.add(service.getServiceCode());
        return codes;
    }
}
