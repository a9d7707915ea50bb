/*
 * Copies the share_type and share_code extras of the launch intent into
 * ShareProtectModeCodeActivity's fields, using the same keys as its companion constants. A field
 * keeps its current value when its extra is absent.
 */
package com.valmevik.dym.ui.user.partner

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// ARouter locates this class by the name "<target class>$$ARouter$$Autowired"
class `ShareProtectModeCodeActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(
            SerializationService::class.java
        )
        // Throws if target is null or of another type.
        val substitute = target as ShareProtectModeCodeActivity?
        substitute!!.shareType = substitute.intent.getIntExtra(
            "share_type",
            substitute.shareType!!
        )
        substitute.shareCode = if (null != substitute.intent.extras) substitute.intent.extras!!.getString(
            "share_code",
            substitute.shareCode
        ) else substitute.shareCode
    }
}
