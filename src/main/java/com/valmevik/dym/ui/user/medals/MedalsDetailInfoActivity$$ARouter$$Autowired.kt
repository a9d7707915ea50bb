/*
 * Copies route extras from the activity's intent into its operateIndex and detailInfo fields, so
 * those fields hold routed values only after inject has run.
 */
package com.valmevik.dym.ui.user.medals

import android.os.Parcelable
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.valmevik.dym.data.http.user.UserMedalInfo

class `MedalsDetailInfoActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as MedalsDetailInfoActivity
        // The current operateIndex is the default when the extra is absent, so it must be non-null
        // beforehand or !! throws.
        substitute.operateIndex = substitute.intent
                .getIntExtra("opreate_index", substitute.operateIndex!!)
        substitute.detailInfo = substitute.intent
                .getParcelableExtra<Parcelable>("detail_info") as UserMedalInfo?
    }
}
