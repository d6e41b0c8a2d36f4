/*
 * Robolectric tests for Home's Media tab: the news list and an article's detail, the gallery and
 * its full-screen image, the video play button, the social feed, and news that stays readable
 * after the server stops. Each test enters through media(page), which opens Home as a guest, taps
 * the Media tab at index 2, then taps an inner page by index: 0 news, 1 gallery, 2 videos, 3
 * social feed. A server is started before each test and stopped after it.
 * anEmptyVideoListShowsNoCards swaps it for one seeded from an edited copy of the default seed
 * file and points RestClient at the new server. Views are matched by shown text through textIn,
 * and pictures by the first pixel of their bitmap.
 */
package com.ia.general;

import static com.ia.general.AppDriver.fragment;
import static com.ia.general.AppDriver.waitForFragment;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ia.general.ui.dialogs.FullScreenImageDialog;
import com.ia.general.ui.home.frament.HomeFragment;
import com.ia.general.ui.media.fragment.GalleryFragment;
import com.ia.general.ui.media.fragment.MediaFragment;
import com.ia.general.ui.media.fragment.NewsDetailFragment;
import com.ia.general.ui.media.fragment.NewsFragment;
import com.ia.general.ui.media.fragment.SocialFeedFragment;
import com.ia.general.ui.media.fragment.VideosFragment;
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

import stubs.server.StandInServer;

/** Media: news and its detail, gallery, videos, social feeds. */
@RunWith(RobolectricTestRunner.class)
public class MediaTest {

    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = AppDriver.startServer();
        AppDriver.installProviders();
    }

    @After
    public void stopServer() {
        // Stops the current server, including a replacement started inside a test.
        AppDriver.stopServer(server);
    }

    @Test
    public void theNewsListOpensAnArticleToReadViewAndShare() {
        Activity home = media(0);
        View news = waitForFragment(home, NewsFragment.class).requireView();
        // The first article is awaited, which means the list has loaded before a different title
        // is tapped.
        AppDriver.waitUntil(() -> textIn(news, "Annual market report published") != null, 10000);
        AppDriver.tap(textIn(news, "New rules for motor insurance claims"));

        View detail = waitForFragment(home, NewsDetailFragment.class).requireView();
        assertNotNull(textIn(detail, "New rules for motor insurance claims"));
        assertNotNull(textIn(detail, "14 Dec 2026"));
        WebView body = detail.findViewById(R.id.webView);
        // The article body goes into the WebView as HTML with a base URL, so the check reads the
        // last data given to loadDataWithBaseURL.
        assertTrue(Shadows.shadowOf(body).getLastLoadDataWithBaseURL().data.contains("settled within ten working days"));

        // Tapping the picture opens a full-screen dialog fragment; it is dismissed and the loop
        // idled before the share button is tapped.
        AppDriver.tap(detail.findViewById(R.id.newsImgView));
        FullScreenImageDialog image = waitForFragment(home, FullScreenImageDialog.class);
        assertTrue(image.getDialog().isShowing());
        image.dismiss();
        AppDriver.idle(100);

        // Clears earlier starts so the chooser is the next started activity.
        Shadows.shadowOf(home).clearNextStartedActivities();
        AppDriver.tap(detail.findViewById(R.id.shareNewsBtn));
        Intent chooser = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The actual share is the chooser's wrapped EXTRA_INTENT, whose text is the article's
        // address.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://api.example/news/motor-claims", share.getStringExtra(Intent.EXTRA_TEXT));

        // back: the news list again
        AppDriver.tap(detail.findViewById(R.id.startBtn));
        assertNotNull(waitForFragment(home, NewsFragment.class));
    }

    @Test
    public void homeRecreatedWhileAnArticleIsOpenStartsAgainAtItsHomeTab() {
        Activity home = media(0);
        View news = waitForFragment(home, NewsFragment.class).requireView();
        AppDriver.waitUntil(() -> textIn(news, "New rules for motor insurance claims") != null, 10000);
        AppDriver.tap(textIn(news, "New rules for motor insurance claims"));
        waitForFragment(home, NewsDetailFragment.class);

        // After recreation the open article is not restored; Home starts again at its own tab.
        Activity again = AppDriver.recreate(home);
        assertNotNull(waitForFragment(again, HomeFragment.class));
    }

    @Test
    public void savedNewsShowsWhenTheServerIsDown() {
        Activity first = media(0);
        View news = waitForFragment(first, NewsFragment.class).requireView();
        // The first load must succeed so there is news saved for later.
        AppDriver.waitUntil(() -> textIn(news, "Workshop for brokers") != null, 10000);

        // With the server stopped, every later request fails, so the list that follows can only
        // come from what was saved.
        server.stop();
        // A new HomeActivity is started directly from the first activity's intent, skipping the
        // launcher.
        Activity home = AppDriver.start(new Intent(first, com.ia.general.ui.home.HomeActivity.class));
        waitForFragment(home, HomeFragment.class);
        // Index 2 of Home's tab strip is Media, and the news page is its default.
        AppDriver.tap(((TabLayout) home.findViewById(R.id.homeTabs)).getTabAt(2).view);
        View again = waitForFragment(home, NewsFragment.class).requireView();
        AppDriver.waitUntil(() -> textIn(again, "Workshop for brokers") != null, 10000);
        SwipeRefreshLayout refresh = again.findViewById(R.id.pullToRefresh);
        // The refresh indicator must stop even though the request failed.
        AppDriver.waitUntil(() -> !refresh.isRefreshing(), 5000);
    }

    @Test
    public void theGalleryShowsItsImagesAndOneFullScreen() {
        Activity home = media(1);
        View gallery = waitForFragment(home, GalleryFragment.class).requireView();
        // The second title is awaited so that both cards exist before their pictures are read.
        AppDriver.waitUntil(() -> textIn(gallery, "Panel on claims") != null, 10000);
        // the first two show the server's pictures, each its own
        ImageView first = card(textIn(gallery, "Opening session")), second = card(textIn(gallery, "Panel on claims"));
        // colour gives 0 until a bitmap arrives, so this wait ends only when each card shows the
        // picture from its own path.
        AppDriver.waitUntil(() -> colour(first) == StandInServer.imageColor("/Gallery/forum-1.png")
                && colour(second) == StandInServer.imageColor("/Gallery/forum-2.png"), 10000);

        AppDriver.tap(textIn(gallery, "Panel on claims"));
        // Tapping the title opens the full-screen dialog for that image.
        FullScreenImageDialog image = waitForFragment(home, FullScreenImageDialog.class);
        assertTrue(image.getDialog().isShowing());
        ImageView full = image.getDialog().findViewById(R.id.fullScreenImageView);
        // The full-screen view must show the second picture, the one that was tapped, not the
        // first.
        AppDriver.waitUntil(() -> colour(full) == StandInServer.imageColor("/Gallery/forum-2.png"), 10000);
        // a tap closes it
        AppDriver.tap(full);
        // The dialog counts as closed once its fragment is gone from the activity.
        AppDriver.waitUntil(() -> fragment(home, FullScreenImageDialog.class) == null, 5000);
    }

    @Test
    public void aVideosPlayButtonOpensTheVideo() {
        Activity home = media(2);
        View videos = waitForFragment(home, VideosFragment.class).requireView();
        AppDriver.waitUntil(() -> textIn(videos, "Filing a complaint on the app") != null, 10000);
        // Clears earlier starts so the next started activity is the one the play button caused.
        Shadows.shadowOf(home).clearNextStartedActivities();

        View card = textIn(videos, "Filing a complaint on the app");
        while (card.findViewById(R.id.playBtn) == null) card = (View) card.getParent();
        AppDriver.tap(card.findViewById(R.id.playBtn));
        // Play starts a view intent for the video's address.
        Intent play = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        assertEquals(Uri.parse("https://www.youtube.com/watch?v=aaaaaaaaaaa"), play.getData());
    }

    @Test
    public void anEmptyVideoListShowsNoCards() throws Exception {
        // The server is stopped, then restarted with a seed whose English video list is empty; the
        // rest of the default seed is kept.
        server.stop();
        JsonObject seed = JsonParser.parseString(new String(Files.readAllBytes(StandInServer.defaultSeedFile()),
                StandardCharsets.UTF_8)).getAsJsonObject();
        // Replaces only the en entry of videos with an empty array.
        seed.getAsJsonObject("videos").add("en", new JsonArray());
        Path file = Files.createTempFile("seed", ".json");
        Files.write(file, seed.toString().getBytes(StandardCharsets.UTF_8));
        server = StandInServer.start(0, file);
        // Sets RestClient's server property to the new server's url before the app makes its first
        // request.
        System.setProperty(RestClient.SERVER_PROPERTY, server.url());

        Activity home = media(2);
        View videos = waitForFragment(home, VideosFragment.class).requireView();
        RecyclerView list = videos.findViewById(R.id.recyclerView);
        // An adapter exists before any data arrives, so the wait below cannot simply watch for
        // rows.
        AppDriver.waitUntil(() -> list.getAdapter() != null, 5000);
        // An empty list gives nothing to wait on, so the loop idles twenty times for 100 to let
        // the load finish before the count is read.
        for (int i = 0; i < 20; i++) AppDriver.idle(100);
        assertEquals(0, list.getAdapter().getItemCount());
        // Refreshing must also have stopped once the empty answer arrived.
        assertTrue(!((SwipeRefreshLayout) videos.findViewById(R.id.pullToRefresh)).isRefreshing());
    }

    @Test
    public void theSocialFeedShowsFacebookTwitterAndInstagram() {
        Activity home = media(3);
        View feed = waitForFragment(home, SocialFeedFragment.class).requireView();
        AppDriver.waitUntil(() -> textIn(feed, "Our annual market report is out.") != null, 10000);
        // tweets: their text and day
        AppDriver.waitUntil(() -> textIn(feed, "Motor claims are now settled within ten working days of the survey report.") != null, 5000);
        // The same day text appears on the tweet.
        assertNotNull(textIn(feed, "14 Dec 2026"));
        RecyclerView instagram = feed.findViewById(R.id.instagramRecyclerView);
        // The image feed fills after its own load, so its count of three is awaited rather than
        // read at once.
        AppDriver.waitUntil(() -> instagram.getAdapter().getItemCount() == 3, 5000);
    }

    // ---------------------------------------------------------------- helpers

    /** From the launcher, English, as a guest, to Home, its Media tab, then the page at index. */
    private static Activity media(int page) {
        // Guest entry into Home, shared by every test in this file.
        Activity home = AppDriver.guestHome();
        waitForFragment(home, HomeFragment.class);
        // Index 2 of Home's tab strip is the Media tab.
        AppDriver.tap(((TabLayout) home.findViewById(R.id.homeTabs)).getTabAt(2).view);
        MediaFragment media = waitForFragment(home, MediaFragment.class);
        TabLayout pages = media.requireView().findViewById(R.id.navigationTabs);
        // Taps the inner tab at the given index; an index past the tab count makes getTabAt return
        // null and the tap fail.
        AppDriver.tap(pages.getTabAt(page).view);
        // A short idle lets the tab change switch the pager before the test looks for the page's
        // fragment.
        AppDriver.idle(100);
        return home;
    }

    /** The picture of the gallery card that shows this title. */
    private static ImageView card(View title) {
        while (title.findViewById(R.id.imageView) == null) title = (View) title.getParent();
        // Returns the image view of the ancestor found by climbing from the title.
        return title.findViewById(R.id.imageView);
    }

    /** The first pixel of the bitmap the view shows, or 0 while it shows none. */
    private static int colour(ImageView view) {
        // Reads pixel (0, 0) of a BitmapDrawable; any other drawable, or none, gives 0, which the
        // waits treat as not yet loaded.
        return view.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) view.getDrawable()).getBitmap().getPixel(0, 0) : 0;
    }

    /** The shown text view under root whose text equals text, or null. */
    private static View textIn(View root, String text) {
        // Skips hidden subtrees, so a page off screen never matches.
        if (!root.isShown()) return null;
        // Whole-text match through contentEquals, not a substring.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            // Depth-first in child order; the first match is returned.
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = textIn(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
