/*
 * Fills HabitusDetailInfoActivity's itemIndex and initHabitusInfo from the item_index and
 * habitus_info extras of its launching intent.
 */
package com.valmevik.dym.ui.main.habitus

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `HabitusDetailInfoActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any?) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java);
    val substitute = target as HabitusDetailInfoActivity;
    val intent = substitute.intent;
    // A missing item_index keeps the field's current value, which is 0 by default.
    substitute.itemIndex = intent.getIntExtra("item_index", substitute.itemIndex!!);
    substitute.initHabitusInfo = intent.getParcelableExtra("habitus_info");
  }
}
