/*
 * When ARouter injects the activity, this reads the Parcelable extra under
 * HabitusEditActivity.ARG_KEY_HABITUS_INFO from the target's intent into initHabitusInfo. A target
 * that is not a HabitusEditActivity fails the cast with a ClassCastException.
 */
package com.valmevik.dym.ui.main.habitus

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

/**
 * 为[HabitusEditActivity]注入路由参数
 */
class `HabitusEditActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as HabitusEditActivity
        // A missing extra leaves initHabitusInfo null.
        substitute.initHabitusInfo = substitute.intent.getParcelableExtra(HabitusEditActivity.ARG_KEY_HABITUS_INFO)
    }
}
