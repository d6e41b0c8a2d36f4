/*
 * Runs the floating chat bubble end to end under Robolectric. Before each test, AppDriver starts
 * the test server and a BubblesService instance is bound by hand. A host activity then builds the
 * bubble, which first asks for the overlay permission. The single test grants that permission and
 * taps the bubble open. It then feeds two spoken questions through the shadow speech recognizer
 * and checks the answers, both on screen and in the server's record of the conversation. Finally
 * it destroys the host and checks that the bubble window is gone and the service is unbound.
 */
package com.ia.general;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.Settings;
import android.speech.SpeechRecognizer;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManagerGlobal;

import com.lorveza.bot.LorvezaBubble.Bubble.BubbleLayout;
import com.lorveza.bot.LorvezaBubble.Bubble.BubblesService;
import com.lorveza.bot.LorvezaBubble.LorvezaChatBubble;
import com.lorveza.bot.Others.Options;
import com.lorveza.bot.R;
import com.lorveza.bot.Theme.Theme;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowSpeechRecognizer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import stubs.server.StandInServer;

/** The bot library's floating chat bubble, run as the README's "Chat bubble example" host. */
@RunWith(RobolectricTestRunner.class)
public class ChatBotBubbleTest {

    /**
     * The server the bot talks to; set in startServer and read again later to get the conversation
     * it received.
     */
    private StandInServer server;
    /**
     * The one BubblesService whose binder answers every bind to that component; the test also
     * calls its onUnbind directly at the end.
     */
    private BubblesService service;

    @Before
    public void startServer() throws Exception {
        // Also clears the app's singletons and points RestClient at the new server, so it has to
        // run before any activity is built.
        server = AppDriver.startServer();
        // Robolectric binds no service by itself: BubblesService answers the bubble manager's bind
        Application app = RuntimeEnvironment.getApplication();
        service = Robolectric.setupService(BubblesService.class);
        // Registers the binder from onBind(null) under the BubblesService component name, so a
        // bindService for it in this Application connects to this instance.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, BubblesService.class), service.onBind(null));
    }

    @After
    public void stopServer() {
        // Clears the server property before stopping the server, so nothing built later reaches
        // the closed port.
        AppDriver.stopServer(server);
    }

    /** The README's example host. */
    public static class BubbleHostActivity extends Activity {
        /**
         * Built in onCreate; the lifecycle and result callbacks below all forward to it, so they
         * assume onCreate has run.
         */
        private LorvezaChatBubble bubble;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            Options options = new Options(this);
            options.setRecipientId("ia-bot-ar", "ia-bot-en"); // the bot's pages (Arabic, English)
            // A fresh random sender each time the activity is created; the test later reads it
            // back through a new Options on the host to find this conversation on the server.
            options.setSenderId(UUID.randomUUID().toString());
            Theme.getInstance().getDefaultTheme(this, 1);

            bubble = new LorvezaChatBubble(this);
            bubble.setBubbleImage(R.drawable.splash_logo);
            // The bubble is shown from initialize's callback, not directly; in the test it appears
            // only after the overlay permission result has been delivered.
            bubble.initialize(() -> bubble.showBubble());
        }

        @Override
        protected void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            bubble.onActivityResult(requestCode, resultCode); // the overlay permission screen
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            bubble.getRequestPermissionsResult(requestCode, grantResults); // the microphone
        }

        @Override
        protected void onPause() {
            super.onPause();
            bubble.mOnPause();
        }

        @Override
        protected void onDestroy() {
            bubble.mOnDestroy();
            super.onDestroy();
        }
    }

    @Test
    public void theBubbleOpensTheChatWhereTheGreetingAndASpokenQuestionAreAnswered() {
        // setup drives create, start, resume and visible, so onCreate has already asked for the
        // overlay settings screen by the time the next line looks.
        ActivityController<BubbleHostActivity> controller = Robolectric.buildActivity(BubbleHostActivity.class).setup();
        BubbleHostActivity host = controller.get();
        // no overlay permission yet: the settings screen is asked for, and the user allows it
        Intent ask = shadowOf(host).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, ask.getAction());
        ShadowSettings.setCanDrawOverlays(true);
        // canDrawOverlays is set before RESULT_OK is delivered for the same intent, so the
        // permission already holds when onActivityResult passes the result to the bubble.
        shadowOf(host).receiveResult(ask, Activity.RESULT_OK, null);

        // The bubble is its own window added through the window manager, not a view of the
        // activity, so it is found by scanning the window roots.
        AppDriver.waitUntil(() -> bubbleShown() != null, 10000);
        BubbleLayout bubble = bubbleShown();
        View chat = bubble.getChatView();
        View panel = chat.findViewById(R.id.bubbleBotListLayout);
        // The chat panel starts hidden; only a tap on the bubble opens it.
        assertFalse(panel.isShown());

        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point and time make a tap, not a drag, and go through the
        // layout's own touch handling.
        bubble.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        bubble.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 10, 0));
        // Waits out the opening animation: shown, laid out with a width, and scaled back to 1.
        AppDriver.waitUntil(() -> panel.isShown() && panel.getWidth() > 0 && panel.getScaleX() == 1f, 10000);
        AppDriver.waitUntil(() -> AppDriver.findText(chat, ChatBotInputsTest.GREETING) != null, 10000);

        // the mic asks for the microphone; the host passes the grant on and listening starts
        AppDriver.tap(chat.findViewById(R.id.bubbleMic));
        // The test expects request code 607 for the microphone and passes the same code back
        // below, so getRequestPermissionsResult matches it.
        assertEquals(607, shadowOf(host).getLastRequestedPermission().requestCode);
        // Grants the permission in the shadow first, so any later permission check also sees it,
        // then calls the callback as the system would.
        shadowOf(host.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        host.onRequestPermissionsResult(607, new String[]{Manifest.permission.RECORD_AUDIO}, new int[]{PackageManager.PERMISSION_GRANTED});
        // The recognizer that listening created; null here would mean the grant did not start
        // listening.
        SpeechRecognizer recognizer = ShadowSpeechRecognizer.getLatestSpeechRecognizer();
        assertNotNull(recognizer);
        Bundle said = new Bundle();
        said.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(Arrays.asList("what are your working hours")));
        // Delivers the phrase as the recognizer's result, as if the user had spoken it.
        shadowOf(recognizer).triggerOnResults(said);

        AppDriver.waitUntil(() -> AppDriver.findText(chat, "We are open Sunday to Thursday, 7:30 am to 3:30 pm. The call centre answers around the clock.") != null, 10000);
        // The test expects the question as the second-to-last entry, with the reply after it, and
        // the text in element 1 of each entry.
        List<String[]> talk = server.botConversation(new Options(host).getSenderId());
        assertEquals("what are your working hours", talk.get(talk.size() - 2)[1]);

        // the service cards show their titles in the bubble too
        AppDriver.tap(chat.findViewById(R.id.bubbleMic));
        // Reuses the same Bundle with the results key replaced; the latest recognizer is fetched
        // again because the second tap may have created a new one.
        said.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(Arrays.asList("which services do you offer")));
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(said);
        AppDriver.waitUntil(() -> AppDriver.findText(chat, "Insurance licence") != null, 10000);

        // closing the host takes the bubble and its chat away and unbinds the service, and the
        // service's unbind after it removes nothing twice
        controller.pause().stop().destroy();
        AppDriver.idle(100);
        // No ServiceConnection is left after destroy, so the bubble's teardown unbound the
        // service.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBoundServiceConnections().isEmpty());
        // Calls the service's unbind by hand, as the system would after the last client leaves;
        // this must not fail or remove the bubble a second time.
        service.onUnbind(null);
        AppDriver.idle(100);
        // Neither the bubble window nor its chat view is still attached.
        assertNull(bubbleShown());
        assertFalse(chat.isAttachedToWindow());
    }

    /**
     * Returns the first attached BubbleLayout among all window root views, skipping detached ones,
     * or null when none is attached.
     */
    private static BubbleLayout bubbleShown() {
        for (View window : WindowManagerGlobal.getInstance().getWindowViews()) {
            if (window instanceof BubbleLayout && window.isAttachedToWindow()) return (BubbleLayout) window;
        }
        return null;
    }
}
