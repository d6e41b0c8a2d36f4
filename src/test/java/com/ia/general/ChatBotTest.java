/*
 * Robolectric tests for the chat bot as reached from Home. The path runs from Home's menu to the
 * chat-bot dialog, then through "Try now" to the splash, where a language tap starts the chat
 * activity. The tests check bubble styling, typed messages, quick replies and card buttons
 * reaching the server, the dialog's other buttons, Arabic settings, and what happens once the
 * server is stopped. The static helpers at the end drive that path and are shared with the rating
 * and map tests. Each test gets a freshly started server, which is stopped afterwards.
 */
package com.ia.general;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.ia.general.data.enums.OptionViewEnum;
import com.ia.general.ui.activities.GeneralBaseActivity;
import com.ia.share.module.dialog.PostFeedBackDialog;
import com.lorveza.bot.Activities.ChatBotMainActivity;
import com.lorveza.bot.Activities.Sharja_SplashScreen;
import com.lorveza.bot.Models.Text_Chat_Data;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stubs.server.StandInServer;

/** The way in from Home, the bot's splash, the chat screen and its replies. */
@RunWith(RobolectricTestRunner.class)
public class ChatBotTest {

    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = AppDriver.startServer();
        // Android creates the manifest's providers at start; Robolectric only on first use.
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class, "com.ia.general.com.squareup.picasso");
    }

    @After
    public void stopServer() {
        AppDriver.stopServer(server);
    }

    @Test
    public void tryNowFromHomeReachesTheBotAndATypedQuestionIsAnswered() {
        ChatBotMainActivity chat = openChat();
        waitForRow(chat, "Hello! I am the virtual assistant. How can I help you today?");
        // The theme's bubble body is see-through (#10ffffff); no opaque layer may hide it.
        LayerDrawable bubble = (LayerDrawable) AppDriver.findText(chat, "Hello! I am the virtual assistant. How can I help you today?").getBackground();
        GradientDrawable edge = (GradientDrawable) bubble.findDrawableByLayerId(com.lorveza.bot.R.id.botChatBubbleBackgroundItem3);
        // An alpha below 255 means the edge layer is not fully opaque.
        assertTrue(Color.alpha(edge.getColor().getDefaultColor()) < 255);
        // Every colour of the gradient layer must also be below full opacity.
        for (int colour : ((GradientDrawable) bubble.findDrawableByLayerId(com.lorveza.bot.R.id.botChatBubbleBackgroundItem4)).getColors()) {
            assertTrue(Color.alpha(colour) < 255);
        }

        ((EditText) chat.findViewById(com.lorveza.bot.R.id.chatbox)).setText("What are your working hours?");
        AppDriver.tap(chat.findViewById(com.lorveza.bot.R.id.chat_send_button));

        waitForRow(chat, "We are open Sunday to Thursday, 7:30 am to 3:30 pm. The call centre answers around the clock.");
        // The sent text also appears in the list as the user's own row.
        assertTrue(hasRow(chat, "USER_TEXT", "What are your working hours?"));
        // The sender id kept by Options is the key under which the server stores this
        // conversation.
        String sender = new com.lorveza.bot.Others.Options(chat).getSenderId();
        List<String[]> said = server.botConversation(sender);
        // Each entry holds the message text at index 1; the last entry is taken to be the bot's
        // reply, so the typed text is the one before it.
        assertEquals("What are your working hours?", said.get(said.size() - 2)[1]);
    }

    @Test
    public void eachButtonOfTheChatBotDialogOpensWhatItSays() {
        GeneralBaseActivity home = openHome();

        // The dialog is opened again before each button is tapped.
        chatBotDialog(home);
        tapInDialog("Live chat");
        // getNextStartedActivity consumes the intent, so each check sees only the intent started
        // by its own tap.
        Intent liveChat = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals("com.ia.general.ui.activities.MenuOptionActivity", liveChat.getComponent().getClassName());
        // ARG_VIEW carries the enum's ordinal; the default of -1 would mean the extra is missing.
        assertEquals(OptionViewEnum.VIEW_LIVE_CHAT.ordinal(), liveChat.getIntExtra("ARG_VIEW", -1));

        chatBotDialog(home);
        tapInDialog("Call us");
        Intent call = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:80043577", call.getDataString());

        chatBotDialog(home);
        tapInDialog("Contact");
        assertEquals(OptionViewEnum.VIEW_CONTACT_AND_SUPPORT.ordinal(),
                Shadows.shadowOf(home).getNextStartedActivity().getIntExtra("ARG_VIEW", -1));

        chatBotDialog(home);
        tapInDialog("Feedback");
        assertTrue(home.getSupportFragmentManager().findFragmentByTag(PostFeedBackDialog.Companion.getTAG()) instanceof PostFeedBackDialog);
        ((PostFeedBackDialog) home.getSupportFragmentManager().findFragmentByTag(PostFeedBackDialog.Companion.getTAG())).dismiss();
        AppDriver.idle(50);

        chatBotDialog(home);
        tapInDialog("What's new");
        // What's new stays inside Home, so the test waits for the news and media labels instead of
        // a started activity.
        AppDriver.waitUntil(() -> AppDriver.findText(home, home.getString(R.string.news)) != null, 5000);
        assertNotNull(AppDriver.findText(home, home.getString(R.string.media)));
    }

    @Test
    public void arabicOnTheBotSplashTalksToTheArabicPage() {
        ChatBotMainActivity chat = openChat("العربية");

        waitForRow(chat, "مرحبا! أنا المساعد الافتراضي. كيف يمكنني مساعدتك اليوم؟");
        com.lorveza.bot.Others.Options options = new com.lorveza.bot.Others.Options(chat);
        // Choosing Arabic sets the conversation language, the Arabic recipient id and the Arabic
        // hint of the input box.
        assertEquals(com.lorveza.bot.Others.Options.languages.arabic, options.getConversationLanguage());
        assertEquals("ia-bot-ar", options.getRecipientId());
        assertEquals("اكتب هنا", ((EditText) chat.findViewById(com.lorveza.bot.R.id.chatbox)).getHint().toString());
    }

    @Test
    public void aQuickReplyTappedIsSentAndAnswered() {
        ChatBotMainActivity chat = openChat();
        waitForRow(chat, "Hello! I am the virtual assistant. How can I help you today?");
        // every chip of the greeting is offered
        for (String chip : new String[] {"Services", "Working hours", "Find an office", "Book a visit"}) {
            assertNotNull(chip, AppDriver.findText(chat, chip));
        }

        AppDriver.tap(AppDriver.findText(chat, "Working hours"));

        waitForRow(chat, "We are open Sunday to Thursday, 7:30 am to 3:30 pm. The call centre answers around the clock.");
        assertTrue(hasRow(chat, "USER_TEXT", "Working hours"));
        // the tapped choices row is gone
        assertEquals(null, AppDriver.findText(chat, "Book a visit"));
    }

    @Test
    public void aCardButtonSendsItsPayloadAndShowsItsTitle() {
        ChatBotMainActivity chat = openChat();
        waitForRow(chat, "Hello! I am the virtual assistant. How can I help you today?");
        AppDriver.tap(AppDriver.findText(chat, "Services"));
        AppDriver.waitUntil(() -> AppDriver.findText(chat, "Insurance licence") != null, 10000);

        // card buttons show their titles in capitals
        AppDriver.tap(AppDriver.findText(chat, "APPLY"));

        waitForRow(chat, "To apply for a licence you need the trade licence, the articles of association and the paid-up capital certificate. Shall I book you a visit?");
        // The user row shows the button's title in its own case, while the server receives the
        // payload shown in the next check.
        assertTrue(hasRow(chat, "USER_TEXT", "Apply"));
        List<String[]> said = server.botConversation(new com.lorveza.bot.Others.Options(chat).getSenderId());
        assertEquals("SERVICE_LICENSE", said.get(said.size() - 2)[1]);
    }

    @Test
    public void anUnreachableBotIsSaidSoAndTheTypingRowGoes() {
        ChatBotMainActivity chat = openChat();
        waitForRow(chat, "Hello! I am the virtual assistant. How can I help you today?");
        // The server is stopped mid-conversation, so the next send fails.
        server.stop();

        ((EditText) chat.findViewById(com.lorveza.bot.R.id.chatbox)).setText("Hello");
        AppDriver.tap(chat.findViewById(com.lorveza.bot.R.id.chat_send_button));

        AppDriver.waitUntil(() -> "The bot cannot be reached. Please try again.".equals(ShadowToast.getTextOfLatestToast()), 10000);
        // The last row is still the user's message, so no typing row remains after the failure.
        Text_Chat_Data last = chat.adapter.chat_list.get(chat.adapter.chat_list.size() - 1);
        assertEquals("USER_TEXT", last.getLayout());
        assertEquals("Hello", last.getText());
    }

    // ---------------------------------------------------------------- helpers

    /** Home's menu, "Virtual assistant": the chat-bot dialog. */
    static void chatBotDialog(Activity home) {
        // startBtn opens a PopupMenu, and the menu item's click is delivered through the shadow's
        // listener rather than by tapping a view.
        AppDriver.tap(AppDriver.find(home, R.id.startBtn));
        android.widget.PopupMenu menu = org.robolectric.shadows.ShadowPopupMenu.getLatestPopupMenu();
        Shadows.shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.menu_item_chat_bot));
        AppDriver.idle(50);
    }

    /** Launch, English as a guest, Home. */
    static GeneralBaseActivity openHome() {
        GeneralBaseActivity home = (GeneralBaseActivity) AppDriver.guestHome();
        // Home counts as ready once a fragment sits in content_frame.
        AppDriver.waitUntil(() -> home.getSupportFragmentManager().findFragmentById(R.id.content_frame) != null, 5000);
        return home;
    }

    /** Home, the chat-bot dialog from its menu, "Try now", the bot splash's English. */
    static ChatBotMainActivity openChat() {
        return openChat("English");
    }

    static ChatBotMainActivity openChat(String language) {
        GeneralBaseActivity home = openHome();
        chatBotDialog(home);
        AppDriver.idle(50);
        tapInDialog("Try now");
        // Follows the intent started by "Try now", which must open the bot's splash.
        Activity splash = AppDriver.followStartedActivity(home);
        assertTrue(splash instanceof Sharja_SplashScreen);
        AppDriver.tap(AppDriver.findText(splash, language));
        // Gives the splash time to act on the language tap before its started activity is
        // followed.
        AppDriver.idle(300);
        return (ChatBotMainActivity) AppDriver.followStartedActivity(splash);
    }

    static void tapInDialog(String label) {
        // Only the most recently shown dialog is searched.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog shown", dialog);
        View view = findText(dialog.getWindow().getDecorView(), label);
        assertNotNull(label + " not shown", view);
        view.performClick();
        AppDriver.idle(50);
    }

    static View findText(View view, String text) {
        // contentEquals compares characters, so styled or spanned text still matches the plain
        // label.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            // Returns the first match in depth-first order, or null when no TextView carries the
            // text.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    static boolean hasRow(ChatBotMainActivity chat, String layout, String text) {
        for (Text_Chat_Data row : chat.adapter.chat_list) {
            // Rows are told apart by their layout string, either BOT_TEXT or USER_TEXT, and must
            // match it exactly.
            if (row.getLayout().equals(layout) && text.equals(row.getText())) return true;
        }
        return false;
    }

    /** Waits until the bot's text row is in the chat list and shown on screen. */
    static void waitForRow(ChatBotMainActivity chat, String text) {
        // A row can be in the adapter before it is laid out on screen, so both checks must pass,
        // with up to ten seconds allowed.
        AppDriver.waitUntil(() -> hasRow(chat, "BOT_TEXT", text) && AppDriver.findText(chat, text) != null, 10000);
    }
}
