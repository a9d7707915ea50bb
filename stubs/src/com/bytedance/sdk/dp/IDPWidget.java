// Stand-in for the Douyin content SDK (com.bytedance.sdk.dp, not served here; ads/content are a host): a content widget (none is ever created here).
package com.bytedance.sdk.dp;

import androidx.fragment.app.Fragment;

public interface IDPWidget {
    Fragment getFragment();

    void refresh();
}
