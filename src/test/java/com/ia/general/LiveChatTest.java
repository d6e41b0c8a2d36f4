/*
 * Opens the live-chat screen through MenuOptionActivity from a guest Home and checks its toolbar,
 * its web view settings and the chat URL the web view loaded. The app language saved in
 * AppPreference picks the group parameter in that URL.
 */
package com.ia.general;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.webkit.WebView;

import com.ia.general.data.enums.OptionViewEnum;
import com.ia.general.ui.activities.MenuOptionActivity;
import com.ia.share.module.pref.AppPreference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import stubs.server.StandInServer;

/** Live chat: the chat page of the app's language in a web view. */
@RunWith(RobolectricTestRunner.class)
public class LiveChatTest {

    /**
     * The base chat address to which the screen appends its query parameters.
     */
    private static final String CHAT = "https://secure.livechatinc.com/licence/LIVECHAT_LICENSE_ID/v2/open_chat.cgi";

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
    public void liveChatOpensTheEnglishChatGroup() {
        Activity home = AppDriver.guestHome();
        // This call starts the chat activity from Home, and followStartedActivity picks it up.
        MenuOptionActivity.Companion.getInstance(home, OptionViewEnum.VIEW_LIVE_CHAT);
        Activity chat = AppDriver.followStartedActivity(home);

        assertNotNull(AppDriver.findText(chat, "Live chat"));
        // The toolbar background must be a ColorDrawable of the app's primary colour, or the cast
        // fails.
        assertEquals(AppDriver.primaryColour(chat), ((ColorDrawable) AppDriver.find(chat, R.id.toolBarView).getBackground()).getColor());
        WebView web = (WebView) AppDriver.find(chat, R.id.webView);
        assertTrue(web.getSettings().getJavaScriptEnabled());
        // The chat screen has no webview_close view.
        assertNull(chat.findViewById(R.id.webview_close));
        // In English the loaded URL carries groups=13 and webview_widget=1.
        assertEquals(CHAT + "?groups=13&webview_widget=1", Shadows.shadowOf(web).getLastLoadedUrl());

        // startBtn finishes the chat activity.
        AppDriver.tap(chat.findViewById(R.id.startBtn));
        assertTrue(chat.isFinishing());
    }

    @Test
    public void inArabicTheArabicChatGroupOpens() {
        Activity home = AppDriver.guestHome();
        // Saving "ar" before opening the chat makes the URL carry groups=14.
        AppPreference.Companion.getInstance(home).saveLang("ar");
        MenuOptionActivity.Companion.getInstance(home, OptionViewEnum.VIEW_LIVE_CHAT);
        Activity chat = AppDriver.followStartedActivity(home);

        WebView web = (WebView) AppDriver.find(chat, R.id.webView);
        assertEquals(CHAT + "?groups=14&webview_widget=1", Shadows.shadowOf(web).getLastLoadedUrl());
    }
}
