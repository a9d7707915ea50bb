// Stand-in for the missing classes of the app's ad wrapper com.valmevik.ntadsdk (ads are a host; no ad
// config or ad is ever fetched here): the wrapper's access to the application context.
package com.valmevik.ntadsdk;

import android.content.Context;

public class NTAdSDK {
    private static Context sAppContext;

    /** The application's context (the process's Application). */
    public static Context getAppContext() {
        if (sAppContext == null) {
            try {
                sAppContext = (Context) Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null);
            } catch (Exception e) {
                throw new IllegalStateException("no application", e);
            }
        }
        return sAppContext;
    }
}
