// Stand-in for the Douyin open SDK (com.bytedance.sdk.open, not served here; sign-in is a host): makes the API object.
package com.bytedance.sdk.open.douyin;

import android.app.Activity;

import com.bytedance.sdk.open.douyin.api.DouYinOpenApi;

public class DouYinOpenApiFactory {
    public static DouYinOpenApi create(Activity activity) {
        return new DouYinOpenApi();
    }
}
