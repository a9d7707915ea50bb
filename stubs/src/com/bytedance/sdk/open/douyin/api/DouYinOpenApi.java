// Stand-in for the Douyin open SDK (com.bytedance.sdk.open, not served here; sign-in is a host): Douyin is not installed here, so no
// authorization page opens.
package com.bytedance.sdk.open.douyin.api;

import com.bytedance.sdk.open.aweme.authorize.model.Authorization;

public class DouYinOpenApi {
    public boolean authorize(Authorization.Request request) {
        return false;
    }
}
