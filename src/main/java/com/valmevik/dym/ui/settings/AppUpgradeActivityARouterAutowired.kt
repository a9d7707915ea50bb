/*
 * Copies the route extra named info from the intent into AppUpgradeActivity.versionInfo when
 * ARouter injects that activity.
 */
package com.valmevik.dym.ui.settings

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

/** Fills the route extras of [AppUpgradeActivity]. */
class `AppUpgradeActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: com.alibaba.android.arouter.facade.service.SerializationService? = null

  override fun inject(target: Any?) {
    serializationService =
        ARouter.getInstance().navigation(com.alibaba.android.arouter.facade.service.SerializationService::class.java)
    // The target must be a non-null AppUpgradeActivity, or this throws; a missing extra leaves
    // versionInfo null.
    val substitute = target as com.valmevik.dym.ui.settings.AppUpgradeActivity?
    substitute!!.versionInfo = substitute.intent.getParcelableExtra("info")
  }
}
