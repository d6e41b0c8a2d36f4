/*
 * Turns a list of chat messages into RecyclerView rows, picking each row's layout from the
 * message's layout string and binding its text, images, audio, video, cards, choices, map, grid or
 * help content. getItemViewType maps that string to a layout resource id, and the same id serves
 * as the view type that onCreateViewHolder inflates and onBindViewHolder dispatches on. Callers
 * append to the public chat_list and notify; addTyping and removeChoices do this for the typing
 * row and a trailing choices row. Video state is shared across rows through video,
 * savedVideoHolder and the attach and detach hooks, and stopVideoIdExists halts whatever is
 * playing. Listener setters take effect only for rows bound after they are called.
 */
package com.lorveza.bot.Adapters;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lorveza.bot.Models.Text_Chat_Data;
import com.lorveza.bot.Others.CustomTypeface;
import com.lorveza.bot.Others.Listeners;
import com.lorveza.bot.R;
import com.lorveza.bot.Theme.Theme;
import com.lorveza.bot.Util.LorvezaTools;
import com.lorveza.bot.ViewHolders.Audio_ViewHolder_Bot;
import com.lorveza.bot.ViewHolders.Audio_ViewHolder_User;
import com.lorveza.bot.ViewHolders.Bar_Chart_ViewHolder_Bot;
import com.lorveza.bot.ViewHolders.Card_ViewHolder_User;
import com.lorveza.bot.ViewHolders.Cards_ViewHolder_Bot;
import com.lorveza.bot.ViewHolders.Choices_ViewHolder;
import com.lorveza.bot.ViewHolders.GeneraListViewHolder;
import com.lorveza.bot.ViewHolders.Images_ViewHolder_Bot;
import com.lorveza.bot.ViewHolders.Images_ViewHolder_User;
import com.lorveza.bot.ViewHolders.Line_Chart_ViewHolder_Bot;
import com.lorveza.bot.ViewHolders.Map_ViewHolder_User;
import com.lorveza.bot.ViewHolders.NatHealthViewHolder;
import com.lorveza.bot.ViewHolders.Pie_chart_ViewHolder_Bot;
import com.lorveza.bot.ViewHolders.TestVideoHolder;
import com.lorveza.bot.ViewHolders.Text_ViewHolder_Bot;
import com.lorveza.bot.ViewHolders.Text_ViewHolder_User;
import com.lorveza.bot.ViewHolders.Typing_ViewHolder_Bot;
import com.lorveza.bot.ViewHolders.Video_ViewHolder_Bot;

import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class Chat_Recyclerview_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Row data, indexed by adapter position; code that changes this list directly must send the
     * matching notify call itself.
     */
    public ArrayList<Text_Chat_Data> chat_list;
    /**
     * One shared fade-in from fully transparent to opaque over 300 ms, applied on bind only to the
     * row in the last position.
     */
    private Animation Alphaanimation;
    /**
     * The cards adapter of the most recently bound cards row; it is replaced on every cards bind.
     */
    public Cards_Recyclerview_Adapter Cardsadapter;
    /**
     * The choices adapter of the most recently bound choices row; a new one is made on every
     * choices bind.
     */
    public Choices_Recyclerview_Adapter Choicesadapter;
    /**
     * Null until set; copied into each nested choices adapter at bind time, so rows bound earlier
     * keep whatever listener they got then.
     */
    private Listeners.onChoiceClickListener choiceClickListener;
    /**
     * Null until set; passed to each cards adapter when its row binds.
     */
    private Listeners.onCardsClickCallback cardclickListener;
    /**
     * Told when a video row starts or pauses; every call is null-checked, so leaving it unset is
     * allowed.
     */
    private Listeners.VideoListener videoStatusChangeListener;
    private CustomTypeface arabic_typeface;
    private ClipData clip;
    private ClipboardManager clipboard;
    private SharedPreferences preferences;
    /**
     * VideoView of the most recently bound video row, used by stopVideoIdExists.
     */
    private VideoView video;
    public RecyclerView recyclerView;
    /**
     * Set true on every press of a bot audio play button, whether it starts or pauses, and set
     * false only when that playback completes.
     */
    public boolean isplaying = false;
    /**
     * The test-video row whose play button was pressed last, kept so that starting another row can
     * pause it.
     */
    private TestVideoHolder savedVideoHolder;
    public String choice_name;


    /**
     * Only builds helpers; the list starts empty, and setRecyclerView must be called before
     * addTyping.
     */
    public Chat_Recyclerview_Adapter(Context ctx) {
        this.context = ctx;
        this.inflater = LayoutInflater.from(ctx);
        this.chat_list = new ArrayList<>();
        this.Alphaanimation = new AlphaAnimation(0, 1);
        this.Alphaanimation.setDuration(300);
        this.preferences = ctx.getSharedPreferences("Lorveza_Colors", Context.MODE_PRIVATE);
        arabic_typeface = new CustomTypeface();
    }

    /**
     * Returns a layout resource id rather than a small constant, so onCreateViewHolder and
     * onBindViewHolder compare against the same ids. Every test above the last three needs an
     * exact match; the last three use endsWith, so for example "X_GENERAL_RECYCLER" still maps to
     * the grid row. "BOT_VIDEO_TEST" fails the exact "BOT_VIDEO" test and reaches its endsWith
     * branch. Any unmatched string falls through to the card layout.
     */
    @Override
    public int getItemViewType(int position) {
        // A message whose getLayout() is null throws NullPointerException at the first equals
        // call.
        Text_Chat_Data layout_type = chat_list.get(position);
        if (layout_type.getLayout().equals("USER_TEXT")) {
            return R.layout.text_layout_row_user;
        } else if (layout_type.getLayout().equals("BOT_TEXT")) {
            return R.layout.text_layout_row_bot;
        } else if (layout_type.getLayout().equals("CHOICES")) {
            return R.layout.choices_layout;
        } else if (layout_type.getLayout().equals("USER_IMAGES")) {
            return R.layout.images_layout_row_user;
        } else if (layout_type.getLayout().equals("BOT_IMAGES")) {
            return R.layout.images_layout_row_bot;
        } else if (layout_type.getLayout().equals("USER_RECORD")) {
            return R.layout.audio_layout_row;
        } else if (layout_type.getLayout().equals("BOT_VIDEO")) {
            return R.layout.video_layout_row;
        } else if (layout_type.getLayout().equals("BOT_CARDS")) {
            return R.layout.cards_layout;
        } else if (layout_type.getLayout().equals("USER_MAP")) {
            return R.layout.map_layout_user;
        } else if (layout_type.getLayout().equals("BOT_AUDIO")) {
            return R.layout.audio_layout_bot;
        } else if (layout_type.getLayout().equals("Typing")) {
            return R.layout.bot_typing_row;
        } else if (layout_type.getLayout().equals("BOT_PIE_CHART")) {
            return R.layout.pie_chart_row;
        } else if (layout_type.getLayout().equals("BOT_LINE_CHART")) {
            return R.layout.liear_chart_row;
        } else if (layout_type.getLayout().equals("BOT_BAR_CHART")) {
            return R.layout.bar_chart_row;
        } else if (layout_type.getLayout().endsWith("BOT_VIDEO_TEST")) {
            return R.layout.test_video_row;
        } else if (layout_type.getLayout().endsWith("GENERAL_RECYCLER")) {
            return R.layout.general_recycler_row;
        } else if (layout_type.getLayout().endsWith("HELP_LAYOUT")) {
            return R.layout.nathealth_trysaying_layout;
        } else {
            return R.layout.chat_card_layout;
        }
    }

    /**
     * Each branch inflates with attachToRoot false because RecyclerView attaches the view itself.
     * The final branch pairs with the card-layout fallback in getItemViewType.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


        if (viewType == R.layout.text_layout_row_user) {
            View view = inflater.inflate(R.layout.text_layout_row_user, parent, false);
            return new Text_ViewHolder_User(view);
        } else if (viewType == R.layout.text_layout_row_bot) {
            View view = inflater.inflate(R.layout.text_layout_row_bot, parent, false);
            return new Text_ViewHolder_Bot(view);
        } else if (viewType == R.layout.choices_layout) {
            View view = inflater.inflate(R.layout.choices_layout, parent, false);
            return new Choices_ViewHolder(view);
        } else if (viewType == R.layout.images_layout_row_bot) {
            View view = inflater.inflate(R.layout.images_layout_row_bot, parent, false);
            return new Images_ViewHolder_Bot(view);
        } else if (viewType == R.layout.images_layout_row_user) {
            View view = inflater.inflate(R.layout.images_layout_row_user, parent, false);
            return new Images_ViewHolder_User(view);
        } else if (viewType == R.layout.audio_layout_row) {
            View view = inflater.inflate(R.layout.audio_layout_row, parent, false);
            return new Audio_ViewHolder_User(view);
        } else if (viewType == R.layout.video_layout_row) {
            View view = inflater.inflate(R.layout.video_layout_row, parent, false);
            return new Video_ViewHolder_Bot(view);
        } else if (viewType == R.layout.cards_layout) {
            View view = inflater.inflate(R.layout.cards_layout, parent, false);
            return new Cards_ViewHolder_Bot(view);
        } else if (viewType == R.layout.map_layout_user) {
            View view = inflater.inflate(R.layout.map_layout_user, parent, false);
            return new Map_ViewHolder_User(view);
        } else if (viewType == R.layout.audio_layout_bot) {
            View view = inflater.inflate(R.layout.audio_layout_bot, parent, false);
            return new Audio_ViewHolder_Bot(view);
        } else if (viewType == R.layout.bot_typing_row) {
            View view = inflater.inflate(R.layout.bot_typing_row, parent, false);
            return new Typing_ViewHolder_Bot(view);
        } else if (viewType == R.layout.pie_chart_row) {
            View v = inflater.inflate(R.layout.pie_chart_row, parent, false);
            return new Pie_chart_ViewHolder_Bot(v);
        } else if (viewType == R.layout.liear_chart_row) {
            View v = inflater.inflate(R.layout.liear_chart_row, parent, false);
            return new Line_Chart_ViewHolder_Bot(v);
        } else if (viewType == R.layout.bar_chart_row) {
            View v = inflater.inflate(R.layout.bar_chart_row, parent, false);
            return new Bar_Chart_ViewHolder_Bot(v);
        } else if (viewType == R.layout.test_video_row) {
            View v = inflater.inflate(R.layout.test_video_row, parent, false);
            return new TestVideoHolder(v);
        } else if (viewType == R.layout.general_recycler_row) {
            View v = inflater.inflate(R.layout.general_recycler_row, parent, false);
            return new GeneraListViewHolder(v);
        } else if (viewType == R.layout.nathealth_trysaying_layout) {
            View v = inflater.inflate(R.layout.nathealth_trysaying_layout, parent, false);
            return new NatHealthViewHolder(v);
        } else {
            View view = inflater.inflate(R.layout.chat_card_layout, parent, false);
            return new Card_ViewHolder_User(view);
        }
    }

    /**
     * Dispatches on the holder's view type. Most branches read the message through
     * getAdapterPosition() rather than the position argument; the card branch at the end uses
     * both.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {

        if (holder.getItemViewType() == R.layout.text_layout_row_user) {


            final Text_ViewHolder_User user_text = (Text_ViewHolder_User) holder;


            // User text is set as plain text, unlike bot text, which is parsed as HTML.
            user_text.chat_text.setText(chat_list.get(user_text.getAdapterPosition()).getText());


            // The listener looks up the position again at press time, so it copies the message now
            // in this row even if rows were inserted above it after binding. Returning false
            // leaves the long press unconsumed.
            user_text.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {

                    // Each long press fetches the clipboard service and keeps the clip in shared
                    // fields; the label "Copy" is only the clip's description.
                    clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);

                    clip = ClipData.newPlainText("Copy", chat_list.get(user_text.getAdapterPosition()).getText());

                    clipboard.setPrimaryClip(clip);

                    return false;
                }
            });

        } else if (holder.getItemViewType() == R.layout.text_layout_row_bot) {

            // The null and empty checks on the next lines must pass before any replace or HTML
            // parsing runs.
            final Text_ViewHolder_Bot bot_text = (Text_ViewHolder_Bot) holder;


            // Null or empty text clears the text and the long-press listener on this holder.
            if (chat_list.get(bot_text.getAdapterPosition()).getText() != null && !chat_list.get(bot_text.getAdapterPosition()).getText().isEmpty()) {

                // strip Arabic diacritics before rendering
                String text = chat_list.get(bot_text.getAdapterPosition()).getText().replace("\u064e", "").replace("\u064b", "").replace("\u064f", "").replace("\u064c", "").replace("\u0650", "").replace("\u064d", "").replace("\u0652", "").replace("\u0651", "");

                // The flag-taking overload of Html.fromHtml exists only from API 24; older devices
                // use the one-argument form.
                if (Build.VERSION.SDK_INT >= 24) {
                    // for 24 api and more

                    bot_text.chat_text.setText(Html.fromHtml(text, Html.FROM_HTML_MODE_COMPACT));

                } else {// or for below 24 api
                    bot_text.chat_text.setText(Html.fromHtml(text));

                }
                // Copies the stored message, which still has its HTML tags and diacritics, not the
                // rendered text.
                bot_text.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);

                        clip = ClipData.newPlainText("Copy", chat_list.get(bot_text.getAdapterPosition()).getText());

                        clipboard.setPrimaryClip(clip);
                        return false;
                    }
                });

            } else {
                // A recycled holder may still show another message's text and copy handler, so
                // both are cleared.
                bot_text.chat_text.setText("");
                bot_text.itemView.setOnLongClickListener(null);
            }


        } else if (holder.getItemViewType() == R.layout.choices_layout) {

            Choices_ViewHolder choices_viewHolder = (Choices_ViewHolder) holder;

            // A fresh adapter per bind stops a recycled holder from appending choices to the
            // previous row's list.
            Choicesadapter = new Choices_Recyclerview_Adapter(context);

            choices_viewHolder.rv.setAdapter(Choicesadapter);

            if (choiceClickListener != null) {
                Choicesadapter.setOnChoiceClickListener(choiceClickListener);
            }

            // Choices scroll sideways in one row.
            LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);

            choices_viewHolder.rv.setLayoutManager(layoutManager);

            // The choices are added after the adapter is attached, so notifyDataSetChanged is
            // needed to draw them.
            Choicesadapter.list.addAll(chat_list.get(holder.getAdapterPosition()).getChoices());

            Choicesadapter.notifyDataSetChanged();


        } else if (holder.getItemViewType() == R.layout.images_layout_row_user) {


            final Images_ViewHolder_User user = (Images_ViewHolder_User) holder;

            // User images come from the message's bitmap, while bot images load from a string
            // source held in the text field.
            Glide.with(context)
                    .load(chat_list.get(user.getAdapterPosition()).getBitmap())
                    .into(user.image);

            // A full-screen preview dialog is built on every bind, even if the image is never
            // tapped, and the click listener below shows it.
            final AlertDialog dialog = new AlertDialog.Builder(context).create();

            LayoutInflater inflater = LayoutInflater.from(context);

            View Viewlayout = inflater.inflate(R.layout.dialog_image_show, null);

            dialog.setView(Viewlayout);

            // Title removal goes through the dialog before it is shown; showing first would be too
            // late for a window feature request.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);


            ImageView im = Viewlayout.findViewById(R.id.dialog_image);

            im.setImageBitmap(chat_list.get(user.getAdapterPosition()).getBitmap());

            user.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.show();
                }
            });

            // Only the newest row fades in, so older rows rebound while scrolling appear without
            // animation.
            if (user.getAdapterPosition() == chat_list.size() - 1) {
                user.itemView.setAnimation(Alphaanimation);
                Alphaanimation.start();
            }

        } else if (holder.getItemViewType() == R.layout.images_layout_row_bot) {

            final Images_ViewHolder_Bot bot = (Images_ViewHolder_Bot) holder;

            // The text field holds the image source; Glide loads it both into the row thumbnail
            // and into the dialog preview.
            Glide
                    .with(context)
                    .load(chat_list.get(bot.getAdapterPosition()).getText())
                    .into(bot.image);

            final AlertDialog dialog = new AlertDialog.Builder(context).create();

            LayoutInflater inflater = LayoutInflater.from(context);

            View Viewlayout = inflater.inflate(R.layout.dialog_image_show, null);

            dialog.setView(Viewlayout);

            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);


            ImageView im = Viewlayout.findViewById(R.id.dialog_image);

            Glide.with(context).load(chat_list.get(bot.getAdapterPosition()).getText()).into(im);

            bot.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.show();
                }
            });

            if (bot.getAdapterPosition() == chat_list.size() - 1) {
                bot.itemView.setAnimation(Alphaanimation);
                Alphaanimation.start();
            }
        } else if (holder.getItemViewType() == R.layout.audio_layout_row) {

            final Audio_ViewHolder_User audio_user = (Audio_ViewHolder_User) holder;

            // For audio rows the text field holds the media path.
            final String path = chat_list.get(audio_user.getAdapterPosition()).getText();

            arabic_typeface.normal_Typeface(context, audio_user.duration);

            // A recycled holder may still own a player from another row. Its seek-bar callbacks
            // are cancelled and it is released before a new one is made, so the old audio cannot
            // keep running or updating this row.
            if (audio_user.mediaPlayer != null) {
                audio_user.handler.removeCallbacks(audio_user.moveSeekBarThread);
                audio_user.mediaPlayer.release();
                audio_user.IsPlaying = false;
                audio_user.play.setImageResource(R.drawable.play_icon);
            }
            // Re-enabled here because an earlier failed bind of this holder may have disabled it.
            audio_user.play.setEnabled(true);

            try {
                audio_user.mediaPlayer = new MediaPlayer();
                audio_user.mediaPlayer.setDataSource(path);
                // prepare() is synchronous, so the player is ready before the listeners below are
                // attached; an IOException disables the play button instead.
                audio_user.mediaPlayer.prepare();
                audio_user.mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        // Formats as minutes:seconds, with seconds being the remainder after whole
                        // minutes. For example 125000 ms gives 2 minutes and 125 - 120 = 5
                        // seconds, shown as "02:05"; minutes are not wrapped into hours, so
                        // 3700000 ms shows "61:40".
                        int milliseconds = mp.getDuration();

                        String songDuration = String.format("%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(milliseconds),
                                TimeUnit.MILLISECONDS.toSeconds(milliseconds) -
                                        TimeUnit.MINUTES.toSeconds(
                                                TimeUnit.MILLISECONDS.toMinutes(milliseconds))
                        );

                        audio_user.duration.setText(songDuration);

                        audio_user.seekBar.setProgress(audio_user.mediaPlayer.getCurrentPosition());
                    }
                });
            } catch (IOException e) {
                audio_user.play.setEnabled(false);
            }

            // With an empty path no click or completion listener is attached.
            if (!path.equals("")) {

                audio_user.play.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // IsPlaying alone decides whether a press starts or pauses; it is not read
                        // back from the player.
                        if (!audio_user.IsPlaying) {

                            audio_user.play.setImageResource(R.drawable.pause_icon);

                            // The seek bar max is the duration in milliseconds, so the player's
                            // current position can be used directly as progress.
                            audio_user.seekBar.setMax(audio_user.mediaPlayer.getDuration());

                            audio_user.mediaPlayer.start();

                            // Removing before posting keeps repeated presses from stacking
                            // seek-bar updates; the first update runs after 100 ms.
                            audio_user.handler.removeCallbacks(audio_user.moveSeekBarThread);
                            audio_user.handler.postDelayed(audio_user.moveSeekBarThread, 100);

                            audio_user.IsPlaying = true;
                        } else {
                            audio_user.play.setImageResource(R.drawable.play_icon);
                            audio_user.mediaPlayer.pause();
                            audio_user.IsPlaying = false;

                        }
                    }
                });
                // stop and reset return the player to idle, then the same path is set and prepared
                // again so the next press replays from the beginning.
                audio_user.mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        audio_user.mediaPlayer.stop();
                        audio_user.mediaPlayer.reset();
                        audio_user.play.setImageResource(R.drawable.play_icon);
                        audio_user.IsPlaying = false;

                        if (!mp.isPlaying()) {
                            try {
                                audio_user.seekBar.setProgress(0);
                                audio_user.mediaPlayer.setDataSource(path);
                                audio_user.mediaPlayer.prepare();
                            } catch (IOException e) {
                                // A failure to reload after completion disables the button for
                                // this row until it is bound again.
                                audio_user.play.setEnabled(false);
                            }
                        }

                    }
                });
            }
        } else if (holder.getItemViewType() == R.layout.video_layout_row) {

            final Video_ViewHolder_Bot video_bot = (Video_ViewHolder_Bot) holder;

            // The text field holds the video URI, parsed once per bind and captured by the click
            // listener.
            final Uri uri = Uri.parse(chat_list.get(video_bot.getAdapterPosition()).getText());
            // Kept so stopVideoIdExists can pause the latest video; only one VideoView is
            // remembered.
            video = video_bot.video;
            video_bot.play.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // A press starts playback when the video is not playing, or when it is still
                    // buffering, so pressing during buffering never pauses. A paused video resumes
                    // in place; any other status reloads from the URI through startVideo.
                    if (!video_bot.video.isPlaying() || (video_bot.statusInfo == Video_ViewHolder_Bot.videoStatus.buffering)) {
                        // Schedules the holder's runnable after its autoDisapearDelay; the pause
                        // branch removes it again.
                        video_bot.handler.postDelayed(video_bot.runnable, video_bot.autoDisapearDelay);
                        video_bot.play.setImageResource(R.drawable.pause_icon);

                        if (videoStatusChangeListener != null) {
                            videoStatusChangeListener.onStarted();
                        }
                        if (video_bot.statusInfo == Video_ViewHolder_Bot.videoStatus.paused) {
                            video_bot.video.start();
                            video_bot.statusInfo = Video_ViewHolder_Bot.videoStatus.playing;
                        } else {
                            video_bot.startVideo(uri);

                        }
                    } else {
                        video_bot.handler.removeCallbacks(video_bot.runnable);
                        video_bot.play.setImageResource(R.drawable.play_icon);
                        // If the VideoView cannot pause, only the icon and scheduled runnable
                        // change; the status, scaling and listener stay as they were.
                        if (video_bot.video.canPause()) {
                            video_bot.video.pause();
                            video_bot.statusInfo = Video_ViewHolder_Bot.videoStatus.paused;
                            video_bot.scaleUp();
                            if (videoStatusChangeListener != null) {
                                videoStatusChangeListener.onPauseed();
                            }
                        }
                    }
                }
            });
        } else if (holder.getItemViewType() == R.layout.cards_layout) {

            final Cards_ViewHolder_Bot bot = (Cards_ViewHolder_Bot) holder;

            // Only the first card picks the mode. Mode 0 needs both text and a URL, where a URL
            // equal to the text "null" counts as absent. A non-empty list is required before
            // either test reads get(0).
            if (chat_list.get(bot.getAdapterPosition()).getCards().size() > 0 &&
                    (chat_list.get(bot.getAdapterPosition()).getCards().get(0).getText() != null &&
                            !chat_list.get(bot.getAdapterPosition()).getCards().get(0).getText().isEmpty()) && (chat_list.get(bot.getAdapterPosition()).getCards().get(0).getUrl() != null &&
                    !chat_list.get(bot.getAdapterPosition()).getCards().get(0).getUrl().isEmpty()) && !chat_list.get(bot.getAdapterPosition()).getCards().get(0).getUrl().equals("null")) {
                // Mode 0 is chosen when the first card has both non-empty text and a usable URL.
                bot.adapter = new Cards_Recyclerview_Adapter(context, 0);
            } else if (chat_list.get(bot.getAdapterPosition()).getCards().size() > 0 && ((chat_list.get(bot.getAdapterPosition()).getCards().get(0).getText() != null &&
                    !chat_list.get(bot.getAdapterPosition()).getCards().get(0).getText().isEmpty()) || (chat_list.get(bot.getAdapterPosition()).getCards().get(0).getUrl() != null &&
                    !chat_list.get(bot.getAdapterPosition()).getCards().get(0).getUrl().isEmpty()) && !chat_list.get(bot.getAdapterPosition()).getCards().get(0).getUrl().equals("null"))) {
                // In this test && binds tighter than ||, so it reads as usable text OR (a
                // non-empty URL that is not "null"). For example text "Hi" with URL "null" gives
                // mode 2, and empty text with a real URL also gives 2. Empty text with URL "null",
                // or an empty list, falls to mode 1.
                bot.adapter = new Cards_Recyclerview_Adapter(context, 2);
            } else {
                bot.adapter = new Cards_Recyclerview_Adapter(context, 1);
            }


            // Points the public field at this row's adapter, overwriting whichever cards row was
            // bound before.
            Cardsadapter = bot.adapter;

            bot.rv.setAdapter(bot.adapter);

            if (cardclickListener != null) {
                Cardsadapter.setOnCardsClickListener(cardclickListener);
            }

            bot.rv.offsetChildrenHorizontal(100);

            LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);

            bot.rv.setLayoutManager(layoutManager);

            // Cards are added after the adapter, listener and layout manager are set, then one
            // full refresh draws them.
            bot.adapter.list.addAll(chat_list.get(bot.getAdapterPosition()).getCards());

            bot.adapter.notifyDataSetChanged();

        } else if (holder.getItemViewType() == R.layout.map_layout_user) {

            final Map_ViewHolder_User map_user = (Map_ViewHolder_User) holder;

            arabic_typeface.normal_Typeface(context, map_user.distance);
            arabic_typeface.normal_Typeface(context, map_user.address);

            // The map row reads four fields: bitmap for the image, text for the address, distance,
            // and link for the tap target.
            map_user.map_img.setImageBitmap(chat_list.get(map_user.getAdapterPosition()).getBitmap());
            map_user.address.setText(chat_list.get(map_user.getAdapterPosition()).getText());
            map_user.distance.setText(chat_list.get(map_user.getAdapterPosition()).getDistance());

            // A tap reads the link at that moment and hands it to any app that handles ACTION_VIEW
            // for that URI.
            map_user.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse(chat_list.get(map_user.getAdapterPosition()).getLink()));
                    context.startActivity(intent);
                }
            });

            if (map_user.getAdapterPosition() == chat_list.size() - 1) {
                map_user.itemView.setAnimation(Alphaanimation);
                Alphaanimation.start();
            }
        } else if (holder.getItemViewType() == R.layout.audio_layout_bot) {
            // Mirrors the user audio branch, but with green icons, and it catches any Exception
            // rather than just IOException, so other failures from setDataSource or prepare also
            // disable the button.
            final Audio_ViewHolder_Bot audio_bot = (Audio_ViewHolder_Bot) holder;
            arabic_typeface.normal_Typeface(context, audio_bot.duration);
            final String path = chat_list.get(audio_bot.getAdapterPosition()).getText();

            // Releases a player left on a recycled holder before making a new one, as in the user
            // audio branch.
            if (audio_bot.mediaPlayer != null) {
                audio_bot.handler.removeCallbacks(audio_bot.moveSeekBarThread);
                audio_bot.mediaPlayer.release();
                audio_bot.IsPlaying = false;
                audio_bot.play.setImageResource(R.drawable.play_icon_green);
            }
            audio_bot.play.setEnabled(true);

            try {
                audio_bot.mediaPlayer = new MediaPlayer();
                audio_bot.mediaPlayer.setDataSource(path);
                audio_bot.mediaPlayer.prepare();
                audio_bot.mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        int milliseconds = mp.getDuration();

                        String songDuration = String.format("%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(milliseconds),
                                TimeUnit.MILLISECONDS.toSeconds(milliseconds) -
                                        TimeUnit.MINUTES.toSeconds(
                                                TimeUnit.MILLISECONDS.toMinutes(milliseconds))
                        );

                        audio_bot.duration.setText(songDuration);

                        audio_bot.seekBar.setProgress(audio_bot.mediaPlayer.getCurrentPosition());


                    }
                });
            } catch (Exception e) {
                audio_bot.play.setEnabled(false);
            }

            if (!path.equals("")) {

                audio_bot.play.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (!audio_bot.IsPlaying) {

                            audio_bot.play.setImageResource(R.drawable.pause_icon_green);

                            audio_bot.seekBar.setMax(audio_bot.mediaPlayer.getDuration());

                            audio_bot.mediaPlayer.start();

                            audio_bot.handler.removeCallbacks(audio_bot.moveSeekBarThread);
                            audio_bot.handler.postDelayed(audio_bot.moveSeekBarThread, 100);

                            audio_bot.IsPlaying = true;
                        } else {
                            audio_bot.play.setImageResource(R.drawable.play_icon_green);
                            audio_bot.mediaPlayer.pause();
                            audio_bot.IsPlaying = false;
                        }

                        // Set on every press, including one that pauses, so it shows a press
                        // happened since the last completion, not that audio is currently playing.
                        isplaying = true;
                    }
                });
                audio_bot.mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        audio_bot.mediaPlayer.stop();
                        audio_bot.mediaPlayer.reset();
                        audio_bot.play.setImageResource(R.drawable.play_icon_green);
                        audio_bot.IsPlaying = false;

                        if (!mp.isPlaying()) {
                            try {
                                audio_bot.seekBar.setProgress(0);
                                // This is the only place the shared flag is cleared, and it
                                // happens only after playback reaches its end.
                                isplaying = false;
                                audio_bot.mediaPlayer.setDataSource(path);
                                audio_bot.mediaPlayer.prepare();
                            } catch (Exception e) {
                                audio_bot.play.setEnabled(false);
                            }
                        }

                    }
                });
            }
        } else if (holder.getItemViewType() == R.layout.test_video_row) {

            final TestVideoHolder vHolder = (TestVideoHolder) holder;

            // Hands the URL to the holder on each bind; loading and playback happen later through
            // the holder's own methods.
            vHolder.addVideo(chat_list.get(vHolder.getAdapterPosition()).getText());

            vHolder.playButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // only one test video plays at a time
                    if (savedVideoHolder != null && savedVideoHolder != vHolder) {
                        if (savedVideoHolder.status == TestVideoHolder.videoStatus.playing) {
                            savedVideoHolder.pauseVideo();
                        }
                    }
                    // Recorded before the switch, so the holder pressed last is remembered even
                    // when the press does nothing, as in the loading state.
                    savedVideoHolder = vHolder;

                    // A loading press is ignored. Stopped and recycled holders prepare from
                    // scratch, while a paused one prepares again only if it is not prepared yet
                    // and otherwise resumes. The listener is told before each start or pause.
                    switch (vHolder.status) {
                        case playing: {
                            if (videoStatusChangeListener != null) {
                                videoStatusChangeListener.onPauseed();
                            }
                            vHolder.pauseVideo();
                            break;
                        }
                        case loading: {
                            break;
                        }
                        case stopped: {
                            if (videoStatusChangeListener != null) {
                                videoStatusChangeListener.onStarted();
                            }
                            vHolder.prepareTheVideo();
                            break;
                        }
                        case paused: {
                            if (videoStatusChangeListener != null) {
                                videoStatusChangeListener.onStarted();
                            }
                            if (!vHolder.isPrepared) {
                                vHolder.prepareTheVideo();
                            } else {
                                vHolder.playVideo();
                            }
                            break;
                        }
                        case recycled: {
                            if (videoStatusChangeListener != null) {
                                videoStatusChangeListener.onStarted();
                            }
                            vHolder.prepareTheVideo();
                            break;
                        }
                    }
                }
            });

        } else if (holder.getItemViewType() == R.layout.pie_chart_row) {

        } else if (holder.getItemViewType() == R.layout.liear_chart_row) {

        } else if (holder.getItemViewType() == R.layout.bar_chart_row) {

        } else if (holder.getItemViewType() == R.layout.bot_typing_row) {

            Typing_ViewHolder_Bot typing_viewHolder_bot = (Typing_ViewHolder_Bot) holder;

        } else if (holder.getItemViewType() == R.layout.nathealth_trysaying_layout) {
            // The help row uses the text field as its title and the link field as its body.
            NatHealthViewHolder natHealthViewHolder = (NatHealthViewHolder) holder;
            natHealthViewHolder.bodyTitle.setText(chat_list.get(natHealthViewHolder.getAdapterPosition()).getText());
            natHealthViewHolder.bodyText.setText(chat_list.get(natHealthViewHolder.getAdapterPosition()).getLink());

        } else if (holder.getItemViewType() == R.layout.general_recycler_row) {
            GeneraListViewHolder generaListViewHolder = (GeneraListViewHolder) holder;
            // A new grid adapter per bind, three columns wide, filled from the message's card
            // list.
            GridRecyclerAdapter gridRecyclerAdapter = new GridRecyclerAdapter(context);
            gridRecyclerAdapter.setCardsList(
                    chat_list.get(holder.getAdapterPosition()).getCards());
            generaListViewHolder.setAdapter(gridRecyclerAdapter, new GridLayoutManager(context, 3));
            gridRecyclerAdapter.notifyDataSetChanged();
        } else {

            Card_ViewHolder_User card_viewHolder_user = (Card_ViewHolder_User) holder;

            // Colors come from the theme as strings; Color.parseColor throws
            // IllegalArgumentException if one is not a valid color string.
            card_viewHolder_user.title.setTextColor(Color.parseColor(Theme.getInstance().getThemeModel().getColors().getCardColors().getMenuTitleColor()));

            // Uses the bind position argument, while the link checks below mix it with
            // getAdapterPosition().
            card_viewHolder_user.title.setText(chat_list.get(position).getText());
            card_viewHolder_user.container.setCardBackgroundColor(Color.parseColor(Theme.getInstance().getThemeModel().getColors().getCardColors().getMenuCardBackground()));


            // The image is shown only when the link is not the text "null" and not empty; a null
            // link would throw at the first equals.
            if (!chat_list.get(position).getLink().equals("null") && !chat_list.get(card_viewHolder_user.getAdapterPosition()).getLink().equals("") && !chat_list.get(card_viewHolder_user.getAdapterPosition()).getLink().isEmpty()) {
                Glide.with(context).load(chat_list.get(position).getLink()).into(card_viewHolder_user.imageView);
                card_viewHolder_user.imageView.setVisibility(View.VISIBLE);
                // With an image, the title sits at the bottom center at 13 sp on phones; without
                // one, it is centered at 17 sp. On tablets the text size from the layout is kept.
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
                card_viewHolder_user.title.setLayoutParams(params);
                if (!LorvezaTools.isTablet(context)) {
                    card_viewHolder_user.title.setTextSize(13);
                }
                // Unlike other rows, only a card with an image fades in, and only when it is last.
                if (card_viewHolder_user.getAdapterPosition() == chat_list.size() - 1) {
                    card_viewHolder_user.itemView.setAnimation(Alphaanimation);
                    Alphaanimation.start();
                }
            } else {

                card_viewHolder_user.imageView.setVisibility(View.GONE);
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                params.gravity = Gravity.CENTER;
                card_viewHolder_user.title.setLayoutParams(params);

                if (!LorvezaTools.isTablet(context)) {
                    card_viewHolder_user.title.setTextSize(17);
                }


            }
        }
    }


    @Override
    public int getItemCount() {
        return chat_list.size();
    }

    /**
     * Reverses the state left by onViewDetachedFromWindow. A video row marked recyceled while off
     * screen runs its recycling step, and a test video found still playing is paused.
     */
    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {


        if (holder.getItemViewType() == R.layout.video_layout_row) {
            final Video_ViewHolder_Bot video_bot = (Video_ViewHolder_Bot) holder;

            if (video_bot.statusInfo == Video_ViewHolder_Bot.videoStatus.recyceled) {
                video_bot.onRecycling();
            }
        } else if (holder.getItemViewType() == R.layout.test_video_row) {

            TestVideoHolder vHolder = (TestVideoHolder) holder;
            if (vHolder.mp != null) {
                if (vHolder.mp.isPlaying()) {
                    vHolder.pauseVideo();
                }
            }
        }
        super.onViewAttachedToWindow(holder);
    }


    /**
     * A detached video row is marked recyceled so the attach hook can restore it. A test video
     * gets the recycled status and is paused, and if it was loading, its overlay controls and play
     * icon are reset first. The next press then takes the recycled case and prepares from scratch.
     */
    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        if (holder.getItemViewType() == R.layout.video_layout_row) {

            Video_ViewHolder_Bot video_bot = (Video_ViewHolder_Bot) holder;
            video_bot.statusInfo = Video_ViewHolder_Bot.videoStatus.recyceled;
        } else if (holder.getItemViewType() == R.layout.test_video_row) {

            final TestVideoHolder vHolder = (TestVideoHolder) holder;
            if (vHolder.status == TestVideoHolder.videoStatus.loading) {
                vHolder.loadingViewContrall(-1);
                vHolder.persentageViewContrall(-1);
                vHolder.stopViewContrall(-1);
                vHolder.playButton.setImageResource(R.drawable.play_icon);
                vHolder.playViewContrall(1);
            }
            vHolder.status = TestVideoHolder.videoStatus.recycled;
            vHolder.pauseVideo();
        }
        super.onViewDetachedFromWindow(holder);
    }

    /**
     * Appends a "Typing" row with empty text and scrolls to it. It needs setRecyclerView first, or
     * recyclerView is null.
     */
    public void addTyping() {


        chat_list.add(new Text_Chat_Data("Typing", ""));
        recyclerView.scrollToPosition(chat_list.size() - 1);
        recyclerView.invalidateItemDecorations();
        notifyItemInserted(chat_list.size() - 1);

    }

    /**
     * Removes the last row only when its layout is "CHOICES"; an empty list or a null layout
     * changes nothing.
     */
    public void removeChoices() {
        if (chat_list.size() > 0) {
            if (chat_list.get(chat_list.size() - 1).getLayout() != null) {
                if (chat_list.get(chat_list.size() - 1).getLayout().equals("CHOICES")) {
                    chat_list.remove(chat_list.size() - 1);
                    // After removal the list size equals the removed row's old index: with 5 rows,
                    // index 4 is removed, the size becomes 4, and notifyItemRemoved(4) is sent.
                    notifyItemRemoved(chat_list.size());
                }
            }
        }
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    /**
     * Needed by addTyping to scroll to the new row.
     */
    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }


    /**
     * Listeners are read during binding, so rows already on screen keep the ones they were bound
     * with.
     */
    public void setOnChoiceClickListener(Listeners.onChoiceClickListener listener) {
        choiceClickListener = listener;
    }

    public void setOnCardClickListener(Listeners.onCardsClickCallback listener) {
        cardclickListener = listener;
    }

    public void setOnVideoStatusChangeListener(Listeners.VideoListener listener) {
        videoStatusChangeListener = listener;
    }


    /**
     * When any VideoView row has been bound, only that view is paused, and only if it can pause.
     * The test video is stopped only when no VideoView has been bound and it is currently playing.
     */
    public void stopVideoIdExists() {

        if (video != null) {
            if (video.canPause()) {

                video.pause();
            }
        } else {
            if (savedVideoHolder != null && savedVideoHolder.status == TestVideoHolder.videoStatus.playing) {
                savedVideoHolder.stopVideo();
            }
        }
    }

}
