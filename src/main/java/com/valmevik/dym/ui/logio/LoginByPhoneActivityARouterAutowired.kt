package com.valmevik.dym.ui.logio

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

/**
 * Injects intent extras into the fields of LoginByPhoneActivity; ARouter finds it by class name.
 */
class `LoginByPhoneActivity$$ARouter$$Autowired` : ISyringe {
    //region: Fields
    private var serializationService: SerializationService? = null
    //endregion


    //region: Overrides
    override fun inject(instance: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)

        // Throws ClassCastException if instance is null or not a LoginByPhoneActivity.
        val target = instance as LoginByPhoneActivity

        // When the extra is absent, the field keeps its current value, false by default.
        target.isReLogin = target.intent.getBooleanExtra(
            LoginByPhoneActivity.ARG_KEY_IS_RELOGIN,
            target.isReLogin
        )
    }
    //endregion
}
