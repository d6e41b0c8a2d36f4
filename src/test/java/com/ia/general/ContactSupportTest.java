/*
 * Robolectric tests for the contact and support screen, which is opened from the guest home
 * through MenuOptionActivity. The screen has four tabs: offices, contact channels, FAQs and a
 * feedback form. Taps that leave the app are checked by draining intents from the application's
 * started-activity queue through nextStarted, and some of them go through a confirmation
 * AlertDialog first. Feedback posts are read back from the local server with contactMessages.
 * Helpers fill the form and search the view tree for shown views by id or text.
 */
package com.ia.general;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.ia.general.data.enums.OptionViewEnum;
import com.ia.general.ui.activities.MenuOptionActivity;
import com.ia.share.module.uikits.AppEditView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stubs.server.StandInServer;

/** Contact and support: offices, contact channels, FAQs from the server, the feedback form. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp") // a tall screen: both offices and all channels in view
public class ContactSupportTest {

    /**
     * Created before each test and stopped after it; one test stops it early so that the
     * submission fails.
     */
    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = AppDriver.startServer();
    }

    @After
    public void stopServer() {
        AppDriver.stopServer(server);
    }

    @Test
    public void officesAndChannelsCallAndLinkOut() {
        // Granted up front so tapping a phone number starts ACTION_CALL directly instead of
        // requesting the permission.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        Activity screen = openContactAndSupport();
        TabLayout tabs = (TabLayout) AppDriver.find(screen, R.id.slidingTabsIndicator);
        // The helpers and the other tests select tabs by index: 0 offices, 1 contact, 2 FAQs, 3
        // feedback.
        assertEquals(4, tabs.getTabCount());
        assertEquals("Offices", tabs.getTabAt(0).getText().toString());
        assertEquals("Contact us", tabs.getTabAt(1).getText().toString());
        assertEquals("FAQs", tabs.getTabAt(2).getText().toString());
        assertEquals("Feedback", tabs.getTabAt(3).getText().toString());

        // offices: two branches; the phone line calls
        AppDriver.waitUntil(() -> AppDriver.findText(screen, "Abu Dhabi  Head Quarter") != null, 5000);
        AppDriver.tap(AppDriver.findText(screen, "+971 2 5550101"));
        Intent call = nextStarted();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The tel URI keeps the spaces exactly as they are displayed.
        assertEquals(Uri.parse("tel:+971 2 5550101"), call.getData());
        assertNotNull(AppDriver.findText(screen, "Dubai"));
        // the social links ask before leaving the app
        AppDriver.tap(AppDriver.find(screen, R.id.facebook));
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The view intent is started only after the dialog's positive button is pressed.
        Intent social = nextStarted();
        assertEquals(Intent.ACTION_VIEW, social.getAction());
        assertEquals("www.facebook.com", social.getData().getHost());

        // channels: the call centre dials its number; the CRM link asks first
        AppDriver.tap(tabs.getTabAt(1).view);
        // The label "800(HELPS)43577" dials 80043577: the parentheses and the letters are dropped
        // rather than turned into digits.
        AppDriver.tap(AppDriver.findText(screen, "800(HELPS)43577"));
        call = nextStarted();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals(Uri.parse("tel:80043577"), call.getData());

        AppDriver.tap(AppDriver.findText(screen, "support@contact.example"));
        // The email channel starts a chooser, and the actual send intent sits in its EXTRA_INTENT,
        // with the address as the first element of EXTRA_EMAIL.
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("support@contact.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);

        AppDriver.tap(crmRow(screen));
        AlertDialog ask = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent crm = nextStarted();
        // The CRM link carries the English language both in the path and as the lang query
        // parameter.
        assertEquals(Uri.parse("https://crm.example/storefront/en/?lang=en"), crm.getData());
    }

    @Test
    public void aRefusedCallPermissionIsExplainedAndNoCallIsMade() {
        // No permission is granted here, so the tap asks Android for CALL_PHONE instead of
        // calling.
        Activity screen = openContactAndSupport();
        AppDriver.waitUntil(() -> AppDriver.findText(screen, "+971 2 5550101") != null, 5000);
        // Empties the queue so the final loop only sees intents started after the tap.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        AppDriver.tap(AppDriver.findText(screen, "+971 2 5550101"));

        // Android asks the user, who refuses
        ShadowActivity.PermissionsRequest asked = Shadows.shadowOf(screen).getLastRequestedPermission();
        assertEquals(Manifest.permission.CALL_PHONE, asked.requestedPermissions[0]);
        // Simulates the user refusing by calling the activity's result callback directly with
        // PERMISSION_DENIED.
        screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[] {PackageManager.PERMISSION_DENIED});
        // Lets the posted dialog show before it is read.
        AppDriver.idle(50);
        AlertDialog why = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("This needs your permission. You can grant it in the app settings.",
                Shadows.shadowOf(why).getMessage().toString());
        why.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.idle(50);

        assertEquals("Permission denied", ShadowToast.getTextOfLatestToast());
        // Drains every remaining started intent until the queue returns null; none of them may be
        // a call.
        for (Intent i; (i = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            assertNotEquals(Intent.ACTION_CALL, i.getAction());
        }
    }

    @Test
    public void faqsComeFromTheServerAndOpenOnTap() {
        Activity screen = openContactAndSupport();
        TabLayout tabs = (TabLayout) AppDriver.find(screen, R.id.slidingTabsIndicator);
        AppDriver.tap(tabs.getTabAt(2).view);
        // FAQs come from the server, so the test polls until the question row is shown.
        AppDriver.waitUntil(() -> question(screen, "How do I file a complaint?") != null, 5000);

        TextView question = question(screen, "How do I file a complaint?");
        // The answer view is looked up inside the question's parent row; it starts GONE and a tap
        // on the question makes it VISIBLE.
        View answer = ((View) question.getParent()).findViewById(R.id.answerTV);
        assertEquals(View.GONE, answer.getVisibility());
        AppDriver.tap(question);
        assertEquals(View.VISIBLE, answer.getVisibility());
        assertEquals("Open M-Services, choose Submit an insurance complaint and fill in the form.",
                ((TextView) answer).getText().toString());
    }

    @Test
    public void feedbackIsSentAndTheFormCleared() {
        Activity screen = openFeedback();
        fill(screen, "Office hours", "Sara Ahmed", "sara@mail.example", "05012345678901", "Please open on Saturdays.");
        AppDriver.tap(AppDriver.findText(screen, "Submit"));

        // Waits until exactly one message has reached the server; the JSON keys below are the
        // field names the app posts.
        AppDriver.waitUntil(() -> server.contactMessages().size() == 1, 5000);
        JsonObject sent = server.contactMessages().get(0);
        assertEquals("Office hours", sent.get("Subject").getAsString());
        assertEquals("sara@mail.example", sent.get("Email").getAsString());
        assertEquals("05012345678901", sent.get("Mobile").getAsString());
        AppDriver.waitUntil(() -> "Your message has been sent.".equals(ShadowToast.getTextOfLatestToast()), 5000);
        // AppEditView.getText returns "" once the form has been reset after a successful send.
        assertEquals("", field(screen, R.id.subjectEditTV).getText());
        assertEquals("", field(screen, R.id.messageEditTV).getText());

        // another tab and back again: the sent message is not reported a second time
        int toasts = ShadowToast.shownToastCount();
        TabLayout tabs = (TabLayout) AppDriver.find(screen, R.id.slidingTabsIndicator);
        AppDriver.tap(tabs.getTabAt(0).view);
        AppDriver.idle(500);
        AppDriver.tap(tabs.getTabAt(3).view);
        AppDriver.waitFor(screen, R.id.subjectEditTV, 5000);
        AppDriver.idle(500);
        assertEquals(toasts, ShadowToast.shownToastCount());
    }

    @Test
    public void anEmptyRequiredFieldIsMarkedAndNothingIsSent() {
        Activity screen = openFeedback();
        fill(screen, "", "Sara Ahmed", "sara@mail.example", "05012345678901", "Hello");
        AppDriver.tap(AppDriver.findText(screen, "Submit"));
        // A full second for any request to reach the server, so its absence is meaningful.
        AppDriver.idle(1000);

        assertEquals("This field is required", field(screen, R.id.subjectEditTV).getEditText().getError().toString());
        assertTrue(server.contactMessages().isEmpty());
        assertEquals("Sara Ahmed", field(screen, R.id.fullNameEditTV).getText());
    }

    @Test
    public void feedbackTheServerCannotTakeIsReportedAndKept() {
        Activity screen = openFeedback();
        fill(screen, "Office hours", "Sara Ahmed", "sara@mail.example", "05012345678901", "Hello");
        server.stop();
        AppDriver.tap(AppDriver.findText(screen, "Submit"));

        AppDriver.waitUntil(() -> "Your message could not be sent. Please try again.".equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertEquals("Office hours", field(screen, R.id.subjectEditTV).getText());
    }

    // ---------------------------------------------------------------- helpers

    private static Activity openContactAndSupport() {
        // Starts as a guest from home; getInstance starts the menu option activity from home, and
        // followStartedActivity takes that activity as the screen.
        Activity home = AppDriver.guestHome();
        MenuOptionActivity.Companion.getInstance(home, OptionViewEnum.VIEW_CONTACT_AND_SUPPORT);
        Activity screen = AppDriver.followStartedActivity(home);
        // The tab layout only exists once the screen is set up, so the tests wait for it before
        // using it.
        AppDriver.waitFor(screen, R.id.slidingTabsIndicator, 5000);
        return screen;
    }

    private static Activity openFeedback() {
        // Reuses the contact screen and switches to tab 3, then waits for the subject field before
        // returning.
        Activity screen = openContactAndSupport();
        TabLayout tabs = (TabLayout) AppDriver.find(screen, R.id.slidingTabsIndicator);
        AppDriver.tap(tabs.getTabAt(3).view);
        AppDriver.waitFor(screen, R.id.subjectEditTV, 5000);
        return screen;
    }

    /**
     * Each form field is an AppEditView, and the tests reach its inner EditText to type text and
     * read errors.
     */
    private static AppEditView field(Activity screen, int id) {
        return (AppEditView) AppDriver.find(screen, id);
    }

    /**
     * Sets all five fields through their EditTexts in the order of the parameters; an empty string
     * leaves that field blank.
     */
    private static void fill(Activity screen, String subject, String name, String email, String mobile, String message) {
        field(screen, R.id.subjectEditTV).getEditText().setText(subject);
        field(screen, R.id.fullNameEditTV).getEditText().setText(name);
        field(screen, R.id.emailEditTV).getEditText().setText(email);
        field(screen, R.id.mobileNoEditTV).getEditText().setText(mobile);
        field(screen, R.id.messageEditTV).getEditText().setText(message);
    }

    /** The question row whose text ends with this question. */
    private static TextView question(Activity screen, String text) {
        // Searches every window root, not only the activity's decor view.
        for (View root : AppDriver.roots(screen)) {
            List<View> found = new java.util.ArrayList<>();
            // findViewsWithText takes an ArrayList and matches text that contains the query,
            // ignoring case; the id and isShown checks skip other text views and hidden rows.
            root.findViewsWithText((java.util.ArrayList<View>) found, text, View.FIND_VIEWS_WITH_TEXT);
            for (View v : found) {
                if (v.getId() == R.id.questionTV && v.isShown()) return (TextView) v;
            }
        }
        // Null lets the waitUntil in the FAQ test keep polling until the server's list is shown.
        return null;
    }

    /** The channel row that shows the CRM logo (the other rows hide theirs). */
    private static View crmRow(Activity screen) {
        // Searches the decor view for the first shown logo; the assertion fails the test if none
        // is visible.
        View shown = shownWithId(screen.getWindow().getDecorView(), R.id.logoImg);
        assertNotNull(shown);
        return shown;
    }

    /**
     * Depth-first in child order, returning the first match; isShown requires the view and all its
     * ancestors to be visible, so hidden logos in other rows are skipped.
     */
    private static View shownWithId(View view, int id) {
        if (view.getId() == id && view.isShown()) return view;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = shownWithId(group.getChildAt(i), id);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static Intent nextStarted() {
        // A 50 ms idle lets posted work start its activity; each call removes one intent from the
        // queue, so the calls must match the order in which activities are started.
        AppDriver.idle(50);
        Intent next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("nothing was started", next);
        return next;
    }
}
