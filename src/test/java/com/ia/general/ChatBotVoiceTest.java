/*
 * Robolectric tests that drive the chat screen's voice assistant and its phone number dialog
 * against a local server that is started before each test and stopped after it. Setup gives every
 * media source a 60000 ms duration and grants the microphone permission. It also stores each newly
 * created player shadow in a shared reference, so a test can wait until the spoken answer is
 * playing. The tests tap the mic and feed results or errors into the latest recognizer shadow,
 * then check the wave view, the ring stream's mute state, the chat rows and what the server
 * received. A helper wraps spoken text in a recognition results bundle.
 */
package com.ia.general;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lorveza.bot.Activities.ChatBotMainActivity;
import com.lorveza.bot.Others.Options;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSpeechRecognizer;
import org.robolectric.shadows.util.DataSource;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import stubs.server.StandInServer;

/** The chat screen's voice assistant and the phone number dialog. */
@RunWith(RobolectricTestRunner.class)
public class ChatBotVoiceTest {

    /**
     * The exact reply the test waits for as a chat row, and also the text expected URL-encoded in
     * the speech request, so it must match the server's answer word for word.
     */
    private static final String HOURS = "We are open Sunday to Thursday, 7:30 am to 3:30 pm. The call centre answers around the clock.";

    /**
     * Replaced in each setup and read through botConversation with the device's sender id to see
     * what the app actually sent.
     */
    private StandInServer server;
    /**
     * Holds the most recently created player shadow; an AtomicReference so the waitUntil lambda
     * reads the current value, and the test clears it so only a player created afterwards can
     * satisfy the wait.
     */
    private final AtomicReference<ShadowMediaPlayer> player = new AtomicReference<>();

    @Before
    public void startServer() throws Exception {
        server = AppDriver.startServer();
        // Registers Picasso's provider under the application-prefixed authority before any screen
        // is opened.
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class, "com.ia.general.com.squareup.picasso");
        // the device plays whatever it is given for a minute; the user let the app use the microphone
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        // Each new player overwrites the previous one, so after an answer the reference points at
        // the player that speaks it.
        ShadowMediaPlayer.setCreateListener((MediaPlayer p, ShadowMediaPlayer shadow) -> player.set(shadow));
        // With the permission already granted, tapping the mic starts listening at once instead of
        // asking the user.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
    }

    @After
    public void stopServer() {
        AppDriver.stopServer(server);
    }

    @Test
    public void aSpokenQuestionIsSentAsTextAndItsAnswerSpokenUntilTheMicIsTappedAgain() throws Exception {
        ChatBotMainActivity chat = ChatBotTest.openChat();
        ChatBotTest.waitForRow(chat, ChatBotInputsTest.GREETING);
        AudioManager audio = (AudioManager) chat.getSystemService(Context.AUDIO_SERVICE);
        View wave = chat.findViewById(com.lorveza.bot.R.id.chat_voice_wave);

        AppDriver.tap(chat.findViewById(com.lorveza.bot.R.id.chat_mic_button));
        SpeechRecognizer recognizer = ShadowSpeechRecognizer.getLatestSpeechRecognizer();
        // The recognizer is asked for en-US, the same language tag that later appears in the
        // speech URL.
        assertEquals("en-US", shadowOf(recognizer).getLastRecognizerIntent().getStringExtra(RecognizerIntent.EXTRA_LANGUAGE));
        assertEquals(View.VISIBLE, wave.getVisibility());
        // While listening, the ring stream is muted; the results callback must unmute it.
        assertTrue(audio.isStreamMute(AudioManager.STREAM_RING));

        // Cleared before the results arrive so the later wait cannot match a player that existed
        // earlier.
        player.set(null);
        shadowOf(recognizer).triggerOnResults(said("what are your working hours"));
        // listening is over: the wave goes and the sounds come back before any answer
        assertEquals(View.GONE, wave.getVisibility());
        assertFalse(audio.isStreamMute(AudioManager.STREAM_RING));
        assertTrue(shadowOf(recognizer).isDestroyed());

        ChatBotTest.waitForRow(chat, HOURS);
        assertTrue(ChatBotTest.hasRow(chat, "USER_TEXT", "what are your working hours"));
        // The conversation is looked up by the device's sender id, so it only holds this session's
        // messages.
        List<String[]> talk = server.botConversation(new Options(chat).getSenderId());
        // The entry before the last is expected to be the spoken question, with the bot's answer
        // last; element 1 of an entry holds the message text.
        assertEquals("what are your working hours", talk.get(talk.size() - 2)[1]);

        // the answer is spoken
        AppDriver.waitUntil(() -> player.get() != null && player.get().getState() == ShadowMediaPlayer.State.STARTED, 5000);
        ShadowMediaPlayer speaking = player.get();
        // URLEncoder turns the spaces in HOURS into '+', and ':' and ',' into percent escapes, so
        // the whole reply text must be encoded exactly this way.
        assertEquals(DataSource.toDataSource("https://translate.google.com/translate_tts?ie=UTF-8&tl=en-US&client=tw-ob&q="
                + URLEncoder.encode(HOURS, "utf-8")), speaking.getDataSource());
        assertFalse(audio.isStreamMute(AudioManager.STREAM_MUSIC));

        // the mic again: the speaking stops and a new listening starts
        AppDriver.tap(chat.findViewById(com.lorveza.bot.R.id.chat_mic_button));
        // IDLE rather than PAUSED shows that the player was reset, not only paused.
        assertEquals(ShadowMediaPlayer.State.IDLE, speaking.getState());
        // Each listening session uses a fresh recognizer, so the destroyed one is not reused.
        assertNotSame(recognizer, ShadowSpeechRecognizer.getLatestSpeechRecognizer());
        assertEquals(View.VISIBLE, wave.getVisibility());
    }

    /**
     * Two ERROR_NO_MATCH callbacks each start a new recognizer and keep the wave shown; a third
     * error, a speech timeout, ends the session without adding any chat row.
     */
    @Test
    public void recognizerErrorsListenAgainTwiceThenTheThirdEndsListening() {
        ChatBotMainActivity chat = ChatBotTest.openChat();
        ChatBotTest.waitForRow(chat, ChatBotInputsTest.GREETING);
        AudioManager audio = (AudioManager) chat.getSystemService(Context.AUDIO_SERVICE);
        View wave = chat.findViewById(com.lorveza.bot.R.id.chat_voice_wave);
        // Row count before listening, compared at the end to show that failed recognition adds
        // nothing to the chat.
        int rows = chat.adapter.chat_list.size();
        AppDriver.tap(chat.findViewById(com.lorveza.bot.R.id.chat_mic_button));

        SpeechRecognizer recognizer = ShadowSpeechRecognizer.getLatestSpeechRecognizer();
        // Runs exactly twice; after each error the fresh recognizer becomes the one the next error
        // is sent to.
        for (int error = 1; error <= 2; error++) {
            shadowOf(recognizer).triggerOnError(SpeechRecognizer.ERROR_NO_MATCH);
            assertNotSame(recognizer, ShadowSpeechRecognizer.getLatestSpeechRecognizer());
            recognizer = ShadowSpeechRecognizer.getLatestSpeechRecognizer();
            assertEquals(View.VISIBLE, wave.getVisibility());
        }
        // This third error goes to the recognizer created by the second retry.
        shadowOf(recognizer).triggerOnError(SpeechRecognizer.ERROR_SPEECH_TIMEOUT);

        assertTrue(shadowOf(recognizer).isDestroyed());
        assertEquals(View.GONE, wave.getVisibility());
        assertFalse(audio.isStreamMute(AudioManager.STREAM_RING));
        assertEquals(rows, chat.adapter.chat_list.size());
    }

    /**
     * The server's callback reply opens the phone dialog; a number without the 971 prefix is
     * rejected, and 971501234567 is sent and shown as +971501234567.
     */
    @Test
    public void aMobileNumberIsCheckedInThePhoneDialogThenSentAndAnswered() {
        ChatBotMainActivity chat = ChatBotTest.openChat();
        ChatBotTest.waitForRow(chat, ChatBotInputsTest.GREETING);
        ((EditText) chat.findViewById(com.lorveza.bot.R.id.chatbox)).setText("Can I get a callback by phone?");
        AppDriver.tap(chat.findViewById(com.lorveza.bot.R.id.chat_send_button));

        ChatBotTest.waitForRow(chat, "Please give me your mobile number and we will call you back.");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Your mobile number", ((TextView) dialog.findViewById(com.lorveza.bot.R.id.phone_dialog_title)).getText().toString());
        EditText number = dialog.findViewById(com.lorveza.bot.R.id.phone_dialog_edittext);
        assertEquals(InputType.TYPE_CLASS_PHONE, number.getInputType());
        String sender = new Options(chat).getSenderId();
        // Snapshot of the conversation length, so the rejected attempt can be shown to add no
        // message.
        int talk = server.botConversation(sender).size();

        // a number without the UAE code is refused: the dialog stays and nothing is sent
        number.setText("0501234567");
        AppDriver.tap(dialog.findViewById(com.lorveza.bot.R.id.phone_dialog_done));
        // Gives any request the tap might have started 500 ms to reach the server before the count
        // is compared.
        AppDriver.idle(500);
        assertTrue(dialog.isShowing());
        assertEquals(talk, server.botConversation(sender).size());

        number.setText("971501234567");
        AppDriver.tap(dialog.findViewById(com.lorveza.bot.R.id.phone_dialog_done));
        assertFalse(dialog.isShowing());
        ChatBotTest.waitForRow(chat, "Thank you. We will call you back on +971501234567 within one working day.");
        assertTrue(ChatBotTest.hasRow(chat, "USER_TEXT", "+971501234567"));

        // a later reply with another kind of quick reply asks for no number
        ((EditText) chat.findViewById(com.lorveza.bot.R.id.chatbox)).setText("I want to scan a QR code");
        AppDriver.tap(chat.findViewById(com.lorveza.bot.R.id.chat_send_button));
        ChatBotTest.waitForRow(chat, "Scan the QR code printed on your policy.");
        // Time for a dialog to appear if the reply asked for one; the same instance as the latest
        // dialog proves no new one was created.
        AppDriver.idle(500);
        assertSame(dialog, ShadowDialog.getLatestDialog());
    }

    /**
     * Packs the given texts, in order, under RESULTS_RECOGNITION as the recognizer's candidate
     * list; the first text is the top candidate.
     */
    private static Bundle said(String... texts) {
        Bundle results = new Bundle();
        results.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(Arrays.asList(texts)));
        return results;
    }
}
