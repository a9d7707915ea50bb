package com.valmevik.dym.ui.user.partner

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable

/**
 * Holds the main-layout lambda. Its BoxScope receiver is required to call
 * PartnerSwitchFragmentSampleList.
 */
internal object ComposableSingletonsPartnerSwitchFragment {
    //主布局代码
    var lambda1: @Composable BoxScope.() -> Unit = {
        PartnerSwitchFragmentSampleList()
    }
}
