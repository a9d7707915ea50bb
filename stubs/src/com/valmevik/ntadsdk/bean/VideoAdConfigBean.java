// Stand-in for the missing classes of the app's ad wrapper com.valmevik.ntadsdk (ads are a host; no ad
// config or ad is ever fetched here): a video ad config.
package com.valmevik.ntadsdk.bean;

public class VideoAdConfigBean {
    public static class AdConfigsBean {
        private String adID;
        private String placementID;

        public String getAdID() {
            return adID;
        }

        public String getPlacementID() {
            return placementID;
        }
    }
}
