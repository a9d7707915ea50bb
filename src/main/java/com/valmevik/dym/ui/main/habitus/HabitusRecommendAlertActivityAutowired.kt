/*
 * Copies the parcelable recommendation data from the launching intent into the activity's data
 * field when the router runs inject.
 */
package com.valmevik.dym.ui.main.habitus

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `HabitusRecommendAlertActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast fails with an exception if the target is a different type.
        val substitute = target as HabitusRecommendAlertActivity
        // Stays null when the intent has no such extra.
        substitute.data =
            substitute.intent.getParcelableExtra(HabitusRecommendAlertActivity.ARG_KEY_DATA)
    }
}
