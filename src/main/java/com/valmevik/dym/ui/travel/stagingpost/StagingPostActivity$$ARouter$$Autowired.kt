/*
 * When ARouter injects the activity, this copies the int extra under
 * StagingPostActivity.USER_STAR_SCORE into userStarScore. A target of any other class fails the
 * cast. A null current value falls back to 0, so the field is never null after injection.
 */
package com.valmevik.dym.ui.travel.stagingpost

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

/**
 * ARouter 按类名查找的参数注入器（@Autowired user_star_score）
 */
class `StagingPostActivity$$ARouter$$Autowired` : ISyringe {

    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as StagingPostActivity
        // 没有传值时保留当前值
        substitute.userStarScore = substitute.intent.getIntExtra(StagingPostActivity.USER_STAR_SCORE,
            substitute.userStarScore ?: 0)
    }
}
