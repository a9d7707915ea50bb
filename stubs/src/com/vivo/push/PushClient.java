// Stand-in for vivo push (com.vivo.push, not served here; push is a host): never registered.
package com.vivo.push;

import android.content.Context;

public class PushClient {
    private static final PushClient INSTANCE = new PushClient();

    public static PushClient getInstance(Context context) {
        return INSTANCE;
    }

    public String getRegId() {
        return "";
    }
}
