/*
 * Injects route arguments into LoginBoardActivity: inject sets forceLogin from the Intent's
 * force_login boolean extra, using the field's current value as the default, so the field must not
 * be null when inject runs.
 */
package com.valmevik.dym.ui.logio

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

/**
 * 注入路由参数
 *
 */
class `LoginBoardActivity$$ARouter$$Autowired` : ISyringe {

    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)

        target as LoginBoardActivity
        target.forceLogin = target.intent.getBooleanExtra(LoginBoardActivity.ARG_KEY_FORCE_LOGIN, target.forceLogin!!)
    }
}
