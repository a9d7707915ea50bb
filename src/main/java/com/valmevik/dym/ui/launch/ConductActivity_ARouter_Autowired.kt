/*
 * Injects route extras into a ConductActivity by reading is_relogin from its intent. The field's
 * current value is the default, so isRelogin stays unchanged when the extra is absent.
 */
package com.valmevik.dym.ui.launch

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

public class `ConductActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    // target must be a ConductActivity, since any other object makes this cast throw
    // ClassCastException.
    var substitute = target as ConductActivity
    substitute.isRelogin = substitute.intent.getBooleanExtra("is_relogin", substitute.isRelogin)
  }
}
