/*
 * Copies the optional force_login Boolean extra from the launching Intent into
 * LoginBoardGuideActivity.forceLogin, keeping the field's current value when the extra is missing.
 */
package com.valmevik.dym.ui.logio

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// ARouter finds this injector by its class name.
class `LoginBoardGuideActivity$$ARouter$$Autowired` : ISyringe {

    private var serializationService: SerializationService? = null

    override fun inject(`object`: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast throws if inject is handed any object other than this activity.
        val target = `object` as LoginBoardGuideActivity
        target.forceLogin = target.intent.getBooleanExtra(
            "force_login", target.forceLogin!!
        )
    }
}
