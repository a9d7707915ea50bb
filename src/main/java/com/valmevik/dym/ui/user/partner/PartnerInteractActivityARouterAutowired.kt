/*
 * Copies a boolean extra from the launching Intent into PartnerInteractActivity's
 * hasPageCurtainAnimation field when ARouter injects the activity.
 */
package com.valmevik.dym.ui.user.partner

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// Looked up by ARouter by class name to inject the activity's route extras.
class `PartnerInteractActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as PartnerInteractActivity;
        // If the extra is absent, the field keeps its current value, and a null field becomes
        // false.
        substitute.hasPageCurtainAnimation = substitute.intent.getBooleanExtra("has_page_cloud_curtain_animation", substitute.hasPageCurtainAnimation ?: false)
    }
}
