// Stand-in for the Douyin content SDK (com.bytedance.sdk.dp, not served here; ads/content are a host): the parameters of a live card widget.
package com.bytedance.sdk.dp;

public class DPWidgetLiveCardParams {
    IDPWidgetListener mListener;
    IDPAdListener mAdListener;

    public static DPWidgetLiveCardParams obtain() {
        return new DPWidgetLiveCardParams();
    }

    public DPWidgetLiveCardParams liveCardCodeId(String id) {
        return this;
    }

    public DPWidgetLiveCardParams listener(IDPLiveCardListener listener) {
        mListener = listener;
        return this;
    }

    public DPWidgetLiveCardParams adListener(IDPAdListener listener) {
        mAdListener = listener;
        return this;
    }
}
