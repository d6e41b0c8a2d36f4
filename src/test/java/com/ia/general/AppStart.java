package com.ia.general;

import android.app.Activity;

import com.ia.share.module.data.network.RestClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import stubs.server.StandInServer;

/**
 * Host runner, not a test: starts the stand-in server, launches the app from its launcher intent
 * under Robolectric, and shows what each screen holds (its texts, and a PNG in target/screens).
 * A first run asks for the language: it picks English and goes on as a guest to Home.
 * Run: mvn -B test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        StandInServer server = StandInServer.start(Integer.getInteger("ia.port", 0));
        System.setProperty(RestClient.SERVER_PROPERTY, server.url());
        System.out.println("Stand-in server: " + server.url());
        try {
            AppDriver.installProviders();
            Activity splash = AppDriver.launch();
            AppDriver.waitFor(splash, R.id.selectLangTxtView, 15000);
            show("1-splash", splash);

            AppDriver.tap(AppDriver.find(splash, R.id.selectLangTxtView));
            show("2-language-choice", splash);
            AppDriver.tap(AppDriver.findText(splash, "English"));
            AppDriver.tap(AppDriver.find(splash, R.id.arrowClickView));

            Activity home = AppDriver.followStartedActivity(splash);
            AppDriver.idle(3000);
            AppDriver.waitUntil(() -> AppDriver.find(home, R.id.homeTabs) != null, 5000);
            AppDriver.idle(2000);
            show("3-home", home);
        } finally {
            server.stop();
        }
    }

    private static void show(String name, Activity activity) throws Exception {
        File png = new File("target/screens/" + name + ".png");
        AppDriver.screenshot(activity, png);
        System.out.println("==== " + name + " (" + activity.getClass().getSimpleName() + ", " + png.getPath() + ")");
        System.out.print(AppDriver.visibleTexts(activity));
    }
}
