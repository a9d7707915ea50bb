/*
 * Injects intent extras into TravelTaskActivity: inject looks up ARouter's SerializationService,
 * then sets userStarNums from the user_star_nums long extra, keeping the current value as the
 * default when that extra is absent.
 */
package com.valmevik.dym.ui.travel.task

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `TravelTaskActivity$$ARouter$$Autowired` : ISyringe {

    private var serializationService: SerializationService? = null

    override fun inject(`object`: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val target: TravelTaskActivity = `object` as TravelTaskActivity
        target.userStarNums = target.intent.getLongExtra("user_star_nums", target.userStarNums!!)
    }
}
