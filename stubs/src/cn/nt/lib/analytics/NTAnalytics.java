// Stand-in for NT analytics (cn.nt.lib.analytics, not served here; analytics is a host): sends nothing: every report answers
// the error callback; the device ids are empty.
package cn.nt.lib.analytics;

import android.content.Context;

import java.util.Map;

public class NTAnalytics {
    private String eventId;
    private String uid;
    private int isLogin;

    public static void setDebug(boolean debug) {
    }

    public static void init(Context context, String appId, String appSecret, String channel) {
    }

    public static String getIMEI() {
        return "";
    }

    public static String getZtId() {
        return "";
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public void setUID(String uid) {
        this.uid = uid;
    }

    public void setIsLogin(int isLogin) {
        this.isLogin = isLogin;
    }

    public void reportSls(Context context, Map<String, Object> params, ResponseCallBack callBack) {
        if (callBack != null) callBack.onError("analytics is not available here");
    }
}
