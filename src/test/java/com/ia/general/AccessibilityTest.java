/*
 * Robolectric tests of the accessibility settings screen, each run against a fresh StandInServer.
 * A test reaches the screen from a guest Home or from the splash, changes one control, checks the
 * value stored in AppPreference and, for most settings, checks that the screen finishes and a new
 * Home is queued. restartedHome and the walkthrough test pop the next intent from Robolectric's
 * started-activity queue. Each restart intent must therefore be taken in the order it was fired,
 * or a later check reads the wrong intent.
 */
package com.ia.general;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.SeekBar;

import com.google.android.material.tabs.TabLayout;
import com.ia.general.data.enums.OptionViewEnum;
import com.ia.general.ui.activities.AccessibilityActivity;
import com.ia.general.ui.activities.MenuOptionActivity;
import com.ia.general.ui.home.HomeActivity;
import com.ia.share.module.kpi.model.Accessibility;
import com.ia.share.module.pref.AppPreference;
import com.ia.share.module.uikits.SettingLabelTextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import stubs.server.StandInServer;

/** Accessibility settings: each change is stored, and the app restarts at Home to apply it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp") // every setting in view
public class AccessibilityTest {

    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = AppDriver.startServer();
    }

    @After
    public void stopServer() {
        // @After also runs when a test fails, so the server is stopped either way.
        AppDriver.stopServer(server);
    }

    @Test
    public void voiceModeIsStoredAndTheRestartedHomeOffersReadAloud() {
        Activity settings = openSettings();
        assertNotNull(AppDriver.findText(settings, "Accessibility"));
        // the white title stands on the theme's colour, not on the light window
        assertEquals(AppDriver.primaryColour(settings),
                ((ColorDrawable) AppDriver.find(settings, R.id.toolBarView).getBackground()).getColor());

        AppDriver.tap(AppDriver.find(settings, R.id.voiceModeSwitch));
        assertTrue(AppPreference.Companion.getInstance(settings).getVoiceMode());
        // finish() has been called; the Home that replaces the screen is still waiting in the
        // started-activity queue.
        assertTrue(settings.isFinishing());

        Activity home = restartedHome();
        TabLayout tabs = (TabLayout) AppDriver.waitFor(home, R.id.homeTabs, 5000);
        // Only the tab at index 3 leads to the publications entry that the voice-mode button
        // appears under.
        AppDriver.tap(tabs.getTabAt(3).view);
        AppDriver.tap(AppDriver.waitFor(home, R.id.publications, 5000));
        assertNotNull(AppDriver.waitFor(home, R.id.voiceModBtn, 5000));
    }

    @Test
    public void theMenuOptionHostAppliesAChangeToo() {
        Activity home = AppDriver.guestHome();
        // This starts the menu-option host from Home instead of the accessibility screen itself,
        // so the tap runs through the host's copy of the switch.
        MenuOptionActivity.Companion.getInstance(home, OptionViewEnum.VIEW_ACCESSIBILITY);
        Activity settings = AppDriver.followStartedActivity(home);
        AppDriver.tap(AppDriver.waitFor(settings, R.id.voiceModeSwitch, 5000));

        assertTrue(AppPreference.Companion.getInstance(settings).getVoiceMode());
        assertTrue(settings.isFinishing());
        // Called only for its assertions, which check that the restart intent was fired with the
        // clear-task flag.
        restartedHome();
    }

    @Test
    public void aColourThemeIsStoredAndTheRestartedHomeWearsIt() {
        Activity settings = openSettings();
        AppDriver.tap(AppDriver.find(settings, R.id.redThemeImg));

        Accessibility stored = AppPreference.Companion.getInstance(settings).getAccessibility();
        assertTrue(stored.getRedTheme());
        // Choosing red also clears blue, so at most one colour flag is stored as true.
        assertFalse(stored.getBlueTheme());
        Activity home = restartedHome();
        assertEquals(home.getColor(R.color.red_primary), AppDriver.primaryColour(home));

        // grey scale overrides the colours
        Activity again = openSettingsFrom(home);
        AppDriver.tap(AppDriver.find(again, R.id.blackWhiteModehSwitch));
        assertTrue(AppPreference.Companion.getInstance(again).getAccessibility().getBlackAndWithTheme());
        // The second change queues a second Home, and restartedHome pops that one.
        assertEquals(home.getColor(R.color.black_primary), AppDriver.primaryColour(restartedHome()));
    }

    @Test
    public void theFontSizeIsStoredAndTheLabelsGrow() {
        Activity settings = openSettings();
        SettingLabelTextView label = (SettingLabelTextView) AppDriver.find(settings, R.id.voiceModeLabelTV);
        // The size is read before the change so the increase can be measured against it.
        float before = label.headerTextView().getTextSize();

        SeekBar seekBar = (SeekBar) AppDriver.find(settings, R.id.fontSizeSeekBar);
        seekBar.setProgress(seekBar.getMax());
        // setProgress does not trigger onStopTrackingTouch, so the test calls that release
        // callback itself.
        stopTracking(seekBar);

        int stored = AppPreference.Companion.getInstance(settings).getFontSize();
        // Only checks that a positive size was stored, not any exact value.
        assertTrue(stored > 0);
        assertTrue(label.headerTextView().getTextSize() > before);
    }

    @Test
    public void aLanguageFromThePickerIsStoredAndHomeRestartsInIt() {
        Activity settings = openSettings();
        assertNotNull(AppDriver.findText(settings, "English"));
        AppDriver.tap(AppDriver.find(settings, R.id.selectedLangView));
        AppDriver.idle(400); // the list slides up
        // The non-English entry of the picker, written as Unicode escapes.
        AppDriver.tap(AppDriver.findText(settings, "\u0627\u0644\u0639\u0631\u0628\u064a\u0629"));

        assertEquals("ar", AppPreference.Companion.getInstance(settings).getLang());
        Activity home = restartedHome();
        // The first locale in Home's configuration shows which language the restarted screen is
        // using.
        assertEquals("ar", home.getResources().getConfiguration().getLocales().get(0).getLanguage());
    }

    @Test
    public void arabicChosenAtTheStartGivesAnArabicRightToLeftHomeAndEnglishComesBack() {
        Activity splash = AppDriver.launch();
        // The wait is longer here because this first screen comes up from a cold launch.
        AppDriver.tap(AppDriver.waitFor(splash, R.id.selectLangTxtView, 15000));
        AppDriver.tap(AppDriver.findText(splash, "\u0627\u0644\u0639\u0631\u0628\u064a\u0629"));
        AppDriver.tap(AppDriver.find(splash, R.id.arrowClickView));
        Activity restarted = AppDriver.followStartedActivity(splash); // the splash again, in Arabic
        Activity home = AppDriver.followStartedActivity(restarted);
        TabLayout tabs = (TabLayout) AppDriver.waitFor(home, R.id.homeTabs, 5000);
        assertEquals("\u0627\u0644\u0631\u0626\u064a\u0633\u064a\u0629", tabs.getTabAt(0).getText().toString()); // Home
        // The direction is read from the tabs, which follow the layout direction of the chosen
        // language.
        assertEquals(View.LAYOUT_DIRECTION_RTL, tabs.getLayoutDirection());

        Activity settings = openSettingsFrom(home);
        AppDriver.tap(AppDriver.find(settings, R.id.selectedLangView));
        AppDriver.idle(400); // the list slides up
        AppDriver.tap(AppDriver.findText(settings, "English"));
        // restartedHome both checks the restart intent and starts the new Home in a single step.
        tabs = (TabLayout) AppDriver.waitFor(restartedHome(), R.id.homeTabs, 5000);
        assertEquals("Home", tabs.getTabAt(0).getText().toString());
        assertEquals(View.LAYOUT_DIRECTION_LTR, tabs.getLayoutDirection());
    }

    @Test
    public void theWalkthroughSwitchOpensTheWalkthrough() {
        Activity settings = openSettings();
        View walk = AppDriver.find(settings, R.id.walkThroughSwitch);
        AppDriver.tap(walk);

        // The walkthrough opens without a restart, so the next started intent is the walkthrough
        // itself.
        Intent next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.ia.general.ui.activities.WalkThrowActivity", next.getComponent().getClassName());
        // After the tap the walkthrough flag reads false.
        assertFalse(AppPreference.Companion.getInstance(settings).isWalkThrough());
    }

    // ---------------------------------------------------------------- helpers

    private static Activity openSettings() {
        return openSettingsFrom(AppDriver.guestHome());
    }

    private static Activity openSettingsFrom(Activity home) {
        AccessibilityActivity.Companion.getInstance(home);
        Activity settings = AppDriver.followStartedActivity(home);
        // The screen counts as ready once the voice-mode switch can be found.
        AppDriver.waitFor(settings, R.id.voiceModeSwitch, 5000);
        return settings;
    }

    /** The Home the settings screen started (with a new task) to apply a change. */
    private static Activity restartedHome() {
        Intent next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        // The clear-task flag makes the restarted Home replace the old stack instead of stacking
        // on top of it.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        Activity home = AppDriver.start(next);
        AppDriver.waitFor(home, R.id.homeTabs, 5000);
        return home;
    }

    /** What letting go of the thumb does. */
    private static void stopTracking(SeekBar seekBar) {
        try {
            // Robolectric runs the real SeekBar code, so the listener set by the screen sits in
            // this private field.
            java.lang.reflect.Field field = SeekBar.class.getDeclaredField("mOnSeekBarChangeListener");
            field.setAccessible(true);
            ((SeekBar.OnSeekBarChangeListener) field.get(seekBar)).onStopTrackingTouch(seekBar);
        } catch (ReflectiveOperationException e) {
            // A reflection failure fails the test, instead of letting it pass silently without the
            // release callback having run.
            throw new AssertionError(e);
        }
        // Lets work that the release callback posted run before the assertions.
        AppDriver.idle(50);
    }
}
