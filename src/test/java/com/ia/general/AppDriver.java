package com.ia.general;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import com.ia.share.module.data.network.RestClient;

import stubs.server.StandInServer;

/**
 * Drives the app under Robolectric as a user would: starts activities from their intents, lets
 * time pass, finds and taps views, reads what a screen shows.
 */
public final class AppDriver {

    private AppDriver() {
    }

    /**
     * Forgets the app's process-wide singletons that keep the previous test's context (each
     * Robolectric test has a new Application).
     */
    public static void resetSingletons() {
        try {
            for (Class<?> type : new Class<?>[]{com.ia.share.module.pref.AppPreference.class,
                    com.ia.general.data.database.AppDatabase.class,
                    com.ia.general.data.database.repository.BusinessServiceCategoryRepository.class,
                    com.ia.general.data.database.repository.NewsRepository.class,
                    com.ia.general.data.database.repository.EventRepository.class}) {
                java.lang.reflect.Field field = type.getDeclaredField("instance");
                field.setAccessible(true);
                field.set(null, null); // each test's Application gets its own preferences and database
            }
            // FileProvider keeps each authority's roots, under the first test's files directory
            java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
            roots.setAccessible(true);
            ((java.util.Map<?, ?>) roots.get(null)).clear();
            // opened now, as on a device where it exists from earlier runs: a screen's first read is quick
            com.ia.general.data.database.AppDatabase.Companion.getInstance(RuntimeEnvironment.getApplication())
                    .getOpenHelper().getWritableDatabase();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Forgets the singletons, starts the stand-in server and points the app at it. */
    public static StandInServer startServer() throws java.io.IOException {
        resetSingletons();
        StandInServer server = StandInServer.start(0);
        System.setProperty(RestClient.SERVER_PROPERTY, server.url());
        return server;
    }

    /** Points the app back at its own addresses and stops the server. */
    public static void stopServer(StandInServer server) {
        System.clearProperty(RestClient.SERVER_PROPERTY);
        server.stop();
    }

    /** Starts the activity the launcher intent names. */
    public static Activity launch() {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        return start(intent);
    }

    /** Builds and shows the activity the intent names. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Activity start(Intent intent) {
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            ActivityController controller = Robolectric.buildActivity((Class) type, intent).setup();
            return (Activity) controller.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * A new instance of the activity built from its saved state, as the system does after the
     * screen rotates or the process is killed; fragments come back through their no-argument
     * constructors.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Activity recreate(Activity activity) {
        android.os.Bundle saved = new android.os.Bundle();
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(activity, saved);
        return (Activity) Robolectric.buildActivity((Class) activity.getClass(), activity.getIntent()).setup(saved).get();
    }

    /** Starts the next activity the given one asked for, or fails if it asked for none. */
    public static Activity followStartedActivity(Activity from) {
        Intent next = Shadows.shadowOf(from).getNextStartedActivity();
        if (next == null) throw new AssertionError("no activity was started from " + from);
        return start(next);
    }

    /**
     * Lets main-looper time pass in steps until the condition holds, giving background work (HTTP,
     * database) up to maxMillis of real time.
     */
    public static void waitUntil(BooleanSupplier condition, long maxMillis) {
        long deadline = System.nanoTime() + maxMillis * 1_000_000L;
        while (!condition.getAsBoolean()) {
            if (System.nanoTime() > deadline) throw new AssertionError("condition not met after " + maxMillis + " ms");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
    }

    public static void idle(long millis) {
        ShadowLooper.idleMainLooper(millis, java.util.concurrent.TimeUnit.MILLISECONDS);
    }

    /** The visible view with this id in the activity or any dialog it shows, or null. */
    public static View find(Activity activity, int id) {
        for (View root : roots(activity)) {
            View v = root.findViewById(id);
            if (v != null && v.isShown()) return v;
        }
        return null;
    }

    /** The first visible text view whose text equals text, in the activity or its dialogs. */
    public static View findText(Activity activity, String text) {
        for (View root : roots(activity)) {
            View v = findText(root, text);
            if (v != null) return v;
        }
        return null;
    }

    static View findText(View view, String text) {
        if (!view.isShown()) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps the view as a touch would: the innermost clickable view at or above it takes it. */
    public static void tap(View view) {
        if (view == null) throw new AssertionError("nothing to tap");
        while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
        view.performClick();
        idle(50);
    }

    /** Root views of the activity and of the dialog fragments it shows, topmost last. */
    public static List<View> roots(Activity activity) {
        List<View> roots = new ArrayList<>();
        roots.add(activity.getWindow().getDecorView());
        if (activity instanceof FragmentActivity) {
            collectDialogs(((FragmentActivity) activity).getSupportFragmentManager(), roots);
        }
        return roots;
    }

    private static void collectDialogs(FragmentManager manager, List<View> roots) {
        for (Fragment f : manager.getFragments()) {
            if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null
                    && ((DialogFragment) f).getDialog().isShowing()) {
                roots.add(((DialogFragment) f).getDialog().getWindow().getDecorView());
            }
            if (f.isAdded()) collectDialogs(f.getChildFragmentManager(), roots);
        }
    }

    /** The texts the screen shows, top to bottom, one per line. */
    public static String visibleTexts(Activity activity) {
        StringBuilder out = new StringBuilder();
        for (View root : roots(activity)) collectTexts(root, out);
        return out.toString();
    }

    private static void collectTexts(View view, StringBuilder out) {
        if (!view.isShown()) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) out.append(text.toString().trim()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collectTexts(group.getChildAt(i), out);
        }
    }

    /** Draws the activity's window into a PNG file. */
    /** The colour the activity's theme gives as colorPrimary. */
    public static int primaryColour(Activity activity) {
        TypedValue value = new TypedValue();
        activity.getTheme().resolveAttribute(androidx.appcompat.R.attr.colorPrimary, value, true);
        return value.data;
    }

    public static void screenshot(Activity activity, File file) throws Exception {
        View root = activity.getWindow().getDecorView();
        int w = Math.max(root.getWidth(), 1), h = Math.max(root.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** Waits until the activity shows a view with this id, then returns it. */
    public static View waitFor(Activity activity, int id, long maxMillis) {
        waitUntil(() -> find(activity, id) != null, maxMillis);
        return find(activity, id);
    }

    static Duration ms(long m) {
        return Duration.ofMillis(m);
    }

    /**
     * Creates the content providers the manifest declares (e.g. Picasso's, which gives Picasso.get()
     * its context), as Android does at process start; Robolectric creates them only on first use.
     */
    public static void installProviders() {
        try {
            android.content.pm.PackageInfo info = RuntimeEnvironment.getApplication().getPackageManager()
                    .getPackageInfo(RuntimeEnvironment.getApplication().getPackageName(),
                            android.content.pm.PackageManager.GET_PROVIDERS);
            if (info.providers == null) return;
            for (android.content.pm.ProviderInfo provider : info.providers) {
                @SuppressWarnings("unchecked")
                Class<? extends android.content.ContentProvider> type =
                        (Class<? extends android.content.ContentProvider>) Class.forName(provider.name);
                Robolectric.buildContentProvider(type).create(provider);
            }
        } catch (ReflectiveOperationException | android.content.pm.PackageManager.NameNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Points the share ApiController (a process-wide singleton that keeps the AppPreference of the
     * Application it was first built with) at this test's Application. Call after resetSingletons.
     */
    public static void resetShareApiController() {
        try {
            java.lang.reflect.Field delegate = com.ia.share.module.controller.ApiController.class.getDeclaredField("instance$delegate");
            delegate.setAccessible(true);
            if (!((kotlin.Lazy<?>) delegate.get(null)).isInitialized()) return; // built later, with this Application
            Object api = com.ia.share.module.controller.ApiController.Companion.getInstance();
            java.lang.reflect.Field field = api.getClass().getDeclaredField("appPreference");
            field.setAccessible(true);
            field.set(api, com.ia.share.module.pref.AppPreference.Companion.getInstance(RuntimeEnvironment.getApplication()));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** From the launcher, English, as a guest: the Home activity that the splash starts, once its tabs show. */
    public static Activity guestHome() {
        Activity splash = launch();
        tap(waitFor(splash, R.id.selectLangTxtView, 15000));
        tap(findText(splash, "English"));
        tap(find(splash, R.id.arrowClickView));
        Activity home = followStartedActivity(splash);
        waitFor(home, R.id.homeTabs, 5000);
        return home;
    }

    /** Waits until a fragment of this type is resumed, and returns it. */
    public static <T extends Fragment> T waitForFragment(Activity activity, Class<T> type) {
        waitUntil(() -> fragment(activity, type) != null && fragment(activity, type).isResumed(), 5000);
        return fragment(activity, type);
    }

    /** The shown fragment of this type anywhere under the activity, or null. */
    public static <T extends Fragment> T fragment(Activity activity, Class<T> type) {
        return fragment(((FragmentActivity) activity).getSupportFragmentManager().getFragments(), type);
    }

    private static <T extends Fragment> T fragment(List<Fragment> fragments, Class<T> type) {
        for (Fragment f : fragments) {
            if (type.isInstance(f) && f.isAdded()) return type.cast(f);
            if (f.isAdded()) {
                T inner = fragment(f.getChildFragmentManager().getFragments(), type);
                if (inner != null) return inner;
            }
        }
        return null;
    }
}
