/*
 * ARouter injector that fills LaunchActivity.isAdvertLayer from the is_advert_layer intent extra,
 * keeping the current value when the extra is absent.
 */
package com.valmevik.dym.ui.launch

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

/**
 * Autowired自动注入
 */
class `LaunchActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(`object`: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // Throws ClassCastException if given anything other than a LaunchActivity.
        val target = `object` as LaunchActivity
        target.isAdvertLayer = target.intent.getBooleanExtra(
            "is_advert_layer",
            target.isAdvertLayer
        )
    }
}
