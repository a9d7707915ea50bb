// Stand-in for the Douyin content SDK (com.bytedance.sdk.dp, not served here; ads/content are a host): the parameters of a draw widget.
package com.bytedance.sdk.dp;

import android.view.View;

/**
 * Keeps only the two listeners, the widget one being what DPSdk reports failure to; other setters
 * ignore their arguments.
 */
public class DPWidgetDrawParams {
    IDPWidgetListener mListener;
    IDPAdListener mAdListener;

    public static DPWidgetDrawParams obtain() {
        return new DPWidgetDrawParams();
    }

    public DPWidgetDrawParams liveAsOutputContent(boolean value) {
        return this;
    }

    public DPWidgetDrawParams liveAdCodeId(String id) {
        return this;
    }

    public DPWidgetDrawParams liveNativeAdCodeId(String id) {
        return this;
    }

    public DPWidgetDrawParams adOffset(int offset) {
        return this;
    }

    public DPWidgetDrawParams titleTopMargin(int margin) {
        return this;
    }

    public DPWidgetDrawParams hideClose(boolean hide, View.OnClickListener listener) {
        return this;
    }

    public DPWidgetDrawParams listener(IDPWidgetListener listener) {
        mListener = listener;
        return this;
    }

    public DPWidgetDrawParams adListener(IDPAdListener listener) {
        mAdListener = listener;
        return this;
    }
}
