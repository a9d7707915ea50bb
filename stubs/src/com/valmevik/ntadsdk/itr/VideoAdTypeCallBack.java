// Stand-in for the missing classes of the app's ad wrapper com.valmevik.ntadsdk (ads are a host; no ad
// config or ad is ever fetched here): the video ad type hook (nothing calls it).
package com.valmevik.ntadsdk.itr;

public interface VideoAdTypeCallBack {
}
