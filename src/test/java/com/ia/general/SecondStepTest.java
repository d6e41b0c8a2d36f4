/*
 * Robolectric tests that sign the seed's two-step user in, start the app again and drive the
 * splash screen's second step: the mailed code, a fingerprint with and without a key store, and a
 * server that stops answering. Each test gets a fresh StandInServer from AppDriver in setup.
 * Teardown removes the in-memory key-store provider before stopping the server, because security
 * providers are registered process-wide and would otherwise stay in place for the next test. The
 * nested DeviceKeyStore registers under the name "AndroidKeyStore" and keeps generated AES keys in
 * one static map shared by its Generator and Store, so a key generated under an alias can be
 * loaded back by that alias.
 */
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
import android.security.keystore.KeyGenParameterSpec;

import com.ia.general.ui.home.HomeActivity;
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

import java.io.InputStream;
import java.io.OutputStream;
import java.security.Key;
import java.security.KeyStoreSpi;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.KeyGeneratorSpi;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

import stubs.server.StandInServer;

/** A stored user with two-step verification on passes a second step when the app starts again. */
@RunWith(RobolectricTestRunner.class)
public class SecondStepTest {

    /**
     * Started before each test; one test stops it part-way, and teardown still passes it to
     * AppDriver.stopServer.
     */
    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = AppDriver.startServer();
        AppDriver.resetShareApiController();
    }

    @After
    public void stopServer() {
        // Only the fingerprint-success test adds this provider; removing a provider name that is
        // not installed does nothing, so every test can run this line.
        Security.removeProvider(DeviceKeyStore.NAME);
        AppDriver.stopServer(server);
    }

    @Test
    public void nextStartAsksForTheMailedCodeThenOpensHome() {
        // The returned splash is a fresh launch with the signed-in user stored, so it offers the
        // second-step choices instead of the guest flow.
        Activity splash = restartAfterSignIn();
        AppDriver.tap(AppDriver.waitFor(splash, R.id.viaOPTBtn, 15000));

        AppDriver.waitFor(splash, R.id.otpView, 10000);
        // otpFor reads the code the server issued for that mail address, so the test types exactly
        // what the user would have received.
        type(splash, R.id.otpView, server.otpFor("sara@mail.example"));
        AppDriver.tap(AppDriver.find(splash, R.id.verifyBtn));

        // Polls until the splash queues a started activity; followStartedActivity then turns that
        // intent into the next activity so its type can be checked.
        AppDriver.waitUntil(() -> Shadows.shadowOf(splash).peekNextStartedActivity() != null, 10000);
        assertTrue(AppDriver.followStartedActivity(splash) instanceof HomeActivity);
    }

    @Test
    public void touchIdWithoutAKeyStoreShowsTryAgainInsteadOfCrashing() {
        // Touch ID is switched on for the stored user, and the keyguard reports secure with one
        // enrolled fingerprint, but no AndroidKeyStore provider is registered, so the app has no
        // provider to make or read its key.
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
        // No activity is started: the app stays on the splash and shows the try-again text.
        assertNull(Shadows.shadowOf(splash).peekNextStartedActivity());
    }

    @Test
    public void recognisedFingerprintAtStartOpensHome() {
        Activity home = signInAsSara();
        User user = AppPreference.Companion.getInstance(home).getUser();
        user.setEnableTouchID(true);
        AppPreference.Companion.getInstance(home).saveUser(user);
        Shadows.shadowOf(home.getSystemService(KeyguardManager.class)).setIsKeyguardSecure(true);
        ShadowFingerprintManager fingerprints = Shadow.extract(home.getSystemService(FingerprintManager.class));
        fingerprints.setDefaultFingerprints(1);
        // Unlike the test above, hardware is reported present and the in-memory key store is
        // registered, so the app's key generation and lookup succeed.
        fingerprints.setIsHardwareDetected(true);
        Security.addProvider(new DeviceKeyStore());

        Activity splash = AppDriver.launch();
        AppDriver.tap(AppDriver.waitFor(splash, R.id.viaTouchBtn, 15000));
        // The dialog must be showing first: authenticationSucceeds reports success to the callback
        // the app registered when it called authenticate.
        AppDriver.waitUntil(() -> splash.getFragmentManager().findFragmentByTag("FingerprintDialog") != null, 5000);
        fingerprints.authenticationSucceeds();

        AppDriver.waitUntil(() -> Shadows.shadowOf(splash).peekNextStartedActivity() != null, 5000);
        assertTrue(AppDriver.followStartedActivity(splash) instanceof HomeActivity);
    }

    @Test
    public void unreachableServerAtTheCodeRequestShowsTheFailure() {
        Activity splash = restartAfterSignIn();
        AppDriver.waitFor(splash, R.id.viaOPTBtn, 15000);
        // The server stops only after the code button is visible, so the splash itself loaded
        // normally and only the code request meets the dead server.
        server.stop();
        AppDriver.tap(AppDriver.find(splash, R.id.viaOPTBtn));

        // The failure shows as a dialog with an OK button; the code entry view never appears and
        // no activity starts.
        AppDriver.waitFor(splash, R.id.okBtn, 10000);
        assertNull(AppDriver.find(splash, R.id.otpView));
        assertNull(Shadows.shadowOf(splash).peekNextStartedActivity());
    }

    /** Signs in as the seed's two-step user, then starts the app again from its launcher. */
    private static Activity restartAfterSignIn() {
        signInAsSara();
        Activity splash = AppDriver.launch();
        // A null launch would otherwise surface later as a confusing failure inside waitFor.
        assertNotNull(splash);
        return splash;
    }

    /**
     * The device's key store, which Robolectric lacks: AES keys generated and kept in memory under
     * the alias the app asks for.
     */
    public static final class DeviceKeyStore extends Provider {
        /**
         * Provider name used for lookups by name; teardown removes the provider by this same
         * constant.
         */
        static final String NAME = "AndroidKeyStore";
        /**
         * Static, so the Generator and Store instances that the security framework creates share
         * one map; the constructor clears it, so each registration starts empty.
         */
        static final Map<String, Key> KEYS = new HashMap<>();

        DeviceKeyStore() {
            super(NAME, 1.0, "in-memory key store");
            KEYS.clear();
            // Entries map service names to class names that the framework instantiates by
            // reflection, which is why the nested classes are public, static and have no-argument
            // constructors.
            put("KeyStore." + NAME, Store.class.getName());
            put("KeyGenerator.AES", Generator.class.getName());
        }

        public static final class Generator extends KeyGeneratorSpi {
            /**
             * Set only by the parameter-spec init; the two other init overloads leave it
             * unchanged.
             */
            private String alias;

            @Override protected void engineInit(SecureRandom random) { }
            @Override protected void engineInit(int keySize, SecureRandom random) { }
            @Override protected void engineInit(AlgorithmParameterSpec params, SecureRandom random) {
                // Params must be a KeyGenParameterSpec, otherwise this cast throws
                // ClassCastException.
                alias = ((KeyGenParameterSpec) params).getKeystoreAlias();
            }
            @Override protected SecretKey engineGenerateKey() {
                // Always 16 random bytes, a 128-bit AES key, whatever size was requested, since
                // the key-size init is ignored.
                byte[] bytes = new byte[16];
                new SecureRandom().nextBytes(bytes);
                SecretKey key = new SecretKeySpec(bytes, "AES");
                // Replaces any earlier key under the same alias, so the last generated key wins.
                KEYS.put(alias, key);
                return key;
            }
        }

        public static final class Store extends KeyStoreSpi {
            /**
             * Password is ignored; an unknown alias gives null.
             */
            @Override public Key engineGetKey(String alias, char[] password) { return KEYS.get(alias); }
            /**
             * Secret keys only: every certificate query answers null or false.
             */
            @Override public Certificate[] engineGetCertificateChain(String alias) { return null; }
            @Override public Certificate engineGetCertificate(String alias) { return null; }
            @Override public Date engineGetCreationDate(String alias) { return null; }
            @Override public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) { KEYS.put(alias, key); }
            /**
             * Raw key bytes and certificate entries are not stored.
             */
            @Override public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) { }
            @Override public void engineSetCertificateEntry(String alias, Certificate cert) { }
            @Override public void engineDeleteEntry(String alias) { KEYS.remove(alias); }
            @Override public Enumeration<String> engineAliases() { return Collections.enumeration(KEYS.keySet()); }
            @Override public boolean engineContainsAlias(String alias) { return KEYS.containsKey(alias); }
            @Override public int engineSize() { return KEYS.size(); }
            @Override public boolean engineIsKeyEntry(String alias) { return KEYS.containsKey(alias); }
            @Override public boolean engineIsCertificateEntry(String alias) { return false; }
            @Override public String engineGetCertificateAlias(Certificate cert) { return null; }
            @Override public void engineStore(OutputStream stream, char[] password) { }
            /**
             * Loading does nothing, so the key store can be loaded without a stream and keys live
             * only in KEYS until the next DeviceKeyStore is built.
             */
            @Override public void engineLoad(InputStream stream, char[] password) { }
        }
    }

    /**
     * Signs in through the login screen opened from the guest Home. It checks that Home opened and
     * that the stored user has two-step verification on, which every test in this class needs
     * before its relaunch.
     */
    private static Activity signInAsSara() {
        Activity home = signIn(openFromGuestHome(R.id.loginButton), "sara.k", "Sara#2025");
        assertTrue(home instanceof HomeActivity);
        assertTrue(AppPreference.Companion.getInstance(RuntimeEnvironment.getApplication()).getUser()
                .getEnableTwoStepVerification());
        return home;
    }
}
