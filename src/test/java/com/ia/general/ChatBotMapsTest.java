package com.ia.general;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.webkit.WebView;

import com.lorveza.bot.Activities.ChatBotMainActivity;
import com.lorveza.bot.Fragments.CustomMapFragment;
import com.lorveza.bot.Fragments.WebViewFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import stubs.server.StandInServer;

/** The demo maps the bot's DEMO_MAP and ANIMATE_DEMO_MAP replies open over the chat. */
@RunWith(RobolectricTestRunner.class)
public class ChatBotMapsTest {

    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = AppDriver.startServer();
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class, "com.ia.general.com.squareup.picasso");
    }

    @After
    public void stopServer() {
        AppDriver.stopServer(server);
    }

    /**
     * The web map shows the place the user sent (handed over as the location picker's OK would:
     * its Google map does not run under Robolectric); its close icon closes it. The tour's map
     * never loads here either; back closes it.
     */
    @Test
    public void theDemoMapsOpenOverTheChatAndClose() {
        ChatBotMainActivity chat = ChatBotTest.openChat();
        ChatBotTest.waitForRow(chat, ChatBotInputsTest.GREETING);
        chat.asLocationFinished("25.2,55.28");
        ChatBotTest.waitForRow(chat, "The nearest office to you is the Dubai office, 1.1 km away. It is open Sunday to Thursday, 7:30 am to 3:30 pm.");

        ChatBotInputsTest.type(chat, "Show me the places");
        AppDriver.waitUntil(() -> ChatBotInputsTest.overlay(chat) instanceof WebViewFragment, 10000);
        WebView web = chat.findViewById(com.lorveza.bot.R.id.Map_webview);
        assertTrue(web.isShown());
        assertEquals(chat.findViewById(com.lorveza.bot.R.id.cards_fragment_layout).getHeight(), ((View) web.getParent()).getHeight());
        assertTrue(Shadows.shadowOf(web).getLastLoadedUrl().endsWith("?q=25.2,55.28"));
        AppDriver.tap(chat.findViewById(com.lorveza.bot.R.id.webview_close));
        assertNull(ChatBotInputsTest.overlay(chat));

        ChatBotInputsTest.type(chat, "Take me on a map tour");
        AppDriver.waitUntil(() -> ChatBotInputsTest.overlay(chat) instanceof CustomMapFragment, 10000);
        assertTrue(chat.findViewById(com.lorveza.bot.R.id.mapView).isShown());
        chat.onBackPressed();
        assertNull(ChatBotInputsTest.overlay(chat));
        assertTrue(!chat.isFinishing());
    }
}
