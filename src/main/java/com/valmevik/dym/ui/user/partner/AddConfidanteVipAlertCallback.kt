/*
 * Reacts to the result of a VIP alert by reporting an analytics event.
 */
package com.valmevik.dym.ui.user.partner

import com.valmevik.dym.core.plugin.analysis.AnalyticsTracker

internal object AddConfidanteVipAlertCallback : (Boolean) -> Unit {
  override fun invoke(confirm: Boolean) {
    // A false answer records nothing.
    if (confirm) {
      // 自己点击进入开通会员
      AnalyticsTracker.singleton().trackVipUseAlertEnterVipCenter(4)
    }
  }
}
