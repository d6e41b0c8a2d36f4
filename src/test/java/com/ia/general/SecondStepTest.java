package com.ia.general;

import static com.ia.general.LoginTest.openFromGuestHome;
import static com.ia.general.LoginTest.signIn;
import static com.ia.general.LoginTest.type;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.KeyguardManager;
import android.hardware.fingerprint.FingerprintManager;

import com.ia.general.ui.home.HomeActivity;
import com.ia.share.module.data.network.RestClient;
import com.ia.share.module.model.User;
import com.ia.share.module.pref.AppPreference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;

import stubs.server.StandInServer;

/** A stored user with two-step verification on passes a second step when the app starts again. */
@RunWith(RobolectricTestRunner.class)
public class SecondStepTest {

    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        AppDriver.resetSingletons();
        AppDriver.resetShareApiController();
        server = StandInServer.start(0);
        System.setProperty(RestClient.SERVER_PROPERTY, server.url());
    }

    @After
    public void stopServer() {
        System.clearProperty(RestClient.SERVER_PROPERTY);
        server.stop();
    }

    @Test
    public void nextStartAsksForTheMailedCodeThenOpensHome() {
        Activity splash = restartAfterSignIn();
        AppDriver.tap(AppDriver.waitFor(splash, R.id.viaOPTBtn, 15000));

        AppDriver.waitFor(splash, R.id.otpView, 10000);
        type(splash, R.id.otpView, server.otpFor("sara@mail.example"));
        AppDriver.tap(AppDriver.find(splash, R.id.verifyBtn));

        AppDriver.waitUntil(() -> Shadows.shadowOf(splash).peekNextStartedActivity() != null, 10000);
        assertTrue(AppDriver.followStartedActivity(splash) instanceof HomeActivity);
    }

    @Test
    public void touchIdWithoutAKeyStoreShowsTryAgainInsteadOfCrashing() {
        Activity home = signInAsSara();
        User user = AppPreference.Companion.getInstance(home).getUser();
        user.setEnableTouchID(true);
        AppPreference.Companion.getInstance(home).saveUser(user);
        Shadows.shadowOf(home.getSystemService(KeyguardManager.class)).setIsKeyguardSecure(true);
        ShadowFingerprintManager fingerprints = Shadow.extract(home.getSystemService(FingerprintManager.class));
        fingerprints.setDefaultFingerprints(1);

        Activity splash = AppDriver.launch();
        AppDriver.tap(AppDriver.waitFor(splash, R.id.viaTouchBtn, 15000));

        String tryAgain = splash.getString(R.string.try_again_str);
        AppDriver.waitUntil(() -> AppDriver.findText(splash, tryAgain) != null, 5000);
        assertNull(Shadows.shadowOf(splash).peekNextStartedActivity());
    }

    @Test
    public void unreachableServerAtTheCodeRequestShowsTheFailure() {
        Activity splash = restartAfterSignIn();
        AppDriver.waitFor(splash, R.id.viaOPTBtn, 15000);
        server.stop();
        AppDriver.tap(AppDriver.find(splash, R.id.viaOPTBtn));

        AppDriver.waitFor(splash, R.id.okBtn, 10000);
        assertNull(AppDriver.find(splash, R.id.otpView));
        assertNull(Shadows.shadowOf(splash).peekNextStartedActivity());
    }

    /** Signs in as the seed's two-step user, then starts the app again from its launcher. */
    private static Activity restartAfterSignIn() {
        signInAsSara();
        Activity splash = AppDriver.launch();
        assertNotNull(splash);
        return splash;
    }

    private static Activity signInAsSara() {
        Activity home = signIn(openFromGuestHome(R.id.loginButton), "sara.k", "Sara#2025");
        assertTrue(home instanceof HomeActivity);
        assertTrue(AppPreference.Companion.getInstance(RuntimeEnvironment.getApplication()).getUser()
                .getEnableTwoStepVerification());
        return home;
    }
}
