/*
 * Copies the serializable "data_list" extra from the target's launching intent into
 * SpaceTravelOpenDialog.dataList. The SerializationService is looked up on each call but not used
 * for this field.
 */
package com.valmevik.dym.ui.travel.dialog

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.valmevik.dym.data.http.travel.AppIndexTravelInfo

public class `SpaceTravelOpenDialog$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any) {
    serializationService =
        ARouter.getInstance().navigation(SerializationService::class.java)
    // Any target other than SpaceTravelOpenDialog makes this cast throw ClassCastException.
    val substitute = target as SpaceTravelOpenDialog
    substitute.dataList = substitute.intent.getSerializableExtra("data_list") as
        java.util.ArrayList<AppIndexTravelInfo>?
  }
}
