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
import android.net.Uri;
import android.view.View;
import android.widget.SearchView;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.ia.general.ui.home.frament.HomeFragment;
import com.ia.general.ui.mservices.fragment.AllMServicesFragment;
import com.ia.general.ui.mservices.fragment.BusinessCategoryServicesFragment;
import com.ia.general.ui.mservices.fragment.MServicesFragment;
import com.ia.general.ui.mservices.fragment.ServicesDetailFragment;
import com.ia.general.ui.views.CustomRatingBar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.FixMethodOrder;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;

import stubs.server.StandInServer;

/** M-services: all services with search, the category tabs, a service's detail. */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class MServicesTest {

    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        // A fresh server for every test, so nothing one test does to it carries into the next.
        server = AppDriver.startServer();
        AppDriver.installProviders();
    }

    @After
    public void stopServer() {
        AppDriver.stopServer(server);
    }

    @Test
    public void allServicesListsTheServersServicesAndSearchFindsByTitle() {
        Activity home = mServices();
        View all = fragmentView(home, AllMServicesFragment.class);
        // The list fills after the server answers, so the first card is awaited before the others
        // are checked against the same loaded list.
        AppDriver.waitUntil(() -> textIn(all, "Register a loss adjuster") != null, 10000);
        assertNotNull(textIn(all, "Submit an insurance complaint"));
        assertNull(textIn(all, "Staff leave request")); // another business system

        // the screen's own load has come back and been saved, so it can't replace the search's answer
        androidx.lifecycle.LiveData<?> loaded = new androidx.lifecycle.ViewModelProvider(fragment(home, AllMServicesFragment.class))
                .get(com.ia.general.ui.mservices.viewmodel.BusinessServiceViewModel.class).getServiceCardData();
        AppDriver.waitUntil(() -> loaded.getValue() != null, 10000);
        SearchView search = (SearchView) all.findViewById(R.id.searchView);
        // With submit false the query filters as it is set; the unrelated card must disappear
        // before the two titles containing the query are checked.
        search.setQuery("broker", false);
        AppDriver.waitUntil(() -> textIn(all, "Submit an insurance complaint") == null, 5000);
        assertNotNull(textIn(all, "Licence an insurance broker"));
        assertNotNull(textIn(all, "Renew a broker licence"));

        // A query that matches no title leaves nothing to find by text, so emptiness is checked by
        // the adapter's item count instead.
        search.setQuery("zzz", false);
        AppDriver.waitUntil(() -> textIn(all, "Licence an insurance broker") == null, 5000);
        assertEquals(0, ((androidx.recyclerview.widget.RecyclerView) all.findViewById(R.id.recyclerView)).getAdapter().getItemCount());

        // An empty query restores the full list, awaited by a card that the earlier query had
        // filtered out.
        search.setQuery("", false);
        AppDriver.waitUntil(() -> textIn(all, "Register a loss adjuster") != null, 5000);

        // Tapping a card opens its detail, and the detail's service card must carry the code of
        // the service that was tapped.
        AppDriver.tap(textIn(all, "Register an actuary"));
        ServicesDetailFragment detail = waitForFragment(home, ServicesDetailFragment.class);
        assertEquals("305", detail.serviceCard.getServiceCode());
    }

    @Test
    public void homeRecreatedWhileAServiceIsOpenStartsAgainAtItsHomeTab() {
        Activity home = mServices();
        AppDriver.waitUntil(() -> AppDriver.findText(home, "Register an actuary") != null, 10000);
        AppDriver.tap(AppDriver.findText(home, "Register an actuary"));
        waitForFragment(home, ServicesDetailFragment.class);

        // After recreation the open detail is not restored: the new activity must show
        // HomeFragment again.
        Activity again = AppDriver.recreate(home);
        assertNotNull(waitForFragment(again, HomeFragment.class));
    }

    @Test
    public void theCategoryTabsShowTheServicesOfTheirCategory() {
        Activity home = mServices();
        TabLayout tabs = (TabLayout) fragmentView(home, MServicesFragment.class).findViewById(R.id.navigationTabs);
        // Tabs appear only after the categories load, so the count of five is awaited: the All
        // services tab plus the four categories asserted below.
        AppDriver.waitUntil(() -> tabs.getTabCount() == 5, 10000);
        assertEquals("All services", tabs.getTabAt(0).getText().toString());
        assertEquals("Complaints", tabs.getTabAt(1).getText().toString());
        assertEquals("Licensing", tabs.getTabAt(2).getText().toString());
        assertEquals("Registration", tabs.getTabAt(3).getText().toString());
        assertEquals("Other services", tabs.getTabAt(4).getText().toString());

        // The tab is tapped through its view, as a user would; currentPage then waits until the
        // pager actually shows a page.
        AppDriver.tap(tabs.getTabAt(2).view);
        View licensing = currentPage(home);
        AppDriver.waitUntil(() -> textIn(licensing, "Renew a broker licence") != null, 5000);
        assertNotNull(textIn(licensing, "Licence an insurance broker"));
        // A registration service must be absent from the licensing page, showing that the page
        // filters by category rather than listing everything.
        assertNull(textIn(licensing, "Register an actuary"));

        AppDriver.tap(tabs.getTabAt(4).view);
        View other = currentPage(home);
        AppDriver.waitUntil(() -> textIn(other, "Certificate to whom it may concern") != null, 5000);
        assertNull(textIn(other, "Submit an insurance complaint"));
    }

    @Test
    public void aMostUsedCategoryOnHomeOpensItsTab() {
        // The longest wait in this file: Home's category shortcuts must load before the Licensing
        // one can be tapped.
        Activity home = homeAsGuest();
        AppDriver.waitUntil(() -> AppDriver.findText(home, "Licensing") != null, 30000);
        AppDriver.tap(AppDriver.findText(home, "Licensing"));

        MServicesFragment host = waitForFragment(home, MServicesFragment.class);
        // Home's own tab strip must have moved to index 1, the same tab mServices taps by hand.
        assertEquals(1, ((TabLayout) home.findViewById(R.id.homeTabs)).getSelectedTabPosition());
        TabLayout tabs = (TabLayout) host.requireView().findViewById(R.id.navigationTabs);
        // The inner tab is selected after the host appears, so the wait is for any tab past All
        // services before its title is compared.
        AppDriver.waitUntil(() -> tabs.getSelectedTabPosition() > 0, 5000);
        assertEquals("Licensing", tabs.getTabAt(tabs.getSelectedTabPosition()).getText().toString());
        View page = currentPage(home);
        AppDriver.waitUntil(() -> textIn(page, "Renew a broker licence") != null, 5000);
        assertNull(textIn(page, "Submit an insurance complaint"));
    }

    @Test
    public void theComplaintServiceShowsItsSectionsRatingAndCountsAndLinksOut() {
        Activity home = mServices();
        AppDriver.waitUntil(() -> AppDriver.findText(home, "Submit an insurance complaint") != null, 10000);
        AppDriver.tap(AppDriver.findText(home, "Submit an insurance complaint"));
        waitForFragment(home, ServicesDetailFragment.class);

        // The detail screen fills after its data loads, and the description heading marks that
        // moment.
        AppDriver.waitUntil(() -> AppDriver.findText(home, home.getString(R.string.service_description)) != null, 5000);
        // description, scope and conditions come first
        androidx.recyclerview.widget.RecyclerView sections = (androidx.recyclerview.widget.RecyclerView) AppDriver.find(home, R.id.recyclerView);
        // Seven sections in all. Positions 1 and 2 are read through sectionTitle, which scrolls
        // each row into view so the RecyclerView has bound it.
        assertEquals(7, sections.getAdapter().getItemCount());
        assertEquals(home.getString(R.string.service_scope), sectionTitle(sections, 1));
        assertEquals(home.getString(R.string.service_conditions), sectionTitle(sections, 2));
        // six votes averaging 4.3: four stars
        assertEquals(4, ((CustomRatingBar) AppDriver.find(home, R.id.ratingBar)).getRating());
        // complaints received: 4 by the app, 6 on the web
        AppDriver.waitUntil(() -> AppDriver.find(home, R.id.labelTotalRequestTV) != null, 5000);
        // The counts row only exists once the service's counts arrive, hence the wait before both
        // values are read.
        assertEquals("4", ((android.widget.TextView) AppDriver.find(home, R.id.labelTotalRequestTV)).getText().toString());
        assertEquals("6", ((android.widget.TextView) AppDriver.find(home, R.id.labelRequestCompletedTV)).getText().toString());

        // a section opens on a tap; its document asks, then opens in the browser
        View forms = section(sections, home.getString(R.string.service_service_forms));
        // Tapping the section's title expands it, and its child list of documents must then be
        // shown.
        AppDriver.tap(forms.findViewById(R.id.labelServiceDescriptionTV));
        android.view.ViewGroup entries = forms.findViewById(R.id.serviceChildView);
        assertTrue(entries.isShown());
        android.widget.TextView form = (android.widget.TextView) entries.getChildAt(0);
        assertEquals("\u2022 Complaint form", form.getText().toString().trim());
        // Earlier starts are cleared so that the next started activity read below is the browser
        // intent alone.
        Shadows.shadowOf(home).clearNextStartedActivities();
        AppDriver.tap(form);
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(home.getString(R.string.outside_alert_msg), Shadows.shadowOf(ask).getMessage().toString());
        // Only confirming the dialog starts the view; the short idle lets that start be posted
        // before it is read.
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppDriver.idle(50);
        Intent browse = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browse.getAction());
        // Only the ending is checked: the document address appears encoded as the url parameter of
        // the address actually opened.
        assertTrue(browse.getDataString().endsWith("url=" + Uri.encode("https://api.example/forms/complaint-en.pdf")));

        // apply: the complaints app, not installed here, so its store page
        AppDriver.tap(AppDriver.find(home, R.id.applyFilterBtn));
        // Apply opens the complaints app's store page, because that app is not installed in the
        // test environment.
        assertEquals(Uri.parse("market://details?id=com.ia.sidrs"), Shadows.shadowOf(home).getNextStartedActivity().getData());
    }

    @Test
    public void aServiceWithoutVotesShowsNoStarsAndNoCounts() {
        Activity home = mServices();
        AppDriver.waitUntil(() -> AppDriver.findText(home, "Register a loss adjuster") != null, 10000);
        AppDriver.tap(AppDriver.findText(home, "Register a loss adjuster"));
        waitForFragment(home, ServicesDetailFragment.class);
        AppDriver.waitUntil(() -> AppDriver.findText(home, home.getString(R.string.service_description)) != null, 5000);

        // A service with no votes shows zero stars.
        assertEquals(0, ((CustomRatingBar) AppDriver.find(home, R.id.ratingBar)).getRating());
        // Without votes the counts row is absent altogether, so find returns null rather than a
        // zero.
        assertNull(AppDriver.find(home, R.id.labelTotalRequestTV));
        AppDriver.tap(AppDriver.find(home, R.id.applyFilterBtn));
        // Apply points to this service's own app, again through its store page.
        assertEquals(Uri.parse("market://details?id=com.ia.SSLRS"), Shadows.shadowOf(home).getNextStartedActivity().getData());

        // the toolbar's back leads to the services again
        AppDriver.tap(AppDriver.find(home, R.id.startBtn));
        assertNotNull(waitForFragment(home, MServicesFragment.class));
    }

    @Test
    public void aServiceWhoseVotesAreAllMissingShowsNoStars() {
        // 305 has a rating record with no votes: "0" votes, average "0"
        Activity home = mServices();
        AppDriver.waitUntil(() -> AppDriver.findText(home, "Register an actuary") != null, 10000);
        View card = AppDriver.findText(home, "Register an actuary");
        while (card.findViewById(R.id.ratingBar) == null) card = (View) card.getParent();
        assertEquals(0, ((CustomRatingBar) card.findViewById(R.id.ratingBar)).getRating());
        View rated = AppDriver.findText(home, "Renew a broker licence");
        while (rated.findViewById(R.id.ratingBar) == null) rated = (View) rated.getParent();
        // A rated card in the same list still shows four stars, proving the zero above comes from
        // the vote record and not from a bar that never fills.
        assertEquals(4, ((CustomRatingBar) rated.findViewById(R.id.ratingBar)).getRating());
    }

    // ---------------------------------------------------------------- helpers

    private static Activity homeAsGuest() {
        // Guest entry into Home, shared by every test in this file.
        Activity home = AppDriver.guestHome();
        waitForFragment(home, HomeFragment.class);
        // Clears what Home started while opening, so tests that read the next started activity see
        // only their own.
        Shadows.shadowOf(home).clearNextStartedActivities();
        return home;
    }

    /** Home as a guest, then its M-services tab. */
    private static Activity mServices() {
        Activity home = homeAsGuest();
        // Index 1 of Home's tab strip is the M-services tab.
        TabLayout tabs = (TabLayout) home.findViewById(R.id.homeTabs);
        AppDriver.tap(tabs.getTabAt(1).view);
        waitForFragment(home, AllMServicesFragment.class);
        return home;
    }

    /** The view of the page the M-services pager shows. */
    private static View currentPage(Activity home) {
        // The pager's child fragments can include pages that are not on screen.
        MServicesFragment host = fragment(home, MServicesFragment.class);
        // A tab change swaps pages asynchronously, so this waits for a resumed, shown page of one
        // of the two list types.
        AppDriver.waitUntil(() -> {
            for (Fragment f : host.getChildFragmentManager().getFragments()) {
                if (f.isResumed() && f.getView() != null && f.getView().isShown()
                        && (f instanceof BusinessCategoryServicesFragment || f instanceof AllMServicesFragment)) return true;
            }
            return false;
        }, 5000);
        // Returns the first resumed, shown page; unlike the wait above, this check accepts any
        // fragment type.
        for (Fragment f : host.getChildFragmentManager().getFragments()) {
            if (f.isResumed() && f.getView() != null && f.getView().isShown()) return f.getView();
        }
        // Reached only if the shown page vanished between the wait and this loop.
        throw new AssertionError("no page shown");
    }

    /** The title of the detail's section at this position (laid out by scrolling to it). */
    private static String sectionTitle(androidx.recyclerview.widget.RecyclerView list, int position) {
        // A row outside the visible area has no view, so the list scrolls to it first and then
        // waits for the layout manager to lay that position out.
        list.scrollToPosition(position);
        AppDriver.waitUntil(() -> list.getLayoutManager().findViewByPosition(position) != null, 5000);
        View row = list.getLayoutManager().findViewByPosition(position);
        return ((android.widget.TextView) row.findViewById(R.id.labelServiceDescriptionTV)).getText().toString();
    }

    /** The detail's section row with this title, scrolled into view. */
    private static View section(androidx.recyclerview.widget.RecyclerView list, String title) {
        // Walks the positions in order, scrolling to each; with duplicate titles the earlier row
        // is returned.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            if (sectionTitle(list, i).equals(title)) return list.getLayoutManager().findViewByPosition(i);
        }
        // Fails with the missing title instead of returning null.
        throw new AssertionError("no section " + title);
    }

    /** The shown text view under root whose text equals text, or null. */
    private static View textIn(View root, String text) {
        // Skips hidden subtrees entirely, so collapsed sections and pages off screen never match.
        if (!root.isShown()) return null;
        // The match is exact, not partial: contentEquals compares the whole text.
        if (root instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) root).getText())) return root;
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            // Depth-first in child order, so the first matching view in layout order is the one
            // returned.
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = textIn(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static View fragmentView(Activity activity, Class<? extends Fragment> type) {
        // Waits for the fragment, then requireView, which throws if the fragment has no view yet.
        return waitForFragment(activity, type).requireView();
    }
}
