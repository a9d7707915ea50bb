// Stand-in for XXPermissions (com.hjq.permissions, not served here): asks the platform (ContextCompat /
// requestPermissions) for dangerous permissions and reports granted/denied to the callback; opens the
// app's settings page for the user to grant them by hand.
package com.hjq.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

public final class XXPermissions {
    /** The request code of startPermissionActivity, with which the page's result comes back. */
    public static final int REQUEST_CODE = 1024 + 1;

    private final Context mContext;
    private final List<String> mPermissions = new ArrayList<>();

    private XXPermissions(Context context) {
        mContext = context;
    }

    public static XXPermissions with(Context context) {
        return new XXPermissions(context);
    }

    public XXPermissions permission(String... permissions) {
        for (String p : permissions) {
            if (!mPermissions.contains(p)) mPermissions.add(p);
        }
        return this;
    }

    /** Permission groups, e.g. Permission.Group.STORAGE. */
    public XXPermissions permission(String[]... groups) {
        for (String[] group : groups) permission(group);
        return this;
    }

    public void request(OnPermissionCallback callback) {
        List<String> denied = new ArrayList<>();
        for (String p : mPermissions) {
            if (!isGranted(mContext, p)) denied.add(p);
        }
        if (denied.isEmpty()) {
            report(callback, new ArrayList<>(mPermissions), denied, false);
            return;
        }
        Activity activity = findActivity(mContext);
        if (activity instanceof FragmentActivity && !activity.isFinishing()) {
            PermissionFragment.launch((FragmentActivity) activity, mPermissions.toArray(new String[0]), callback);
        } else {
            List<String> granted = new ArrayList<>(mPermissions);
            granted.removeAll(denied);
            report(callback, granted, denied, false);
        }
    }

    static void report(OnPermissionCallback callback, List<String> granted, List<String> denied, boolean never) {
        if (callback == null) return;
        if (!granted.isEmpty()) callback.onGranted(granted, denied.isEmpty());
        if (!denied.isEmpty()) callback.onDenied(denied, never);
    }

    public static boolean isGranted(Context context, String... permissions) {
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(context, p) != PackageManager.PERMISSION_GRANTED) return false;
        }
        return true;
    }

    public static boolean isGranted(Context context, String[]... groups) {
        for (String[] group : groups) {
            if (!isGranted(context, group)) return false;
        }
        return true;
    }

    public static void startPermissionActivity(Activity activity, String[]... groups) {
        // The groups are dropped here, so no permissions are passed on in this stub.
        startPermissionActivity(activity, new String[0]);
    }

    public static void startPermissionActivity(Activity activity, String... permissions) {
        // The permissions are ignored, and the app's details settings page always opens.
        // XXPermissions instead picks the settings page from the permissions given.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:" + activity.getPackageName()));
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    private static Activity findActivity(Context context) {
        while (context instanceof android.content.ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((android.content.ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
