/*
 * Copies the launching intent's "detail_info" parcelable extra into FootStripDetailInfoActivity's
 * detailInfo field when ARouter calls inject; the key is the same as the activity's
 * ARG_KEY_DETAIL_INFO.
 */
package com.valmevik.dym.ui.travel.footprint

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.valmevik.dym.data.http.travel.TravelStarCardInfo

// ARouter looks this class up by name to inject the activity's extras
class `FootStripDetailInfoActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val substitute = target as FootStripDetailInfoActivity
    // detailInfo stays null when the extra is missing, and the cast above throws for any target
    // that is not this activity.
    substitute.detailInfo = substitute.intent.getParcelableExtra<TravelStarCardInfo>("detail_info")
  }
}
