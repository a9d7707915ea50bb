// Stand-in for the missing classes of the app's ad wrapper com.valmevik.ntadsdk (ads are a host; no ad
// config or ad is ever fetched here): a splash ad config.
package com.valmevik.ntadsdk.bean;

public class SplashAdConfigBean {
    public static class AdConfigsBean {
        private String adID;
        private String placementID;
        private int isFullScreen;
        private int ad_tag_close;
        private int mistakeCTR;

        public String getAdID() {
            return adID;
        }

        public String getPlacementID() {
            return placementID;
        }

        public int getIsFullScreen() {
            return isFullScreen;
        }

        public int getAd_tag_close() {
            return ad_tag_close;
        }

        public int getMistakeCTR() {
            return mistakeCTR;
        }
    }
}
