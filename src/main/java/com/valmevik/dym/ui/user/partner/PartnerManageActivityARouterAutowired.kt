/*
 * Copies values from the launching intent into PartnerManageActivity's pageType and partners
 * fields. ARouter finds this class by the name pattern noted below and calls inject with the
 * activity.
 */
package com.valmevik.dym.ui.user.partner

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.valmevik.dym.data.http.user.UserOnlineProfileInfo

/**
 * ARouter 按类名 + "$$ARouter$$Autowired" 查找此注入器
 */
class `PartnerManageActivity$$ARouter$$Autowired` : ISyringe {

    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance()
            .navigation(SerializationService::class.java)
        val substitute = target as PartnerManageActivity
        val intent = substitute.intent

        // The field's current value, PAGE_TYPE_CONFIDANTE by default, is kept when the extra is
        // absent.
        substitute.pageType = intent.getIntExtra("page_type", substitute.pageType)

        // This is null when no partners extra was sent, and onCreate then uses an empty list.
        substitute.partners =
            intent.getSerializableExtra("partners") as ArrayList<UserOnlineProfileInfo>?

    }
}
