/*
 * Fills AccountRiskOfMissingActivity's riskInfo from the launching intent's Parcelable extra
 * stored under "transition_data" whenever inject is called with that activity.
 */
package com.valmevik.dym.ui.logio

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.valmevik.dym.data.http.user.UserAccountRiskOfMissingInfo

/** ARouter 按类名查找的参数注入类。 */
class `AccountRiskOfMissingActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(`object`: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast throws ClassCastException if any other object is passed in.
        val target = `object` as AccountRiskOfMissingActivity
        // A missing extra leaves riskInfo null.
        target.riskInfo = target.intent.getParcelableExtra<UserAccountRiskOfMissingInfo>("transition_data")
    }
}
