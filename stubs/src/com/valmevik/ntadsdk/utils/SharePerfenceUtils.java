// Stand-in for the missing classes of the app's ad wrapper com.valmevik.ntadsdk (ads are a host; no ad
// config or ad is ever fetched here): records the day an ad of a place was shown.
package com.valmevik.ntadsdk.utils;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class SharePerfenceUtils {
    public static void setIsOnceDay(Context context, String placeId, String adId) {
        context.getSharedPreferences("nt_ad_sdk", Context.MODE_PRIVATE).edit()
                .putString("once_day_" + placeId + "_" + adId,
                        new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date()))
                .apply();
    }
}
