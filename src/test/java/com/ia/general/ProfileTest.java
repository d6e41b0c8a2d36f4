/*
 * Checks the signed-in profile: the app's ProfileActivity summary and the share module's
 * ProfileActivity screens for two-step verification, account info and password change. Each test
 * signs in as the seeded demo user, opens the profile as Home's menu does, then taps a link and
 * follows the started activity. Results are read from the screens or from the user kept in
 * AppPreference, which the app updates only after the server has saved a change, so the tests wait
 * on that stored user rather than on the taps. Before each test the server is started and the
 * share module's ApiController is reset through AppDriver.
 */
package com.ia.general;

import static com.ia.general.LoginTest.openFromGuestHome;
import static com.ia.general.LoginTest.signIn;
import static com.ia.general.LoginTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.TextView;

import com.ia.general.ui.activities.ProfileActivity;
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

import java.io.File;
import java.io.FileOutputStream;

import stubs.server.StandInServer;

/**
 * The profile of a signed-in user, opened as Home's menu opens it (the app's ProfileActivity),
 * and its three screens (the share ProfileActivity).
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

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
    public void summaryShowsNameAndBadgeAndOpensTheStepScreen() {
        Activity profile = openProfile();
        // These values come from the seeded demo user and only appear once the profile has loaded.
        assertEquals("Demo User", text(profile, R.id.profileNameTv));
        assertEquals("Active member", text(profile, R.id.levelStageTV));
        assertEquals("Signed in on 10 days", text(profile, R.id.levelProcessTV));

        // The second id is a view found only on the target screen, so waiting for it confirms
        // which screen opened.
        Activity steps = openSubScreen(profile, R.id.stepVerificationView, R.id.oneTimePssSwitch);
        // Two classes share the name ProfileActivity; the step link must open the share module's
        // one, not the app's.
        assertEquals(com.ia.share.module.activity.ProfileActivity.class, steps.getClass());
    }

    @Test
    public void turningOnTheOneTimePasswordIsSavedOnTheServerAndStored() {
        Activity steps = openSubScreen(openProfile(), R.id.stepVerificationView, R.id.oneTimePssSwitch);
        // Precondition: two-step verification starts off in the stored user, so the wait below
        // proves the tap changed it.
        assertFalse(storedUser().getEnableTwoStepVerification());
        AppDriver.tap(AppDriver.find(steps, R.id.oneTimePssSwitch));

        // the stored user takes the switch once the server has saved it
        AppDriver.waitUntil(() -> storedUser().getEnableTwoStepVerification(), 10000);
        // Only the one-time password switch was tapped, so touch ID must stay off.
        assertFalse(storedUser().getEnableTouchID());
    }

    @Test
    public void accountInfoSavesNameNationalityAndPhoto() throws Exception {
        Activity info = openSubScreen(openProfile(), R.id.accountInfoView, R.id.saveChangesBtn);
        // The e-mail field is filled from the signed-in user when the screen opens.
        assertEquals("demo@mail.example", ((AppEditTextItemView) AppDriver.find(info, R.id.emailView)).getText());
        type(info, R.id.displayNameView, "Demo Renamed");
        // The spinner opens its list from its inner parentView; seeing Bahrain shows the country
        // list has loaded.
        AppDriver.tap(AppDriver.find(info, R.id.nationalitySpinnerView).findViewById(R.id.parentView));
        AppDriver.waitUntil(() -> AppDriver.findText(info, "Bahrain") != null, 10000);
        ((androidx.appcompat.widget.SearchView) AppDriver.find(info, R.id.mSearchView)).setQuery("om", false);
        AppDriver.waitUntil(() -> AppDriver.findText(info, "Oman") != null, 5000);
        AppDriver.tap(AppDriver.findText(info, "Oman"));
        pickPhotoFromFiles(info);

        AppDriver.tap(AppDriver.find(info, R.id.saveChangesBtn));
        // The display name is the last value awaited; once it is stored, nationality and photo are
        // read from the same stored user.
        AppDriver.waitUntil(() -> "Demo Renamed".equals(storedUser().getUserDisplayName()), 10000);
        User stored = storedUser();
        assertEquals(Long.valueOf(84), stored.getUserNationalityID());
        assertEquals("Oman", stored.getCountryNameEn());
        // A non-null Base64 image shows the picked photo was stored with the user.
        assertNotNull(stored.getProfileImageBase64());
    }

    @Test
    public void changePasswordWithTheCurrentPasswordSucceeds() {
        Activity screen = openSubScreen(openProfile(), R.id.changePasswordBtn, R.id.currentPasswordEditTV);
        changePassword(screen, "Demo@1234", "Newer-Pass1");

        // The success text is the app's own resource, and the OK button closes the screen.
        String updated = screen.getString(R.string.password_updated);
        AppDriver.waitUntil(() -> AppDriver.findText(screen, updated) != null, 10000);
        AppDriver.tap(AppDriver.find(screen, R.id.okBtn));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void wrongCurrentPasswordShowsTheServersMessage() {
        Activity screen = openSubScreen(openProfile(), R.id.changePasswordBtn, R.id.currentPasswordEditTV);
        changePassword(screen, "Not-the-pass1", "Newer-Pass1");

        // The error text is the server's message, shown as is; the screen stays open for another
        // try.
        AppDriver.waitUntil(() -> AppDriver.findText(screen, "The current password is not correct.") != null, 10000);
        assertFalse(screen.isFinishing());
    }

    @Test
    public void weakNewPasswordIsReportedAsWeak() {
        Activity screen = openSubScreen(openProfile(), R.id.changePasswordBtn, R.id.currentPasswordEditTV);
        changePassword(screen, "Demo@1234", "weakpass");
        // No server answer is awaited here; after the idle the error is read from the new password
        // field.
        AppDriver.idle(1000);

        AppEditTextItemView newPassword = (AppEditTextItemView) AppDriver.find(screen, R.id.newPasswordEditTV);
        // getError returns a CharSequence that may be null, so String.valueOf turns it into
        // comparable text ("null" when no error is set).
        assertEquals(screen.getString(R.string.password_too_weak), String.valueOf(newPassword.getEditText().getError()));
    }

    /** Signs in as the seed's demo user, then opens the profile as Home's menu item does. */
    private static Activity openProfile() {
        // signIn comes from LoginTest and returns the activity shown afterwards, which must be
        // Home for a successful sign-in.
        Activity home = signIn(openFromGuestHome(R.id.loginButton), "demo", "Demo@1234");
        assertTrue(home instanceof HomeActivity);
        // The companion call starts the profile from Home, and followStartedActivity builds that
        // started activity.
        ProfileActivity.Companion.getInstance(home);
        Activity profile = AppDriver.followStartedActivity(home);
        // The profile fills its fields asynchronously, so the name is awaited before the screen is
        // returned.
        AppDriver.waitUntil(() -> "Demo User".equals(text(profile, R.id.profileNameTv)), 5000);
        return profile;
    }

    /**
     * Taps the link, builds the activity it started and waits up to five seconds for a view that
     * only the target screen has.
     */
    private static Activity openSubScreen(Activity profile, int linkId, int screenViewId) {
        AppDriver.tap(AppDriver.find(profile, linkId));
        Activity screen = AppDriver.followStartedActivity(profile);
        AppDriver.waitFor(screen, screenViewId, 5000);
        return screen;
    }

    /**
     * The same new password goes into both new and repeat fields, so only the current password and
     * the new password's strength decide the outcome.
     */
    private static void changePassword(Activity screen, String current, String next) {
        type(screen, R.id.currentPasswordEditTV, current);
        type(screen, R.id.newPasswordEditTV, next);
        type(screen, R.id.repeatPasswordEditTV, next);
        AppDriver.tap(AppDriver.find(screen, R.id.updatePasswordBtn));
    }

    /** Picks a photo as a files app would answer the picker's "browse" choice. */
    private static void pickPhotoFromFiles(Activity screen) throws Exception {
        // A resolver entry is registered for an image GET_CONTENT intent so the shadow package
        // manager has an activity to answer the browse choice.
        Intent browse = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
        ResolveInfo files = new ResolveInfo();
        files.activityInfo = new ActivityInfo();
        files.activityInfo.packageName = "com.example.files";
        files.activityInfo.name = "com.example.files.Pick";
        Shadows.shadowOf(screen.getPackageManager()).addResolveInfoForIntent(browse, files);

        AppDriver.tap(AppDriver.find(screen, R.id.profileImgView));
        AppDriver.tap(AppDriver.waitFor(screen, R.id.browseOptionBtn, 5000));
        // Tapping browse starts an activity for result; the request is captured so the result can
        // be sent back against the same intent.
        ShadowActivity.IntentForResult request = Shadows.shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, request.intent.getAction());

        // An 8 by 8 bitmap is written as a PNG into the cache directory and returned as a file URI
        // with RESULT_OK, as a picker would.
        File photo = new File(screen.getCacheDir(), "photo.png");
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF2E7D32);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Shadows.shadowOf(screen).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // The idle gives the screen time to handle the returned image before the test saves.
        AppDriver.idle(500);
    }

    private static User storedUser() {
        // Read again on each call, so a wait sees values the app stores after the call started.
        return AppPreference.Companion.getInstance(RuntimeEnvironment.getApplication()).getUser();
    }

    private static String text(Activity activity, int id) {
        TextView view = activity.findViewById(id);
        // Returns null when the view is absent, so the equality checks in waits do not throw.
        return view == null ? null : view.getText().toString();
    }
}
