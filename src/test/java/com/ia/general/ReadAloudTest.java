/*
 * Checks read aloud on the publications screen with voice mode turned on in AppPreference. Tapping
 * the voice button puts the screen's text in PlayerContentObject, fetches speech audio from the
 * server into a cache file and plays it through a MediaPlayer. Robolectric's shadow player is
 * configured so any source plays for one second, and its create listener captures the shadow for
 * checks. Without the server no player is created, yet PlayAudioManager still reports completion.
 */
package com.ia.general;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.media.MediaPlayer;

import com.google.android.material.tabs.TabLayout;
import com.ia.share.module.pref.AppPreference;
import com.ia.share.module.utils.PlayAudioManager;
import com.ia.share.module.utils.PlayerContentObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicReference;

import stubs.server.StandInServer;

/** Read aloud: with voice mode on, a screen's voice button speaks its text through the speech service. */
@RunWith(RobolectricTestRunner.class)
public class ReadAloudTest {

    private StandInServer server;
    /**
     * Set by the create listener when the app makes a MediaPlayer; it stays null if none is
     * created.
     */
    private final AtomicReference<ShadowMediaPlayer> player = new AtomicReference<>();

    @Before
    public void startServer() throws Exception {
        server = AppDriver.startServer();
        // the device plays whatever it is given for a second
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        ShadowMediaPlayer.setCreateListener((MediaPlayer p, ShadowMediaPlayer shadow) -> player.set(shadow));
        // the user turned voice mode on in the accessibility settings
        AppPreference.Companion.getInstance(RuntimeEnvironment.getApplication()).setVoiceMode(true);
    }

    @After
    public void stopServer() {
        AppDriver.stopServer(server);
    }

    @Test
    public void theVoiceButtonSpeaksTheScreensText() throws Exception {
        Activity home = openPublications();
        AppDriver.waitUntil(() -> AppDriver.findText(home, "Annual report 2025") != null, 5000);
        AppDriver.tap(AppDriver.find(home, R.id.voiceModBtn));

        // The static content holds the text sent for speech; it must include the screen title and
        // a loaded item.
        String spoken = PlayerContentObject.content;
        assertTrue(spoken, spoken.contains("Publications") && spoken.contains("Annual report 2025"));
        AppDriver.waitUntil(() -> player.get() != null && player.get().getState() == ShadowMediaPlayer.State.STARTED, 5000);

        // the speech service's answer, a WAV of one short tone per character, is what plays
        File audio = new File(home.getCacheDir(), "read_aloud_audio");
        // The player must have been given the cached file the service's answer was written to.
        assertEquals(DataSource.toDataSource(audio.getPath()), player.get().getDataSource());
        byte[] wav = Files.readAllBytes(audio.toPath());
        assertEquals("RIFF", new String(wav, 0, 4, StandardCharsets.US_ASCII));
        // Expected size is 44 header bytes plus 960 bytes per character, capped at 400 characters;
        // for 50 characters that is 44 + 48000 = 48044 bytes.
        assertEquals(44 + Math.min(spoken.length(), 400) * 480 * 2, wav.length);

        // when it has played, the player is let go
        AppDriver.idle(1500);
        assertEquals(Boolean.TRUE, PlayAudioManager.isCompleted().getValue());
    }

    @Test
    public void withoutTheSpeechServiceNothingPlays() {
        Activity home = openPublications();
        // The server stops after the screen has loaded but before the tap, so only the speech
        // request fails.
        server.stop();
        AppDriver.tap(AppDriver.find(home, R.id.voiceModBtn));

        AppDriver.waitUntil(() -> Boolean.TRUE.equals(PlayAudioManager.isCompleted().getValue()), 5000);
        // No player was ever created, so nothing played.
        assertNull(player.get());
    }

    private static Activity openPublications() {
        Activity home = AppDriver.guestHome();
        TabLayout tabs = (TabLayout) AppDriver.waitFor(home, R.id.homeTabs, 5000);
        AppDriver.tap(tabs.getTabAt(3).view);
        AppDriver.tap(AppDriver.waitFor(home, R.id.publications, 5000));
        // The voice button is awaited because it must be present before a test can tap it.
        AppDriver.waitFor(home, R.id.voiceModBtn, 5000);
        return home;
    }
}
