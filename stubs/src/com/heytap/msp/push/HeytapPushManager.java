// Stand-in for OPPO/HeyTap push (com.heytap.msp.push, not served here; push is a host): never registered.
package com.heytap.msp.push;

public class HeytapPushManager {
    public static String getRegisterID() {
        return "";
    }
}
