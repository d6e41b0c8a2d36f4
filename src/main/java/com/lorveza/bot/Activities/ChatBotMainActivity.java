/*
 * Runs one chat session. onCreate builds the views, theme and helpers, then sends the opening "get
 * started" message. User actions reach the bot through sendUserText, sendCard or sendMedia, which
 * all end in sendToBot. enqueue brings each reply back to the UI thread for showReply, which
 * passes each message object on to GetHttp_Data. Overlays open through openFragment, which first
 * stops voice, video and the keyboard, and close through closeOverlay, which clears the open
 * flags. The static voiceEnabled flag and the current reference are shared with the static voice
 * helpers, so onDestroy clears current only while it still points at this screen.
 */
package com.lorveza.bot.Activities;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.InputType;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lorveza.bot.Adapters.Chat_Recyclerview_Adapter;
import com.lorveza.bot.ChatContraller.AddTyping;
import com.lorveza.bot.ChatContraller.RemoveChoices;
import com.lorveza.bot.ChatContraller.RemoveTyping;
import com.lorveza.bot.Fragments.CardsFragment;
import com.lorveza.bot.Fragments.CustomMapFragment;
import com.lorveza.bot.Fragments.Map_Location;
import com.lorveza.bot.Fragments.MenuCards_Fragment;
import com.lorveza.bot.Fragments.PickDateTime_Fragment;
import com.lorveza.bot.Fragments.RatingFragment;
import com.lorveza.bot.Fragments.Recording_Fragment;
import com.lorveza.bot.Fragments.WebViewFragment;
import com.lorveza.bot.HttpRequests.ConvertMessage;
import com.lorveza.bot.HttpRequests.GetHttp_Data;
import com.lorveza.bot.HttpRequests.Get_Choices;
import com.lorveza.bot.HttpRequests.Media_Get;
import com.lorveza.bot.IDScanner.Scanner;
import com.lorveza.bot.ItemDecoration.Main_Chat_ItemDecoration;
import com.lorveza.bot.Media.Media;
import com.lorveza.bot.Models.Cards_Data;
import com.lorveza.bot.Models.Choices_Data;
import com.lorveza.bot.Models.MarkersData;
import com.lorveza.bot.Models.PersonalIdModel;
import com.lorveza.bot.Models.Text_Chat_Data;
import com.lorveza.bot.Others.Dialogs;
import com.lorveza.bot.Others.LastMessage;
import com.lorveza.bot.Others.Listeners;
import com.lorveza.bot.Others.Options;
import com.lorveza.bot.Others.POC_Listeners;
import com.lorveza.bot.QRScanner.QRFragment;
import com.lorveza.bot.R;
import com.lorveza.bot.Theme.Theme;
import com.lorveza.bot.Theme.ThemeModel;
import com.lorveza.bot.Util.Keys;
import com.lorveza.bot.Views.More_Button;
import com.lorveza.bot.VoiceAssistance.VoiceAssistance;
import com.lorveza.bot.VoiceAssistance.mRecognitionListener;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.UUID;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The chat screen. Typed, spoken and picked input is turned into a message by ConvertMessage and
 * posted to the bot at Keys.LORVEZA_BASE; each object of the JSON array the bot answers is shown
 * through GetHttp_Data. Pickers, scanners and card menus open as fragments over the chat in
 * R.id.cards_fragment_layout and report back through the listener interfaces implemented here.
 * The Theme singleton is read for colours and flags; the default theme is loaded when none is set.
 */
public class ChatBotMainActivity extends AppCompatActivity implements Listeners.onLocationFinishedCallback,
        Listeners.onDateTimeRangeCallback, Listeners.SenOnMenuCardClickListener, Listeners.onChoiceClickListener,
        Listeners.onCardsClickCallback, CardsFragment.OnCardButtonClicked, QRFragment.QrCodeScannerResults,
        Media_Get.onCardResivedListener, POC_Listeners.TextCheckerListener, mRecognitionListener.OnRecognitionResponse,
        VoiceAssistance.voiceListeningListener, Media.setMediaRequestListener,
        Scanner.setScannerCallback, Listeners.onRecordingCallback {

    /**
     * Request codes for requestPermissions. onRequestPermissionsResult forwards each result to the
     * voice, media and scanner helpers, and acts itself only on PERMISSION_QR_CAMERA.
     */
    private static final int PERMISSION_RECORD = 607;
    private static final int PERMISSION_MEDIA = 321;
    private static final int PERMISSION_READ_MEDIA = 323;
    private static final int PERMISSION_QR_CAMERA = 101;
    /**
     * Tag of the single overlay. Each openFragment replaces whatever overlay is already in
     * cards_fragment_layout.
     */
    private static final String FRAGMENT_TAG = "ChatOverlay";

    /**
     * Set while voice replies may be spoken: the user talked to the bot, or sent a card, media or
     * location. Typing clears it, and so does opening the map.
     */
    public static boolean voiceEnabled = false;

    /**
     * The screen currently shown, for the static voice helpers. Null when no chat screen exists.
     */
    private static ChatBotMainActivity current;

    /**
     * This screen appends to adapter.chat_list directly, and each add is followed by
     * notifyItemInserted on the last index.
     */
    public Chat_Recyclerview_Adapter adapter;
    public RecyclerView chat_rv;
    public EditText chatbox;
    /**
     * Raw payload of the last quick reply that carried one; the pickers send it back with their
     * result as "CHOICE_ACTION;payload;value".
     */
    public String payload = "";
    /**
     * 1 while the bot has asked for an e-mail address; the next location text is lowercased.
     */
    public int Hasemail = 0;
    /**
     * The open flags are set when a picker opens, and closeOverlay clears all of them. The map
     * callbacks clear only IsMapOpen.
     */
    public boolean IsMapOpen = false;
    public boolean IsRecor_open = false;
    public boolean Is_DateOpen = false;
    public boolean Iscards_open = false;
    /**
     * Set by openDatePicker and openMap just before their fragment is created.
     */
    public boolean WithDateRange = false;
    public boolean WithRadius = false;
    public boolean recording = false;
    /**
     * The cards of the last menu the bot sent.
     */
    public ArrayList<Cards_Data> Card_list = new ArrayList<>();
    /**
     * Holds the date picker opened last. Each openDatePicker replaces it.
     */
    public PickDateTime_Fragment dateTime_Fragment;

    private ConvertMessage convertMessage;
    private LastMessage lastMessage;
    private VoiceAssistance voiceAssistance;
    private Media media;
    private Scanner scanner;
    /**
     * Bot messages and media uploads both go through enqueue on this one client.
     */
    private OkHttpClient client;
    private ThemeModel themeModel;

    private RelativeLayout mainLayout;
    private ImageView sendButton, micButton, menuButton, extraButton;
    private ProgressBar voiceWave;
    private LinearLayout moreMenu;
    private LinearLayout[] moreButtons;
    /**
     * Makes the rating form appear at most once for this screen instance, on the first back press
     * that gets past the overlay check.
     */
    private boolean ratingShown = false;
    /**
     * Each location sent from the map, labelled with bot_my_location, for demoMap. The list grows
     * for the life of the screen.
     */
    private final ArrayList<MarkersData> sentLocations = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_bot_main);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        // Set before anything else so the static helpers can reach this screen. Each newer chat
        // screen overwrites it.
        current = this;

        // themeModel is read below and in many handlers without further checks, so a theme must
        // exist before this point.
        if (Theme.getInstance().getThemeModel() == null) {
            Theme.getInstance().getDefaultTheme(this, 1);
        }
        themeModel = Theme.getInstance().getThemeModel();

        Options options = new Options(this);
        // Every conversation needs a sender; a host that set none gets one id for this install.
        if (options.getSenderId().isEmpty()) {
            options.setSenderId(UUID.randomUUID().toString());
        }
        // Keys.LANGUAGE is static and shared. Only the Arabic conversation language maps to ar-JO;
        // any other maps to en-US.
        Keys.LANGUAGE = options.getConversationLanguage() == Options.languages.arabic ? "ar-JO" : "en-US";

        mainLayout = findViewById(R.id.chat_main_layout);
        chat_rv = findViewById(R.id.chat_recyclerview);
        chatbox = findViewById(R.id.chatbox);
        sendButton = findViewById(R.id.chat_send_button);
        micButton = findViewById(R.id.chat_mic_button);
        menuButton = findViewById(R.id.chat_menu_button);
        extraButton = findViewById(R.id.chat_extra_button);
        voiceWave = findViewById(R.id.chat_voice_wave);
        moreMenu = findViewById(R.id.more_main_layout);
        moreButtons = new LinearLayout[]{findViewById(R.id.more_location_button), findViewById(R.id.more_mic_button),
                findViewById(R.id.more_gallery_button), findViewById(R.id.more_camera_button), findViewById(R.id.more_cancel_button)};

        adapter = new Chat_Recyclerview_Adapter(this);
        adapter.setRecyclerView(chat_rv);
        adapter.setOnChoiceClickListener(this);
        adapter.setOnCardClickListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // Rows stack from the bottom, so a short chat sits next to the input bar.
        layoutManager.setStackFromEnd(true);
        chat_rv.setLayoutManager(layoutManager);
        chat_rv.setAdapter(adapter);
        chat_rv.addItemDecoration(new Main_Chat_ItemDecoration(200));

        convertMessage = new ConvertMessage(this, adapter);
        lastMessage = new LastMessage(this, convertMessage);
        client = com.lorveza.bot.Retrofit.ApiClient.httpClient();

        voiceAssistance = new VoiceAssistance(this);
        voiceAssistance.SpeechRecognition(this);
        voiceAssistance.setListeningListener(this);
        voiceAssistance.setAutoDetectLanguage(true);
        voiceAssistance.setSpeechRecognizerLanguage(options.getConversationLanguage() == Options.languages.arabic
                ? VoiceAssistance.languages.Arabic : VoiceAssistance.languages.English);

        media = new Media(this, this);
        // The FileProvider authority is derived from the package name and used for file URIs the
        // media helper shares.
        media.setProvider(getPackageName() + ".fileprovider");
        // Restores the state the media helper wrote in onSaveInstanceState when the screen is
        // recreated.
        if (savedInstanceState != null) {
            media.getSavedInstanceState(savedInstanceState);
        }

        // Runs after every view above is found. setupMenu must place the menu off screen before
        // More_Button takes it over.
        applyTheme();
        setupInput();
        setupMenu();

        if (themeModel.isAddHeader()) {
            addHeader();
        }

        // The bot opens the conversation with its greeting.
        String greeting = convertMessage.SendText("get started", false);
        // The greeting is sent without a user row. The typing row is added before the request goes
        // out.
        new AddTyping(this);
        sendToBot(greeting);
    }

    // <===================== Screen setup ===========>

    private static int parseColor(String color, int fallback) {
        // Returns the fallback for null, blank or unparseable text. " #FF0000 " parses after
        // trimming; "red-ish" throws and gives the fallback.
        try {
            if (color != null && !color.trim().isEmpty()) {
                return Color.parseColor(color.trim());
            }
        } catch (IllegalArgumentException ignored) {
        }
        return fallback;
    }

    private void applyTheme() {
        ThemeModel.ColorsBean colors = themeModel.getColors();
        // With no colours in the theme, every themed view keeps the look its layout gives it.
        if (colors == null) {
            return;
        }
        if (colors.getMainBackground() != null) {
            setBackgroundGradient(colors.getMainBackground().getStart(), colors.getMainBackground().getMid(), colors.getMainBackground().getEnd());
        }
        View toolbar = findViewById(R.id.chat_toolbar);
        if (colors.getToolbarColor() != null) {
            // The start colour has a fixed default. Mid and end fall back to start, so a theme
            // giving only a start colour gets a flat bar.
            int start = parseColor(colors.getToolbarColor().getStart(), Color.parseColor("#2B5683"));
            toolbar.setBackground(new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{start,
                    parseColor(colors.getToolbarColor().getMid(), start), parseColor(colors.getToolbarColor().getEnd(), start)}));
        }
        if (colors.getToolbarlogo() != null && !colors.getToolbarlogo().isEmpty()) {
            Glide.with(this).load(colors.getToolbarlogo()).into((ImageView) findViewById(R.id.chat_toolbar_logo));
        }
        // setStatusBarColor exists only from API 21, hence the version check.
        if (colors.getStatusbarColor() != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(parseColor(colors.getStatusbarColor(), Color.BLACK));
        }
        if (colors.getBottomBarColor() != null) {
            int start = parseColor(colors.getBottomBarColor().getStart(), Color.parseColor("#2B5683"));
            findViewById(R.id.chat_bottom_bar).setBackground(new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{start,
                    parseColor(colors.getBottomBarColor().getMid(), start), parseColor(colors.getBottomBarColor().getEnd(), start)}));
        }
        // The input colours are set even when the theme leaves them out, using the fallbacks
        // shown.
        chatbox.setBackgroundColor(parseColor(colors.getInputBackgroundColor(), Color.WHITE));
        chatbox.setTextColor(parseColor(colors.getInputTextColor(), Color.BLACK));
        chatbox.setHintTextColor(parseColor(colors.getInputHintColor(), Color.GRAY));
        micButton.setColorFilter(parseColor(colors.getInputMicColor(), Color.WHITE));
        sendButton.setColorFilter(parseColor(colors.getInputKeyboardColor(), Color.WHITE));
    }

    private void setBackgroundGradient(String start, String mid, String end) {
        // A missing mid or end repeats the start. setBackgroundGradient(null, null, null) gives
        // one flat default colour, which mainBackground uses when the theme has none.
        int startColor = parseColor(start, Color.parseColor("#3F6FA0"));
        GradientDrawable gradient = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                new int[]{startColor, parseColor(mid, startColor), parseColor(end, startColor)});
        gradient.setCornerRadius(0f);
        mainLayout.setBackground(gradient);
    }

    private void setupInput() {
        // The hint follows the conversation language, like Keys.LANGUAGE in onCreate.
        chatbox.setHint(new Options(this).getConversationLanguage() == Options.languages.arabic ? "اكتب هنا" : "Ask anything ...");
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendTyped();
            }
        });
        chatbox.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only the Send action is consumed. Returning false leaves other editor actions to
                // their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    sendTyped();
                    return true;
                }
                return false;
            }
        });
        micButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Voice replies turn on before listening, and any speech still playing is stopped
                // first.
                voiceEnabled = true;
                voiceAssistance.stopTalking();
                voiceAssistance.listen();
            }
        });
        extraButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the plain map picker, without a radius.
                openMap(false);
            }
        });
        if (themeModel.isAddHomeButton()) {
            View home = findViewById(R.id.chat_home_button);
            home.setVisibility(View.VISIBLE);
            home.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Home only finishes this screen, skipping the rating and exit rules of
                    // onBackPressed.
                    finish();
                }
            });
        }
    }

    /**
     * The menu sits below the screen edge until the menu button slides it in (More_Button); cancel
     * and every choice slide it out again.
     */
    private void setupMenu() {
        // When the theme has no menu, the panel is removed from layout and the menu button keeps
        // its layout visibility.
        if (!themeModel.isAddMenu()) {
            moreMenu.setVisibility(View.GONE);
            return;
        }
        menuButton.setVisibility(View.VISIBLE);
        // Duration 0 puts the panel and its buttons off screen at once, before More_Button is
        // attached.
        hideMenu(0);
        // The moreButtons order is location, mic, gallery, camera, cancel. The listeners below
        // index it the same way.
        new More_Button(menuButton, moreMenu, moreButtons[0], moreButtons[1], moreButtons[2], moreButtons[3], moreButtons[4]);
        moreButtons[0].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each menu entry first slides the menu out over 200 ms, then acts.
                hideMenu(200);
                openMap(false);
            }
        });
        moreButtons[1].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideMenu(200);
                // This mic entry opens the voice-note recorder. The input bar's mic runs speech
                // recognition instead.
                openFragment(new Recording_Fragment());
            }
        });
        moreButtons[2].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideMenu(200);
                media.OpenGallery();
            }
        });
        moreButtons[3].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideMenu(200);
                media.OpenCamera();
            }
        });
        moreButtons[4].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideMenu(200);
            }
        });
    }

    private void hideMenu(int duration) {
        // Moves everything by the full screen height, so the panel ends below the visible area
        // whatever its own size.
        float away = getResources().getDisplayMetrics().heightPixels;
        moreMenu.animate().translationY(away).setDuration(duration).start();
        for (LinearLayout button : moreButtons) {
            button.animate().translationY(away).setDuration(duration).start();
        }
    }

    /**
     * The theme's header card (title and body in the conversation language) opens the chat.
     */
    private void addHeader() {
        ThemeModel.ColorsBean colors = themeModel.getColors();
        if (colors == null || colors.getHeaderBean() == null) {
            return;
        }
        boolean arabic = new Options(this).getConversationLanguage() == Options.languages.arabic;
        String title = arabic ? colors.getHeaderBean().getTitleAr() : colors.getHeaderBean().getTitle();
        String body = arabic ? colors.getHeaderBean().getBodyAr() : colors.getHeaderBean().getBody();
        // Nothing is added when both texts are null or empty. A single missing text is shown as
        // empty.
        if ((title == null || title.isEmpty()) && (body == null || body.isEmpty())) {
            return;
        }
        adapter.chat_list.add(new Text_Chat_Data("HELP_LAYOUT", title == null ? "" : title, "", body == null ? "" : body, null));
        adapter.notifyItemInserted(adapter.chat_list.size() - 1);
    }

    // <===================== Sending ===========>

    private void sendTyped() {
        // Blank input sends nothing and leaves the box unchanged.
        String text = chatbox.getText().toString().trim();
        if (text.isEmpty()) {
            return;
        }
        chatbox.setText("");
        // A typed message turns voice replies off, so the answer is only shown, not spoken.
        voiceEnabled = false;
        sendUserText(text, text);
    }

    /**
     * Adds shown as the user's message row and sends sent to the bot as message text.
     */
    private void sendUserText(String shown, String sent) {
        // The JSON is built first. Then the user row goes in, the typing row follows it, and the
        // request goes out last.
        String json = convertMessage.SendText(sent, true);
        addUserRow(shown);
        new AddTyping(this);
        sendToBot(json);
    }

    private void addUserRow(String text) {
        adapter.chat_list.add(new Text_Chat_Data("USER_TEXT", text));
        adapter.notifyItemInserted(adapter.chat_list.size() - 1);
        // Scrolls to the new last row so the user's message stays in view.
        chat_rv.scrollToPosition(adapter.chat_list.size() - 1);
    }

    /**
     * Posts one message to the bot. The reply, a JSON array of {"message": {...}} objects, is shown
     * in order on the UI thread; a failed request removes the typing row and says so.
     */
    private void sendToBot(String json) {
        // Connectivity is checked only when the theme asks for it. When offline, the send fails at
        // once with no request, removing the typing row and showing a toast.
        if (themeModel.isCheckInternetConnection() && !com.lorveza.bot.Others.Settings.isConnected(this)) {
            botUnreachable();
            return;
        }
        // The charset in the media type encodes the JSON string as UTF-8.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Request request = new Request.Builder().url(Keys.LORVEZA_BASE)
                .addHeader("Content-Type", "application/json")
                .post(body).build();
        enqueue(request, new OnReply() {
            @Override
            public void onReply(String reply) {
                showReply(reply);
            }
        });
    }

    private interface OnReply {
        void onReply(String reply);
    }

    /**
     * Sends the request; a successful reply's body reaches onReply on the UI thread, and a failed
     * call or reply shows the bot as unreachable.
     */
    private void enqueue(Request request, final OnReply onReply) {
        // OkHttp calls both callbacks on a background thread. Each one moves to the UI thread
        // before touching views.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                Log.e("Recording_Log", String.valueOf(e));
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        botUnreachable();
                    }
                });
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                // The body is read here, off the UI thread, and the response is closed before
                // posting. A non-2xx status or a missing body gives null, which is handled like a
                // network failure.
                final String reply = response.isSuccessful() && response.body() != null ? response.body().string() : null;
                response.close();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (reply == null) {
                            botUnreachable();
                        } else {
                            onReply.onReply(reply);
                        }
                    }
                });
            }
        });
    }

    private void showReply(String reply) {
        // The reply can arrive after the user has left. A finishing screen ignores it.
        if (isFinishing()) {
            return;
        }
        try {
            // A reply that is not a JSON array, or holds something other than an object, ends in
            // the catch and shows the bot as unreachable. Messages before the bad one are already
            // shown.
            JSONArray messages = new JSONArray(reply);
            // An empty array shows nothing, so the typing row is removed here.
            if (messages.length() == 0) {
                new RemoveTyping(adapter);
            }
            for (int i = 0; i < messages.length(); i++) {
                JSONObject message = messages.getJSONObject(i);
                // LastMessage checks each message before GetHttp_Data displays it.
                lastMessage.checkMessage(message.toString());
                new GetHttp_Data(this, adapter, message.toString(), this, this);
                // Get_Choices.Inputtype is static state read after each message, so the keyboard
                // follows the last message that set it.
                inputTypeFromChoices();
                // The phone dialog opens only when the message also has quick_replies. A missing
                // "message" object makes getJSONObject throw, which ends the loop through the
                // catch.
                if (Get_Choices.Inputtype == InputType.TYPE_CLASS_PHONE && message.getJSONObject("message").optJSONArray("quick_replies") != null) {
                    askPhoneNumber();
                }
            }
        } catch (Exception e) {
            Log.e("Recording_Log", String.valueOf(e));
            botUnreachable();
        }
    }

    /**
     * A quick reply that asks for an e-mail, a number or a phone sets the keyboard it needs.
     */
    private void inputTypeFromChoices() {
        // 0 means no special input was asked for, so the box goes back to plain text.
        if (Get_Choices.Inputtype != 0) {
            // An e-mail request arrives as the variation alone, so it is combined with
            // TYPE_CLASS_TEXT. Any other value is used as given.
            chatbox.setInputType(Get_Choices.Inputtype == InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
                    ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS : Get_Choices.Inputtype);
        } else {
            chatbox.setInputType(InputType.TYPE_CLASS_TEXT);
        }
    }

    /**
     * A user_phone_number quick reply asks for a UAE mobile number in the phone dialog; the number
     * it accepts is sent as the user's answer.
     */
    private void askPhoneNumber() {
        new Dialogs(this).PhoneDialog(getString(R.string.bot_phone_title), 1, new Dialogs.SetonDoneListener() {
            @Override
            public void OnDone(String s) {
                // The accepted number is both shown and sent unchanged.
                sendUserText(s, s);
            }
        });
    }

    private void botUnreachable() {
        // The typing row goes first, so the chat stops showing the bot as busy.
        new RemoveTyping(adapter);
        Toast.makeText(this, R.string.bot_unreachable, Toast.LENGTH_SHORT).show();
    }

    /**
     * Uploads the file to Keys.MediaUploadUrl as a multipart form; the URL the server answers is
     * sent to the bot as a media message of this type ("audio" or "image").
     */
    private void sendMedia(Uri file, final String type) {
        byte[] bytes;
        // The whole file is read into memory before upload, and try-with-resources closes the
        // stream. Any IO or runtime error while opening or reading ends in botUnreachable, with no
        // upload.
        try (okio.BufferedSource in = okio.Okio.buffer(okio.Okio.source(getContentResolver().openInputStream(file)))) {
            bytes = in.readByteArray();
        } catch (IOException | RuntimeException e) {
            Log.e("Recording_Log", String.valueOf(e));
            botUnreachable();
            return;
        }
        // One form part named "file", whose file name is the URI's last path segment.
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("file", file.getLastPathSegment(),
                RequestBody.create(MediaType.parse("application/octet-stream"), bytes)).build();
        enqueue(new Request.Builder().url(Keys.MediaUploadUrl).post(body).build(), new OnReply() {
            @Override
            public void onReply(String url) {
                // The trimmed body of the upload reply is taken as the file's URL and sent to the
                // bot.
                sendToBot(convertMessage.SendMedia(url.trim(), type));
            }
        });
    }

    private void sendCard(String cardPayload, String shown) {
        // Quick replies still showing are removed before the card's answer goes out.
        new RemoveChoices(adapter);
        // A null or empty label sends the payload with no user row, as the full-screen cards do.
        if (shown != null && !shown.isEmpty()) {
            addUserRow(shown);
        }
        // SendCard posts the typing row itself.
        sendToBot(convertMessage.SendCard(cardPayload, true));
    }

    // <===================== Fragments over the chat ===========>

    private void openFragment(Fragment fragment) {
        // Voice, video and the keyboard stop before any overlay appears.
        stopEverything();
        // replace keeps at most one overlay. commitAllowingStateLoss lets this run from callbacks
        // even after the state has been saved.
        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.slide_up, R.anim.slide_down)
                .replace(R.id.cards_fragment_layout, fragment, FRAGMENT_TAG)
                .commitAllowingStateLoss();
    }

    private void openMap(boolean withRadius) {
        // The mode and the open flag are set before the fragment is created.
        WithRadius = withRadius;
        IsMapOpen = true;
        openFragment(new Map_Location());
    }

    private void openDatePicker(boolean withRange) {
        WithDateRange = withRange;
        // The mode and the open flag are set before the fragment is created. The new instance
        // replaces dateTime_Fragment.
        Is_DateOpen = true;
        dateTime_Fragment = new PickDateTime_Fragment();
        openFragment(dateTime_Fragment);
    }

    private void openMenuCards() {
        Iscards_open = true;
        MenuCards_Fragment fragment = new MenuCards_Fragment();
        Bundle bundle = new Bundle();
        // The cards of the last menu go to the fragment under "cardsArray".
        bundle.putParcelableArrayList("cardsArray", Card_list);
        fragment.setArguments(bundle);
        openFragment(fragment);
    }

    private void openQrScanner() {
        // Without camera permission, a request goes out and onRequestPermissionsResult opens the
        // scanner once PERMISSION_QR_CAMERA is granted. A denial opens nothing.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, PERMISSION_QR_CAMERA);
        } else {
            openFragment(new QRFragment());
        }
    }

    private void openScanner(int type) {
        // Each request gets a new Scanner, kept in the field so activity and permission results
        // reach it. The license key is read from string resources.
        scanner = new Scanner(this, type, getString(R.string.bot_id_scanner_license_key), this);
        scanner.startScaning();
    }

    private void closeOverlay() {
        // Removes whatever sits in the overlay container, using the same animations it opened
        // with. With nothing open, only the flags are reset.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.cards_fragment_layout);
        if (fragment != null) {
            getSupportFragmentManager().beginTransaction()
                    .setCustomAnimations(R.anim.slide_up, R.anim.slide_down)
                    .remove(fragment).commitAllowingStateLoss();
        }
        IsMapOpen = false;
        Is_DateOpen = false;
        IsRecor_open = false;
        Iscards_open = false;
    }

    // <===================== Helpers called by the chat parts ===========>

    /**
     * Stops speaking, listening and any playing video, and hides the keyboard and the voice wave.
     */
    public void stopEverything() {
        // The null checks let this run even before onCreate has set the fields.
        if (voiceAssistance != null) {
            voiceAssistance.onPause();
        }
        hideWave();
        if (adapter != null) {
            adapter.stopVideoIdExists();
        }
        // Flag 0 hides the keyboard whether or not it was shown explicitly.
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null && chatbox != null) {
            imm.hideSoftInputFromWindow(chatbox.getWindowToken(), 0);
        }
    }

    /**
     * Shows the location button beside the input box, for a bot that asked for a location.
     */
    public void showExtraButton() {
        extraButton.setVisibility(View.VISIBLE);
    }

    public void CheckForRecordPermissions() {
        // Asks only when the permission is not yet granted. The result arrives in
        // onRequestPermissionsResult, which hands it to the helpers.
        requestIfMissing(Manifest.permission.RECORD_AUDIO, PERMISSION_RECORD);
    }

    public void CheckForMediaPermissions() {
        requestIfMissing(Manifest.permission.WRITE_EXTERNAL_STORAGE, PERMISSION_MEDIA);
    }

    public void CheckReadMediaPermissions() {
        requestIfMissing(Manifest.permission.READ_EXTERNAL_STORAGE, PERMISSION_READ_MEDIA);
    }

    private void requestIfMissing(String permission, int requestCode) {
        // An already granted permission makes no request and gets no callback.
        if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{permission}, requestCode);
        }
    }

    /**
     * Hides the listening wave of the chat screen, if one is shown.
     */
    public static void hideWave() {
        // Static, so it works without a screen reference. With no chat screen it does nothing.
        if (current != null && current.voiceWave != null) {
            current.voiceWave.setVisibility(View.GONE);
        }
    }

    /**
     * Speaks a bot text while voice replies are on. The language (Arabic or English) follows the
     * text.
     */
    public static void speakArabic(String text) {
        // Nothing is spoken when voice replies are off, when no screen exists, or when the text is
        // blank. When speech ends, speakingProgress decides whether to listen again.
        if (voiceEnabled && current != null && current.voiceAssistance != null && text != null && !text.trim().isEmpty()) {
            current.voiceAssistance.TextToSpeech(text, current.speakingProgress);
        }
    }

    // <===================== Listeners ===========>

    /**
     * A "CHOICE_ACTION:<name>" chip opens the picker it names; any other chip is sent as the
     * user's answer.
     */
    @Override
    public void OnClick(View v, int pos, ArrayList<Choices_Data> choices) {
        Choices_Data choice = choices.get(pos);
        // A null payload counts as empty and is sent as a normal answer.
        String choicePayload = choice.getPayload() == null ? "" : choice.getPayload();
        if (choicePayload.startsWith("CHOICE_ACTION:")) {
            // The name after the prefix picks the picker. "CHOICE_ACTION:LOCATION_RADIUS" opens
            // the map with a radius.
            String action = choicePayload.substring("CHOICE_ACTION:".length());
            switch (action) {
                case "NATIVE_LOCATION":
                case "LOCATION":
                    openMap(false);
                    break;
                case "LOCATION_RADIUS":
                    openMap(true);
                    break;
                case "CALENDAR_TEXT":
                case "DATE":
                case "TIME":
                case "DateTime":
                    openDatePicker(false);
                    break;
                case "DATE_RANGE":
                    openDatePicker(true);
                    break;
                case "MY_IMAGE":
                case "IMAGE":
                case "CAMERA":
                    media.OpenCamera();
                    break;
                case "GALLERY":
                    media.OpenGallery();
                    break;
                case "QR_CODE":
                    openQrScanner();
                    break;
                case "CPR_FRONT":
                    openScanner(Scanner.ID_FRONT);
                    break;
                case "CPR_BACK":
                    openScanner(Scanner.ID_BACK);
                    break;
                case "CPR_PASSPORT":
                    openScanner(Scanner.Passport);
                    break;
                case "MENU":
                    openMenuCards();
                    break;
                default:
                    // Unknown actions are only logged, and nothing is sent.
                    Log.i("Recording_Log", "No action for " + action);
                    break;
            }
        } else {
            // Picking a chip turns voice replies off, as typing does. The chip's text is both
            // shown and sent.
            voiceEnabled = false;
            sendUserText(choice.getText(), choice.getText());
        }
    }

    /**
     * A postback button of a card in the chat list.
     */
    @Override
    public void onClick(String Title, String Payload) {
        // Card buttons turn voice replies on, as the rule on voiceEnabled says.
        voiceEnabled = true;
        sendCard(Payload, Title);
    }

    /**
     * A postback button of the full-screen cards.
     */
    @Override
    public void OnClicked(String Action) {
        // The overlay closes first. The empty label means no user row is added.
        closeOverlay();
        sendCard(Action, "");
    }

    /**
     * A menu card: its first button's payload is sent and the card's title shown as the answer.
     */
    @Override
    public void OnClick(View v, int pos, String title, ArrayList<Cards_Data> cards_data) {
        // A card picked inline leaves any open overlay alone.
        if (Iscards_open) {
            closeOverlay();
        }
        // The title argument is sent as the card payload. The card at pos supplies the label shown
        // as the user's answer.
        sendCard(title, cards_data.get(pos).getTitle());
    }

    @Override
    public void Cards(ArrayList<Cards_Data> cards_list, String choice_language, Media_Get.CardsType Cardstype) {
        // Menu cards replace Card_list. Depending on the theme, they show inline as a list row, or
        // open full screen with a chip to reopen them. Every other card type is added as a
        // BOT_CARDS row.
        if (Cardstype == Media_Get.CardsType.Menu) {
            Card_list = cards_list;
            if (themeModel.getColors() != null && themeModel.getColors().getCardColors() != null
                    && themeModel.getColors().getCardColors().isInListMenuCards()) {
                adapter.chat_list.add(new Text_Chat_Data("GENERAL_RECYCLER", cards_list, ""));
            } else {
                // The menu opens at once; the chip reopens it after it is closed.
                ArrayList<Choices_Data> choices = new ArrayList<>();
                // The chip's payload comes back through OnClick to openMenuCards.
                choices.add(new Choices_Data(choice_language, "CHOICE_ACTION:MENU"));
                adapter.chat_list.add(new Text_Chat_Data("CHOICES", choices));
                openMenuCards();
            }
        } else {
            adapter.chat_list.add(new Text_Chat_Data("BOT_CARDS", cards_list, ""));
        }
        // Each branch adds exactly one row, so the last index is the new one.
        adapter.notifyItemInserted(adapter.chat_list.size() - 1);
        chat_rv.invalidateItemDecorations();
        chat_rv.scrollToPosition(adapter.chat_list.size() - 1);
    }

    /**
     * "lat,lon" from the map: sent as a location attachment.
     */
    @Override
    public void asLocationFinished(String s) {
        // Only the map flag is cleared. The location is stored for demoMap before it is sent.
        IsMapOpen = false;
        sentLocations.add(new MarkersData(s, getString(R.string.bot_my_location)));
        sendToBot(convertMessage.SendLocation(s, false));
    }

    /**
     * "CHOICE_ACTION;payload;lat,lon[,radius],address" from the map: sent as text.
     */
    @Override
    public void asTextFinished(String s) {
        IsMapOpen = false;
        // Only the map flag is cleared. The text is sent with no user row added here.
        sendToBot(convertMessage.SendText(s, true));
    }

    /**
     * "CHOICE_ACTION;payload;date time[,date time]" from the date picker, which shows the echo and
     * the typing row itself.
     */
    @Override
    public void onDone(String s) {
        // No user row or typing row is added here.
        sendToBot(convertMessage.SendText(s, true));
    }

    @Override
    public void onSucess(String text, long timestamp) {
        // The overlay closes before the text is sent as a user answer.
        closeOverlay();
        sendUserText(text, text);
    }

    // Speech

    @Override
    public void onResult(String text, ArrayList<String> results) {
        // The wave hides whatever the result. A blank result sends nothing; a spoken answer keeps
        // voice replies on.
        hideWave();
        if (text != null && !text.trim().isEmpty()) {
            voiceEnabled = true;
            sendUserText(text, text);
        }
    }

    @Override
    public void onError(int error) {
        Log.i("Recording_Log", "Speech error " + error);
    }

    @Override
    public void listeningStatus(boolean listeningStatus) {
        // The wave follows the recognizer's listening state.
        voiceWave.setVisibility(listeningStatus ? View.VISIBLE : View.GONE);
    }

    /**
     * When a spoken reply ends and auto-listening is on, the next question is listened for.
     */
    private final VoiceAssistance.SpeakingProgress speakingProgress = new VoiceAssistance.SpeakingProgress() {
        @Override
        public void onStart() {
        }

        @Override
        public void onFinish() {
            // Listening restarts only while voice is still on. Typing or a chip during speech
            // turns it off and ends the speak-and-listen loop.
            if (voiceEnabled && themeModel.isAutoListining() && !isFinishing()) {
                voiceAssistance.listen();
            }
        }
    };

    // Camera and gallery

    @Override
    public void onFinish(Uri url) {
        try {
            // The bitmap is decoded for the chat row before upload. A decode failure goes to
            // onFailure, and nothing is added or sent.
            Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), url);
            new RemoveChoices(adapter);
            adapter.chat_list.add(new Text_Chat_Data("USER_IMAGES", url.toString(), "", "", bitmap));
            adapter.notifyItemInserted(adapter.chat_list.size() - 1);
            chat_rv.scrollToPosition(adapter.chat_list.size() - 1);
            // The typing row is added here because sendMedia adds none.
            new AddTyping(this);
            sendMedia(url, "image");
        } catch (IOException | RuntimeException e) {
            onFailure(e.getMessage());
        }
    }

    @Override
    public void onFailure(String Error) {
        Log.e("Recording_Log", "Media: " + Error);
    }

    // Voice notes: the recording fragment shows the note and the typing row, then hands the file here.

    @Override
    public void onFinish(String file_path) {
        // The local recording becomes a file URI and is uploaded as audio.
        sendMedia(Uri.fromFile(new File(file_path)), "audio");
    }

    /**
     * A note already uploaded: its URL is sent to the bot.
     */
    @Override
    public void onFinish(String file_path, String file_url) {
        sendToBot(convertMessage.SendMedia(file_url, "audio"));
    }

    // ID scanner

    @Override
    public void frontIdResult(byte[] imageBytes, byte[] documentImageBytes, PersonalIdModel idModel) {
        // The row shows the first name with the ID number; only the number is sent to the bot.
        sendUserText(idModel.getFirstName() + " " + idModel.getIdNumber(), idModel.getIdNumber());
    }

    @Override
    public void backIdResult(PersonalIdModel idModel) {
        // The row shows the full name; only the ID number is sent.
        sendUserText(idModel.getFirstName() + " " + idModel.getLastName(), idModel.getIdNumber());
    }

    @Override
    public void passprotResult(PersonalIdModel idModel) {
        // The row shows the full name; only the passport number is sent.
        sendUserText(idModel.getFirstName() + " " + idModel.getLastName(), idModel.getPassportNumber());
    }

    // Keyword actions of the bot

    @Override
    public void mainBackground() {
        // Restores the theme's gradient, or the flat default colour when the theme has none.
        if (themeModel.getColors() != null && themeModel.getColors().getMainBackground() != null) {
            setBackgroundGradient(themeModel.getColors().getMainBackground().getStart(),
                    themeModel.getColors().getMainBackground().getMid(), themeModel.getColors().getMainBackground().getEnd());
        } else {
            setBackgroundGradient(null, null, null);
        }
    }

    @Override
    public void redBackground() {
        setBackgroundGradient("#B71C1C", "#E53935", "#EF9A9A");
    }

    @Override
    public void greenBackground() {
        setBackgroundGradient("#1B5E20", "#43A047", "#A5D6A7");
    }

    @Override
    public void blueBackground() {
        setBackgroundGradient("#0D47A1", "#1E88E5", "#90CAF9");
    }

    /**
     * The animated tour of the demo places.
     */
    @Override
    public void map() {
        openFragment(new CustomMapFragment());
    }

    /**
     * The places the user sent, on a web map.
     */
    @Override
    public void demoMap() {
        WebViewFragment fragment = new WebViewFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("MarkersList", sentLocations);
        fragment.setArguments(bundle);
        openFragment(fragment);
    }

    /**
     * Shows the named bundled animation (a raw or drawable resource) in the chat as a bot image.
     */
    @Override
    public void animateGif(String source, Boolean displayInLine) {
        // The name is lowercased and looked up among raw resources first, then drawables. "Intro"
        // finds raw/intro, and an unknown name adds nothing.
        int id = getResources().getIdentifier(source.toLowerCase(), "raw", getPackageName());
        if (id == 0) {
            id = getResources().getIdentifier(source.toLowerCase(), "drawable", getPackageName());
        }
        if (id != 0) {
            // The resource id becomes an android.resource URI for the image row.
            adapter.chat_list.add(new Text_Chat_Data("BOT_IMAGES", "android.resource://" + getPackageName() + "/" + id));
            adapter.notifyItemInserted(adapter.chat_list.size() - 1);
            chat_rv.scrollToPosition(adapter.chat_list.size() - 1);
        }
    }

    // <===================== Activity results and life cycle ===========>

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to the media helper, and to the scanner once one exists. Each receives
        // all request codes.
        media.OnActivityForResult(requestCode, resultCode, data);
        if (scanner != null) {
            scanner.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        voiceAssistance.getPermissionsResult(requestCode, grantResults);
        media.OnPermissionResult(requestCode, grantResults);
        if (scanner != null) {
            scanner.onPermissionResult(requestCode, grantResults);
        }
        // Only the QR request is handled here. An empty grant array, from a cancelled request,
        // opens nothing.
        if (requestCode == PERMISSION_QR_CAMERA && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            openFragment(new QRFragment());
        }
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Pairs with getSavedInstanceState in onCreate.
        media.setSaveInstanceState(outState);
    }

    /**
     * Back closes an open picker first. Leaving the chat shows the rating form once when the theme
     * asks for it; then the theme's exit action decides how far back the user goes.
     */
    @Override
    public void onBackPressed() {
        // An open overlay, including the rating form, is closed first.
        if (getSupportFragmentManager().findFragmentById(R.id.cards_fragment_layout) != null) {
            closeOverlay();
            return;
        }
        // With rating on, the first back press opens the form, the second closes it, and the third
        // leaves.
        if (themeModel.isAddRatingOnExit() && !ratingShown) {
            ratingShown = true;
            openFragment(new RatingFragment());
            return;
        }
        // fullExit also finishes the activities below this one in the task. Any other setting
        // closes only this screen.
        if (themeModel.getExitOnBackpress() == ThemeModel.backAction.fullExit) {
            finishAffinity();
        } else {
            finish();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Speaking and listening stop when the screen leaves the foreground.
        voiceAssistance.onPause();
        hideWave();
    }

    @Override
    protected void onDestroy() {
        voiceAssistance.onDestroy();
        // A newer chat screen may already have replaced current, so it is cleared only while it
        // still points here.
        if (current == this) {
            current = null;
        }
        super.onDestroy();
    }
}
