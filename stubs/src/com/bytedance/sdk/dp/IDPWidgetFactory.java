// Stand-in for the Douyin content SDK (com.bytedance.sdk.dp, not served here; ads/content are a host): makes content widgets: none can be made
// here, so each request fails (the failure goes to the listener, then the call throws).
package com.bytedance.sdk.dp;

public interface IDPWidgetFactory {
    IDPWidget createDraw(DPWidgetDrawParams params);

    IDPWidget createLiveCard(DPWidgetLiveCardParams params);
}
