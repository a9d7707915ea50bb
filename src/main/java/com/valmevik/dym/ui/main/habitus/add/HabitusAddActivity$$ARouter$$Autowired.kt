/*
 * Copies the "page_type" int extra from the launching intent into HabitusAddActivity.pageType when
 * inject runs, and keeps the field's current value when the extra is absent.
 */
package com.valmevik.dym.ui.main.habitus.add

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

/**
 * 为[HabitusAddActivity]注入路由参数
 */
class `HabitusAddActivity$$ARouter$$Autowired`: ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // Throws ClassCastException if target is any other type.
        val substitute = target as HabitusAddActivity
        substitute.pageType = substitute.intent.getIntExtra("page_type", substitute.pageType)
    }
}
