// Stand-in for the GroMore ad SDK (com.bytedance.msdk, not served here; ads are a host): a reward of a
// rewarded video.
package com.bytedance.msdk.api.reward;

public interface RewardItem {
}
