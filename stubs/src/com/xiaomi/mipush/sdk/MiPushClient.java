// Stand-in for Xiaomi push (com.xiaomi.mipush, not served here; push is a host): never registered.
package com.xiaomi.mipush.sdk;

import android.content.Context;

public class MiPushClient {
    public static String getRegId(Context context) {
        return "";
    }
}
