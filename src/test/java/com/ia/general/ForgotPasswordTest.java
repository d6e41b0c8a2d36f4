/*
 * Walks the forgotten-password flow from the login screen against StandInServer: requestCode opens
 * login as a guest, taps forgot-password and submits an e-mail. Depending on what the server
 * replies, the test then enters the one-time code read back from the server, or reads the server's
 * error text. The success path sets a new password and proves it by signing in with
 * LoginTest.signIn. Each test gets a fresh server, and AppDriver's share-module API controller is
 * reset after it starts.
 */
package com.ia.general;

import static com.ia.general.LoginTest.openFromGuestHome;
import static com.ia.general.LoginTest.signIn;
import static com.ia.general.LoginTest.type;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.ia.general.ui.home.HomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.StandInServer;

/** Forgotten password: e-mail, one-time password, new password, from the login screen. */
@RunWith(RobolectricTestRunner.class)
public class ForgotPasswordTest {

    /**
     * An e-mail address the seeded server knows, so a code gets issued for it.
     */
    private static final String EMAIL = "demo@mail.example";

    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = AppDriver.startServer();
        // Resets the share module's API controller after the new server is running, before any
        // screen makes requests.
        AppDriver.resetShareApiController();
    }

    @After
    public void stopServer() {
        AppDriver.stopServer(server);
    }

    @Test
    public void codeFromTheMailSetsANewPasswordThatSignsIn() {
        Activity screen = requestCode(EMAIL);
        AppDriver.waitFor(screen, R.id.otpView, 10000);
        // otpFor returns the code the server issued for this e-mail, so the test types exactly
        // what the mail would hold.
        type(screen, R.id.otpView, server.otpFor(EMAIL));
        AppDriver.tap(AppDriver.find(screen, R.id.verifyBtn));

        AppDriver.waitFor(screen, R.id.newPasswordEditTV, 10000);
        // The reset screen asks only for the new password twice; it has no current-password field.
        assertNull(AppDriver.find(screen, R.id.currentPasswordEditTV));
        type(screen, R.id.newPasswordEditTV, "Fresh-Pass1");
        type(screen, R.id.repeatPasswordEditTV, "Fresh-Pass1");
        AppDriver.tap(AppDriver.find(screen, R.id.updatePasswordBtn));

        // smartPassBtn belongs to the login screen, so its appearance means the update finished
        // and the flow returned to sign-in.
        AppDriver.waitFor(screen, R.id.smartPassBtn, 10000);
        assertTrue(signIn(screen, "demo", "Fresh-Pass1") instanceof HomeActivity);
    }

    @Test
    public void wrongCodeShowsTheServersMessageAndStaysOnTheCodeScreen() {
        Activity screen = requestCode(EMAIL);
        AppDriver.waitFor(screen, R.id.otpView, 10000);
        String code = server.otpFor(EMAIL);
        // Picks a code that is sure to differ from the real one: if the server issued 000000, the
        // test types 111111 instead.
        type(screen, R.id.otpView, code.equals("000000") ? "111111" : "000000");
        AppDriver.tap(AppDriver.find(screen, R.id.verifyBtn));

        AppDriver.waitUntil(() -> AppDriver.findText(screen, "The verification code is not correct.") != null, 10000);
        assertNotNull(AppDriver.find(screen, R.id.otpView));
        assertNull(AppDriver.find(screen, R.id.newPasswordEditTV));
    }

    @Test
    public void unknownEmailShowsTheServersMessage() {
        Activity screen = requestCode("nobody@mail.example");
        AppDriver.waitUntil(() -> AppDriver.findText(screen,
                "No account is registered with this e-mail address.") != null, 10000);
        // No code field appears, because the flow stops at the e-mail step for an unknown address.
        assertNull(AppDriver.find(screen, R.id.otpView));
    }

    /**
     * Returns as soon as reset is tapped, without waiting for the server's reply, so each caller
     * waits for the screen it expects.
     */
    private static Activity requestCode(String email) {
        Activity screen = openFromGuestHome(R.id.loginButton);
        AppDriver.tap(AppDriver.find(screen, R.id.forgetPasswordBtn));
        AppDriver.waitFor(screen, R.id.resetBtn, 5000);
        type(screen, R.id.emailView, email);
        AppDriver.tap(AppDriver.find(screen, R.id.resetBtn));
        return screen;
    }
}
