// Stand-in for the Douyin content SDK (com.bytedance.sdk.dp, not served here; ads/content are a host): the events of a content widget.
package com.bytedance.sdk.dp;

import java.util.List;
import java.util.Map;

public abstract class IDPWidgetListener {
    public void onDPRefreshFinish() {
    }

    public void onDPRequestStart(Map<String, Object> map) {
    }

    public void onDPRequestSuccess(List<Map<String, Object>> list) {
    }

    public void onDPRequestFail(int code, String msg, Map<String, Object> map) {
    }
}
