/*
 * Runs a floating chat bubble drawn over other apps, with a chat card that expands from it.
 * initialize obtains the overlay permission, then builds the bubbles manager, voice assistant,
 * handler and response handler; showBubble can run only after that, and it inflates the bubble and
 * its hidden chat card. Outgoing text goes through mBubblesManager.passMessage with this object as
 * listener; replies arrive in onSuccess, BotResponseHandler splits them, and the text, quickReply,
 * cards and attachment callbacks append rows to the adapter's chat_list. Spoken replies wait in
 * textRo and are read one at a time, and listening restarts once the queue is empty. The host
 * activity must forward onActivityResult, permission results, pause and destroy.
 */
package com.lorveza.bot.LorvezaBubble;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorveza.bot.Adapters.Chat_Recyclerview_Adapter;
import com.lorveza.bot.ChatContraller.RemoveChoices;
import com.lorveza.bot.ChatContraller.RemoveTyping;
import com.lorveza.bot.ItemDecoration.Main_Chat_ItemDecoration;
import com.lorveza.bot.LorvezaBubble.Bubble.BubbleLayout;
import com.lorveza.bot.LorvezaBubble.Bubble.BubblesManager;
import com.lorveza.bot.LorvezaBubble.Bubble.ChatLayout;
import com.lorveza.bot.LorvezaBubble.Bubble.OnInitializedCallback;
import com.lorveza.bot.Models.Cards_Data;
import com.lorveza.bot.Models.Choices_Data;
import com.lorveza.bot.Models.Message;
import com.lorveza.bot.Models.Text_Chat_Data;
import com.lorveza.bot.Others.BotResponseHandler;
import com.lorveza.bot.Others.Listeners;
import com.lorveza.bot.R;
import com.lorveza.bot.Theme.Theme;
import com.lorveza.bot.VoiceAssistance.VoiceAssistance;
import com.lorveza.bot.VoiceAssistance.mRecognitionListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own listener for bubble gestures, server replies, the response filter, choice and
 * card taps, speech recognition and speech progress. Bubble touch, click, hold, release and move
 * events are also passed on to the optional outer listeners when they are set.
 */
public class LorvezaChatBubble implements Listeners.MainRequestListener, Listeners.BotResponseFilterListener,
    BubbleLayout.OnBubbleClickListener, BubbleLayout.OnBubbleMoveListener, Listeners.onChoiceClickListener,
    Listeners.onCardsClickCallback, mRecognitionListener.OnRecognitionResponse, VoiceAssistance.SpeakingProgress,
    VoiceAssistance.voiceListeningListener{

    private BubblesManager mBubblesManager;
    private BubbleLayout mBubbleView;
    /**
     * Drawable resource put on the bubble's avatar; it must be set before showBubble, which reads
     * it once.
     */
    private int mBubbleImage;
    /**
     * Created in initializeBubblesManager, so addTextToPopup and removeBubble depend on
     * initialization having run.
     */
    private Handler handler;
    /**
     * When true, each bot text reply is also shown in the bubble's tooltip for 2000 ms.
     */
    private boolean enablePopupText = false;
    /**
     * Set true by showBubble and left false when removeBubble ends.
     */
    private boolean isBubbleActive = false;
    /**
     * Gates readMessages; while false nothing is spoken and listening is not restarted after
     * replies.
     */
    private boolean allowTTS = false;

    private OnInitializedCallback onInitializedCallback;
    private BubbleLayout.OnBubbleRemoveListener onBubbleRemoveListener;
    private BubbleLayout.OnBubbleClickListener onBubbleClickListener;
    private BubbleLayout.OnBubbleMoveListener onBubbleMoveListener;
    private Activity mainActivity;
    /**
     * Hides the tooltip text; addTextToPopup posts it 2000 ms later and removeBubble cancels it.
     */
    private Runnable runnable;
    private BubbleLayout.BubbleAnimationListener bubbleAnimationListener;
    /**
     * Defaults to true, so mOnPause removes the bubble unless the caller turns this off.
     */
    private boolean removeBubbleOnPause = true;
    private RecyclerView ch_text_recycler;
    private ImageView voiceBtn;
    /**
     * Whether the chat card is expanded; the animation listener in showBubble and bubbleClicked
     * read it to choose between opening and closing.
     */
    private boolean isBubbleVisible = false;
    /**
     * Set by AddChatLayout; the animation listener only opens the card once the chat layout is
     * wired.
     */
    private boolean isChatBubbleEnabled = false;
    /**
     * Position the bubble is added at and returns to when the card closes; onBubbleClick
     * overwrites it with the tap position while the card is closed.
     */
    private int X = 60, Y =20;
    private String payload = "";
    private Chat_Recyclerview_Adapter chat_recyclerview_adapter;
    private VoiceAssistance voiceAssistance;
    private VoiceAssistance.voiceListeningListener voiceListeningListener;
    private CardView popChatLayout, bubbleImageCard;
    private BotResponseHandler botResponseHandler;
    private BubbleAnimation.Bubble bubbleAnimation;
    private ProgressBar progressBar;
    /**
     * Queue of reply texts waiting for text-to-speech; index 0 is the one being spoken and is
     * removed when speech finishes.
     */
    private List<String> textRo;

    /**
     * Only stores the activity; nothing works until initialize has completed.
     */
    public LorvezaChatBubble(Activity activity){
        mainActivity = activity;
    }

    /**
     * On API 23 and up without overlay permission, it opens the system overlay-settings screen
     * with request code 500 and leaves the rest to onActivityResult; otherwise it initializes at
     * once. The callback is stored first so the builder gets it on either path.
     */
    public void initialize(OnInitializedCallback callback){
        onInitializedCallback = callback;
        if (Build.VERSION.SDK_INT >= 23) {
            if (!Settings.canDrawOverlays(mainActivity)) {
                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + mainActivity.getPackageName()));
                mainActivity.startActivityForResult(intent, 500);
            }else{
                initializeBubblesManager();
            }
        }else{
            initializeBubblesManager();
        }
    }

    /**
     * Order matters: the manager is built and initialized with the chat layout, then the voice
     * assistant is registered for recognition results and listening status with an English
     * recognizer. new Handler() binds to the calling thread's looper, so this should run on the
     * main thread.
     */
    private void initializeBubblesManager() {
        mBubblesManager = new BubblesManager.Builder(mainActivity)
                .setInitializationCallback(onInitializedCallback)
                .setChatLayout(R.layout.bubble_chat_layout)
                .build();

        mBubblesManager.initialize();

        this.voiceAssistance = new VoiceAssistance(mainActivity);
        this.voiceAssistance.SpeechRecognition(this);
        this.voiceAssistance.setListeningListener(this);
        this.voiceAssistance.setSpeechRecognizerLanguage(VoiceAssistance.languages.English);
        // Kept so reply callbacks and readMessages can report listening status through whatever
        // listener the assistant hands back.
        this.voiceListeningListener = this.voiceAssistance.getListeningListener();

        handler = new Handler();
        textRo = new ArrayList<>();

        botResponseHandler = new BotResponseHandler();
    }

    /**
     * Takes the chat view off the window before the bubble, and drops any pending tooltip hide so
     * it cannot run against a removed view. Each step checks for null, so a call before showBubble
     * does nothing.
     */
    public void removeBubble(){
        isBubbleActive = true;
        if (mBubbleView != null) {
            ChatLayout view = mBubbleView.getChatView();
            if (view != null){
                mBubblesManager.removeView(view);
            }
        }
        if (runnable != null){
            handler.removeCallbacks(runnable);
        }
        if (mBubblesManager != null && mBubbleView != null)
            mBubblesManager.removeBubble(mBubbleView);

        isBubbleActive = false;
    }

    /**
     * Requires initialize to have finished, since mBubblesManager is used directly. The chat
     * layout is wired only after addBubble, because it comes from the bubble's own chat view.
     */
    public void showBubble(){
        mBubbleView = (BubbleLayout) LayoutInflater.from(mainActivity).inflate(R.layout.bubble_layout, null);
        ImageView imageView = (ImageView) mBubbleView.findViewById(R.id.avatar);
        bubbleImageCard = (CardView) mBubbleView.findViewById(R.id.bubbleCard);
        imageView.setImageResource(mBubbleImage);

        AddNotifyText(mBubbleView);

        mBubbleView.setOnBubbleRemoveListener(onBubbleRemoveListener);
        mBubbleView.setOnBubbleClickListener(this);
        mBubbleView.setOnBubbleMoveListener(this);
        mBubbleView.setShouldStickToWall(true);
        mBubblesManager.addBubble(mBubbleView, X, Y);
        AddChatLayout(mBubbleView.getChatView());

        isBubbleActive = true;

        runnable = new Runnable() {
            @Override
            public void run() {
                bubbleAnimation.animateTextHide();
            }
        };

        // Runs when a goToParams move ends. The tap path sends the closed bubble to (0, 0); this
        // listener then sees isBubbleVisible false, resizes the bubble around the card, gives it
        // full size and scales it in. The close path moves back to (X, Y) while the flag is still
        // true, so here it only clears the flag.
        bubbleAnimationListener = new BubbleLayout.BubbleAnimationListener() {
            @Override
            public void onFinish() {
                if (isChatBubbleEnabled) {
                    if (!isBubbleVisible) {
                        mBubblesManager.ResizeBubble(mBubbleView, popChatLayout);
                        RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
                        );
                        // Margins are in pixels: 200 above the card and 20 on each side.
                        relativeParams.topMargin = 200;
                        relativeParams.leftMargin = 20;
                        relativeParams.rightMargin = 20;
                        popChatLayout.setLayoutParams(relativeParams);
                        // Scaling back to 1 undoes the scale-to-0 that bubbleClicked uses when
                        // closing.
                        popChatLayout.animate().scaleX(1).scaleY(1).setDuration(200).start();
                        isBubbleVisible = true;
                    } else {
                        isBubbleVisible = false;
                    }
                }
            }
        };
    }

    /**
     * The tooltip is wrapped in BubbleAnimation.Bubble for show and hide, and tapping its text
     * acts like tapping the bubble.
     */
    private void AddNotifyText(View bubbleView) {
        TextView notifyText = (TextView) bubbleView.findViewById(R.id.notifyText);
        CardView toolTipcard = (CardView) bubbleView.findViewById(R.id.notifyCard);

        bubbleAnimation = new BubbleAnimation.Bubble(notifyText, toolTipcard);

        notifyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bubbleClicked();
            }
        });
    }

    /**
     * The card starts at 0 by 0 size and flagged closed, so it stays hidden until the first tap
     * opens it.
     */
    private void AddChatLayout(View layout) {
        isChatBubbleEnabled = true;
        popChatLayout = (CardView) layout.findViewById(R.id.bubbleBotListLayout);
        ch_text_recycler = (RecyclerView) layout.findViewById(R.id.bubbleBotRecyclerView);
        voiceBtn = (ImageView) layout.findViewById(R.id.bubbleMic);
        progressBar = (ProgressBar) layout.findViewById(R.id.progress_loader);

        RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(
                0, 0
        );
        popChatLayout.setLayoutParams(relativeParams);
        isBubbleVisible = false;

        // The theme gradient is used only when the whole chain of theme, colors and main
        // background is present and the start color is non-empty. Start, mid and end all go
        // through Color.parseColor, which accepts forms such as "#RRGGBB".
        Theme theme = Theme.getInstance();
        if (theme.getThemeModel() != null)
            if (theme.getThemeModel().getColors() != null)
                if (theme.getThemeModel().getColors().getMainBackground() != null) {
                    String start = theme.getThemeModel().getColors().getMainBackground().getStart();
                    String mid = theme.getThemeModel().getColors().getMainBackground().getMid();
                    String end = theme.getThemeModel().getColors().getMainBackground().getEnd();
                    if (start != null && !start.isEmpty()) {
                        GradientDrawable graDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                                new int[]{Color.parseColor(start), Color.parseColor(mid), Color.parseColor(end)});

                        // Square corners on the top-to-bottom gradient.
                        graDrawable.setCornerRadius(0);
                        popChatLayout.setBackground(graDrawable);
                    }
                }

        ch_text_recycler.setLayoutManager(new LinearLayoutManager(mainActivity));
        chat_recyclerview_adapter = new Chat_Recyclerview_Adapter(mainActivity);
        chat_recyclerview_adapter.setOnChoiceClickListener(this);
        chat_recyclerview_adapter.setOnCardClickListener(this);
        ch_text_recycler.setAdapter(chat_recyclerview_adapter);

        Main_Chat_ItemDecoration itemDecoration = new Main_Chat_ItemDecoration(200);
        ch_text_recycler.addItemDecoration(itemDecoration);

        // Makes this object receive the text, quickReply, cards, attachment, other and
        // onFinish(List) callbacks for each handled reply.
        botResponseHandler.setFilterListener(this);

        // Tapping the mic cuts off any speech in progress, starts recognition, and empties the
        // speech queue, so replies still waiting to be read are dropped.
        voiceBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                voiceAssistance.stopTalking();
                voiceAssistance.listen();
                textRo.clear();
            }
        });

        // Sends "get started" as soon as the card is wired, so the first reply fills the list
        // before the user opens it.
        mBubblesManager.passMessage("get started", "", -1, true, LorvezaChatBubble.this);
    }

    // Setter & Getters

    /**
     * Sets the image resource shown on the bubble
     * @param layoutID the drawable resource id of the bubble image
     */
    public void setBubbleImage(int layoutID){
        this.mBubbleImage = layoutID;
    }

    public void setOnBubbleRemoveListener(BubbleLayout.OnBubbleRemoveListener listener) {
        onBubbleRemoveListener = listener;
    }

    public void setOnBubbleClickListener(BubbleLayout.OnBubbleClickListener clickListener) {
        onBubbleClickListener = clickListener;
    }

    public void setOnBubbleMoveListener(BubbleLayout.OnBubbleMoveListener moveListener){
        this.onBubbleMoveListener = moveListener;
    }

    public void setRemoveBubbleOnPause(boolean remove){
        this.removeBubbleOnPause = remove;
    }

    public void enablePopupText(boolean should){
        this.enablePopupText = should;
    }

    public boolean isBubbleActive(){return this.isBubbleActive;}

    public void placeTheBubbleOnAdd(int x, int y){
        this.X = x;
        this.Y = y;
    }

    /**
     * Needs showBubble to have run, since bubbleAnimation and runnable come from it. Removing the
     * pending hide before posting a new one means each new text stays up a full 2000 ms instead of
     * being hidden by an earlier timer.
     */
    public void addTextToPopup(String text){
        bubbleAnimation.animateTextShow(text);
        handler.removeCallbacks(runnable);
        handler.postDelayed(runnable, 2000);
    }

    public void hideTextPopup(){
        bubbleAnimation.animateTextHide();
    }

    public void activateTextToSpeech(boolean allow){
        allowTTS = allow;
    }

    /**
     * Creates an assistant when none exists; one made here has no recognition or listening
     * listener registered, unlike the one made in initializeBubblesManager.
     */
    public VoiceAssistance getVoiceAssistance(){
        if (voiceAssistance != null){
            return voiceAssistance;
        }else{
            voiceAssistance = new VoiceAssistance(mainActivity);
            return voiceAssistance;
        }
    }

    /**
     * Pauses speech and recognition, then removes the bubble only if removeBubbleOnPause is still
     * true.
     */
    public void mOnPause(){
        if (voiceAssistance != null){
            voiceAssistance.onPause();
        }
        if (removeBubbleOnPause){
            removeBubble();
        }
    }

    /**
     * Unlike mOnPause, this always removes the bubble. It also unbinds the bubble service.
     */
    public void mOnDestroy(){
        if (voiceAssistance != null){
            voiceAssistance.onDestroy();
        }
        removeBubble();
        if (mBubblesManager != null){
            mBubblesManager.recycle();
        }
    }

    /**
     * A helper method you should pass the onActivityResult() callback to in order to
     * initialize the bubbles manager if the system requested the "draw over other apps" permission
     * from user (this should be done mainly when Android's version is equal or higher than Marshmallow)
     *
     * The bubbles manager initialization MUST occur only after this permission was granted.
     */
    public void onActivityResult(int requestCode, int resultCode) {
        // 500 matches the request code used in initialize. If the user left the permission off,
        // nothing is initialized and showBubble cannot be used.
        if (requestCode == 500) {
            if (Build.VERSION.SDK_INT >= 23) {
                if (Settings.canDrawOverlays(mainActivity)){
                    initializeBubblesManager();
                }
            }
        }
    }

    /**
     * Forwards to the voice assistant, so it needs initialize to have created it.
     */
    public void getRequestPermissionsResult(int requestCode, int[] grantResults){
        voiceAssistance.getPermissionsResult(requestCode, grantResults);
    }

    /**
     * Gives the window type for overlays: TYPE_APPLICATION_OVERLAY on Android O and up, TYPE_PHONE
     * below. The round trip through a String returns the same int.
     */
    private int OverlayTag() {
        String TAG = "";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            TAG = String.valueOf(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
        } else {
            TAG = String.valueOf(WindowManager.LayoutParams.TYPE_PHONE);
        }
        return Integer.parseInt(TAG);
    }

    /**
     * Toggles the card. When open, it scales the card to 0 over 200 ms, then shrinks it to 0 by 0,
     * minimizes the bubble and moves it back to (X, Y). When closed, it moves the bubble to (0, 0)
     * and the animation listener opens the card when the move ends.
     */
    public void bubbleClicked() {
        if (isBubbleVisible) {
            popChatLayout.animate().scaleX(0f).scaleY(0f).setDuration(200).withEndAction(new Runnable() {
                @Override
                public void run() {
                    RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(
                            0, 0
                    );
                    popChatLayout.setLayoutParams(relativeParams);
                    mBubblesManager.MinimizeBubble(mBubbleView, 0, 0);
                    mBubbleView.goToParams(X, Y, bubbleAnimationListener);
                }
            });
        } else {
            mBubbleView.goToParams(0, 0, bubbleAnimationListener);
        }
    }

    @Override
    public void onBubbleTouch(BubbleLayout bubble, int X, int Y) {
        if (onBubbleClickListener != null){
            onBubbleClickListener.onBubbleTouch(bubble, X, Y);
        }
    }

    /**
     * The position is kept only while the card is closed. Example: a tap at (300, 800) stores
     * X=300, Y=800, the bubble goes to (0, 0) and opens, and the next tap closes the card and
     * sends it back to (300, 800).
     */
    @Override
    public void onBubbleClick(BubbleLayout bubble, boolean isScreenBound, int p1, int p2) {
        if (onBubbleClickListener != null){
            onBubbleClickListener.onBubbleClick(bubble, isScreenBound, p1,p2);
        }
        if (!isBubbleVisible) {
            this.X = p1;
            this.Y = p2;
        }
        bubbleClicked();
    }

    /**
     * Shrinks the bubble's card to 90% over 50 ms while held; onBubbleReleased restores full size.
     */
    @Override
    public void onBubbleHold(BubbleLayout bubble) {
        if (onBubbleClickListener != null){
            onBubbleClickListener.onBubbleHold(bubble);
        }
        playAnimationHoldDown(bubbleImageCard);
    }

    @Override
    public void onBubbleReleased(BubbleLayout bubble, int p1, int p2) {
        if (onBubbleClickListener != null){
            onBubbleClickListener.onBubbleReleased(bubble, p1, p2);
        }
        playAnimationRealese(bubbleImageCard);
    }

    @Override
    public void onBubbleMove(BubbleLayout bubble) {
        if (onBubbleMoveListener != null){
            onBubbleMoveListener.onBubbleMove(bubble);
        }
    }

    private void playAnimationHoldDown(View v){
        if (v != null) {
            v.animate().scaleX(.9f).scaleY(.9f).setDuration(50).start();
        }
    }

    private void playAnimationRealese(View v){
        if (v != null) {
            v.animate().scaleX(1f).scaleY(1f).setDuration(50).start();
        }
    }

    /**
     * An empty reply list is ignored, so the listening indicator is left as it was. Otherwise the
     * list is handed to BotResponseHandler, which reports back through the filter callbacks, and
     * the indicator is turned off.
     */
    @Override
    public void onSuccess(List<Message.Messaging> messaging) {
        if (messaging.size() > 0){
            botResponseHandler.HandleMessage(messaging);
            this.voiceListeningListener.listeningStatus(false);
        }
    }

    @Override
    public void onFail() {
        this.voiceListeningListener.listeningStatus(false);
    }

    /**
     * The row is added at the end of chat_list, only that position is notified, and the list
     * scrolls smoothly to it.
     */
    @Override
    public void text(String text) {
        if (enablePopupText){
            addTextToPopup(text);
        }
        chat_recyclerview_adapter.chat_list.add(new Text_Chat_Data("BOT_TEXT", text));
        chat_recyclerview_adapter.notifyItemInserted(chat_recyclerview_adapter.chat_list.size() - 1);
        ch_text_recycler.smoothScrollToPosition(chat_recyclerview_adapter.chat_list.size() - 1);
    }

    /**
     * Skips quick replies whose title is null, empty or the literal string "null"; if all are
     * skipped, an empty CHOICES row is still added. The row is appended on the UI thread, and any
     * exception is only printed.
     */
    @Override
    public void quickReply(List<Message.QuickReply> quickReplies) {
        try {
            Log.i("Recording_Log","Quick Replay");
            ArrayList<Choices_Data> choices_data = new ArrayList<Choices_Data>();

            for (int i = 0; i < quickReplies.size(); i++) {
                Message.QuickReply quickReply = quickReplies.get(i);

                String quick_title = quickReply.getTitle();
                String quick_payload = quickReply.getPayload();
                String quick_image = quickReply.getImage_url();

                if (quick_title != null){
                    if (!quick_title.isEmpty() && !quick_title.equals("null")){
                        choices_data.add(new Choices_Data(quick_title, quick_payload));
                    }
                }
            }

            mainActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    chat_recyclerview_adapter.chat_list.add(new Text_Chat_Data("CHOICES", choices_data));
                    chat_recyclerview_adapter.notifyItemInserted(chat_recyclerview_adapter.chat_list.size() - 1);
                    ch_text_recycler.invalidateItemDecorations();
                    ch_text_recycler.scrollToPosition(chat_recyclerview_adapter.chat_list.size() - 1);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds a single BOT_CARDS row holding every card, then scrolls straight to it without
     * animation.
     */
    @Override
    public void cards(ArrayList<Cards_Data> cards_data) {
        chat_recyclerview_adapter.chat_list.add(new Text_Chat_Data("BOT_CARDS", cards_data, "1111"));
        chat_recyclerview_adapter.notifyItemInserted(chat_recyclerview_adapter.chat_list.size() -1);
        ch_text_recycler.invalidateItemDecorations();
        ch_text_recycler.scrollToPosition(chat_recyclerview_adapter.chat_list.size() -1);
    }

    /**
     * The type is compared in lower case, so "Video" and "VIDEO" both match. Video, image and
     * audio each add a row holding the payload URL; any other type is ignored. Video alone
     * refreshes the whole adapter.
     */
    @Override
    public void attachment(Message.Attachments attachments) {
        Log.i("Recording_Log","Attachment");
        if (attachments.getType().toLowerCase().equals("video")) {
            chat_recyclerview_adapter.chat_list.add(new Text_Chat_Data("BOT_VIDEO", attachments.getPayload().getUrl()));
            chat_recyclerview_adapter.notifyDataSetChanged();
            ch_text_recycler.invalidateItemDecorations();
            ch_text_recycler.scrollToPosition(chat_recyclerview_adapter.chat_list.size() - 1);
        } else if (attachments.getType().toLowerCase().equals("image")) {
            chat_recyclerview_adapter.chat_list.add(new Text_Chat_Data("BOT_IMAGES", attachments.getPayload().getUrl()));
            chat_recyclerview_adapter.notifyItemInserted(chat_recyclerview_adapter.chat_list.size() - 1);
            ch_text_recycler.invalidateItemDecorations();
            ch_text_recycler.scrollToPosition(chat_recyclerview_adapter.chat_list.size() - 1);
        } else if (attachments.getType().toLowerCase().equals("audio")) {
            chat_recyclerview_adapter.chat_list.add(new Text_Chat_Data("BOT_AUDIO", attachments.getPayload().getUrl()));
            chat_recyclerview_adapter.notifyItemInserted(chat_recyclerview_adapter.chat_list.size() - 1);
            ch_text_recycler.invalidateItemDecorations();
            ch_text_recycler.scrollToPosition(chat_recyclerview_adapter.chat_list.size() - 1);
        }
    }

    /**
     * Appends this reply's texts to the speech queue and calls readMessages, which speaks the head
     * of the queue.
     */
    @Override
    public void onFinish(List<String> text) {
        textRo.addAll(text);
        readMessages();
    }

    @Override
    public void other(Message.MessageObject messageObject) {
        Log.i("Recording_Log","Other");
    }

    /**
     * A payload starting with "CHOICE_ACTION:" plus a second part marks the tap as an action, so
     * nothing is sent and the choices row stays. A payload with no colon, or an empty one,
     * replaces the last row with the choice title as user text, then sends the title. A payload
     * with a colon but another prefix sends the title without changing the rows.
     */
    @Override
    public void OnClick(View target, int position, ArrayList<Choices_Data> choices_data) {
        String choice_text = choices_data.get(position).getText();
        String choice_payload = choices_data.get(position).getPayload();
        boolean isChoiceAction = false;

        if (!choice_payload.isEmpty()) {
            try {
                if (choice_payload.contains(":")) {
                    String[] payloadParts = choice_payload.split(":");

                    // "CHOICE_ACTION:" with nothing after the colon splits into one part, so
                    // reading index 1 throws before the flag is set; the catch logs it and the
                    // title is still sent.
                    if (payloadParts[0].equals("CHOICE_ACTION")) {

                        String payload1 = payloadParts[1].toString();
                        isChoiceAction = true;

                        choice_text = choices_data.get(position).getText();

                        // The flag is already true by this point, so these names change nothing;
                        // only QR_CODE adds a visible effect, a toast.
                        if (payload1.equals("LOCATION") ||
                                payload1.equals("LOCATION_RADIUS") ||
                                payload1.equals("DATE") ||
                                payload1.equals("DATE_RANGE") ||
                                payload1.equals("IMAGE") ||
                                payload1.equals("CAMERA") ||
                                payload1.equals("GALLERY") ||
                                payload1.equals("CALENDAR_TEXT") ||
                                payload1.equals("CPR_BACK") ||
                                payload1.equals("CPR_FRONT") ||
                                payload1.equals("CPR_PASSPORT") ||
                                payload1.equals("NATIVE_LOCATION") ||
                                payload1.equals("NULL")) {

                            isChoiceAction = true;

                        }else{
                            if (payload1.equals("QR_CODE")) {
                                Toast.makeText(mainActivity, "QrCode Scanner", Toast.LENGTH_SHORT).show();
                                isChoiceAction = true;
                            }
                        }
                    }
                } else {
                    // This assumes the last row is the choices row that was tapped; it is swapped
                    // for the user's choice as text.
                    chat_recyclerview_adapter.chat_list.remove(chat_recyclerview_adapter.chat_list.size() - 1);
                    chat_recyclerview_adapter.notifyDataSetChanged();

                    chat_recyclerview_adapter.chat_list.add(new Text_Chat_Data("USER_TEXT", choices_data.get(position).getText()));
                    chat_recyclerview_adapter.notifyDataSetChanged();
                }
            } catch (Exception e) {
                Log.i("WebSocket_time", e.toString());
            }

        } else {
            chat_recyclerview_adapter.chat_list.remove(chat_recyclerview_adapter.chat_list.size() - 1);
            chat_recyclerview_adapter.notifyDataSetChanged();
            chat_recyclerview_adapter.chat_list.add(new Text_Chat_Data("USER_TEXT", choices_data.get(position).getText()));
            chat_recyclerview_adapter.notifyDataSetChanged();
        }

        //Choice Action
        if (!isChoiceAction) {
            // The title is sent, not the payload, and RemoveChoices is then built on the adapter.
            mBubblesManager.passMessage(choices_data.get(position).getText(), "",-1, false, this);

            new RemoveChoices(chat_recyclerview_adapter);
        }
    }

    /**
     * Typing and choice rows are removed before the button's payload is sent as a postback.
     */
    @Override
    public void onClick(String title, String payload) {
        new RemoveTyping(chat_recyclerview_adapter);

        new RemoveChoices(chat_recyclerview_adapter);

        // Only the payload is sent; the title is not used.
        mBubblesManager.passMessage(payload, "",2, false, this);
    }

    /**
     * Recognized speech is shown as a user row and sent with the same arguments as a card button;
     * the list of alternative matches is not used.
     */
    @Override
    public void onResult(String data, ArrayList<String> matches) {
        chat_recyclerview_adapter.chat_list.add(new Text_Chat_Data("USER_TEXT", data));
        chat_recyclerview_adapter.notifyItemInserted(chat_recyclerview_adapter.chat_list.size() -1);
        ch_text_recycler.smoothScrollToPosition(chat_recyclerview_adapter.chat_list.size() -1);
        mBubblesManager.passMessage(data, "",2, false, this);
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onFinish() {
        if (textRo.size() > 0){
            textRo.remove(0);
            readMessages();
        }
    }

    @Override
    public void onError(int status) {

    }

    /**
     * The progress bar grows to 125% over 300 ms while listening and returns to 100% when it
     * stops.
     */
    @Override
    public void listeningStatus(boolean isListening) {
        if (isListening) {
            progressBar.animate().scaleX(1.25f).scaleY(1.25f).setDuration(300).start();
        } else {
            progressBar.animate().scaleX(1f).scaleY(1f).setDuration(300).start();
        }
    }

    /**
     * Does nothing unless text-to-speech is allowed. A non-empty queue speaks only its head, and
     * the next step comes from onFinish(). An empty queue starts recognition and reports listening
     * as on.
     */
    private void readMessages(){
        if (voiceAssistance != null && allowTTS){
            if (textRo.size() > 0){
                voiceAssistance.TextToSpeech(textRo.get(0), this);
            }else{
                voiceAssistance.listen();
                this.voiceListeningListener.listeningStatus(true);
            }
        }
    }
}
