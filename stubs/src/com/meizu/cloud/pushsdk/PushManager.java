// Stand-in for Meizu push (com.meizu.cloud.pushsdk, not served here; push is a host): never registered.
package com.meizu.cloud.pushsdk;

import android.content.Context;

public class PushManager {
    public static String getPushId(Context context) {
        return "";
    }
}
