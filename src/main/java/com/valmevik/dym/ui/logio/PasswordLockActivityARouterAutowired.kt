package com.valmevik.dym.ui.logio

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

/**
 * Copies the "type" intent extra into type. If the extra is missing, the current value is kept.
 */
class `PasswordLockActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(`object`: Any?) {
        serializationService = ARouter.getInstance()
            .navigation(SerializationService::class.java)
        val targetTypeCast: PasswordLockActivity = `object` as PasswordLockActivity
        targetTypeCast.type = targetTypeCast.intent.getIntExtra("type", targetTypeCast.type)
    }
}
