/*
 * Copies the launching intent's "page_type" int extra into RetrievePasswordActivity.pageType, and
 * keeps the current value when the extra is missing.
 */
package com.valmevik.dym.ui.logio

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `RetrievePasswordActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(`object`: Any?) {
        serializationService = ARouter.getInstance()
            .navigation(SerializationService::class.java)
        // Throws ClassCastException if given anything other than RetrievePasswordActivity.
        val targetTypeCast: RetrievePasswordActivity = `object` as RetrievePasswordActivity
        targetTypeCast.pageType =
            targetTypeCast.intent.getIntExtra("page_type", targetTypeCast.pageType)
    }
}
