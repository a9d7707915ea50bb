/*
 * Copies intent extras into MensesRecordAddActivity when ARouter injects it. It sets editDateStr
 * from the "record_date" string extra and hasPageCurtainTransition from the boolean extra, and
 * each field keeps its current value when its extra is absent.
 */
package com.valmevik.dym.ui.main.record.add

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `MensesRecordAddActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val substitute = target as com.valmevik.dym.ui.main.record.add.MensesRecordAddActivity
    substitute.editDateStr = substitute.intent.getExtras()?.getString("record_date",
        substitute.editDateStr) ?:substitute.editDateStr
    substitute.hasPageCurtainTransition = substitute.intent.getBooleanExtra("hasPageCurtainTransition", substitute.hasPageCurtainTransition)
  }
}
