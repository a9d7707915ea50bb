/*
 * Fills HabitusNoneRecommendAlertActivity.data from the Parcelable extra stored under
 * "habitus_data", which is the same key as ARG_KEY_DATA.
 */
package com.valmevik.dym.ui.main.habitus

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.valmevik.dym.data.http.habitus.GetUserRecommendHabitusApiCallback

class `HabitusNoneRecommendAlertActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast is unchecked, so target must be that activity; a missing extra leaves data
        // null.
        val substitute = target as HabitusNoneRecommendAlertActivity
        substitute.data = substitute.intent.getParcelableExtra<GetUserRecommendHabitusApiCallback>("habitus_data")
    }
}
