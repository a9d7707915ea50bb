/*
 * Copies the route extras from the target activity's intent into its public fields. Each position
 * extra is read as a Serializable and cast to FloatArray?, so a missing key leaves that field
 * null. girlSize falls back to the field's current value.
 */
package com.valmevik.dym.ui.main.introduce

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

/**
 * 由 ARouter 按类名查找，用于注入 MainIntroduceActivity 的页面参数
 */
class `MainIntroduceActivity$$ARouter$$Autowired` : ISyringe {

    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // Any other target type throws ClassCastException here.
        val substitute = target as MainIntroduceActivity

        substitute.catPosition = substitute.intent.getSerializableExtra("catPosition") as FloatArray?
        substitute.owlPosition = substitute.intent.getSerializableExtra("owlPosition") as FloatArray?
        substitute.duckPosition = substitute.intent.getSerializableExtra("duckPosition") as FloatArray?
        substitute.rabbitPosition = substitute.intent.getSerializableExtra("rabbitPosition") as FloatArray?
        substitute.girlSize = substitute.intent.getIntExtra("girlSize", substitute.girlSize)
    }
}
