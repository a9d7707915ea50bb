/*
 * Copies the TravelStarInfo parcelable extra stored under "data_info" from the activity's intent
 * into dataInfo; it also fetches a SerializationService, which inject stores but does not
 * otherwise use.
 */
package com.valmevik.dym.ui.travel.footprint

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.valmevik.dym.data.http.travel.TravelStarInfo

class `IllustratedHandbookActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(`object`: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val substitute = `object` as IllustratedHandbookActivity
    substitute.dataInfo = substitute.getIntent().getParcelableExtra<TravelStarInfo>("data_info")
  }
}
