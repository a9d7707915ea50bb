/*
 * When the VIP-disabled dialog is dismissed, marks the expired-membership alert as shown in global
 * user config.
 */
package com.valmevik.dym.ui.user.partner

import com.valmevik.dym.data.config.UserGlobalConfig
import com.valmevik.dym.ui.vip.VipDisabledFragment

internal object VipExpiredDismissListener : VipDisabledFragment.OnDismissListener {
  override fun onDismiss() {
    UserGlobalConfig.isShownUserVipExpiredAlert = true
  }
}
