/*
 * Fills StorehouseActivity.userStarScore from the int extra stored under USER_STAR_SCORE in the
 * target's intent; when the extra is missing, the field keeps its current value, with null
 * becoming 0. The target must be a StorehouseActivity, because inject casts it.
 */
package com.valmevik.dym.ui.travel.storehouse

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `StorehouseActivity$$ARouter$$Autowired` : ISyringe {

    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {

        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)

        val substitute = target as StorehouseActivity

        substitute.userStarScore = substitute.intent.getIntExtra(StorehouseActivity.USER_STAR_SCORE,
            substitute.userStarScore ?: 0)
    }
}
