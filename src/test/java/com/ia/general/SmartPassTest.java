/*
 * Robolectric tests for signing in with SmartPass and UAE PASS from the login screen, each test
 * playing the external app's part. signInWithSmartPass installs a package under the SmartPass app
 * id, taps the button and takes the authorize intent the screen started for a result.
 * signInAtSmartPass posts the credentials to the server's authorize path and returns the 302
 * Location, which goes back to the screen as the activity result. The tests then follow what the
 * app does with that code: opening Home, offering to link or register, refusing a link, or logging
 * out from the next start's splash, with stored results read through AppPreference.
 */
package com.ia.general;

import static com.ia.general.LoginTest.openFromGuestHome;
import static com.ia.general.LoginTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;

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
import org.robolectric.shadows.ShadowActivity;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import stubs.server.StandInServer;

/**
 * Sign-in with SmartPass from the login screen, with the SmartPass app installed: a linked
 * identity goes straight in; an identity whose account exists links it by signing in; a new
 * identity registers from its SmartPass details. A stored SmartPass user logs out from the next
 * start's splash. A UAE PASS identity links to its account.
 */
@RunWith(RobolectricTestRunner.class)
public class SmartPassTest {

    /**
     * The package installed before the SmartPass button is tapped, and the target package asserted
     * on the intent that the button starts.
     */
    private static final String SMART_PASS_APP = "ae.government.smartpass";

    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = AppDriver.startServer();
        AppDriver.resetShareApiController();
    }

    @After
    public void stopServer() {
        AppDriver.stopServer(server);
    }

    @Test
    public void linkedIdentityGoesStraightToHome() throws Exception {
        // This identity is already linked, so no prompt appears; the screen goes straight to Home
        // with the user and a non-empty access token stored.
        Activity screen = signInWithSmartPass("sara@mail.example", "Sara#SP2025");

        AppDriver.waitUntil(() -> Shadows.shadowOf(screen).peekNextStartedActivity() != null, 10000);
        assertTrue(AppDriver.followStartedActivity(screen) instanceof HomeActivity);
        User stored = storedUser();
        assertEquals("Sara K.", stored.getUserDisplayName());
        assertTrue(stored.isSmartPassUser());
        assertFalse(AppPreference.Companion.getInstance(screen).getAccessToken().isEmpty());
    }

    @Test
    public void existingAccountIsLinkedBySigningInToIt() throws Exception {
        Activity screen = signInWithSmartPass("784-1990-1234567-1", "Demo#SP2025");

        // the account exists, so only linking is offered
        AppDriver.waitFor(screen, R.id.yesBtn, 10000);
        // The No button stays disabled here, so the user cannot register a second account for this
        // identity.
        assertFalse(AppDriver.find(screen, R.id.noBtn).isEnabled());
        AppDriver.tap(AppDriver.find(screen, R.id.yesBtn));
        // profileLinkTxt marks the linking sign-in form, where the account's own user name and
        // password are entered.
        AppDriver.waitFor(screen, R.id.profileLinkTxt, 5000);
        type(screen, R.id.userNameView, "demo");
        type(screen, R.id.passwordView, "Demo@1234");
        AppDriver.tap(AppDriver.find(screen, R.id.loginBtn));

        AppDriver.waitUntil(() -> Shadows.shadowOf(screen).peekNextStartedActivity() != null, 10000);
        assertTrue(AppDriver.followStartedActivity(screen) instanceof HomeActivity);
        User stored = storedUser();
        // The stored id is the id of the account signed into, so linking reused it instead of
        // creating a new user.
        assertEquals(Long.valueOf(1001), stored.getUserID());
        assertTrue(stored.isSmartPassUser());
    }

    @Test
    public void linkingToAnotherPersonsAccountIsRefused() throws Exception {
        // This identity's prompt is answered Yes, but the credentials typed belong to a different
        // seed user; the expected message is association_error formatted with the smart_pass
        // string.
        Activity screen = signInWithSmartPass("demo@mail.example", "Demo#SP2025");
        AppDriver.tap(AppDriver.waitFor(screen, R.id.yesBtn, 10000));
        AppDriver.waitFor(screen, R.id.profileLinkTxt, 5000);
        type(screen, R.id.userNameView, "sara.k");
        type(screen, R.id.passwordView, "Sara#2025");
        AppDriver.tap(AppDriver.find(screen, R.id.loginBtn));

        String refused = screen.getString(R.string.association_error, screen.getString(R.string.smart_pass));
        AppDriver.waitUntil(() -> AppDriver.findText(screen, refused) != null, 10000);
        // The refusal keeps the user on the login screen: no activity is queued.
        assertNull(Shadows.shadowOf(screen).peekNextStartedActivity());
    }

    @Test
    public void newIdentityRegistersFromItsSmartPassDetails() throws Exception {
        Activity screen = signInWithSmartPass("omar@mail.example", "Omar#SP2025");
        // No chooses registration instead of linking.
        AppDriver.tap(AppDriver.waitFor(screen, R.id.noBtn, 10000));

        // the form is filled from SmartPass; user name and password are not asked for
        AppDriver.waitFor(screen, R.id.registerBtn, 5000);
        assertNull(AppDriver.find(screen, R.id.userNameView));
        // Nationality fills in only after the screen loads its details, so it is polled; the other
        // fields are read once it is there.
        AppDriver.waitUntil(() -> "Oman".equals(field(screen, R.id.nationalityView)), 5000);
        assertEquals("Omar H.", field(screen, R.id.displayNameView));
        assertEquals("omar@mail.example", field(screen, R.id.emailView));
        AppDriver.tap(AppDriver.find(screen, R.id.registerBtn));

        AppDriver.waitUntil(() -> Shadows.shadowOf(screen).peekNextStartedActivity() != null, 10000);
        assertTrue(AppDriver.followStartedActivity(screen) instanceof HomeActivity);
        assertEquals("Omar H.", storedUser().getUserDisplayName());
        assertTrue(storedUser().isSmartPassUser());
    }

    @Test
    public void storedSmartPassUserLogsOutFromTheSplash() throws Exception {
        Activity screen = signInWithSmartPass("sara@mail.example", "Sara#SP2025");
        AppDriver.waitUntil(() -> Shadows.shadowOf(screen).peekNextStartedActivity() != null, 10000);
        // Removes the Home intent from the login screen's queue; the test does not follow it.
        Shadows.shadowOf(screen).getNextStartedActivity(); // Home, signed in
        AppPreference preference = AppPreference.Companion.getInstance(screen);
        // Kept before logout, so the server's answer to this same token can be checked afterwards.
        String token = preference.getAccessToken();

        // the next start asks to continue as the stored user or to log out of SmartPass
        Activity splash = AppDriver.launch();
        // The splash asks whether to continue as the stored user; the logout text is tapped
        // instead.
        AppDriver.waitUntil(() -> AppDriver.findText(splash, splash.getString(R.string.already_login)) != null, 15000);
        AppDriver.tap(AppDriver.findText(splash, splash.getString(R.string.menu_logout)));

        AppDriver.waitFor(splash, R.id.smartPassBtn, 10000);
        // Logout clears the stored token and returns to a screen with the SmartPass button,
        // without starting another activity.
        assertTrue(preference.getAccessToken().isEmpty());
        assertNull(Shadows.shadowOf(splash).peekNextStartedActivity());
        HttpURLConnection userInfo = (HttpURLConnection) new URL(server.url() + "secure/oauth2/userinfo").openConnection();
        userInfo.setRequestProperty("Authorization", "Bearer " + token);
        // A 401 to the old token shows the logout reached the server too, not only the local
        // preferences.
        assertEquals(401, userInfo.getResponseCode());
    }

    @Test
    public void uaePassIdentityIsLinkedToItsAccount() throws Exception {
        Activity screen = openFromGuestHome(R.id.loginButton);
        AppDriver.tap(AppDriver.find(screen, R.id.belmeTraBtn));
        // Same path as signInWithSmartPass, except that no package is installed and the intent's
        // target is not checked.
        ShadowActivity.IntentForResult request = Shadows.shadowOf(screen).getNextStartedActivityForResult();
        // The same launch is also queued as a started activity; removing it keeps the later wait
        // from seeing the sign-in request instead of the app's next screen.
        Shadows.shadowOf(screen).getNextStartedActivity();
        String redirect = signInAtSmartPass(request.intent.getData(), "784-1990-1234567-1", "Demo#UP2025");
        Shadows.shadowOf(screen).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse(redirect)));

        // the account exists: linking is asked for UAE PASS, and Yes links it at once
        AppDriver.waitFor(screen, R.id.yesBtn, 10000);
        // The prompt text contains the uae_pass string, so the question names UAE PASS, not
        // SmartPass.
        assertTrue(AppDriver.visibleTexts(screen).contains(screen.getString(R.string.uae_pass)));
        AppDriver.tap(AppDriver.find(screen, R.id.yesBtn));

        AppDriver.waitUntil(() -> Shadows.shadowOf(screen).peekNextStartedActivity() != null, 10000);
        assertTrue(AppDriver.followStartedActivity(screen) instanceof HomeActivity);
        assertEquals(Long.valueOf(1001), storedUser().getUserID());
        // Both the reused account id and the UAE PASS flag are stored on the user.
        assertTrue(storedUser().isBelmeTraUser());
    }

    /**
     * On the login screen taps the SmartPass button; the SmartPass app (installed) signs the
     * identity in at the stand-in and answers with the redirect carrying the code.
     */
    private Activity signInWithSmartPass(String login, String password) throws Exception {
        Activity screen = openFromGuestHome(R.id.loginButton);
        PackageInfo app = new PackageInfo();
        app.packageName = SMART_PASS_APP;
        app.applicationInfo = new ApplicationInfo();
        app.applicationInfo.packageName = SMART_PASS_APP;
        // Registers the package with the shadow package manager so the screen finds the SmartPass
        // app installed.
        Shadows.shadowOf(screen.getPackageManager()).installPackage(app);

        AppDriver.tap(AppDriver.find(screen, R.id.smartPassBtn));
        ShadowActivity.IntentForResult request = Shadows.shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(SMART_PASS_APP, request.intent.getPackage());
        // Removes the duplicate started-activity entry for the same request, as in the UAE PASS
        // test.
        Shadows.shadowOf(screen).getNextStartedActivity();
        String redirect = signInAtSmartPass(request.intent.getData(), login, password);
        // Delivers the redirect as RESULT_OK data to the screen's result handling for that
        // request.
        Shadows.shadowOf(screen).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse(redirect)));
        return screen;
    }

    /** What the SmartPass (or UAE PASS) app does with the authorize request: the user signs in, a redirect comes back. */
    private String signInAtSmartPass(Uri authorize, String login, String password) throws Exception {
        // The authorize path's leading slash is dropped because server.url() is joined directly to
        // relative paths, as in the userinfo request.
        HttpURLConnection connection = (HttpURLConnection) new URL(server.url()
                + authorize.getEncodedPath().substring(1) + "?" + authorize.getEncodedQuery()).openConnection();
        // Redirects are not followed, so the 302 and its Location header can be read here instead
        // of being requested.
        connection.setInstanceFollowRedirects(false);
        connection.setRequestMethod("POST");
        // Carries the authorize URI's host, the same header BelmeTraController adds when it sends
        // a request to the ia.server.url address.
        connection.setRequestProperty("X-Original-Host", authorize.getHost());
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            // Both values are URL-encoded, so characters such as '#' in the passwords reach the
            // server intact.
            out.write(("username=" + URLEncoder.encode(login, "UTF-8") + "&password="
                    + URLEncoder.encode(password, "UTF-8")).getBytes(StandardCharsets.UTF_8));
        }
        // Any answer other than 302, such as a rejected sign-in, fails the test here.
        assertEquals(302, connection.getResponseCode());
        return connection.getHeaderField("Location");
    }

    private static String field(Activity screen, int id) {
        // Fails with ClassCastException if the view is not an AppEditTextItemView.
        return ((AppEditTextItemView) AppDriver.find(screen, id)).getText();
    }

    private static User storedUser() {
        // Reads the application-wide preferences, so it works after the screen has moved on.
        return AppPreference.Companion.getInstance(RuntimeEnvironment.getApplication()).getUser();
    }
}
