// Stand-in for the missing classes of the app's ad wrapper com.valmevik.ntadsdk (ads are a host; no ad
// config or ad is ever fetched here): the wrapper's log.
package com.valmevik.ntadsdk.utils;

import android.util.Log;

public class LogUtil {
    public static void e(String message) {
        Log.e("NTAdSDK", String.valueOf(message));
    }
}
