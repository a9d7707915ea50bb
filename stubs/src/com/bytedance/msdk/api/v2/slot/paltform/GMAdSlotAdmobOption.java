// Stand-in for the GroMore ad SDK (com.bytedance.msdk, not served here; ads are a host): Admob options of an ad slot.
package com.bytedance.msdk.api.v2.slot.paltform;

public class GMAdSlotAdmobOption {
}
