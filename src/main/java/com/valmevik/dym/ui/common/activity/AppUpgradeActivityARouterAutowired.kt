/*
 * Fills AppUpgradeActivity.versionInfo from the launching intent's Parcelable extra under "info",
 * the same key as KEY_ARG_APP_DATA_INFO.
 */
package com.valmevik.dym.ui.common.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.valmevik.dym.data.http.app.AppVersionInfo

class `AppUpgradeActivity$$ARouter$$Autowired`: ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(`object`: Any?) {
        // Fetched on every injection but not used for this Parcelable field.
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val targetClass: AppUpgradeActivity = `object` as AppUpgradeActivity
        targetClass.versionInfo = targetClass.intent.getParcelableExtra<AppVersionInfo>("info")
    }
}
