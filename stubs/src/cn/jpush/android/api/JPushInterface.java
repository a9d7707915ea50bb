// Stand-in for JPush (cn.jpush.android, not served here; push is a host): no push service runs here, so
// nothing registers and no message arrives; it keeps only whether push was stopped or resumed.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
    private static boolean sStopped = false;

    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
    }

    public static void stopPush(Context context) {
        sStopped = true;
    }

    public static void resumePush(Context context) {
        sStopped = false;
    }

    public static boolean isPushStopped(Context context) {
        return sStopped;
    }

    /** No registration happens here: an empty id. */
    public static String getRegistrationID(Context context) {
        return "";
    }

    public static void onFragmentResume(Context context, String fragmentName) {
    }

    public static void onFragmentPause(Context context, String fragmentName) {
    }
}
