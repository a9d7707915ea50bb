// Stand-in for Hume channel reader (com.bytedance.hume, not served here; a host): the APK carries no
// Hume channel here, so the channel is empty.
package com.bytedance.hume.readapk;

import android.content.Context;

public class HumeSDK {
    public static String getChannel(Context context) {
        return "";
    }
}
