// Stand-in for the GroMore ad SDK (com.bytedance.msdk, not served here; ads are a host): Baidu options of an ad slot.
package com.bytedance.msdk.api.v2.slot.paltform;

public class GMAdSlotBaiduOption {
    public static class Builder {
        public GMAdSlotBaiduOption build() {
            return new GMAdSlotBaiduOption();
        }
    }
}
