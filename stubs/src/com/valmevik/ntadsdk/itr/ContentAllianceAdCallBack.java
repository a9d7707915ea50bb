// Stand-in for the missing classes of the app's ad wrapper com.valmevik.ntadsdk (ads are a host; no ad
// config or ad is ever fetched here): hands the content ad's fragment to the host page.
package com.valmevik.ntadsdk.itr;

import androidx.fragment.app.Fragment;

public interface ContentAllianceAdCallBack {
    void onContentAllianceAdShow(Fragment fragment);
}
