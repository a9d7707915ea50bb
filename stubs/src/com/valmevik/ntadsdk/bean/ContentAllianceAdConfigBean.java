// Stand-in for the missing classes of the app's ad wrapper com.valmevik.ntadsdk (ads are a host; no ad
// config or ad is ever fetched here): a content ad config.
package com.valmevik.ntadsdk.bean;

public class ContentAllianceAdConfigBean {
    public static class AdConfigsBean {
        private String adID;
        private String appKey;
        private String placementID;
        private int width;
        private int height;

        public String getAdID() {
            return adID;
        }

        public String getAppKey() {
            return appKey;
        }

        public String getPlacementID() {
            return placementID;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }
    }
}
