/*
 * Checks the pickers, scanners and media rows that bot replies open inside the chat activity,
 * against the test server started before each test. Most tests open the chat, wait for the
 * greeting, tap a chip or type a message, and wait for the bot's answer row. Fragments shown over
 * the list are read through overlay, which idles first. Where Robolectric has no camera app,
 * recorder output, map or camera frames, the test does that part itself: it writes files, fires
 * preview callbacks or delivers activity results. The helpers at the end are shared by the tests
 * here, and GREETING is also used by the bubble test.
 */
package com.ia.general;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.media.MediaRecorder;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.lorveza.bot.Activities.ChatBotMainActivity;
import com.lorveza.bot.Adapters.Datetime_recycler_Adapter;
import com.lorveza.bot.Fragments.PickDateTime_Fragment;
import com.budiyev.android.codescanner.CodeScannerView;
import com.lorveza.bot.Models.DateTime_Data;
import com.lorveza.bot.QRScanner.QRFragment;
import com.lorveza.bot.ViewHolders.Audio_ViewHolder_User;
import com.lorveza.bot.ViewHolders.DateTime_ViewHolder;
import com.lorveza.bot.ViewHolders.TestVideoHolder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import stubs.server.StandInServer;

/** The inputs and viewers the bot's replies open inside the chat screen. */
@RunWith(RobolectricTestRunner.class)
public class ChatBotInputsTest {

    /**
     * The bot's first row in every chat opened here; ChatBotBubbleTest waits for it too.
     */
    static final String GREETING = "Hello! I am the virtual assistant. How can I help you today?";

    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = AppDriver.startServer();
        // Picasso gets its context through this provider, which Robolectric would otherwise create
        // only on first use.
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class, "com.ia.general.com.squareup.picasso");
        // a frame every 16 ms, as on a device: the pickers' endless animations draw far fewer frames
        ShadowChoreographer.setFrameDelay(java.time.Duration.ofMillis(16));
    }

    @After
    public void stopServer() {
        AppDriver.stopServer(server);
    }

    @Test
    public void aVisitDayAndTimePickedAreSentAndAnswered() {
        ChatBotMainActivity chat = ask("Book a visit", "When would you like to visit us?");
        AppDriver.tap(AppDriver.findText(chat, "Pick date and time"));
        PickDateTime_Fragment picker = (PickDateTime_Fragment) overlay(chat);
        assertNotNull(picker);

        // today's day in the strip, then the from time: the clock opens at the current time
        Calendar now = Calendar.getInstance();
        RecyclerView days = chat.findViewById(com.lorveza.bot.R.id.datetime_recyclerview);
        Datetime_recycler_Adapter adapter = (Datetime_recycler_Adapter) days.getAdapter();
        int today = -1;
        // Finds today's index by year, month and day; Calendar's months run 0 to 11, so 1 is added
        // to compare with the adapter's month. If today is absent, today stays -1 and the scroll
        // and holder lookup below fail.
        for (int i = 0; i < adapter.list.size(); i++) {
            DateTime_Data d = adapter.list.get(i);
            if (Integer.parseInt(d.getYear()) == now.get(Calendar.YEAR) && Integer.parseInt(d.getMonthNum()) == now.get(Calendar.MONTH) + 1
                    && Integer.parseInt(d.getDay()) == now.get(Calendar.DAY_OF_MONTH)) today = i;
        }
        // The strip is a RecyclerView, so the item must be scrolled into view and laid out before
        // its holder exists.
        days.scrollToPosition(today);
        AppDriver.idle(100);
        ((DateTime_ViewHolder) days.findViewHolderForAdapterPosition(today)).background.performClick();
        AppDriver.idle(100);
        AppDriver.tap(chat.findViewById(com.lorveza.bot.R.id.Time_from));
        TimePickerDialog clock = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // The clock must open at the current hour; the test then sets 10:30 and confirms with the
        // positive button.
        assertEquals(now.get(Calendar.HOUR_OF_DAY), Shadows.shadowOf(clock).getHourOfDay());
        clock.updateTime(10, 30);
        clock.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.idle(50);

        AppDriver.tap(chat.findViewById(com.lorveza.bot.R.id.Datetime_send));

        // Joins the adapter's own month, day and year strings with dashes, unpadded as stored,
        // giving the text expected in both the user row and the bot's answer.
        String day = adapter.list.get(today).getMonthNum() + "-" + adapter.list.get(today).getDay() + "-" + adapter.list.get(today).getYear();
        ChatBotTest.waitForRow(chat, "Thank you. Your visit request for " + day + " 10:30 is noted; we will confirm it by e-mail.");
        assertTrue(ChatBotTest.hasRow(chat, "USER_TEXT", day + " 10:30"));
        // After sending, the picker must have closed itself.
        assertNull(overlay(chat));
    }

    @Test
    public void theDatePickersCloseButtonClosesIt() {
        ChatBotMainActivity chat = ask("Book a visit", "When would you like to visit us?");
        AppDriver.tap(AppDriver.findText(chat, "Pick date and time"));
        // Is_DateOpen is the chat's flag for the open date picker; the close button below must
        // reset it.
        assertTrue(chat.Is_DateOpen);

        AppDriver.tap(chat.findViewById(com.lorveza.bot.R.id.DateTime_close_fragment));

        assertNull(overlay(chat));
        assertFalse(chat.Is_DateOpen);
    }

    /** Closing the map picker before its map has loaded closes it. */
    @Test
    public void theMapPickersCloseButtonClosesItBeforeTheMapLoads() {
        ChatBotMainActivity chat = ask("Find an office", "Send me your location and I will find the nearest office.");
        AppDriver.tap(AppDriver.findText(chat, "Send Location"));
        assertTrue(chat.IsMapOpen);

        AppDriver.tap(chat.findViewById(com.lorveza.bot.R.id.closeMapButton));

        assertNull(overlay(chat));
        assertFalse(chat.IsMapOpen);
    }

    /**
     * The location chip opens the map picker. The map itself (Google Play services' MapView and
     * fused location) does not run under Robolectric, so the picker's OK never gets a map; what
     * it hands the chat (asLocationFinished "lat,lon") is given here as it would.
     */
    @Test
    public void aLocationSentGetsTheNearestOffice() {
        ChatBotMainActivity chat = ask("Find an office", "Send me your location and I will find the nearest office.");
        AppDriver.tap(AppDriver.findText(chat, "Send Location"));
        // Map_Location is the fragment shown over the list for the location chip.
        assertTrue(overlay(chat) instanceof com.lorveza.bot.Fragments.Map_Location);
        assertTrue(chat.IsMapOpen);

        // Hands the chat the "lat,lon" text the map picker would give on OK, here latitude 25.2
        // and longitude 55.28.
        chat.asLocationFinished("25.2,55.28");

        ChatBotTest.waitForRow(chat, "The nearest office to you is the Dubai office, 1.1 km away. It is open Sunday to Thursday, 7:30 am to 3:30 pm.");
        // The flag must fall back once the location has been handled.
        assertFalse(chat.IsMapOpen);
    }

    /**
     * The note is uploaded and the bot answers it. (That the recorder is stopped before release is
     * not visible through Robolectric's shadow, whose recorder writes nothing: the test writes the
     * note's bytes.)
     */
    @Test
    public void aVoiceNoteHeldIsRecordedAddedToTheChatSentAndPlays() throws Exception {
        // Every media source reports a 2000 ms duration with no preparation delay, so players are
        // ready as soon as they prepare.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 0));
        ChatBotMainActivity chat = ChatBotTest.openChat();
        ChatBotTest.waitForRow(chat, GREETING);
        // frames only as the clock is moved: the recorder's rings animate without end
        ShadowChoreographer.setPaused(true);
        AppDriver.tap(chat.findViewById(com.lorveza.bot.R.id.chat_menu_button));
        AppDriver.idle(1000);
        AppDriver.tap(AppDriver.findText(chat, "Record"));
        Fragment recording = overlay(chat);
        assertTrue(recording instanceof com.lorveza.bot.Fragments.Recording_Fragment);
        View mic = chat.findViewById(com.lorveza.bot.R.id.mic_fragment_button);

        // Holding the mic is a down event; the matching up comes 2000 ms later in event time.
        mic.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        // The fragment keeps its recorder in a private field; it is null until recording starts,
        // so the test polls it.
        java.lang.reflect.Field field = recording.getClass().getDeclaredField("mRecorder");
        field.setAccessible(true);
        AppDriver.waitUntil(() -> {
            try {
                MediaRecorder r = (MediaRecorder) field.get(recording);
                return r != null && Shadows.shadowOf(r).getState() == ShadowMediaRecorder.STATE_RECORDING;
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        }, 5000);
        MediaRecorder recorder = (MediaRecorder) field.get(recording);
        // The shadow recorder writes nothing, so 3000 zero bytes are written to its output path;
        // the bot's reply then quotes that size.
        java.nio.file.Files.write(java.nio.file.Paths.get(Shadows.shadowOf(recorder).getOutputPath()), new byte[3000]);
        AppDriver.idle(2000);
        mic.dispatchTouchEvent(MotionEvent.obtain(0, 2000, MotionEvent.ACTION_UP, 0, 0, 0));
        AppDriver.idle(200);

        // Letting go of the mic must release the recorder.
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, Shadows.shadowOf(recorder).getState());
        int index = -1;
        // Keeps the last USER_RECORD row; its text is the recording's file path.
        for (int i = 0; i < chat.adapter.chat_list.size(); i++) if (chat.adapter.chat_list.get(i).getLayout().equals("USER_RECORD")) index = i;
        assertTrue(index >= 0);
        String path = chat.adapter.chat_list.get(index).getText();
        assertTrue(path.endsWith(".AAC"));
        assertEquals(path, Shadows.shadowOf(recorder).getOutputPath());
        ChatBotTest.waitForRow(chat, "Thank you, your audio (3000 bytes) has been received.");
        // No typing row is left once the answer has come.
        assertFalse(ChatBotTest.hasRow(chat, "Typing", ""));

        // a tap beside the mic closes the recorder; the note plays from the chat
        AppDriver.tap(chat.findViewById(com.lorveza.bot.R.id.fragment_main_layout));
        assertNull(overlay(chat));
        // Scrolls the note into view so its holder is bound before it is read.
        chat.chat_rv.scrollToPosition(index);
        AppDriver.idle(100);
        Audio_ViewHolder_User note = (Audio_ViewHolder_User) chat.chat_rv.findViewHolderForAdapterPosition(index);
        AppDriver.tap(note.play);
        // Because of the media info set at the top, this player is prepared and playing right
        // after the tap.
        assertTrue(note.mediaPlayer.isPlaying());
    }

    /**
     * The photo chip starts the camera app with a file of the app's FileProvider to write into;
     * the photo it leaves there is shown in the chat, uploaded and answered. (The camera app itself is not there under
     * Robolectric: the test writes the photo and returns its result.)
     */
    @Test
    public void aPhotoTakenForTheBotIsShownInTheChatAndAnswered() throws Exception {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.CAMERA, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // the manifest's FileProvider (Robolectric makes providers on first use only)
        android.content.pm.ProviderInfo files = new android.content.pm.ProviderInfo();
        files.authority = "com.ia.general.fileprovider";
        files.grantUriPermissions = true;
        // The photo URI must map to a file through this authority for both the test's write and
        // the app's read; FileProvider refuses to attach unless grantUriPermissions is true.
        Robolectric.buildContentProvider(androidx.core.content.FileProvider.class).create(files);
        ChatBotMainActivity chat = ChatBotTest.openChat();
        ChatBotTest.waitForRow(chat, GREETING);
        AppDriver.tap(AppDriver.findText(chat, "Services"));
        AppDriver.waitUntil(() -> AppDriver.findText(chat, "FILE A COMPLAINT") != null, 10000);
        AppDriver.tap(AppDriver.findText(chat, "FILE A COMPLAINT"));
        ChatBotTest.waitForRow(chat, "Please send a photo of the policy document first.");

        AppDriver.tap(AppDriver.findText(chat, "Capture image"));

        // The capture is started for a result; its EXTRA_OUTPUT URI is where the camera app would
        // write.
        ShadowActivity.IntentForResult camera = Shadows.shadowOf(chat).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        Uri photo = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("com.ia.general.fileprovider", photo.getAuthority());
        // Writes a 40 by 30 PNG where the camera app would have, then returns RESULT_OK with no
        // data, as camera apps do when given EXTRA_OUTPUT.
        try (java.io.OutputStream out = chat.getContentResolver().openOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Shadows.shadowOf(chat).receiveResult(camera.intent, Activity.RESULT_OK, null);
        AppDriver.idle(100);

        // The image row's text is the same URI the camera was given.
        assertTrue(ChatBotTest.hasRow(chat, "USER_IMAGES", photo.toString()));
        int size;
        // Reads the file back for its size, which PNG compression makes unknown in advance; the
        // bot's reply must quote it.
        try (java.io.InputStream in = chat.getContentResolver().openInputStream(photo)) {
            size = in.readAllBytes().length;
        }
        ChatBotTest.waitForRow(chat, "Thank you, your image (" + size + " bytes) has been received.");
    }

    @Test
    public void aScannedQrCodeGoesToTheBot() throws Exception {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        // Registers one back-facing camera under id 0 so the scanner has a camera to open.
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
        ChatBotMainActivity chat = ChatBotTest.openChat();
        ChatBotTest.waitForRow(chat, GREETING);
        type(chat, "I want to scan a QR code");

        // the scanner opens with the bot's answer
        ChatBotTest.waitForRow(chat, "Scan the QR code printed on your policy.");
        // The scanner fragment is looked up by the tag the chat adds it under.
        QRFragment scanner = (QRFragment) chat.getSupportFragmentManager().findFragmentByTag("QrScanner");
        assertNotNull(scanner);
        CodeScannerView view = chat.findViewById(com.lorveza.bot.R.id.qrView);
        android.view.SurfaceView preview = null;
        // The preview SurfaceView is one of the CodeScannerView's children; if there are several,
        // the last one is used.
        for (int i = 0; i < view.getChildCount(); i++) {
            if (view.getChildAt(i) instanceof android.view.SurfaceView) preview = (android.view.SurfaceView) view.getChildAt(i);
        }
        // the preview surface is ready
        for (SurfaceHolder.Callback c : Shadows.shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
            c.surfaceCreated(preview.getHolder());
        }
        Camera camera = waitForCamera(scanner);

        // a camera frame showing a QR code
        Camera.Size size = camera.getParameters().getPreviewSize();
        // Hands the frame to the preview callback as a camera would; the decoded text is expected
        // as the user's message.
        Shadows.shadowOf(camera).invokePreviewCallback(qrFrame("POLICY-12345", size.width, size.height));

        ChatBotTest.waitForRow(chat, "Sorry, I don't know about \"POLICY-12345\" yet. Try one of these:");
        assertTrue(ChatBotTest.hasRow(chat, "USER_TEXT", "POLICY-12345"));
    }

    /** The ID scanner's licence is refused (the BlinkID stand-in takes no key); the scanner says so. */
    @Test
    public void theIdScanEndsInTheScannersOwnRefusal() {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        ChatBotMainActivity chat = ChatBotTest.openChat();
        ChatBotTest.waitForRow(chat, GREETING);
        type(chat, "My emirates id please");
        ChatBotTest.waitForRow(chat, "Scan the front of your ID card.");

        AppDriver.tap(AppDriver.findText(chat, "Scan ID"));

        // The toast is the scanner's own message for the empty key.
        assertEquals("License Key is empty", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aMenuCardPickedFromTheGridIsAnswered() {
        ChatBotMainActivity chat = ChatBotTest.openChat();
        ChatBotTest.waitForRow(chat, GREETING);
        type(chat, "Show me the menu");

        // The menu grid arrives as an overlay fragment after the bot's answer.
        AppDriver.waitUntil(() -> overlay(chat) instanceof com.lorveza.bot.Fragments.MenuCards_Fragment, 10000);
        assertTrue(chat.Iscards_open);
        android.widget.GridView grid = chat.findViewById(com.lorveza.bot.R.id.cards_gridview);
        AppDriver.idle(100);
        assertEquals(3, grid.getAdapter().getCount());
        View hours = AppDriver.findText(chat, "Working hours");
        while (hours.getParent() != grid) hours = (View) hours.getParent();
        grid.performItemClick(hours, grid.indexOfChild(hours), grid.getItemIdAtPosition(grid.indexOfChild(hours)));

        ChatBotTest.waitForRow(chat, "We are open Sunday to Thursday, 7:30 am to 3:30 pm. The call centre answers around the clock.");
        assertNull(overlay(chat));
        assertTrue(ChatBotTest.hasRow(chat, "USER_TEXT", "Working hours"));
    }

    @Test
    public void cardButtonsOpenTheWebTheDialerAndTheMail() {
        ChatBotMainActivity chat = ChatBotTest.openChat();
        ChatBotTest.waitForRow(chat, GREETING);
        AppDriver.tap(AppDriver.findText(chat, "Services"));
        AppDriver.waitUntil(() -> AppDriver.findText(chat, "READ MORE") != null, 10000);

        View buttons = AppDriver.findText(chat, "READ MORE");
        while (buttons.getId() != com.lorveza.bot.R.id.CardButtonsBackground) buttons = (View) buttons.getParent();
        assertEquals(0xaa292929, ((android.graphics.drawable.ColorDrawable) buttons.getBackground()).getColor()); // the theme's

        // Each button is expected to start exactly one activity; here ACTION_VIEW with the card's
        // link.
        Intent web = startedBy(AppDriver.findText(chat, "READ MORE"));
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("https://api.example/services/licence", web.getDataString());

        RecyclerView cards = chat.findViewById(com.lorveza.bot.R.id.cards_recyclerview);
        // The card at position 2 holds the call and mail buttons; it has to be scrolled to so its
        // views are attached and shown.
        cards.scrollToPosition(2);
        AppDriver.idle(100);
        Intent call = startedBy(AppDriver.findText(chat, "CALL"));
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:80043577", call.getDataString());
        Intent mail = startedBy(AppDriver.findText(chat, "E-MAIL"));
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:support@contact.example", mail.getDataString());
    }

    @Test
    public void aChartAndAVideoReplyShowTheirRows() {
        ChatBotMainActivity chat = ChatBotTest.openChat();
        ChatBotTest.waitForRow(chat, GREETING);
        type(chat, "Some statistics please");
        // The chart's view exists only once the reply row is bound, so its id is waited for.
        AppDriver.waitUntil(() -> chat.findViewById(com.lorveza.bot.R.id.pieChart) != null, 10000);
        assertTrue(chat.findViewById(com.lorveza.bot.R.id.pieChart).isShown());

        type(chat, "Is there a video guide?");
        AppDriver.waitUntil(() -> chat.findViewById(com.lorveza.bot.R.id.playButton) != null, 10000);
        // The video row carries the video's URL as its text.
        assertTrue(ChatBotTest.hasRow(chat, "BOT_VIDEO_TEST", "https://media.example/files/4416971b.mp4"));
    }

    @Test
    public void aVideoThatHasEndedPlaysAgainFromItsPlayButton() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 0));
        ChatBotMainActivity chat = ChatBotTest.openChat();
        ChatBotTest.waitForRow(chat, GREETING);
        type(chat, "Is there a video guide?");
        AppDriver.waitUntil(() -> chat.findViewById(com.lorveza.bot.R.id.playButton) != null, 10000);
        View play = chat.findViewById(com.lorveza.bot.R.id.playButton);
        // The holder that owns the play button; its MediaPlayer is the one checked below.
        TestVideoHolder video = (TestVideoHolder) ((RecyclerView) chat.findViewById(com.lorveza.bot.R.id.chat_recyclerview)).findContainingViewHolder(play);

        AppDriver.tap(play);
        AppDriver.idle(500);
        assertEquals(ShadowMediaPlayer.State.STARTED, Shadows.shadowOf(video.mp).getState());
        AppDriver.idle(2500); // to the end

        // A tap after playback ended must start the same player again.
        AppDriver.tap(play);
        AppDriver.idle(500);
        assertEquals(ShadowMediaPlayer.State.STARTED, Shadows.shadowOf(video.mp).getState());
    }

    // ---------------------------------------------------------------- helpers

    /** Taps the view and returns the one activity the tap started. */
    static Intent startedBy(View view) {
        // Drains every intent started earlier, so the one returned is the tap's own; null if the
        // tap started nothing.
        while (Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) { }
        AppDriver.tap(view);
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Sets the chat box's text and taps send, as a user typing and sending would.
     */
    static void type(ChatBotMainActivity chat, String text) {
        ((android.widget.EditText) chat.findViewById(com.lorveza.bot.R.id.chatbox)).setText(text);
        AppDriver.tap(chat.findViewById(com.lorveza.bot.R.id.chat_send_button));
    }

    /** The camera the scanner opened on its own thread. */
    private static Camera waitForCamera(QRFragment scanner) throws Exception {
        // Reads the fragment's private code scanner, then that object's private camera field.
        java.lang.reflect.Field scannerField = QRFragment.class.getDeclaredField("mCodeScanner");
        scannerField.setAccessible(true);
        Object codeScanner = scannerField.get(scanner);
        java.lang.reflect.Field cameraField = codeScanner.getClass().getDeclaredField("camera");
        cameraField.setAccessible(true);
        // Polls up to 100 rounds of 20 ms sleep plus 20 ms of looper time, about 2 s in all, until
        // a camera is open and previewing; the camera is returned even if that never happens,
        // possibly null.
        for (int i = 0; i < 100 && (cameraField.get(codeScanner) == null || !Shadows.shadowOf((Camera) cameraField.get(codeScanner)).isPreviewing()); i++) {
            Thread.sleep(20);
            AppDriver.idle(20);
        }
        return (Camera) cameraField.get(codeScanner);
    }

    /** An NV21 preview frame: the QR code in the luminance plane, grey chroma. */
    private static byte[] qrFrame(String text, int width, int height) throws Exception {
        // The code square leaves 40 pixels on the short side; for example, a 640 by 480 preview
        // gives a 440-pixel square.
        int side = Math.min(width, height) - 40;
        com.google.zxing.common.BitMatrix code = new com.google.zxing.qrcode.QRCodeWriter()
                .encode(text, com.google.zxing.BarcodeFormat.QR_CODE, side, side);
        // NV21 is width*height luminance bytes followed by half as many interleaved chroma bytes,
        // width*height*3/2 in all; filling with 128 makes the chroma neutral grey.
        byte[] frame = new byte[width * height * 3 / 2];
        java.util.Arrays.fill(frame, (byte) 128);
        // Centres the square; for 640 by 480 with side 440, left is 100 and top is 20.
        int left = (width - side) / 2, top = (height - side) / 2;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                boolean inCode = x >= left && x < left + side && y >= top && y < top + side;
                // Dark modules become luminance 0 and everything else 255, so the code is black on
                // white.
                frame[y * width + x] = (byte) (inCode && code.get(x - left, y - top) ? 0 : 255);
            }
        }
        return frame;
    }

    /** Opens the chat and taps the greeting's chip; waits for the bot's answer. */
    static ChatBotMainActivity ask(String chip, String answer) {
        // Waits for the greeting first, because the chip is part of the greeting's reply.
        ChatBotMainActivity chat = ChatBotTest.openChat();
        ChatBotTest.waitForRow(chat, GREETING);
        AppDriver.tap(AppDriver.findText(chat, chip));
        ChatBotTest.waitForRow(chat, answer);
        return chat;
    }

    /** What the chat shows over the list, or null. */
    static Fragment overlay(ChatBotMainActivity chat) {
        // Idles first so any pending fragment transaction has run before the container is looked
        // up; null means nothing is shown over the list.
        AppDriver.idle(100);
        return chat.getSupportFragmentManager().findFragmentById(com.lorveza.bot.R.id.cards_fragment_layout);
    }
}
