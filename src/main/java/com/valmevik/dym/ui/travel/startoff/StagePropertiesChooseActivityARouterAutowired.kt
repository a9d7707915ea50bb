/*
 * Fills the activity's initStagePropertyType from the launch intent when inject is handed that
 * activity.
 */
package com.valmevik.dym.ui.travel.startoff

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

/**
 * ARouter 按类名查找的参数注入器
 */
class `StagePropertiesChooseActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(
            SerializationService::class.java
        )
        val substitute = target as StagePropertiesChooseActivity

        // A missing extra keeps the current value, and a null current value becomes 0.
        substitute.initStagePropertyType = substitute.intent.getIntExtra("stage_property", substitute.initStagePropertyType?:0)
    }
}
