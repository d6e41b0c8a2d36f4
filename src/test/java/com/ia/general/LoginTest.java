/*
 * Tests sign-in against StandInServer and provides shared helpers for other tests:
 * openFromGuestHome launches the app as a returning guest and opens the login or sign-up screen
 * from Home, type fills a form field, and signIn submits credentials and follows the activity that
 * starts. The tests check what a successful sign-in stores in AppPreference, and that a wrong
 * password, an empty user name or an unreachable server starts nothing.
 */
package com.ia.general;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.ia.general.ui.home.HomeActivity;
import com.ia.share.module.model.User;
import com.ia.share.module.pref.AppPreference;
import com.ia.share.module.uikits.AppEditTextItemView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import stubs.server.StandInServer;

/** Sign-in from Home's login button, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = AppDriver.startServer();
        // The share module's API controller is reset after the new server starts.
        AppDriver.resetShareApiController();
    }

    @After
    public void stopServer() {
        AppDriver.stopServer(server);
    }

    @Test
    public void homeLoginButtonSignsInStoresTheUserAndReturnsHome() {
        Activity login = openFromGuestHome(R.id.loginButton);
        Activity home = signIn(login, "demo", "Demo@1234");
        assertTrue(home instanceof HomeActivity);
        // Home shows the signed-in user, not Sign in / Sign up
        AppDriver.waitUntil(() -> AppDriver.findText(home, "Demo User") != null, 10000);
        // The Home login button is no longer present once a user is signed in.
        assertNull(AppDriver.find(home, R.id.loginButton));
        User stored = AppPreference.Companion.getInstance(RuntimeEnvironment.getApplication()).getUser();
        assertEquals("Demo User", stored.getUserDisplayName());
        // The stored user ID must be exactly the Long 1001, the value the server returns for this
        // account.
        assertEquals(Long.valueOf(1001), stored.getUserID());
    }

    @Test
    public void wrongPasswordShowsTheMessageForCode401AndStoresNobody() {
        Activity login = openFromGuestHome(R.id.loginButton);
        type(login, R.id.userNameView, "demo");
        type(login, R.id.passwordView, "wrong-password");
        AppDriver.tap(AppDriver.find(login, R.id.loginBtn));

        // The error shown is the app's string for response code 401, not text from the server.
        String message = login.getString(R.string.error_login_401);
        AppDriver.waitUntil(() -> AppDriver.findText(login, message) != null, 10000);
        // No activity started and no user stored mean the failed sign-in left the state unchanged.
        assertNull(Shadows.shadowOf(login).peekNextStartedActivity());
        assertNull(AppPreference.Companion.getInstance(RuntimeEnvironment.getApplication()).getUser());
    }

    @Test
    public void emptyUserNameIsMarkedRequiredAndNothingIsSent() {
        Activity login = openFromGuestHome(R.id.loginButton);
        type(login, R.id.passwordView, "Demo@1234");
        AppDriver.tap(AppDriver.find(login, R.id.loginBtn));
        // Two seconds of idling give any request the chance to finish before the absence checks
        // below.
        AppDriver.idle(2000);

        AppEditTextItemView userName = (AppEditTextItemView) AppDriver.find(login, R.id.userNameView);
        // Only the empty user name is marked required; the password field has no error.
        assertEquals(login.getString(R.string.required_str), String.valueOf(userName.getEditText().getError()));
        assertNull(((AppEditTextItemView) AppDriver.find(login, R.id.passwordView)).getEditText().getError());
        assertNull(Shadows.shadowOf(login).peekNextStartedActivity());
    }

    @Test
    public void unreachableServerShowsTheFailure() {
        Activity login = openFromGuestHome(R.id.loginButton);
        // The server is stopped after the login screen is open, so only the sign-in request fails
        // to connect.
        server.stop();
        type(login, R.id.userNameView, "demo");
        type(login, R.id.passwordView, "Demo@1234");
        AppDriver.tap(AppDriver.find(login, R.id.loginBtn));

        // The failure dialog's OK button shows that an error was reported.
        AppDriver.waitUntil(() -> AppDriver.find(login, R.id.okBtn) != null, 10000);
        // The visible text, lower-cased, has to contain "connect".
        assertTrue(AppDriver.visibleTexts(login).toLowerCase().contains("connect"));
        assertNull(Shadows.shadowOf(login).peekNextStartedActivity());
    }

    /**
     * Starts the app as on a later run (English chosen, walkthrough seen), goes on as a guest to
     * Home and taps the given Home button.
     */
    static Activity openFromGuestHome(int buttonId) {
        AppPreference preference = AppPreference.Companion.getInstance(RuntimeEnvironment.getApplication());
        // Saving English and clearing the walkthrough flag before launch make the splash go
        // straight to Home with no walkthrough.
        preference.saveLang("en");
        preference.setWalkThrough(false);
        Activity splash = AppDriver.launch();
        AppDriver.waitUntil(() -> Shadows.shadowOf(splash).peekNextStartedActivity() != null, 15000);
        Activity home = AppDriver.followStartedActivity(splash);
        assertTrue(home instanceof HomeActivity);
        AppDriver.tap(AppDriver.waitFor(home, buttonId, 5000));
        Activity next = AppDriver.followStartedActivity(home);
        // The login screen is recognised by smartPassBtn; any other button is expected to open the
        // sign-up screen, recognised by repeatPasswordView.
        AppDriver.waitFor(next, buttonId == R.id.loginButton ? R.id.smartPassBtn : R.id.repeatPasswordView, 5000);
        return next;
    }

    /** Signs in on the login screen shown in the activity and returns the activity it starts. */
    static Activity signIn(Activity login, String userName, String password) {
        type(login, R.id.userNameView, userName);
        type(login, R.id.passwordView, password);
        AppDriver.tap(AppDriver.find(login, R.id.loginBtn));
        // Waits up to 10 s for the login screen to start its next activity, then follows it.
        AppDriver.waitUntil(() -> Shadows.shadowOf(login).peekNextStartedActivity() != null, 10000);
        return AppDriver.followStartedActivity(login);
    }

    static void type(Activity activity, int fieldId, String text) {
        AppEditTextItemView field = (AppEditTextItemView) AppDriver.find(activity, fieldId);
        // On failure, the message names the missing field by its resource entry name.
        assertNotNull("no field " + activity.getResources().getResourceEntryName(fieldId), field);
        // The text goes into the inner EditText of the AppEditTextItemView, not into the wrapper.
        field.getEditText().setText(text);
    }
}
