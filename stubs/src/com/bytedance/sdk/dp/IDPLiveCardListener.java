// Stand-in for the Douyin content SDK (com.bytedance.sdk.dp, not served here; ads/content are a host): the events of a live card widget.
package com.bytedance.sdk.dp;

import java.util.Map;

public abstract class IDPLiveCardListener extends IDPWidgetListener {
    public void onDPLiveCardScrollTop(Map<String, Object> map) {
    }
}
