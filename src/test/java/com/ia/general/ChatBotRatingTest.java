/*
 * Robolectric tests for the rating form that the chat shows on leaving. Each test opens the chat,
 * presses back, fills the form's star bars and comment box, submits, and then checks what the
 * server started in setUp recorded and which dialog follows. openRating and submit carry the
 * shared steps, and views collects the form's widgets by type. A server is started before each
 * test and stopped after it, so recorded ratings never carry over between tests.
 */
package com.ia.general;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RatingBar;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lorveza.bot.Activities.ChatBotMainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import stubs.server.StandInServer;

/** The rating form on leaving the chat, when the theme asks for it. */
@RunWith(RobolectricTestRunner.class)
public class ChatBotRatingTest {

    /**
     * openRating waits for this first bot row before pressing back.
     */
    private static final String GREETING = "Hello! I am the virtual assistant. How can I help you today?";

    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = AppDriver.startServer();
        // Registers Picasso's content provider by hand, because Robolectric does not create
        // manifest providers on its own.
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class, "com.ia.general.com.squareup.picasso");
    }

    @After
    public void stopServer() {
        AppDriver.stopServer(server);
    }

    @Test
    public void bothStarsAndTheCommentAreSentThenThanksAndTheChatCloses() {
        ChatBotMainActivity chat = openRating();
        // views walks the tree depth-first, so index 0 and 1 are the first two bars in layout
        // order; the test expects these to match questions 1 and 2.
        List<RatingBar> stars = views(chat.getWindow().getDecorView(), RatingBar.class);
        stars.get(0).setRating(4);
        stars.get(1).setRating(5);
        // The comment box is picked by id, because the chat's own input box is another EditText in
        // the same tree.
        views(chat.getWindow().getDecorView(), EditText.class).stream()
                .filter(e -> e.getId() == com.lorveza.bot.R.id.input_rating).findFirst().get()
                .setText("Faster answers, please");

        submit(chat);

        AppDriver.waitUntil(() -> server.botRatings().size() == 1, 10000);
        JsonObject form = server.botRatings().get(0);
        assertEquals("ia-bot-en", form.get("recepient_id").getAsString());
        JsonArray questions = form.getAsJsonArray("questions");
        assertEquals(3, questions.size());
        // Question ids run 1, 2, 3 in order: the first two carry star ratings and the third
        // carries the free text.
        for (int i = 0; i < 3; i++) assertEquals(i + 1, questions.get(i).getAsJsonObject().get("id").getAsInt());
        assertEquals(4, questions.get(0).getAsJsonObject().get("rating").getAsInt());
        assertEquals(5, questions.get(1).getAsJsonObject().get("rating").getAsInt());
        assertEquals("Faster answers, please", questions.get(2).getAsJsonObject().get("text").getAsString());

        // The check needs a dialog that is both showing and holding the thanks text, because the
        // latest dialog could be an older one.
        AppDriver.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ChatBotTest.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Thank you for the rating!") != null, 5000);
        ChatBotTest.tapInDialog("Ok");
        // Tapping Ok on the thanks dialog finishes the chat activity.
        assertTrue(chat.isFinishing());
    }

    @Test
    public void unansweredStarsSendNothing() {
        ChatBotMainActivity chat = openRating();
        // Only the first bar is set and the second is left unanswered, which blocks sending.
        views(chat.getWindow().getDecorView(), RatingBar.class).get(0).setRating(3);

        submit(chat);
        // A fixed wait is used because the expected outcome is that nothing is sent, so there is
        // no event to wait for.
        AppDriver.idle(1000);

        assertEquals(0, server.botRatings().size());
        assertNotNull(AppDriver.findText(chat, "Share Your Rating"));
    }

    @Test
    public void aRefusedFormSaysSomethingWentWrongAndStays() {
        // a page the bot does not know
        ChatBotMainActivity chat = openRating("no-such-page");
        // Every bar is set so the form itself is complete, and the failure can only come from the
        // server refusing the recipient id.
        for (RatingBar bar : views(chat.getWindow().getDecorView(), RatingBar.class)) bar.setRating(2);

        submit(chat);

        AppDriver.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ChatBotTest.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Something went wrong!!") != null, 10000);
        assertEquals(0, server.botRatings().size());
        // After the error the chat stays open rather than closing as it does after a success.
        assertTrue(!chat.isFinishing());
    }

    /** The chat, its greeting, then back (the app's theme asks for a rating on exit). */
    private static ChatBotMainActivity openRating() {
        return openRating(null);
    }

    /**
     * With a null id, the page chosen on the splash stays in use.
     */
    private static ChatBotMainActivity openRating(String recipientId) {
        ChatBotMainActivity chat = ChatBotTest.openChat();
        ChatBotTest.waitForRow(chat, GREETING);
        // The id is changed after the greeting arrives, so the greeting still comes from the
        // default page but the form is sent with the new id.
        if (recipientId != null) new com.lorveza.bot.Others.Options(chat).setRecipientId(recipientId);
        chat.onBackPressed();
        AppDriver.waitUntil(() -> AppDriver.findText(chat, "Share Your Rating") != null, 5000);
        // Back must bring up the form rather than leave the chat.
        assertTrue(!chat.isFinishing());
        return chat;
    }

    /** Scrolls the form to its end, as a user would, and taps Submit. */
    private static void submit(ChatBotMainActivity chat) {
        androidx.recyclerview.widget.RecyclerView form = chat.findViewById(com.lorveza.bot.R.id.rating_RecyclerView);
        // The last position is the item count minus one; Submit is then looked up by its text
        // after the list has settled.
        form.scrollToPosition(form.getAdapter().getItemCount() - 1);
        AppDriver.idle(100);
        AppDriver.tap(AppDriver.findText(chat, "Submit"));
    }

    /**
     * Collects every view of the given type, the root included, in depth-first order.
     */
    private static <T extends View> List<T> views(View root, Class<T> type) {
        List<T> out = new ArrayList<>();
        if (type.isInstance(root)) out.add(type.cast(root));
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) out.addAll(views(((ViewGroup) root).getChildAt(i), type));
        }
        return out;
    }
}
