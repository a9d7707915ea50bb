// Stand-in for the missing classes of the app's ad wrapper com.valmevik.ntadsdk (ads are a host; no ad
// config or ad is ever fetched here): a feed ad config and a loaded feed ad.
package com.valmevik.ntadsdk.bean;

public class FeedAdConfigBean {
    private int showCloseButton;

    public int getShowCloseButton() {
        return showCloseButton;
    }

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

    public static class FeedAdResultBean {
        private String title;
        private String channel;
        private int eventType;
        private String adReadCount;
        private FeedResultBean feedResultBean;
        private String imageUrl;
        private boolean showCloseButton;

        public void setTitle(String title) {
            this.title = title;
        }

        public void setChannel(String channel) {
            this.channel = channel;
        }

        public void setEventType(int eventType) {
            this.eventType = eventType;
        }

        public void setAdReadCount(String adReadCount) {
            this.adReadCount = adReadCount;
        }

        public void setFeedResultBean(FeedResultBean feedResultBean) {
            this.feedResultBean = feedResultBean;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setShowCloseButton(boolean showCloseButton) {
            this.showCloseButton = showCloseButton;
        }
    }
}
