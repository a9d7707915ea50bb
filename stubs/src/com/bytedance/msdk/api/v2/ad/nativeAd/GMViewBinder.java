// Stand-in for the GroMore ad SDK (com.bytedance.msdk, not served here; ads are a host): which views of a layout show a native ad's parts.
package com.bytedance.msdk.api.v2.ad.nativeAd;

public class GMViewBinder {
    public static class Builder {
        public Builder(int layoutId) {
        }

        public Builder mediaViewIdId(int id) {
            return this;
        }

        public Builder titleId(int id) {
            return this;
        }

        public Builder logoLayoutId(int id) {
            return this;
        }

        public Builder mainImageId(int id) {
            return this;
        }

        public GMViewBinder build() {
            return new GMViewBinder();
        }
    }
}
