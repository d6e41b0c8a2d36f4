// Stand-in for TedPermission 2.x (not served by any registry): only the members this app calls.
package com.gun0912.tedpermission;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Checks permissions with ContextCompat and asks for the missing ones through the activity's
 * result registry; the listener hears the outcome.
 */
public class TedPermission {
    private static final AtomicInteger REQUEST_COUNTER = new AtomicInteger();

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static boolean isGranted(Context context, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static class Builder {
        private final Context context;
        private PermissionListener listener;
        private CharSequence deniedMessage;
        private String[] permissions = new String[0];

        Builder(Context context) {
            this.context = context;
        }

        public Builder setPermissionListener(PermissionListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setDeniedMessage(CharSequence deniedMessage) {
            this.deniedMessage = deniedMessage;
            return this;
        }

        public Builder setPermissions(String... permissions) {
            this.permissions = permissions != null ? permissions : new String[0];
            return this;
        }

        public void check() {
            if (context == null) {
                throw new IllegalArgumentException("context is null");
            }
            final List<String> missing = new ArrayList<>();
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    missing.add(permission);
                }
            }
            if (missing.isEmpty()) {
                if (listener != null) {
                    listener.onPermissionGranted();
                }
                return;
            }
            final ComponentActivity activity = findActivity(context);
            // With no ComponentActivity anywhere in the context chain, each missing permission is
            // reported as denied without the user ever being asked. TedPermission itself starts
            // its own permission activity, so it can ask from any context.
            if (activity == null) {
                denied(missing);
                return;
            }
            final ActivityResultLauncher<?>[] holder = new ActivityResultLauncher<?>[1];
            // Each check registers its own launcher under a new numbered key, for example
            // "tedpermission#3", and the callback unregisters it before it reads the outcome. The
            // request is therefore tied to this activity's registry rather than to a separate
            // activity, as it is in the library.
            ActivityResultLauncher<String[]> launcher = activity.getActivityResultRegistry().register(
                    "tedpermission#" + REQUEST_COUNTER.incrementAndGet(),
                    new ActivityResultContracts.RequestMultiplePermissions(),
                    (Map<String, Boolean> result) -> {
                        holder[0].unregister();
                        List<String> stillDenied = new ArrayList<>();
                        for (String permission : missing) {
                            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                                stillDenied.add(permission);
                            }
                        }
                        if (stillDenied.isEmpty()) {
                            if (listener != null) {
                                listener.onPermissionGranted();
                            }
                        } else {
                            denied(stillDenied);
                        }
                    });
            holder[0] = launcher;
            launcher.launch(missing.toArray(new String[0]));
        }

        /** Shows the denied message (if any) and tells the listener once it is closed. */
        private void denied(final List<String> deniedPermissions) {
            Activity activity = findActivity(context);
            if (deniedMessage != null && activity != null && !activity.isFinishing()) {
                new AlertDialog.Builder(activity)
                        .setMessage(deniedMessage)
                        .setPositiveButton(android.R.string.ok, null)
                        .setOnDismissListener(d -> notifyDenied(deniedPermissions))
                        .show();
            } else {
                notifyDenied(deniedPermissions);
            }
        }

        private void notifyDenied(List<String> deniedPermissions) {
            if (listener != null) {
                listener.onPermissionDenied(deniedPermissions);
            }
        }

        private static ComponentActivity findActivity(Context context) {
            Context c = context;
            while (c instanceof ContextWrapper) {
                if (c instanceof ComponentActivity) {
                    return (ComponentActivity) c;
                }
                c = ((ContextWrapper) c).getBaseContext();
            }
            return null;
        }
    }
}
