/*
 * Checks the related links screen opened from guest Home through RelatedLinkActivity's companion.
 * The links come from StandInServer, the toolbar uses the app's primary colour, and tapping an
 * entry asks for confirmation before starting an ACTION_VIEW intent for that site. Setup also
 * installs providers through AppDriver.
 */
package com.ia.general;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;

import com.ia.general.ui.activities.RelatedLinkActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;

import stubs.server.StandInServer;

/** Related links: the list from the stand-in; a tap asks, then opens the site. */
@RunWith(RobolectricTestRunner.class)
public class RelatedLinksTest {

    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = AppDriver.startServer();
        AppDriver.installProviders();
    }

    @After
    public void stopServer() {
        AppDriver.stopServer(server);
    }

    @Test
    public void relatedLinksListsTheSitesAndOpensOneAfterConfirming() {
        Activity home = AppDriver.guestHome();
        // The companion call starts the screen from Home; followStartedActivity then builds the
        // started activity.
        RelatedLinkActivity.Companion.getInstance(home);
        Activity related = AppDriver.followStartedActivity(home);

        assertNotNull(AppDriver.findText(related, "Related links"));
        // The toolbar background must be a ColorDrawable whose colour equals the app's primary
        // colour.
        assertEquals(AppDriver.primaryColour(related), ((ColorDrawable) AppDriver.find(related, R.id.toolBarView).getBackground()).getColor());
        // One entry is awaited to show the list has loaded before a different entry is tapped.
        AppDriver.waitUntil(() -> AppDriver.findText(related, "Consumer protection") != null, 5000);
        AppDriver.tap(AppDriver.findText(related, "Government services portal"));
        AlertDialog ask = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        // The positive button confirms; only then is the site opened.
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.idle(50);

        // The view intent is started through the application context, so it is read from the
        // application's shadow.
        Intent open = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals(Uri.parse("https://portal.example/en"), open.getData());
    }
}
