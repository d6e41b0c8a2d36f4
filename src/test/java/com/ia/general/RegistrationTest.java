/*
 * Checks registration from Home's sign-up button against StandInServer. fillForm types every field
 * and picks a nationality from the server's country list. A new user name creates the account,
 * leads to the login screen with the server's message and then signs in, storing the new user in
 * AppPreference. A taken user name puts an error on that field, and a weak password shows the
 * password rules popup without a server reply, after which Back closes the screen.
 */
package com.ia.general;

import static com.ia.general.LoginTest.openFromGuestHome;
import static com.ia.general.LoginTest.signIn;
import static com.ia.general.LoginTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.PopupWindow;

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
import org.robolectric.shadows.ShadowToast;

import stubs.server.StandInServer;

/** Registration from Home's sign-up button, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class RegistrationTest {

    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = AppDriver.startServer();
        // The share module's ApiController is reset through AppDriver before each test.
        AppDriver.resetShareApiController();
    }

    @After
    public void stopServer() {
        AppDriver.stopServer(server);
    }

    @Test
    public void newAccountIsCreatedAndThenSignsIn() {
        Activity screen = openFromGuestHome(R.id.signUpButton);
        fillForm(screen, "nadia", "Nadia-2025", "nadia@mail.example");
        AppDriver.tap(AppDriver.find(screen, R.id.registerBtn));

        // a plain registration goes on to the login screen with the server's message
        AppDriver.waitFor(screen, R.id.smartPassBtn, 10000);
        // The toast shows the server's own text for a created account.
        assertEquals("The account has been created.", ShadowToast.getTextOfLatestToast());
        // Signing in with the new credentials must reach Home and store the registered user.
        assertTrue(signIn(screen, "nadia", "Nadia-2025") instanceof HomeActivity);
        User stored = AppPreference.Companion.getInstance(RuntimeEnvironment.getApplication()).getUser();
        assertEquals("Nadia Test", stored.getUserDisplayName());
        assertEquals(Long.valueOf(66), stored.getUserNationalityID());
    }

    @Test
    public void takenUserNameIsMarkedOnTheUserNameField() {
        Activity screen = openFromGuestHome(R.id.signUpButton);
        // demo is already used by the seeded demo user, so the server refuses it.
        fillForm(screen, "demo", "Nadia-2025", "nadia@mail.example");
        AppDriver.tap(AppDriver.find(screen, R.id.registerBtn));

        AppEditTextItemView userName = (AppEditTextItemView) AppDriver.find(screen, R.id.userNameView);
        String message = screen.getString(R.string.error_login_211);
        // The error set on the user name field must match the app's string for this refusal;
        // String.valueOf copes with no error yet.
        AppDriver.waitUntil(() -> message.contentEquals(String.valueOf(userName.getEditText().getError())), 10000);
        // The register button is still found, so the form is still shown.
        assertNotNull(AppDriver.find(screen, R.id.registerBtn));
    }

    @Test
    public void weakPasswordShowsTheRulesAndSendsNothing() {
        Activity screen = openFromGuestHome(R.id.signUpButton);
        fillForm(screen, "nadia", "nadia2025", "nadia@mail.example");
        AppDriver.tap(AppDriver.find(screen, R.id.registerBtn));
        // A fixed idle is used because nothing should arrive to wait for.
        AppDriver.idle(2000);

        PopupWindow rules = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(rules);
        assertTrue(rules.isShowing());
        // No toast means no server answer was shown.
        assertNull(ShadowToast.getTextOfLatestToast());
        assertNotNull(AppDriver.find(screen, R.id.repeatPasswordView));

        // The popup is dismissed first so Back reaches the screen rather than the popup.
        rules.dismiss();
        // Back, as the screen's root view hands it on
        ((com.ia.share.module.base.BaseFragment) ((androidx.fragment.app.FragmentActivity) screen).getSupportFragmentManager()
                .findFragmentById(R.id.launcher_navigation).getChildFragmentManager().getPrimaryNavigationFragment()).backPressCall();
        assertTrue(screen.isFinishing()); // Back from a sign-up asked for on Home goes back to Home
    }

    private static void fillForm(Activity screen, String userName, String password, String email) {
        type(screen, R.id.displayNameView, "Nadia Test");
        type(screen, R.id.userNameView, userName);
        type(screen, R.id.passwordView, password);
        type(screen, R.id.repeatPasswordView, password);
        type(screen, R.id.emailView, email);
        type(screen, R.id.mobileView, "00971 50 1234567");
        type(screen, R.id.emirateIDView, "784-1995-1234567-1");
        // The nationality list opens from the field's inner parentView; Jordan is awaited since
        // the countries load from the server.
        AppDriver.tap(AppDriver.find(screen, R.id.nationalityView).findViewById(R.id.parentView));
        AppDriver.waitUntil(() -> AppDriver.findText(screen, "Jordan") != null, 10000);
        AppDriver.tap(AppDriver.findText(screen, "Jordan"));
        // The field must show the chosen country, proving the pick was applied.
        assertEquals("Jordan", ((AppEditTextItemView) AppDriver.find(screen, R.id.nationalityView)).getText());
    }
}
